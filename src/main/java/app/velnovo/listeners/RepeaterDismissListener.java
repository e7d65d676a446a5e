/*
 * Dismiss callback that destroys the repeater activity's native ad when the dialog closes. It does
 * nothing if no ad was stored.
 */
package app.velnovo.listeners;

import android.content.DialogInterface;

import com.draverex.wstoolkit.tools.VelnoVo.MainVelnoVo;

public class RepeaterDismissListener implements DialogInterface.OnDismissListener{
    public final MainVelnoVo repeater;

    public RepeaterDismissListener(MainVelnoVo activity) {
        this.repeater = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (repeater.nativeAd != null) {
            repeater.nativeAd.destroy();
        }
    }
}
