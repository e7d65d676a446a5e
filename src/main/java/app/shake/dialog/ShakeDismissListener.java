package app.shake.dialog;

import android.content.DialogInterface;

import com.draverex.wstoolkit.tools.ShakeShortcut.ShakeMain;

public class ShakeDismissListener implements DialogInterface.OnDismissListener {
    public final ShakeMain main;

    public ShakeDismissListener(ShakeMain main) {
        this.main = main;
    }

    /**
     * Runs on every dismissal, however triggered; destroy() is called only once an ad has been stored.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (main.nativeAd != null) {
            main.nativeAd.destroy();
        }
    }
}
