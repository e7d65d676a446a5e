/*
 * Opens the gift dialog through MWGalleryActivity.showGiftDialog when the view is clicked.
 */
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
        MWGalleryActivity.showGiftDialog(activity);
    }
}
