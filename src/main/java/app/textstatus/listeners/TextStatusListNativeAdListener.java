/*
 * Native-ad callback for the list screen. It keeps the ad on the activity, inflates
 * suggested_content into a NativeAdView, and has the activity bind the ad through
 * populateNativeAd. It then swaps that view into the dialog's ids_placeholder. The placeholder is
 * made visible by the ad listener's onAdLoaded.
 */
package app.textstatus.listeners;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.draverex.wstoolkit.R;
import com.draverex.wstoolkit.tools.TextStatus.TextStatusMainList;

public class TextStatusListNativeAdListener implements NativeAd.OnNativeAdLoadedListener{
    public final TextStatusMainList list;
    public final Dialog dialog;

    public TextStatusListNativeAdListener(TextStatusMainList activity, Dialog dialog) {
        this.list = activity;
        this.dialog = dialog;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // Kept on the activity, where the dismiss and gift listeners call destroy() on it.
        list.nativeAd = nativeAd;
        FrameLayout frameLayout =
                dialog.findViewById(R.id.ids_placeholder);


        // The null parent is deliberate, since the view is added to the frame manually below.
        @SuppressLint("InflateParams") NativeAdView adView =
                (NativeAdView) list.getLayoutInflater().inflate(R.layout.suggested_content, null);
        list.populateNativeAd(list.nativeAd, adView);
        // Old children are removed so that only the newest ad view stays in the placeholder.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }
}
