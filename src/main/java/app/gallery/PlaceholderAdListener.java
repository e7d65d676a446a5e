package app.gallery;

import android.app.Dialog;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import com.draverex.wstoolkit.R;
import com.draverex.wstoolkit.tools.WhatsAppGallery.MWGalleryActivity;

/**
 * The activity argument is not kept.
 */
public class PlaceholderAdListener extends AdListener {
    public final Dialog dialog;

    public PlaceholderAdListener(MWGalleryActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // Hides the loading view and shows the error view.
        dialog.findViewById(R.id.loading_sg_content).setVisibility(View.GONE);
        dialog.findViewById(R.id.error_to_load).setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdLoaded() {
        // Hides both the loading and error views, then shows the placeholder that
        // AdLoadedHandler fills.
        dialog.findViewById(R.id.error_to_load).setVisibility(View.GONE);
        dialog.findViewById(R.id.loading_sg_content).setVisibility(View.GONE);
        dialog.findViewById(R.id.ids_placeholder).setVisibility(View.VISIBLE);
    }
}
