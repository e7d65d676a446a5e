/*
 * Click handler that forwards a back button tap to the activity's onBackPressed, the same path the
 * system back key takes.
 */
package app.velnovo.listeners;

import android.view.View;

import com.draverex.wstoolkit.tools.VelnoVo.MainVelnoVo;

public class RepeaterBackClickListener implements View.OnClickListener {
    public final MainVelnoVo repeater;

    public RepeaterBackClickListener(MainVelnoVo activity) {
        this.repeater = activity;
    }

    @Override
    public void onClick(View v) {
        repeater.onBackPressed();
    }
}
