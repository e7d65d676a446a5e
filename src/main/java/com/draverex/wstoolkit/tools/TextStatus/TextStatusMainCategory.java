/*
 * Shows the text-status category screen: a searchable grid of categories, a banner, a native-ad
 * dialog helper and an optional in-app review prompt. onCreate wires the layout, ads and review
 * request, then binds the grid to a CategoryFilterAdapter, and each change to the search text runs
 * that adapter's filter. Tapping a grid cell saves the chosen name and cell position to
 * preferences, may launch the review flow, and then opens TextStatusMainList with the category
 * name and its index in the full category list. populateNativeAd fills a NativeAdView from a
 * loaded NativeAd and hides any asset the ad lacks.
 */
package com.draverex.wstoolkit.tools.TextStatus;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import app.common.ui.dialog.DialogUtils;
import app.textstatus.listeners.TextStatusCategoryActionClickListener;
import app.textstatus.listeners.TextStatusCategoryDismissListener;
import app.textstatus.listeners.TextStatusCategoryAdListener;
import app.textstatus.listeners.TextStatusCategoryBackClickListener;
import app.textstatus.listeners.TextStatusCategoryGiftClickListener;
import app.textstatus.listeners.TextStatusCategoryNativeAdListener;
import app.textstatus.listeners.TextStatusCategoryReviewListener;
import app.statuslist.CategoryFilterAdapter;
import tools.util.AdHelper;
import app.common.ui.NoOpCompleteListener;
import app.common.ui.PreferenceStore;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.draverex.wstoolkit.R;

import java.util.Arrays;

public class TextStatusMainCategory extends Activity {
    /**
     * Wraps the preferences; its prefs field is the SharedPreferences that the click listener
     * writes gridviewN and gridviewP into.
     */
    public PreferenceStore prefs;
    public SearchView searchView;
    public GridView gridView;
    /**
     * Holds both the full categories array and the filtered visibleItems list the grid shows, so a
     * grid position indexes visibleItems and not categories.
     */
    public CategoryFilterAdapter adapter;
    public NativeAd nativeAd;
    public ReviewManager reviewManager;
    /**
     * Stays null until something assigns it, and while it is null grid clicks skip the review
     * prompt.
     */
    public ReviewInfo reviewInfo = null;

    /**
     * Switches the activity's gift icon to the open drawable, then shows a dialog while a native
     * ad is requested for it. Both ad listeners and the close-button listener receive this
     * activity and the dialog.
     */
    public static void showAdDialog(TextStatusMainCategory ctx) {
        ((ImageView) ctx.findViewById(R.id.gift_icon)).setImageDrawable(ctx.getDrawable(R.drawable.ic_gift_box_open));
        Dialog dialog = new Dialog(ctx, R.style.DialogAnim);
        dialog.setContentView(R.layout.activity_cb);
        String AD_UNIT_ID = AdHelper.getNativeAdUnitId();
        // Build and load a native ad for the dialog.
        TextStatusCategoryNativeAdListener nativeAdListener = new TextStatusCategoryNativeAdListener(ctx, dialog);
        TextStatusCategoryAdListener adListener = new TextStatusCategoryAdListener(ctx, dialog);
        // loadAd returns at once, so the dialog is shown below before any ad has arrived.
        new AdLoader.Builder(ctx, AD_UNIT_ID).forNativeAd(nativeAdListener).withAdListener(adListener).build().loadAd(new AdRequest.Builder().build());
        DialogUtils.findDialogView(0, dialog.getWindow(), dialog, R.id.close_btn_dg).setOnClickListener(new TextStatusCategoryGiftClickListener(ctx, dialog));
        dialog.setOnDismissListener(new TextStatusCategoryDismissListener(ctx));
        // With setCancelable(false), the back key and touches outside the dialog do not dismiss
        // it, which leaves the close button as the way out here.
        dialog.setCancelable(false);
        dialog.show();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.txtstatus_main);
        prefs = new PreferenceStore(this);
        AdHelper.prepareAds(this);
        // A failure while setting up the review request is only logged. The screen still builds,
        // and reviewManager may be left null.
        try {
            reviewManager = ReviewManagerFactory.create(this);
            reviewManager.requestReviewFlow().addOnCompleteListener(new TextStatusCategoryReviewListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        findViewById(R.id.back_btn).setOnClickListener(new TextStatusCategoryBackClickListener(this));
        AdHelper.loadBanner(this, (FrameLayout) findViewById(R.id.admob));
        findViewById(R.id.gift_box).setOnClickListener(new TextStatusCategoryActionClickListener(this));
        AdHelper.initAds(this);
             gridView = findViewById(R.id.simpleGridView); //Get a grid view variable from the layout file.
           adapter = new CategoryFilterAdapter(this); //Initialize the adapter.
            gridView.setAdapter(adapter);
            // Clicks go to the inner CategoryItemClickListener, which reads adapter and prefs, so
            // both must be set before any tap.
            gridView.setOnItemClickListener(new CategoryItemClickListener());
        searchView = findViewById(R.id.searchtxt);
        // The query text field sits inside the SearchView's nested layouts.
        AutoCompleteTextView searchTextView = (AutoCompleteTextView) ((LinearLayout) ((LinearLayout) ((LinearLayout) searchView.getChildAt(0)).getChildAt(2))
                .getChildAt(1)).getChildAt(0);
        // The casts assume this exact child order inside SearchView: child 0, then its child 2,
        // then its child 1, then its child 0 is the text field. A different hierarchy makes this
        // line throw before the text size is set.
        searchTextView.setTextSize(14.0f);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // Every keystroke refilters the grid. True reports the change as handled, and false is
            // returned only when filtering threw.
            @Override
            public boolean onQueryTextChange(String s) {
                try {
                    adapter.getFilter().filter(s);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }

            // Returning false leaves submit to SearchView's default handling, since filtering
            // already ran on each text change.
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

        });

    }

    /**
     * Registers each asset view with the NativeAdView, sets the headline unconditionally, and
     * shows each optional asset only when the ad supplies it. A missing icon uses GONE so its slot
     * collapses, while other missing assets use INVISIBLE and keep their space. For example, an ad
     * with no price and no icon keeps a blank gap where the price would be but removes the icon
     * slot entirely. setNativeAd comes last, after every asset view is filled.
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

        // Without media content the MediaView is left as it is.
        if (nativeAd.getMediaContent() != null) {
            mediaView.setMediaContent(nativeAd.getMediaContent());
        }

        adView.setNativeAd(nativeAd);
    }
    /**
     * position indexes adapter.visibleItems, the list currently shown in the grid. That list's
     * entry supplies the name extra and the saved name; "P" is that name's index in categories.
     */
    public class CategoryItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            // Example: if the search narrows the grid so the third visible cell is categories[7],
            // position is 2, image holds that name and P is 7. A name not found in categories
            // gives P = -1.
            Intent in = new Intent(TextStatusMainCategory.this, TextStatusMainList.class);
            in.putExtra("image", adapter.visibleItems.get(position).toString());
            in.putExtra("P", Arrays.asList(adapter.categories).indexOf(adapter.visibleItems.get(position)));
            // gridviewN is written through DialogUtils, while gridviewP uses commit(), which
            // writes synchronously before the grid is told to redraw.
            DialogUtils.putString(prefs.prefs, "gridviewN", adapter.visibleItems.get(position).toString());
            SharedPreferences.Editor editor = prefs.prefs.edit();
            editor.putInt("gridviewP", position);
            editor.commit();
            adapter.notifyDataSetChanged();
            try {
                // Copies the fields to locals. The review flow starts only when reviewInfo has
                // been set, and any exception it throws is logged, so the list screen still opens.
                ReviewInfo reviewInfo1 = reviewInfo;
                ReviewManager manager1 = reviewManager;
                    if (reviewInfo1 != null) {
                        manager1.launchReviewFlow(TextStatusMainCategory.this, reviewInfo1).addOnCompleteListener(new NoOpCompleteListener());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            // The list activity starts right after the review launch call, whatever the review
            // outcome is.
            startActivity(in);
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Zero for both animations removes the exit transition.
        overridePendingTransition(0, 0);
    }
}
