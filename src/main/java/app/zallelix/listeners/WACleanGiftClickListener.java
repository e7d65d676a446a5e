/*
 * Ends the gift dialog from a click inside it and releases the ad that WACleanAdLoadedCallback
 * stored on the activity.
 */
package app.zallelix.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import com.draverex.wstoolkit.R;
import com.draverex.wstoolkit.tools.WhatsAppCleaner.WACleanMainActivity;

/**
 * Resets the activity's gift icon to ic_gift_box, closes the dialog, then calls destroy() on any
 * loaded ad.
 */
public class WACleanGiftClickListener implements View.OnClickListener {
    public final WACleanMainActivity activity;
    public final Dialog dialog;

    public WACleanGiftClickListener(final WACleanMainActivity activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        // gift_icon is looked up in the activity's own layout, not the dialog, so the icon that
        // changes sits outside the dialog.
        ImageView image = (ImageView) activity.findViewById(R.id.gift_icon);
        image.setImageDrawable(activity.getDrawable(R.drawable.ic_gift_box));
        dialog.dismiss();
        // nativeAd is set only on a successful load, so this check covers a click made while
        // loading or after a failed load.
        if (activity.nativeAd != null) {
            activity.nativeAd.destroy();
        }
    }
}
