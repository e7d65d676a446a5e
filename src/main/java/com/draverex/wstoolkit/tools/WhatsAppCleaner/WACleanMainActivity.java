package com.draverex.wstoolkit.tools.WhatsAppCleaner;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.draverex.wstoolkit.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.common.ui.dialog.DialogUtils;
import app.zallelix.listeners.WACleanAdFailedCallback;
import app.zallelix.listeners.WACleanAdLoadedCallback;
import app.zallelix.listeners.WACleanBackClickListener;
import app.zallelix.listeners.WACleanDismissListener;
import app.zallelix.listeners.WACleanGiftClickListener;
import tools.util.AdHelper;

/**
 * WhatsApp Cleaner: how much space each kind of WhatsApp media takes, and cleaning it.
 */
public class WACleanMainActivity extends Activity {
    public NativeAd nativeAd;
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.waclean_main);
        AdHelper.prepareAds(this);
        adView = AdHelper.loadBanner(this, (FrameLayout) findViewById(R.id.admob));
        findViewById(R.id.back_btn).setOnClickListener(new WACleanBackClickListener(this));
        findViewById(R.id.gift_box).setOnClickListener(v -> showGiftDialog(this));
    }

    /**
     * Opens the gift box and shows a non-cancelable dialog while a native ad loads into it.
     */
    public static void showGiftDialog(WACleanMainActivity activity) {
        ((ImageView) activity.findViewById(R.id.gift_icon)).setImageDrawable(activity.getDrawable(R.drawable.ic_gift_box_open));
        final Dialog dialog = new Dialog(activity, R.style.DialogAnim);
        dialog.setContentView(R.layout.activity_cb);
        new AdLoader.Builder(activity, AdHelper.getNativeAdUnitId())
                .forNativeAd(new WACleanAdLoadedCallback(activity, dialog))
                .withAdListener(new WACleanAdFailedCallback(activity, dialog))
                .build().loadAd(new AdRequest.Builder().build());
        DialogUtils.findDialogView(0, dialog.getWindow(), dialog, R.id.close_btn_dg).setOnClickListener(new WACleanGiftClickListener(activity, dialog));
        dialog.setOnDismissListener(new WACleanDismissListener(activity));
        dialog.setCancelable(false);
        dialog.show();
    }

    public final void populateNativeAd(NativeAd nativeAd, NativeAdView adView) {
        AdHelper.populateNativeAd(nativeAd, adView);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }
}
