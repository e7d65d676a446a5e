/*
 * Source switch of the cleaner screen. A tap stores this listener's source string under ws_gallery
 * through the activity's preference manager, then calls showSource and countMedia. The preference
 * is written before those two calls run.
 */
package app.zallelix.listeners;

import android.view.View;

import com.draverex.wstoolkit.tools.WhatsAppCleaner.WACleanMainActivity;

/**
 * Chooses the source ("wa" WhatsApp, "wb" WhatsApp Business), saves it in pref ws_gallery as the
 * gallery does, and counts that source's media.
 */
public class WACleanSourceClickListener implements View.OnClickListener {
    public final WACleanMainActivity activity;
    public final String source;

    public WACleanSourceClickListener(WACleanMainActivity activity, String source) {
        this.activity = activity;
        this.source = source;
    }

    @Override
    public void onClick(View view) {
        activity.preferenceManager.putString("ws_gallery", source);
        activity.showSource();
        activity.countMedia();
    }
}
