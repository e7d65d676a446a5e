/*
 * Activity for the direct chat tool. onCreate loads the layout, shows the chosen app from the
 * DCState preference, wires the buttons to listeners in app.directchat and loads a banner ad. The
 * send button calls openChat, which keeps only the digits of the number and sends a view intent to
 * the chosen package. The banner follows the activity's lifecycle, and showAdDialog builds the
 * gift dialog whose ad callbacks are given this activity.
 */
package com.draverex.wstoolkit.tools.DirectChat;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.draverex.wstoolkit.R;

/**
 * Opens a WhatsApp chat with a number that need not be in the contacts. "DCState" names the
 * target app, "wa" or "wb"; an empty value means WhatsApp.
 */
public class ChatDirect extends Activity {
    /**
     * Both onCreate and openChat read DCState through this store, so the indicator shown and the
     * app opened agree.
     */
    public PreferenceStore prefHelper;

    /**
     * Looked up once in onCreate; the fields are public, so the listeners constructed with this
     * activity can reach them.
     */
    public EditText numberInput;
    public ImageView whatsAppIndicator;
    public ImageView businessIndicator;

    /**
     * Null if AdHelper gives no banner; each lifecycle method checks for that before use.
     */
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
            // Reached when DCState contains "wb". Because the test is contains rather than equals,
            // any stored value holding wb selects the business app.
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
        // Example: "+12 345-678" becomes "12345678"; the plus sign, spaces, dashes and letters are
        // all removed.
        String number = numberInput.getText().toString().replaceAll("[^0-9]", "");
        if (number.isEmpty()) {
            Toast.makeText(this, "Enter a number with its country code", Toast.LENGTH_SHORT).show();
            return;
        }
        boolean business = prefHelper.prefs.getString("DCState", "").contains("wb");
        // setPackage below limits the link to the chosen app, so no browser or app picker handles
        // it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=" + number));
        intent.setPackage(business ? "com.whatsapp.w4b" : "com.whatsapp");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Reached when the chosen package has no activity for the link, which happens when
            // that app is not installed.
            Toast.makeText(this, business ? "WhatsApp Business is not installed" : "WhatsApp is not installed", Toast.LENGTH_SHORT).show();
        }
    }

    /** Fills the gift dialog's ad view. */
    public final void populateNativeAd(NativeAd nativeAd, NativeAdView adView) {
        // Thin delegate, so code that holds a ChatDirect can fill the ad view without calling
        // AdHelper itself.
        AdHelper.populateNativeAd(nativeAd, adView);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super, so the finishing transition is replaced by no animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The banner is destroyed with the activity and is not used again afterwards.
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
        // The gift icon switches to its open image before the dialog appears;
        // DirectDismissListener receives the activity for when the dialog closes.
        ImageView gift_icon = activity.findViewById(R.id.gift_icon);
        gift_icon.setImageDrawable(activity.getDrawable(R.drawable.ic_gift_box_open));

        Dialog cb = new Dialog(activity, R.style.DialogAnim);
        cb.setContentView(R.layout.activity_cb);

        // Both ad listeners get the dialog, so whichever result arrives, loaded or failed, can act
        // on it.
        DirectAdReadyListener adloaded = new DirectAdReadyListener(activity, cb);
        DirectAdLoadCallback adfailed = new DirectAdLoadCallback(activity, cb);
        // loadAd returns at once; the dialog is shown right away and the ad callbacks run later.
        new AdLoader.Builder(activity, AdHelper.getNativeAdUnitId()).forNativeAd(adloaded).withAdListener(adfailed).build().loadAd(new AdRequest.Builder().build());

        // The 0 argument is ignored by findDialogView, which also makes the window background
        // transparent before the close button is wired.
        DialogUtils.findDialogView(0, cb.getWindow(), cb, R.id.close_btn_dg).setOnClickListener(new DirectGiftClickListener(activity, cb));
        cb.setOnDismissListener(new DirectDismissListener(activity));

        // Back and touches outside do not close the dialog; only its close button does.
        cb.setCancelable(false);
        cb.show();
    }
}
