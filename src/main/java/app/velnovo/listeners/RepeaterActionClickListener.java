/*
 * Click handler that opens the repeater screen's gift ad dialog through the static
 * showGiftAdDialog, handing it the activity given at construction.
 */
package app.velnovo.listeners;

import android.view.View;

import com.draverex.wstoolkit.tools.VelnoVo.MainVelnoVo;

public class RepeaterActionClickListener implements View.OnClickListener {
    public final MainVelnoVo repeater;

    public RepeaterActionClickListener(MainVelnoVo activity) {
        this.repeater = activity;
    }

    @Override
    public void onClick(View v) {

        MainVelnoVo.showGiftAdDialog(repeater);
    }
}
