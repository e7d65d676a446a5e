package app.zenberia.ui;

import android.view.View;

import com.draverex.wstoolkit.tools.ZenbeRia.ZenbeRiaMainActivity;

/**
 * Click listener that opens the gift dialog
 */
public class RetryClickListener implements View.OnClickListener {

    public final ZenbeRiaMainActivity activity;

    public RetryClickListener(ZenbeRiaMainActivity activity) {
        this.activity = activity;
    }

    /**
     * Reopens the gift dialog through the activity's static helper instead of retrying anything in
     * place.
     */
    @Override
    public void onClick(View view) {
        ZenbeRiaMainActivity.showGiftDialog(activity);
    }
}
