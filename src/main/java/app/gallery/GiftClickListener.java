package app.gallery;

import android.app.Dialog;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.draverex.wstoolkit.R;
import com.draverex.wstoolkit.tools.WhatsAppGallery.MWGalleryActivity;

/**
 * Resets the gift icon, closes the dialog and calls destroy() on any stored ad.
 */
public class GiftClickListener implements View.OnClickListener {
    public final MWGalleryActivity activity;
    public final Dialog dialog;

    public GiftClickListener(MWGalleryActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        int sdkInt = Build.VERSION.SDK_INT;
        // reset the gift icon
        ((ImageView) activity.findViewById(R.id.gift_icon)).setImageDrawable(activity.getDrawable(R.drawable.ic_gift_box));
        // close dialog
        dialog.dismiss();
        // nativeAd stays null until AdLoadedHandler runs.
        if (activity.nativeAd != null)
            activity.nativeAd.destroy();
    }

}
