/*
 * Runs the walk-chat screen. It stores which messaging app to open ("wa", "wb" or "both") and an
 * on/off switch, launches the chosen app, and walks the user through the overlay, accessibility
 * and camera grants. onCreate wires the selector rows, the switch and the open button, and builds
 * the permission dialog. onResume then updates that dialog's check marks and shows it whenever a
 * grant is missing. The app choice lives in the PreferenceStore's prefs under "walkchat_config",
 * while the switch is kept both in the static walkEnabled flag and in the "isWalk" boolean of the
 * "WSToolkit" preferences file.
 */
package com.draverex.wstoolkit.WalkChat;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.common.ui.PreferenceStore;
import tools.util.AdHelper;

import com.toolkit.app.listeners.AdLoadListener;
import com.toolkit.app.listeners.BackButtonListener;
import com.toolkit.app.listeners.ClosePermissionListener;
import com.toolkit.app.listeners.DialogCloseListener;
import com.toolkit.app.listeners.GiftBoxListener;
import com.toolkit.app.listeners.GoAheadListener;
import com.toolkit.app.listeners.NativeAdLoadedListener;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.draverex.wstoolkit.R;

public class WalkMainActivity extends Activity {
    public ImageView walkButton;
    public RelativeLayout openWhatsappLayout;
    public PreferenceStore preferenceHelper ;

    /**
     * Static, so one value is shared by every instance of this activity and can be read without an
     * instance; onCreate reloads it from "isWalk" and WalkToggleListener flips it.
     */
    public static boolean walkEnabled = true;


    /**
     * Check marks inside permissionDialog, looked up in onCreate; onResume and
     * onRequestPermissionsResult show or hide them to reflect each grant.
     */
    public ImageView drawCheckIcon;
    public ImageView accessibilityCheckIcon;
    public ImageView cameraCheckIcon;
    /**
     * Built once in onCreate and reused. onResume shows it whenever a grant is missing, so it must
     * exist before the first onResume, which the activity lifecycle ensures.
     */
    public Dialog permissionDialog;
    public NativeAd nativeAd;

    /**
     * Static helper that takes the activity explicitly. It swaps the gift icon to its open image,
     * then opens a dialog and starts loading a native ad into it.
     */
    public static void showNativeAdDialog(WalkMainActivity context) {
        ImageView giftIcon = context.findViewById(R.id.gift_icon);
        giftIcon.setImageDrawable(context.getDrawable(R.drawable.ic_gift_box_open));
        final Dialog dialog = new Dialog(context, R.style.DialogAnim);
        dialog.setContentView(R.layout.activity_cb);
        NativeAdLoadedListener nativeAdListener = new NativeAdLoadedListener(context, dialog);
        AdLoadListener adListener = new AdLoadListener(context, dialog);
        // The loader hands the ad to NativeAdLoadedListener and load events to AdLoadListener,
        // both of which hold this dialog. The request is asynchronous, so the dialog is shown
        // below before any ad has arrived.
        new AdLoader.Builder(context, AdHelper.getNativeAdUnitId()).forNativeAd(nativeAdListener).withAdListener(adListener).build().loadAd(new AdRequest.Builder().build());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        final View closeBtn = dialog.findViewById(R.id.close_btn_dg);
        closeBtn.setOnClickListener(new DialogCloseListener(context, dialog));

        // Not cancelable, so the back key and outside touches leave it open; the close button's
        // DialogCloseListener is the only dismissal handler attached here.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Binds each asset view of the layout to the ad view, fills the ones the ad provides and hides
     * the rest. setNativeAd is called last, once every view is registered and filled.
     */
    public final void populateNativeAdView(NativeAd nativeAd, NativeAdView _adView) {
        // Set the media view.
        _adView.setMediaView((MediaView) _adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        _adView.setHeadlineView(_adView.findViewById(R.id.ad_headline));
        _adView.setBodyView(_adView.findViewById(R.id.ad_body));
        _adView.setCallToActionView(_adView.findViewById(R.id.ad_call_to_action));
        _adView.setIconView(_adView.findViewById(R.id.ad_app_icon));
        _adView.setPriceView(_adView.findViewById(R.id.ad_price));
        _adView.setStarRatingView(_adView.findViewById(R.id.ad_stars));
        _adView.setStoreView(_adView.findViewById(R.id.ad_store));
        _adView.setAdvertiserView(_adView.findViewById(R.id.ad_advertiser));
        ((TextView) _adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // These assets may be missing from a native ad, so check
        // before trying to display them.
        if (nativeAd.getBody() == null) {
            // INVISIBLE rather than GONE keeps the slot's space, so the layout does not shift when
            // an optional asset is missing. The icon below uses GONE instead, which collapses its
            // space.
            _adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            _adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) _adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            _adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            _adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) _adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            _adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) _adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            _adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            _adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            _adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) _adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            _adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            _adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) _adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            _adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) _adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            _adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            _adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) _adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            _adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        _adView.setNativeAd(nativeAd);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_walk);

        preferenceHelper = new PreferenceStore(this);

        AdHelper.loadBanner(this, (FrameLayout) this.findViewById(R.id.admob));

        // On first launch, or when the value is empty, the choice defaults to "wa". The later
        // checks then always find one of the three values, and commit writes it synchronously
        // before the indicators read it.
        if (preferenceHelper.prefs.getString("walkchat_config", "").equals(""))
        {
            final SharedPreferences.Editor editor = preferenceHelper.prefs.edit();
            editor.putString("walkchat_config", "wa");
            editor.commit();
        }

        final ImageView bIndicatorWb = findViewById(R.id.wa_b_indicator);
        final ImageView waIndicator = findViewById(R.id.wa_indicator);
        final ImageView bothIndicator = findViewById(R.id.both_indicator);
        // Only one indicator is made visible. The tests use contains and run in order, so "wa" is
        // checked first; an unknown non-empty value leaves all three indicators as the layout set
        // them.
        if (preferenceHelper.prefs.getString("walkchat_config", "").contains("wa")) {
            waIndicator.setVisibility(View.VISIBLE);
            bIndicatorWb.setVisibility(View.INVISIBLE);
            bothIndicator.setVisibility(View.INVISIBLE);
        } else if (preferenceHelper.prefs.getString("walkchat_config", "").contains("wb")) {
            waIndicator.setVisibility(View.INVISIBLE);
            bIndicatorWb.setVisibility(View.VISIBLE);
            bothIndicator.setVisibility(View.INVISIBLE);
        } else if (preferenceHelper.prefs.getString("walkchat_config", "").contains("both")) {
            bothIndicator.setVisibility(View.VISIBLE);
            waIndicator.setVisibility(View.INVISIBLE);
            bIndicatorWb.setVisibility(View.INVISIBLE);
        }


        ((LinearLayout) findViewById(R.id.select_ws)).setOnClickListener(
          new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  // The toast appears only when the choice actually changes. The value is
                  // rewritten and the indicators are reset even when it does not change.
                  if (!preferenceHelper.prefs.getString("walkchat_config", "").contains("wa")) {
                      Toast.makeText(WalkMainActivity.this, "WhatsApp is Selected", Toast.LENGTH_SHORT).show();
                  }
                  final SharedPreferences.Editor editor = preferenceHelper.prefs.edit();
                  editor.putString("walkchat_config", "wa");
                  editor.commit();
                  waIndicator.setVisibility(View.VISIBLE);
                  bIndicatorWb.setVisibility(View.INVISIBLE);
                  bothIndicator.setVisibility(View.INVISIBLE);
              }
          }
        );

        ((LinearLayout) findViewById(R.id.select_wb)).setOnClickListener(
          new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  // Same pattern as the "wa" row, storing "wb" and showing only the Business
                  // indicator.
                  if (!preferenceHelper.prefs.getString("walkchat_config", "").contains("wb")) {
                      Toast.makeText(WalkMainActivity.this, "WhatsApp Business is Selected", Toast.LENGTH_SHORT).show();
                  }
                  final SharedPreferences.Editor editor = preferenceHelper.prefs.edit();
                  editor.putString("walkchat_config", "wb");
                  editor.commit();
                  waIndicator.setVisibility(View.INVISIBLE);
                  bIndicatorWb.setVisibility(View.VISIBLE);
                  bothIndicator.setVisibility(View.INVISIBLE);
              }
          }
        );
        ((LinearLayout) findViewById(R.id.select_both)).setOnClickListener(
          new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  // Same pattern again for "both", which makes OpenWhatsAppListener ask which app
                  // to open.
                  if (!preferenceHelper.prefs.getString("walkchat_config", "").contains("both")) {
                      Toast.makeText(WalkMainActivity.this, "Both is Selected", Toast.LENGTH_SHORT).show();
                  }
                  final SharedPreferences.Editor editor = preferenceHelper.prefs.edit();
                  editor.putString("walkchat_config", "both");
                  editor.commit();
                  waIndicator.setVisibility(View.INVISIBLE);
                  bIndicatorWb.setVisibility(View.INVISIBLE);
                  bothIndicator.setVisibility(View.VISIBLE);
              }
          }
        );




        // The dialog is only built here; onResume decides when to show it. The three check icons
        // are cached in fields so later callbacks can toggle them without searching the dialog
        // again.
        permissionDialog = new Dialog(this, R.style.DialogAnim);
        permissionDialog.setContentView(R.layout.permission_notice_walk_chat);
        drawCheckIcon = permissionDialog.findViewById(R.id.checked_draw);
        accessibilityCheckIcon = permissionDialog.findViewById(R.id.checked_ab);
        cameraCheckIcon = permissionDialog.findViewById(R.id.checked_camera);

        permissionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        permissionDialog.findViewById(R.id.goahead).setOnClickListener(new GoAheadListener(this));
        permissionDialog.findViewById(R.id.close_btn_permission).setOnClickListener( new ClosePermissionListener(this));

        // The back key cannot dismiss it, so it closes only through its buttons' listeners or the
        // delayed dismiss in onRequestPermissionsResult.
        permissionDialog.setCancelable(false);


        ((RelativeLayout)findViewById(R.id.back_btn)).setOnClickListener(new BackButtonListener(this));
        ((RelativeLayout)findViewById(R.id.gift_box)).setOnClickListener(new GiftBoxListener(this));


        AdHelper.initAds(WalkMainActivity.this);


        walkButton = findViewById(R.id.btnWalk);
        openWhatsappLayout= findViewById(R.id.openWhatsapp);

        // The open button reads "walkchat_config" at click time, so a selection made a moment
        // earlier takes effect at once.
        openWhatsappLayout.setOnClickListener(new OpenWhatsAppListener() );
        walkButton.setOnClickListener(new WalkToggleListener());

        // "isWalk" defaults to true, so the switch shows off only after it has been turned off at
        // least once. The flag and the image are restored here.
        final SharedPreferences isWalkStatus = getSharedPreferences("WSToolkit", Activity.MODE_PRIVATE);
        walkEnabled = isWalkStatus.getBoolean("isWalk",true);
        // Only the off image is set here; when the switch is on, the drawable from the layout is
        // what shows.
        if (!isWalkStatus.getBoolean("isWalk",true))
        {
            ((ImageView)findViewById(R.id.btnWalk)).setImageResource(R.drawable.switch_off);
        }
    }

    /**
     * Static entry point that takes the activity and delegates to requestPermissionsOrSettings.
     */
    public static void startPermissionFlow(WalkMainActivity activity) {
        activity.requestPermissionsOrSettings();
    }

    /**
     * Reads the colon-separated list of enabled accessibility services and compares each entry as
     * a ComponentName. For example, the setting "a.b/.Svc:c.d/c.d.Other" splits into two entries,
     * and the first unflattens to package a.b with class a.b.Svc, which matches a service class
     * a.b.Svc in package a.b.
     */
    public static boolean isAccessibilityServiceEnabled(Context context, Class<?> accessibilityService) {
        ComponentName expectedComponentName = new ComponentName(context, accessibilityService);

        String enabledServicesSetting = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        // The setting can be absent, for example when no service has ever been enabled; that
        // counts as not enabled.
        if (enabledServicesSetting == null)
            return false;

        TextUtils.SimpleStringSplitter colonSplitter = new TextUtils.SimpleStringSplitter(':');
        colonSplitter.setString(enabledServicesSetting);

        while (colonSplitter.hasNext()) {
            String componentNameString = colonSplitter.next();
            // unflattenFromString returns null for an entry without a slash, so malformed entries
            // are skipped instead of failing the check.
            ComponentName enabledService = ComponentName.unflattenFromString(componentNameString);

            if (enabledService != null && enabledService.equals(expectedComponentName))
                return true;
        }

        return false;
    }

    /**
     * Asks for one missing grant per call, in fixed order: overlay (request code 1234), then the
     * accessibility service (5000), then the runtime permissions (7860). Each settings screen
     * returns early, and when the user comes back, onResume checks again and reopens the dialog,
     * whose go-ahead button can call this method again.
     */
    public final void requestPermissionsOrSettings() {
        // canDrawOverlays and the overlay settings screen exist only from API 23, so older devices
        // skip straight to the accessibility step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {

            if (!Settings.canDrawOverlays(this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, 1234);
                return;
            }
        }

        boolean temp = isAccessibilityServiceEnabled(getApplicationContext(), BasicAccessibilityService.class) ;
        if (!temp)
        {
            startActivityForResult(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS), 5000);
            return;
        }

        // If all three are already granted there is nothing to request.
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
            && (ContextCompat.checkSelfPermission(this, Manifest.permission.SET_WALLPAPER) == PackageManager.PERMISSION_GRANTED)
            && (ContextCompat.checkSelfPermission(this, Manifest.permission.SYSTEM_ALERT_WINDOW) == PackageManager.PERMISSION_GRANTED))
        {
            return;
        }
        // requestPermissions exists only from API 23; below that, runtime permissions are granted
        // at install time.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        final int REQUEST_CODE = 7860;
        requestPermissions(new String[]{Manifest.permission.CAMERA,Manifest.permission.SET_WALLPAPER,Manifest.permission.SYSTEM_ALERT_WINDOW},
                REQUEST_CODE);
    }

    /**
     * Opens whichever app "walkchat_config" names, checked in the same order as the indicators:
     * "wa", then "wb", then "both", which shows a picker.
     */
    public class OpenWhatsAppListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
          walkButton = findViewById(R.id.btnWalk);
            if (preferenceHelper.prefs.getString("walkchat_config", "").contains("wa")) {
                try {
                    // getLaunchIntentForPackage returns null when the package has no launch entry.
                    // The failure that follows from startActivity is caught and reported as the
                    // app not being installed.
                    startActivity(getPackageManager().getLaunchIntentForPackage("com.whatsapp"));
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(WalkMainActivity.this, "WhatsApp is not installed", Toast.LENGTH_SHORT).show();
                }
            } else if (preferenceHelper.prefs.getString("walkchat_config", "").contains("wb")) {
                try {
                    startActivity(getPackageManager().getLaunchIntentForPackage("com.whatsapp.w4b"));
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(WalkMainActivity.this, "WhatsApp Business is not installed", Toast.LENGTH_SHORT).show();
                }
            } else if (preferenceHelper.prefs.getString("walkchat_config", "").contains("both")) {
                // Picker for "both". Choosing an app launches it but leaves the dialog open behind
                // it; only Cancel or the back key closes it.
                final Dialog dialog = new Dialog(WalkMainActivity.this, R.style.DialogAnim);
                dialog.setContentView(R.layout.wa_choose_dg);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                final View waSelect = dialog.findViewById(R.id.whatsapp_select);
                waSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            startActivity(getPackageManager().getLaunchIntentForPackage("com.whatsapp"));
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(WalkMainActivity.this, "WhatsApp is not installed", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
               final View wbSelect = dialog.findViewById(R.id.whatsappb_select);
                wbSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            startActivity(getPackageManager().getLaunchIntentForPackage("com.whatsapp.w4b"));
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(WalkMainActivity.this, "WhatsApp Business is not installed", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                // Outside touches are ignored, but the dialog stays cancelable, so the back key
                // still closes it.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        }
    }

    /**
     * Flips the static flag, swaps the switch image and saves the new state to "isWalk". Both
     * branches write the same file, so onCreate restores whatever was last chosen.
     */
    public class WalkToggleListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {

            if (walkEnabled) {
                walkEnabled = false;
                walkButton.setImageResource(R.drawable.switch_off);
                final SharedPreferences editor = getSharedPreferences("WSToolkit", Activity.MODE_PRIVATE);
                final SharedPreferences.Editor editor1 = editor.edit();
                editor1.putBoolean("isWalk", false);
                // commit writes synchronously, so the value is stored before any later read in
                // onCreate.
                editor1.commit();
            } else {
                walkEnabled = true;
                walkButton.setImageResource(R.drawable.switch_on);
                final SharedPreferences editor = getSharedPreferences("WSToolkit", Activity.MODE_PRIVATE);
                final SharedPreferences.Editor editor1 = editor.edit();
                editor1.putBoolean("isWalk", true);
                editor1.commit();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The zero animations remove the exit transition, so the screen closes instantly.
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item acts as back and is reported as handled.
        onBackPressed();
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks the current camera state instead of reading grantResults, and ignores
        // requestCode, so any permission result leads here. Only the camera grant can close the
        // dialog from this callback.
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)) {
            cameraCheckIcon.setVisibility(View.VISIBLE);
            // The 300 ms delay lets the camera check mark show before the dialog closes.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    permissionDialog.dismiss();
                }
            }, 300);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The first two checks only turn marks on; the blocks below turn off the marks for missing
        // grants and show the dialog. As a result, the dialog appears whenever at least one of the
        // three grants is missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(this)) {
            drawCheckIcon.setVisibility(View.VISIBLE);
        }
        if (isAccessibilityServiceEnabled(getApplicationContext(), BasicAccessibilityService.class)) {
            accessibilityCheckIcon.setVisibility(View.VISIBLE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                drawCheckIcon.setVisibility(View.INVISIBLE);
                permissionDialog.show();
            }
        }
        // The accessibility check runs on every resume, so returning from the accessibility
        // settings screen updates the mark.
        if (!isAccessibilityServiceEnabled(getApplicationContext(), BasicAccessibilityService.class)) {
            accessibilityCheckIcon.setVisibility(View.INVISIBLE);
            permissionDialog.show();
        }
        // Only CAMERA is checked here, even though requestPermissionsOrSettings also asks for
        // SET_WALLPAPER and SYSTEM_ALERT_WINDOW.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
            cameraCheckIcon.setVisibility(View.INVISIBLE);
            permissionDialog.show();
        }
    }

}
