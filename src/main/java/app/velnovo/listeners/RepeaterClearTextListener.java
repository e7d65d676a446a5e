/*
 * Click handler that clears all text in the activity's previewField by replacing its content with
 * an empty string.
 */
package app.velnovo.listeners;

import android.view.View;

import com.draverex.wstoolkit.tools.VelnoVo.MainVelnoVo;

public class RepeaterClearTextListener implements View.OnClickListener {
    public final MainVelnoVo repeater;

    public RepeaterClearTextListener(MainVelnoVo activity) {
        this.repeater = activity;
    }

    @Override
    public void onClick(View v) {
        repeater.previewField.setText("");
    }
}
