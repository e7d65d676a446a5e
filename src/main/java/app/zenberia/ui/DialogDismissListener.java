/*
 * Releases the native ad stored on the activity when the gift dialog is dismissed, if one has been
 * stored.
 */
package app.zenberia.ui;

import android.content.DialogInterface;

import com.draverex.wstoolkit.tools.ZenbeRia.ZenbeRiaMainActivity;

/**
 * Listener for gift dialog dismissal
 */
public class DialogDismissListener implements DialogInterface.OnDismissListener {

    public final ZenbeRiaMainActivity activity;

    public DialogDismissListener(ZenbeRiaMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Skips the destroy call when no ad is held, such as when the dialog closes before any ad
        // loads.
        if (activity.nativeAd != null) {
            activity.nativeAd.destroy();
        }
    }
}
