package app.hidemsg.dialog;

import android.content.DialogInterface;

import com.draverex.wstoolkit.tools.HideMsg.HideMsgMain;

public class HideMsgDismissListener implements DialogInterface.OnDismissListener {
    public final HideMsgMain main;

    public HideMsgDismissListener(HideMsgMain main) {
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
