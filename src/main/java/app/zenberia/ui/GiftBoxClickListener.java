/*
 * Click handler for the ZenbeRia gift icon. It keeps the activity it was given and passes it to
 * the static showGiftDialog on each tap.
 */
package app.zenberia.ui;

import android.view.View;

import com.draverex.wstoolkit.tools.ZenbeRia.ZenbeRiaMainActivity;

/**
 * Click listener that opens the gift dialog
 */
public class GiftBoxClickListener implements View.OnClickListener {

    public final ZenbeRiaMainActivity activity;

    public GiftBoxClickListener(ZenbeRiaMainActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the gift dialog through the activity's static helper.
     */
    @Override
    public void onClick(View view) {
        ZenbeRiaMainActivity.showGiftDialog(activity);
    }
}
