/*
 * Passes each click on its view to the activity's onBackPressed, giving the view the same effect
 * as pressing back.
 */
package app.zallelix.listeners;

import android.view.View;

import com.draverex.wstoolkit.tools.WhatsAppCleaner.WACleanMainActivity;

public class WACleanBackClickListener implements View.OnClickListener {
    public final WACleanMainActivity activity;

    public WACleanBackClickListener(final WACleanMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.onBackPressed();
    }
}
