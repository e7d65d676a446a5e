/*
 * Receives a loaded native ad and displays it in the dialog's ids_placeholder frame. It stores the
 * ad on WACleanMainActivity, inflates suggested_content into a NativeAdView, and has the
 * activity's populateNativeAd fill it before adding it to the frame.
 */
package app.zallelix.listeners;

import android.app.Dialog;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.draverex.wstoolkit.R;
import com.draverex.wstoolkit.tools.WhatsAppCleaner.WACleanMainActivity;

public class WACleanAdLoadedCallback implements NativeAd.OnNativeAdLoadedListener {
    public final WACleanMainActivity activity;
    public final Dialog dialog;

    public WACleanAdLoadedCallback(final WACleanMainActivity activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onNativeAdLoaded(final NativeAd ad) {
        // Stored on the activity so WACleanDismissListener and WACleanGiftClickListener can
        // destroy it later.
        activity.nativeAd = ad;
        FrameLayout frameLayout = (FrameLayout) dialog.findViewById(R.id.ids_placeholder);
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.suggested_content, null);
        activity.populateNativeAd(activity.nativeAd, adView);
        // Removing earlier children keeps one ad view in the frame when a later ad arrives.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }
}
