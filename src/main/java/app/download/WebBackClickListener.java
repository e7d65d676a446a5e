/*
 * Makes the on-screen back button act like the system back press.
 */
package app.download;

import android.view.View;

import com.draverex.wstoolkit.tools.WhatsAppClone.WebActivity;

public class WebBackClickListener implements View.OnClickListener {
    public final WebActivity activity;

    public WebBackClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
