package app.hidemsg.dialog;

import android.app.Dialog;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.draverex.wstoolkit.R;
import com.draverex.wstoolkit.tools.HideMsg.HideMsgMain;

public class HideMsgAdLoadedCallback implements NativeAd.OnNativeAdLoadedListener {
    public final HideMsgMain main;
    public final Dialog dialog;

    public HideMsgAdLoadedCallback(HideMsgMain main, Dialog dialog) {
        this.main = main;
        this.dialog = dialog;
    }

    /**
     * The ad is stored on the activity first so the dismiss and gift listeners can call destroy() on it
     * later.
     */
    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // Store the loaded ad on the activity.
        main.nativeAd = nativeAd;

        FrameLayout frameLayout = dialog.findViewById(R.id.ids_placeholder);
        // Inflated without a parent because it is added to the frame below.
        NativeAdView adView = (NativeAdView) main.getLayoutInflater()
                .inflate(R.layout.suggested_content, null);
        main.populateNativeAdView(main.nativeAd, adView);

        // Clearing first keeps a single ad view if another ad loads.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }
}
