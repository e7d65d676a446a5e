/*
 * Takes a freshly loaded native ad and shows it in the dialog's ids_placeholder frame. The ad view
 * is inflated from suggested_content and filled by the owner's populateNativeAd before it replaces
 * whatever the frame held.
 */
package app.renrimex.listeners;

import android.app.Dialog;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.draverex.wstoolkit.R;
import com.draverex.wstoolkit.tools.RenriMex.Renrimex;

public class RenrimexAdLoadedCallback implements NativeAd.OnNativeAdLoadedListener {
    public final Renrimex owner;
    public final Dialog dialog;

    public RenrimexAdLoadedCallback(final Renrimex owner, final Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onNativeAdLoaded(final NativeAd ad) {
        // Kept on the owner so RenrimexDismissListener and RenrimexGiftClickListener can destroy
        // this ad later.
        owner.nativeAd = ad;
        FrameLayout frameLayout = (FrameLayout) dialog.findViewById(R.id.ids_placeholder);
        NativeAdView adView = (NativeAdView) owner.getLayoutInflater().inflate(R.layout.suggested_content, null);
        owner.populateNativeAd(owner.nativeAd, adView);
        // Clearing first keeps the frame to a single ad view if the callback runs again.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }
}
