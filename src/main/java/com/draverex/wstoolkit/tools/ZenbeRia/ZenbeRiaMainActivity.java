/*
 * Screen with three swipeable tabs titled HAPPY, ANGRY and OTHER, each a fragment held by the
 * inner TabsAdapter and linked to a TabLayout. A banner ad is loaded into the admob frame, and its
 * AdView is kept so the lifecycle methods can resume, pause and destroy it. The static
 * showGiftDialog, which takes the activity, opens a gift dialog and requests a native ad whose
 * callbacks receive the activity and the dialog. populateNativeAd binds an ad's assets into a
 * NativeAdView and hides any asset the ad does not supply.
 */
package com.draverex.wstoolkit.tools.ZenbeRia;

import android.app.Dialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.common.ui.dialog.DialogUtils;
import tools.util.AdHelper;
import app.zenberia.ui.AdLoadErrorCallback;
import app.zenberia.ui.BackButtonListener;
import app.zenberia.ui.DialogDismissListener;
import app.zenberia.ui.GiftClickListener;
import app.zenberia.ui.NativeAdLoadedCallback;
import app.zenberia.ui.GiftBoxClickListener;
import app.zenberia.ZenbeRiaAngryFragment;
import app.zenberia.ZenbeRiaMainFragment;
import app.zenberia.ZenbeRiaOtherFragment;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.tabs.TabLayout;
import com.draverex.wstoolkit.R;

import java.util.ArrayList;
import java.util.List;

public class ZenbeRiaMainActivity extends AppCompatActivity {
    public NativeAd nativeAd;
    public AdView adHolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zenberia_main);
        // getSupportActionBar returns null when the theme has no action bar, so this line needs a
        // theme that provides one.
        getSupportActionBar().hide();
        findViewById(R.id.back_btn).setOnClickListener(new BackButtonListener(this));
        findViewById(R.id.gift_box).setOnClickListener(new GiftBoxClickListener(this));
        // The returned AdView is stored so onResume, onPause and onDestroy can forward lifecycle
        // calls to it, and each of those methods skips it when it is null.
        adHolder = AdHelper.loadBanner(this, ((FrameLayout) findViewById(R.id.admob)));
        AdHelper.initAds(this);
        ViewPager viewPager = findViewById(R.id.viewpager);


        // Fragments and titles are added in matching order, so pager position i uses fragments[i]
        // and titles[i].
        TabsAdapter adapter = new TabsAdapter(getSupportFragmentManager());

        Fragment h_frag = new ZenbeRiaMainFragment();
        adapter.fragments.add(h_frag);
        adapter.titles.add("HAPPY");

        Fragment a_frag = new ZenbeRiaAngryFragment();
        adapter.fragments.add(a_frag);
        adapter.titles.add("ANGRY");

        Fragment o_frag = new ZenbeRiaOtherFragment();
        adapter.fragments.add(o_frag);
        adapter.titles.add("OTHER");


        viewPager.setAdapter(adapter);
        TabLayout tabLayout = findViewById(R.id.tabs);
        // setupWithViewPager creates one tab per page and takes each tab's text from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }


    /**
     * Pager adapter over two parallel lists that onCreate fills. getCount counts only the
     * fragments, so titles must hold at least as many entries or getPageTitle throws
     * IndexOutOfBoundsException.
     */
    public class TabsAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public TabsAdapter(FragmentManager m) {
            // Behaviour 0 is BEHAVIOR_SET_USER_VISIBLE_HINT, the legacy mode in which off-screen
            // fragments are still resumed and visibility is signalled through setUserVisibleHint.
            super(m, 0);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every action-bar item, including the home arrow, acts as back and is reported as
        // handled.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This runs after super, so the finishing activity closes with no exit animation.
        overridePendingTransition(0,0);
    }

    /**
     * Swaps the gift icon to its open drawable and builds a non-cancelable dialog from the
     * activity_cb layout. It then starts a native ad load whose success and failure callbacks
     * receive the activity and the dialog. The close button and dismiss listener are attached
     * before show(), and because the load is asynchronous the ad may arrive before or after the
     * dialog appears.
     */
    public static void showGiftDialog(ZenbeRiaMainActivity m) {
        ((ImageView) m.findViewById(R.id.gift_icon)).setImageDrawable(m.getDrawable(R.drawable.ic_gift_box_open));
        final Dialog dialog = new Dialog(m, R.style.DialogAnim);
        dialog.setContentView(R.layout.activity_cb);
        String admobId = AdHelper.getNativeAdUnitId();

        NativeAdLoadedCallback aa = new NativeAdLoadedCallback(m, dialog);
        AdLoadErrorCallback ade = new AdLoadErrorCallback(m, dialog);
        // loadAd returns at once, and the result arrives later through aa on success or ade on
        // failure.
        new AdLoader.Builder(m, admobId).forNativeAd(aa).withAdListener(ade).build().loadAd(new AdRequest.Builder().build());

        DialogUtils.findDialogView(0, dialog.getWindow(), dialog, R.id.close_btn_dg).setOnClickListener(new GiftClickListener(m, dialog));
        dialog.setOnDismissListener(new DialogDismissListener(m));

        // Back presses and outside taps do not close the dialog, so closing is left to the
        // listener on close_btn_dg.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Registers each asset view with the NativeAdView, then fills every view whose asset the ad
     * supplies and hides the others. setNativeAd is called last, after every view has been
     * registered and filled.
     */
    public final void populateNativeAd(NativeAd nativeAd, NativeAdView adView) {


        // Set the media view.
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        // Registering the asset views tells the ad SDK which view shows which asset.
        adView.setMediaView(mediaView);

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // Assets that are missing get hidden.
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

        // A missing icon uses GONE so it takes no layout space, while the other missing assets use
        // INVISIBLE and keep their space.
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

        // getStarRating() is unboxed with floatValue only after this null check.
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

        // Without media content the MediaView is left as it was.
        if (nativeAd.getMediaContent() != null) {
            mediaView.setMediaContent(nativeAd.getMediaContent());
        }
        // This binds the ad to the view once all of its asset views are set.
        adView.setNativeAd(nativeAd);
    }

    @Override
    public void onResume() {
        super.onResume();
        // adHolder is null when no banner was returned, which is why each lifecycle method checks
        // it first.
        if (adHolder != null) {
            adHolder.resume();

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adHolder != null) {
            adHolder.pause();

        }
    }

    @Override
    public void onDestroy() {
        // destroy releases the banner once the activity is going away.
        super.onDestroy();
        if (adHolder != null) {
            adHolder.destroy();
        }

    }
}
