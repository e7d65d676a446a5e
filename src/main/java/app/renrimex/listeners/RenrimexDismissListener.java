package app.renrimex.listeners;

import android.content.DialogInterface;

import com.draverex.wstoolkit.tools.RenriMex.Renrimex;

/**
 * When the dialog is dismissed, calls destroy() on the owner's nativeAd, but only if it is set.
 */
public class RenrimexDismissListener implements DialogInterface.OnDismissListener {
    public final Renrimex owner;

    public RenrimexDismissListener(final Renrimex owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        // nativeAd is assigned by RenrimexAdLoadedCallback and may be null before that.
        if (owner.nativeAd != null) {
            owner.nativeAd.destroy();
        }
    }
}
