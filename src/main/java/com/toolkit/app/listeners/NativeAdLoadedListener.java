/*
 * Native-ad callback for WalkMainActivity's gift dialog. It stores the loaded ad on the activity,
 * where DialogCloseListener later destroys it. It then inflates the ad layout, has the activity
 * fill it, and puts it into the dialog's placeholder.
 */
package com.toolkit.app.listeners;

import android.app.Dialog;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.draverex.wstoolkit.R;
import com.draverex.wstoolkit.WalkChat.WalkMainActivity;

/**
 * Gift dialog native ad loaded callback
 */
public class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {

    public final WalkMainActivity activity;
    public final Dialog dialog;

    public NativeAdLoadedListener(WalkMainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        // Show the ad.
        activity.nativeAd = ad;

        // The placeholder comes from the dialog's own layout, not from the activity's.
        FrameLayout placeholder = dialog.findViewById(R.id.ids_placeholder);
        // Inflated with a null parent, so the view gets its parent only in addView below.
        NativeAdView adView =
                (NativeAdView) activity.getLayoutInflater().inflate(R.layout.suggested_content, null);

        // The view is filled before it is attached, so it appears complete.
        activity.populateNativeAdView(activity.nativeAd, adView);
        // Cleared first so a repeated load replaces the earlier ad view instead of stacking it.
        placeholder.removeAllViews();
        placeholder.addView(adView);
    }
}
