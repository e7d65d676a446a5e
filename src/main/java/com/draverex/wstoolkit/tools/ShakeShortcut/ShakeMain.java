/*
 * Runs the settings screen for opening WhatsApp or WhatsApp Business by shaking the phone, and
 * drives the background ShakeService. Two shared-preference keys hold the state that the service
 * also reads: "shake2open_config" holds the chosen app ("wa" or "wb"), and "SSCheck" holds whether
 * the feature is on. onCreate seeds and reads these keys, syncs the indicators, the switch image
 * and the service with them, and wires the click listeners. The gift box and showAdDialog open a
 * dialog that loads a native ad. populateNativeAdView fills a NativeAdView, and the banner ad
 * follows the activity lifecycle.
 */
package com.draverex.wstoolkit.tools.ShakeShortcut;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.common.ui.dialog.DialogUtils;
import app.common.ui.PreferenceStore;
import tools.util.AdHelper;
import app.shake.dialog.ShakeAdFailedListener;
import app.shake.dialog.ShakeAdLoadedCallback;
import app.shake.dialog.ShakeBackClickListener;
import app.shake.dialog.ShakeGiftBoxClickListener;
import app.shake.dialog.ShakeDismissListener;
import app.shake.dialog.ShakeGiftClickListener;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.draverex.wstoolkit.R;
import com.draverex.wstoolkit.tools.ShakeShortcut.services.ShakeService;

public class ShakeMain extends Activity {
    /**
     * Wraps the shared preferences; its prefs field is read and written directly throughout.
     */
    public PreferenceStore prefHelper;

    /**
     * Explicit intent for ShakeService, reused for every start and stop call.
     */
    public Intent serviceIntent;

    public ImageView waIndicator;
    public ImageView waBusinessIndicator;

    public ImageView shakeButton;

    public AdView bannerAd;
    public NativeAd nativeAd;

    @Override
    @SuppressLint("CutPasteId")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shake_to_open_main);

        prefHelper = new PreferenceStore(this);

        // Built once here, so the start and stop calls below all target the same service
        // component.
        serviceIntent = new Intent(this, ShakeService.class);

        waIndicator = (ImageView) findViewById(R.id.wa_indicator);
        waBusinessIndicator = (ImageView) findViewById(R.id.wa_b_indicator);

        shakeButton = (ImageView) findViewById(R.id.btnShake);

        // On first launch the key is empty, so WhatsApp is stored as the default; the later checks
        // never see an empty value.
        if (prefHelper.prefs.getString("shake2open_config", "").equals("")) {
            DialogUtils.putString(prefHelper.prefs, "shake2open_config", "wa");
        }

        // Matching uses contains() and tests "wa" first, so a value holding both codes shows
        // WhatsApp. A value holding neither code leaves both indicators as the layout set them.
        if(prefHelper.prefs.getString("shake2open_config", "").contains("wa")) {
            waIndicator.setVisibility(View.VISIBLE);
            waBusinessIndicator.setVisibility(View.INVISIBLE);
        } else if (prefHelper.prefs.getString("shake2open_config", "").contains("wb")) {
            waIndicator.setVisibility(View.INVISIBLE);
            waBusinessIndicator.setVisibility(View.VISIBLE);
        }

        // Looks up the same R.id.btnShake view as shakeButton, which is why the duplicate-lookup
        // lint warning is suppressed.
        final ImageView buttonImage = (ImageView) findViewById(R.id.btnShake);

        // Brings the running service in line with the stored flag each time the screen is created.
        // For example, SSCheck true with no service running starts it.
        if (prefHelper.prefs.getBoolean("SSCheck", false)) {
            buttonImage.setImageResource(R.drawable.switch_on);
            if(!isServiceRunning(ShakeService.class)) {
                startService(serviceIntent);
            }
        } else {
            buttonImage.setImageResource(R.drawable.switch_off);
            if(isServiceRunning(ShakeService.class)) {
                stopService(serviceIntent);
            }
        }

        RelativeLayout backBtn = (RelativeLayout) findViewById(R.id.back_btn);
        backBtn.setOnClickListener(new ShakeBackClickListener(this));

        // #Admob Ad Banner
        bannerAd = AdHelper.loadBanner(this, (FrameLayout) findViewById(R.id.admob));

        RelativeLayout gift_box = findViewById(R.id.gift_box);
        gift_box.setOnClickListener(new ShakeGiftBoxClickListener(this));

        findViewById(R.id.select_ws).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toast appears only when the choice actually changes; tapping the
                // already-selected app just rewrites the same value.
                if (!prefHelper.prefs.getString("shake2open_config", "").contains("wa")) {
                    Toast.makeText(ShakeMain.this, "WhatsApp is Selected", Toast.LENGTH_SHORT).show();
                }
                DialogUtils.putString(prefHelper.prefs, "shake2open_config", "wa");

                waIndicator.setVisibility(View.VISIBLE);
                waBusinessIndicator.setVisibility(View.INVISIBLE);
            }
        });

        findViewById(R.id.select_wb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same pattern as the WhatsApp option, but for the "wb" code.
                if (!prefHelper.prefs.getString("shake2open_config", "").contains("wb")) {
                    Toast.makeText(ShakeMain.this, "WhatsApp Business is Selected", Toast.LENGTH_SHORT).show();
                }
                DialogUtils.putString(prefHelper.prefs, "shake2open_config", "wb");

                waIndicator.setVisibility(View.INVISIBLE);
                waBusinessIndicator.setVisibility(View.VISIBLE);
            }
        });

        shakeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the stored flag and the switch image together, then starts or stops the
                // service to match.
                if (prefHelper.prefs.getBoolean("SSCheck", false)) {
                    shakeButton.setImageResource(R.drawable.switch_off);

                    SharedPreferences.Editor editor = prefHelper.prefs.edit();
                    editor.putBoolean("SSCheck", false);
                    // commit() writes synchronously, so the flag is saved before the service is
                    // started or stopped. ShakeService.onShake checks SSCheck and ignores shakes
                    // while it is false.
                    editor.commit();

                    if(isServiceRunning(ShakeService.class)) {
                        stopService(serviceIntent);
                    }

                } else {
                    shakeButton.setImageResource(R.drawable.switch_on);

                    SharedPreferences.Editor editor = prefHelper.prefs.edit();
                    editor.putBoolean("SSCheck", true);
                    editor.commit();

                    // Guarded so that a second tap cycle does not call startService on a service
                    // that is already running.
                    if(!isServiceRunning(ShakeService.class)) {
                        startService(serviceIntent);
                    }
                }
            }
        });
    }

    /**
     * Binds each asset view to the NativeAdView, fills it from the ad, and hides assets the ad
     * lacks. Missing text assets become INVISIBLE, so they keep their layout space, while a
     * missing icon becomes GONE and collapses. The adView must contain every R.id.ad_* view used
     * here.
     */
    public final void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);

        // Set other ad assets
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // Optional assets are hidden when missing.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Media content is applied only when present; otherwise the MediaView stays as it is.
        if (nativeAd.getMediaContent() != null) {
            mediaView.setMediaContent(nativeAd.getMediaContent());
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);
    }

    //Method for checking whether service is running or not
    public final boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Passing zero for both animations removes the exit transition when going back.
        overridePendingTransition(0,0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each lifecycle hook forwards to the banner only when one exists, so a null banner is
        // skipped.
        if (bannerAd != null) bannerAd.destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bannerAd != null) bannerAd.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerAd != null) bannerAd.resume();
    }

    /**
     * Static helper that takes the activity explicitly. It switches the gift icon to its open
     * state, then shows a dialog while a native ad loads into it. The dialog is shown at once,
     * before the ad arrives. The loaded and failed callbacks both receive the activity and the
     * dialog.
     */
    public static void showAdDialog(ShakeMain activity) {
        ImageView gift_icon = activity.findViewById(R.id.gift_icon);
        gift_icon.setImageDrawable(activity.getDrawable(R.drawable.ic_gift_box_open));

        Dialog cb = new Dialog(activity, R.style.DialogAnim);
        cb.setContentView(R.layout.activity_cb);

        String cbid = AdHelper.getNativeAdUnitId();

        ShakeAdLoadedCallback adloaded = new ShakeAdLoadedCallback(activity, cb);
        ShakeAdFailedListener adfailed = new ShakeAdFailedListener(activity, cb);
        // Uses a fresh AdRequest for each call, so every time the dialog opens a new ad load
        // starts.
        new AdLoader.Builder(activity, cbid).forNativeAd(adloaded).withAdListener(adfailed).build().loadAd(new AdRequest.Builder().build());

        DialogUtils.findDialogView(0, cb.getWindow(), cb, R.id.close_btn_dg).setOnClickListener(new ShakeGiftClickListener(activity, cb));
        // Every dismissal of the dialog is reported to ShakeDismissListener with the activity.
        cb.setOnDismissListener(new ShakeDismissListener(activity));

        // The dialog cannot be cancelled by back or outside taps, so the close button or a
        // listener that dismisses it is the way out.
        cb.setCancelable(false);
        cb.show();
    }
}
