/*
 * Shows the statuses of one category as a list, with a banner and the same native-ad gift dialog
 * as the category screen. onCreate reads the category name ("image") and index ("P") from the
 * launching intent, titles the screen with the name, and picks one of thirteen string arrays by
 * index. It then scrolls the list to a row saved under the name as the preference key. onDestroy
 * saves the first visible row under that same key, so reopening a category returns to where it was
 * left. The banner AdView is paused, resumed and destroyed along with the activity lifecycle.
 */
package com.draverex.wstoolkit.tools.TextStatus;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import app.common.ui.dialog.DialogUtils;
import tools.util.AdHelper;
import app.textstatus.listeners.TextStatusListActionClickListener;
import app.textstatus.listeners.TextStatusListAdListener;
import app.textstatus.listeners.TextStatusListBackClickListener;
import app.textstatus.listeners.TextStatusListDismissListener;
import app.textstatus.listeners.TextStatusListGiftClickListener;
import app.textstatus.listeners.TextStatusListNativeAdListener;
import app.statuslist.TextStatusAdapter;
import app.common.ui.PreferenceStore;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.draverex.wstoolkit.R;

public class TextStatusMainList extends Activity {
    /**
     * Also serves as the preference key for this category's saved scroll row.
     */
    public String categoryName;
    public ListView listView;
    /**
     * Comes from AdHelper.loadBanner and may be null, which every lifecycle method checks before
     * using it.
     */
    public AdView adView;
    public PreferenceStore prefs;
    /**
     * Comes from the P extra and defaults to 0 when that extra is absent. Only 0 through 12 select
     * a status array or save the scroll row.
     */
    public int categoryIndex;
    public NativeAd nativeAd;
    /**
     * Set only in onDestroy, just before it is saved.
     */
    public int scrollPosition;
    /**
     * Stays null when categoryIndex is outside 0 to 12.
     */
    public String[] txtStatuses;

    /**
     * Follows the same steps as the category screen's helper but with the list-screen listeners:
     * the gift icon opens, and a native ad loads asynchronously into a dialog that only the close
     * button dismisses.
     */
    public static void showAdDialog(TextStatusMainList ctx) {
        ((ImageView) ctx.findViewById(R.id.gift_icon)).setImageDrawable(ctx.getDrawable(R.drawable.ic_gift_box_open));
        Dialog dialog = new Dialog(ctx, R.style.DialogAnim);
        dialog.setContentView(R.layout.activity_cb);
        String AD_UNIT_ID = AdHelper.getNativeAdUnitId();
        // Build and load a native ad for the dialog.
        TextStatusListNativeAdListener nativeAdListener = new TextStatusListNativeAdListener(ctx, dialog);
        TextStatusListAdListener adListener = new TextStatusListAdListener(ctx, dialog);
        new AdLoader.Builder(ctx, AD_UNIT_ID).forNativeAd(nativeAdListener).withAdListener(adListener).build().loadAd(new AdRequest.Builder().build());
        DialogUtils.findDialogView(0, dialog.getWindow(), dialog, R.id.close_btn_dg).setOnClickListener(new TextStatusListGiftClickListener(ctx, dialog));
        dialog.setOnDismissListener(new TextStatusListDismissListener(ctx));
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.txtstatus_item_main);
        prefs = new PreferenceStore(this);

        // This version is blocked; send the user to the store page to update.
        if (prefs.prefs.getString("appconfigwsver", "").equals("3.4")) {
            finishAffinity();
            Toast.makeText(TextStatusMainList.this,"Update The App First!!!",Toast.LENGTH_SHORT).show();
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.draverex.wstoolkit"));
            startActivity(browserIntent);

        }
        Intent intent = getIntent();
        // If the extra is missing, categoryName is null and StringBuilder.append writes the text
        // null into the title.
        categoryName = intent.getStringExtra("image");
        TextView ssTitle = findViewById(R.id.title_ss_item);
        StringBuilder sb = DialogUtils.newStringBuilder("TEXT STATUS\n");
        sb.append(categoryName);
        ssTitle.setText(sb.toString());
        findViewById(R.id.back_btn).setOnClickListener(new TextStatusListBackClickListener(this));
        adView = AdHelper.loadBanner(this, (FrameLayout) findViewById(R.id.admob));
        findViewById(R.id.gift_box).setOnClickListener(new TextStatusListActionClickListener(this));
        // Example: tapping the category at index 5 of the full category list sends P=5, which
        // loads the funny array. A P of -1 or 13 matches no case.
        categoryIndex = getIntent().getIntExtra("P", 0);
        // Each matching case also calls overridePendingTransition(0, 0), so the entry animation is
        // removed only for valid indexes.
        switch (categoryIndex) {
            case 0:
                txtStatuses = getResources().getStringArray(R.array.best_txtstatuses);
                overridePendingTransition(0, 0);
                break;
            case 1:
                txtStatuses = getResources().getStringArray(R.array.clever_txtstatuses);
                overridePendingTransition(0, 0);
                break;
            case 2:
                txtStatuses = getResources().getStringArray(R.array.cool_txtstauses);
                overridePendingTransition(0, 0);
                break;
            case 3:
                txtStatuses = getResources().getStringArray(R.array.cute__txtstauses);
                overridePendingTransition(0, 0);
                break;
            case 4:
                txtStatuses = getResources().getStringArray(R.array.fitness_txtstauses);
                overridePendingTransition(0, 0);
                break;
            case 5:
                txtStatuses = getResources().getStringArray(R.array.funny_txtstauses);
                overridePendingTransition(0, 0);
                break;
            case 6:
                txtStatuses = getResources().getStringArray(R.array.life_txtstauses);
                overridePendingTransition(0, 0);
                break;
            case 7:
                txtStatuses = getResources().getStringArray(R.array.love_txtstauses);
                overridePendingTransition(0, 0);
                break;
            case 8:
                txtStatuses = getResources().getStringArray(R.array.motivation_txtstauses);
                overridePendingTransition(0, 0);
                break;
            case 9:
                txtStatuses = getResources().getStringArray(R.array.sad_txtstauses);
                overridePendingTransition(0, 0);
                break;
            case 10:
                txtStatuses = getResources().getStringArray(R.array.savage__txtstauses);
                overridePendingTransition(0, 0);
                break;
            case 11:
                txtStatuses = getResources().getStringArray(R.array.selfie_txtstauses);
                overridePendingTransition(0, 0);
                break;
            case 12:
                txtStatuses = getResources().getStringArray(R.array.song_txtstauses);
                overridePendingTransition(0, 0);

        }

        listView = findViewById(R.id.simpleListView); //Get a list view variable from the layout file.
        TextStatusAdapter adapter = new TextStatusAdapter(this, txtStatuses); //Initialize the adapter.
        listView.setAdapter(adapter);
        // Restores the row that onDestroy saved for this category name, with -1 as the default
        // when nothing has been saved yet.
        listView.setSelection(prefs.prefs.getInt(categoryName, -1));
    }

    /**
     * Works the same way as the category screen's binder: the headline is always set, optional
     * assets show only when present, a missing icon collapses with GONE, other missing assets keep
     * their place with INVISIBLE, and setNativeAd is called last.
     */
    public final void populateNativeAd(NativeAd nativeAd, NativeAdView adView) {
        MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media);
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

        // Only the icon uses GONE. An ad with an icon but no store therefore keeps a blank gap
        // where the store text would be.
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

        if (nativeAd.getMediaContent() != null) {
            mediaView.setMediaContent(nativeAd.getMediaContent());
        }

        adView.setNativeAd(nativeAd);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Zero for both animations removes the exit transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onDestroy() {
        // Read before super.onDestroy, while the ListView still holds its rows. This is the index
        // of the row shown at the top.
        scrollPosition = listView.getFirstVisiblePosition();

        // Only the indexes that loaded an array save the row, keyed by the category name, so any
        // other index saves nothing.
        switch (categoryIndex) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
                prefs.putInt(categoryName, scrollPosition);
                break;
        }

        // Releases the banner before the activity goes away.
        if (adView != null) {
            adView.destroy();
        }


        super.onDestroy();
    }

    /**
     * Every menu item acts as back and is reported as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The banner is paused and resumed together with the activity, so it does not refresh
        // while the screen is hidden.
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

}
