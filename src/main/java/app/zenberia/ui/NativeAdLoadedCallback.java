/*
 * Receives a loaded native ad and keeps it on the activity, where the dismiss and gift listeners
 * can destroy it. It then fills a new ad view and shows it inside the gift dialog's placeholder
 * frame.
 */
package app.zenberia.ui;

import android.app.Dialog;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.draverex.wstoolkit.R;
import com.draverex.wstoolkit.tools.ZenbeRia.ZenbeRiaMainActivity;

/**
 * Gift dialog native ad loaded callback
 */
public class NativeAdLoadedCallback implements NativeAd.OnNativeAdLoadedListener {

    public final ZenbeRiaMainActivity activity;
    public final Dialog dialog;

    public NativeAdLoadedCallback(ZenbeRiaMainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        // Show the ad.
        activity.nativeAd = ad;

        FrameLayout placeholder =
                dialog.findViewById(R.id.ids_placeholder);
        // The view is inflated without a parent and is attached to the placeholder only after
        // populateNativeAd fills it.
        NativeAdView adView =
                (NativeAdView) activity.getLayoutInflater().inflate(R.layout.suggested_content, null);

        activity.populateNativeAd(activity.nativeAd, adView);
        // Clears any earlier ad view, so repeated loads replace the ad instead of stacking views
        // in the frame.
        placeholder.removeAllViews();
        placeholder.addView(adView);
    }

}
