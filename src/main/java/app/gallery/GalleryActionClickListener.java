package app.gallery;

import android.view.View;

import com.draverex.wstoolkit.tools.WhatsAppGallery.MWGalleryActivity;

public class GalleryActionClickListener implements View.OnClickListener {
    public final MWGalleryActivity activity;

    public GalleryActionClickListener(MWGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Reloading is left to the activity's static reloadTabs.
        MWGalleryActivity.reloadTabs(activity);
    }
}
