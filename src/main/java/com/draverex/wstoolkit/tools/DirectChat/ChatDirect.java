package com.draverex.wstoolkit.tools.DirectChat;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import app.common.ui.PreferenceStore;
import app.directchat.DirectActionClickListener;
import app.directchat.DirectAdLoadCallback;
import app.directchat.DirectAdReadyListener;
import app.directchat.DirectBackClickListener;
import app.directchat.DirectClearNumberListener;
import app.directchat.DirectDismissListener;
import app.directchat.DirectGiftClickListener;
import app.directchat.DirectWhatsAppBusinessSelectListener;
import app.directchat.DirectWhatsAppSelectListener;
import app.common.ui.dialog.DialogUtils;
import tools.util.AdHelper;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.draverex.wstoolkit.R;

/**
 * Opens a WhatsApp chat with a number that need not be in the contacts. "DCState" names the
 * target app, "wa" or "wb"; an empty value means WhatsApp.
 */
public class ChatDirect extends Activity {
    public PreferenceStore prefHelper;

    public EditText numberInput;
    public ImageView whatsAppIndicator;
    public ImageView businessIndicator;

    public AdView bannerAd;
    public NativeAd nativeAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.direct_chat_main);

        prefHelper = new PreferenceStore(this);

        numberInput = (EditText) findViewById(R.id.numberInput);
        whatsAppIndicator = (ImageView) findViewById(R.id.wa_indicator);
        businessIndicator = (ImageView) findViewById(R.id.wa_b_indicator);

        // The layout shows the WhatsApp indicator, which also stands for a choice not yet made.
        if (prefHelper.prefs.getString("DCState", "").contains("wb")) {
            whatsAppIndicator.setVisibility(View.INVISIBLE);
            businessIndicator.setVisibility(View.VISIBLE);
        }

        findViewById(R.id.back_btn).setOnClickListener(new DirectBackClickListener(this));
        findViewById(R.id.gift_box).setOnClickListener(new DirectActionClickListener(this));

        // #Admob Ad Banner
        bannerAd = AdHelper.loadBanner(this, (FrameLayout) findViewById(R.id.admob));

        findViewById(R.id.select_ws).setOnClickListener(new DirectWhatsAppSelectListener(this));
        findViewById(R.id.select_wb).setOnClickListener(new DirectWhatsAppBusinessSelectListener(this));
        findViewById(R.id.clear_number).setOnClickListener(new DirectClearNumberListener(this));

        findViewById(R.id.send_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openChat();
            }
        });
    }

    /** Opens the chat of the entered number in the chosen app; only the digits are sent. */
    public void openChat() {
        String number = numberInput.getText().toString().replaceAll("[^0-9]", "");
        if (number.isEmpty()) {
            Toast.makeText(this, "Enter a number with its country code", Toast.LENGTH_SHORT).show();
            return;
        }
        boolean business = prefHelper.prefs.getString("DCState", "").contains("wb");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=" + number));
        intent.setPackage(business ? "com.whatsapp.w4b" : "com.whatsapp");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, business ? "WhatsApp Business is not installed" : "WhatsApp is not installed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Binds the ad's assets to the views of the native ad layout. Missing text assets are made
     * INVISIBLE to keep the layout's spacing, while a missing icon uses GONE so its space
     * collapses.
     */
    public final void populateNativeAd(NativeAd nativeAd, NativeAdView adView) {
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
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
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
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // With no media content the MediaView is left empty rather than hidden.
        if (nativeAd.getMediaContent() != null) {
            mediaView.setMediaContent(nativeAd.getMediaContent());
        }

        // Tells the ads SDK that the view is populated with this ad.
        adView.setNativeAd(nativeAd);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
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

    /** Opens the gift dialog and requests a native ad for it; the gift icon shows open meanwhile. */
    public static void showAdDialog(ChatDirect activity) {
        ImageView gift_icon = activity.findViewById(R.id.gift_icon);
        gift_icon.setImageDrawable(activity.getDrawable(R.drawable.ic_gift_box_open));

        Dialog cb = new Dialog(activity, R.style.DialogAnim);
        cb.setContentView(R.layout.activity_cb);

        DirectAdReadyListener adloaded = new DirectAdReadyListener(activity, cb);
        DirectAdLoadCallback adfailed = new DirectAdLoadCallback(activity, cb);
        new AdLoader.Builder(activity, AdHelper.getNativeAdUnitId()).forNativeAd(adloaded).withAdListener(adfailed).build().loadAd(new AdRequest.Builder().build());

        DialogUtils.findDialogView(0, cb.getWindow(), cb, R.id.close_btn_dg).setOnClickListener(new DirectGiftClickListener(activity, cb));
        cb.setOnDismissListener(new DirectDismissListener(activity));

        // Back and touches outside do not close the dialog; only its close button does.
        cb.setCancelable(false);
        cb.show();
    }
}
