/*
 * Static helpers shared by the tool screens. initAds and prepareAds start the ads SDK, loadBanner
 * builds a banner inside a container and starts its load, and populateNativeAd binds a loaded
 * native ad to a NativeAdView. hasStoragePermission and requestStoragePermission choose the
 * permission by Android version, and showPermissionDialog explains a refusal. Also included are a
 * connectivity check and the output-folder path.
 */
package tools.util;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.draverex.wstoolkit.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.common.ui.PermissionFinishListener;

/**
 * Ads, storage permission, network and output-folder helpers shared by the tool screens.
 * The ad unit ids are Google's published test ids.
 */
public class AdHelper {

    /**
     * Each ad-unit getter returns a fixed constant, with no per-build selection.
     */
    public static String getNativeAdUnitId() {
        return "ca-app-pub-3940256099942544/2247696110";
    }

    public static String getRewardedAdUnitId() {
        return "ca-app-pub-3940256099942544/5224354917";
    }

    public static String getBannerAdUnitId() {
        return "ca-app-pub-3940256099942544/6300978111";
    }

    /** Starts the ads SDK before a screen's first ad request. */
    public static void prepareAds(Activity activity) {
        MobileAds.initialize(activity);
    }

    /** Starts the ads SDK; it starts once, so a second call after prepareAds costs nothing. */
    public static void initAds(Activity activity) {
        MobileAds.initialize(activity);
    }

    /** Puts a banner into the container and starts its load; the caller resumes, pauses and destroys it. */
    public static AdView loadBanner(Activity activity, FrameLayout container) {
        AdView adView = new AdView(activity);
        // The size and ad unit are set before loadAd, which needs both.
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getBannerAdUnitId());
        // The container is emptied first, so it holds only this banner and a second call replaces
        // the first banner.
        container.removeAllViews();
        container.addView(adView);
        // The load is asynchronous, so the returned view may still be empty.
        adView.loadAd(new AdRequest.Builder().build());
        return adView;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no connectivity service or no active network, the result is false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** From Android 11 read permission is checked, below that write permission. */
    public static boolean hasStoragePermission(Context context) {
        // Example: on Android 12 (SDK 31) READ_EXTERNAL_STORAGE is checked; on Android 10 (SDK 29)
        // WRITE_EXTERNAL_STORAGE is checked.
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                ? Manifest.permission.READ_EXTERNAL_STORAGE : Manifest.permission.WRITE_EXTERNAL_STORAGE;
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestStoragePermission(Activity activity, int requestCode) {
        // Below Android 11 write and read are requested together; the result comes back in the
        // activity's onRequestPermissionsResult with requestCode.
        String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                ? new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}
                : new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        activity.requestPermissions(permissions, requestCode);
    }

    /**
     * Explains the missing storage permission in the caller's dialog, with a way to the app's
     * settings. An optional permission lets the user close the dialog and stay; a required one
     * leaves the screen when the dialog closes without the grant.
     */
    public static void showPermissionDialog(Dialog dialog, String message, boolean optional, Activity activity) {
        // setContentView replaces whatever the dialog showed before, so any Dialog can be passed
        // in.
        dialog.setContentView(R.layout.permission_dg);
        // A null message keeps the layout's default text.
        if (message != null) {
            ((TextView) dialog.findViewById(R.id.permission_message)).setText(message);
        }
        // Opens the system details screen for this app's package, where the permission can be
        // granted.
        dialog.findViewById(R.id.permission_settings).setOnClickListener(v -> activity.startActivity(
                new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()))));
        dialog.findViewById(R.id.permission_close).setOnClickListener(v -> dialog.dismiss());
        // Only an optional dialog can be cancelled with back or an outside tap.
        dialog.setCancelable(optional);
        if (!optional) {
            // For a required dialog, any dismissal, including the close button, runs
            // PermissionFinishListener with the activity.
            dialog.setOnDismissListener(new PermissionFinishListener(activity, activity));
        }
        dialog.show();
    }

    /** The app's output folder for one tool: Documents/WSToolkit/&lt;name&gt; on shared storage. */
    public static String getOutputDirectoryPath(String name) {
        // Example: name "Videos" gives the public Documents directory followed by
        // "/WSToolkit/Videos". The path is only built here; the folder isn't created.
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/WSToolkit/" + name;
    }

    /**
     * Fills the gift dialog's ad view: every asset view is registered and filled, a missing asset
     * is hidden, and setNativeAd comes last so the ad view binds the assets already in place.
     */
    public static void populateNativeAd(NativeAd nativeAd, NativeAdView adView) {
        // The media view is kept in a local variable because setMediaContent below needs it.
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        showText(adView.getBodyView(), nativeAd.getBody());
        showText(adView.getCallToActionView(), nativeAd.getCallToAction());
        showText(adView.getPriceView(), nativeAd.getPrice());
        showText(adView.getStoreView(), nativeAd.getStore());
        showText(adView.getAdvertiserView(), nativeAd.getAdvertiser());
        if (nativeAd.getIcon() == null) {
            // A missing icon is GONE and frees its space, unlike the text assets, which are kept
            // INVISIBLE.
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getStarRating() == null) {
            // A missing rating is INVISIBLE, so the stars' slot stays in the layout.
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        // Media content is applied only when the ad has some.
        if (nativeAd.getMediaContent() != null) {
            mediaView.setMediaContent(nativeAd.getMediaContent());
        }
        adView.setNativeAd(nativeAd);
    }

    /** INVISIBLE keeps a missing asset's slot, so the layout does not shift. */
    private static void showText(View view, String text) {
        view.setVisibility(text == null ? View.INVISIBLE : View.VISIBLE);
        // The text is set only when present, so a missing asset keeps whatever text the layout
        // had.
        if (text != null) {
            ((TextView) view).setText(text);
        }
    }
}
