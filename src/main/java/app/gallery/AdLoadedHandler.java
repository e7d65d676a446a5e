package app.gallery;

import android.app.Dialog;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.draverex.wstoolkit.R;
import com.draverex.wstoolkit.tools.WhatsAppGallery.MWGalleryActivity;

/**
 * Shows a loaded native ad inside the dialog. It keeps the ad on the activity so dismiss and gift
 * handlers can call destroy() on it.
 */
public class AdLoadedHandler implements NativeAd.OnNativeAdLoadedListener {
    public final Dialog dialog;
    public final MWGalleryActivity activity;

    public AdLoadedHandler(MWGalleryActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // show native ad on dialog
        activity.nativeAd = nativeAd;
        // The dialog layout must contain ids_placeholder, or the cast result is null.
        FrameLayout frameLayout = (FrameLayout) dialog.findViewById(R.id.ids_placeholder);
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.suggested_content, null);
        activity.populateNativeAdView(activity.nativeAd, adView);
        // Clears earlier content so a second load does not stack ads.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }
}
