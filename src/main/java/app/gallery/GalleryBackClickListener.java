/*
 * Makes the on-screen back button act like the system back press.
 */
package app.gallery;

import android.view.View;

import com.draverex.wstoolkit.tools.WhatsAppGallery.MWGalleryActivity;

public class GalleryBackClickListener implements View.OnClickListener {
    public final MWGalleryActivity activity;

    public GalleryBackClickListener(MWGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
