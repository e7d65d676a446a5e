/*
 * Forwards a click to the activity's onBackPressed, so the button runs the same handling as a
 * system back press.
 */
package app.zenberia.ui;

import android.view.View;

import com.draverex.wstoolkit.tools.ZenbeRia.ZenbeRiaMainActivity;

/**
 * Click listener for the back button
 */
public class BackButtonListener implements View.OnClickListener {

    public final ZenbeRiaMainActivity activity;

    public BackButtonListener(ZenbeRiaMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
