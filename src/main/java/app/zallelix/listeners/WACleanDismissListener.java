package app.zallelix.listeners;

import android.content.DialogInterface;

import com.draverex.wstoolkit.tools.WhatsAppCleaner.WACleanMainActivity;

/**
 * When the dialog is dismissed, calls destroy() on the activity's nativeAd, but only if it is set.
 */
public class WACleanDismissListener implements DialogInterface.OnDismissListener {
    public final WACleanMainActivity activity;

    public WACleanDismissListener(final WACleanMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        // nativeAd is assigned by WACleanAdLoadedCallback and may be null before that.
        if (activity.nativeAd != null) {
            activity.nativeAd.destroy();
        }
    }
}
