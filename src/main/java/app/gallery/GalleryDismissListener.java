package app.gallery;

import android.content.DialogInterface;

import com.draverex.wstoolkit.tools.WhatsAppGallery.MWGalleryActivity;

public class GalleryDismissListener implements DialogInterface.OnDismissListener {
    public final MWGalleryActivity activity;

    public GalleryDismissListener(MWGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Calls destroy() on the stored ad when the dialog closes; skipped if none arrived.
        if (activity.nativeAd != null) {
            activity.nativeAd.destroy();
        }
    }
}
