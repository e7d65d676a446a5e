package com.draverex.wstoolkit.tools.ZenbeRia;

import android.app.Dialog;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.common.ui.helpers.DialogUtils;
import tools.util.AdHelper;
import app.zenberia.ui.AdLoadErrorCallback;
import app.zenberia.ui.BackButtonListener;
import app.zenberia.ui.DialogDismissListener;
import app.zenberia.ui.GiftClickListener;
import app.zenberia.ui.NativeAdLoadedCallback;
import app.zenberia.ui.RetryClickListener;
import app.zenberia.ZenbeRiaAngryFragment;
import app.zenberia.ZenbeRiaMainFragment;
import app.zenberia.ZenbeRiaOtherFragment;
import b.a0.w;
import b.b.k.o;
import b.p.d.b0;
import b.p.d.g0;
import c.f.b.b.a.a0.b_2;
import c.f.b.b.a.e_2;
import c.f.b.b.a.h_2;
import c.f.b.b.a.x.b.g1;
import c.f.b.b.i.a.b90;
import c.f.b.b.i.a.gt;
import c.f.b.b.i.a.hp;
import c.f.b.b.i.a.ht;
import c.f.b.b.i.a.jr;
import c.f.b.b.i.a.qp;
import c.f.b.b.i.a.sq;
import c.f.b.b.i.a.vt;
import c.f.b.b.i.a.w50;
import c.f.b.b.i.a.z80;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.tabs.TabLayout;
import com.draverex.wstoolkit.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen with three ASCII-face tabs, a banner ad, and a gift dialog that loads a native ad.
 */
public class ZenbeRiaMainActivity extends o {
    public b_2 nativeAd;
    public h_2 adHolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zenberia_main);
        A().d();
        findViewById(R.id.back_btn).setOnClickListener(new BackButtonListener(this));
        findViewById(R.id.gift_box).setOnClickListener(new RetryClickListener(this));
        // adHolder follows the activity lifecycle below: it resumes, pauses and is released along
        // with the activity.
        adHolder = AdHelper.loadBanner(this, ((FrameLayout) findViewById(R.id.admob)));
        AdHelper.initAds(this);
        ViewPager viewPager = findViewById(R.id.viewpager);


        // fragments and titles are filled in pairs, so index i of one list matches index i of the
        // other. Tab order is insertion order.
        TabsAdapter adapter = new TabsAdapter(u());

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
        tabLayout.setupWithViewPager(viewPager);
    }


    /**
     * Pager over two parallel lists. Both lists must keep the same length, or a title lookup goes
     * out of range.
     */
    public class TabsAdapter extends g0 {
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public TabsAdapter(b0 m) {
            super(m, 0);
        }

        @Override
        public Fragment b(int position) {
            // position must be below fragments.size(), or get throws IndexOutOfBoundsException.
            return fragments.get(position);
        }

        @Override
        public int a() {
            return fragments.size();
        }

        @Override
        public CharSequence a(int position) {
            return titles.get(position);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        q_2.a();
        overridePendingTransition(0,0);
    }

    /**
     * Swaps in the open gift icon, then shows a non-cancelable dialog while a native ad loads.
     * NativeAdLoadedCallback and AdLoadErrorCallback both receive the dialog and handle the
     * result.
     */
    public static void showGiftDialog(ZenbeRiaMainActivity m) {
        ((ImageView) m.findViewById(R.id.gift_icon)).setImageDrawable(m.getDrawable(R.drawable.ic_gift_box_open));
        final Dialog dialog = new Dialog(m, R.style.DialogAnim);
        dialog.setContentView(R.layout.activity_cb);
        String admobId = AdHelper.getAdUnitId();
        w.a((Object) m, (Object) "context cannot be null");
        jr adLoaderBuilder = sq.f.b.a(m, admobId, new w50());

        NativeAdLoadedCallback aa = new NativeAdLoadedCallback(m, dialog);
        // Each builder step catches its own RemoteException and only logs it, so one failed step
        // does not stop the later ones.
        try {

            adLoaderBuilder.a(new b90(aa));
        } catch (RemoteException e) {
            g1.d("Failed to add google native ad listener", e);
        }
        AdLoadErrorCallback ade = new AdLoadErrorCallback(m, dialog);
        try {
            adLoaderBuilder.a(new hp(ade));
        } catch (RemoteException e) {
            g1.d("Failed to set AdListener.", e);
        }

        e_2 adLoader = null;
        try {
            adLoader = new e_2(m, adLoaderBuilder.m(), qp.a);
        } catch (RemoteException e) {
            // If building fails, a loader is made around the error instead, so adLoader is never
            // null below.
            adLoader = new e_2(m, new vt(DialogUtils.adError("Failed to build AdLoader.", e)), qp.a);
        }
        gt nativeAdOptions = DialogUtils.createOptions("YOUR_TEST_DEVICE_ID");
        ht request = new ht(nativeAdOptions);
        try {
            // A failed load request is only logged. The dialog is still shown.
            adLoader.c_4.a(adLoader.a.a(adLoader.b_4, request));
        } catch (RemoteException e) {
            g1.c("Failed to load ad.", e);
        }

        // The close button goes to GiftClickListener, and any dismissal reaches
        // DialogDismissListener.
        DialogUtils.findView(0, dialog.getWindow(), dialog, R.id.close_btn_dg).setOnClickListener(new GiftClickListener(m, dialog));
        dialog.setOnDismissListener(new DialogDismissListener(m));

        // Back presses and outside taps cannot dismiss the dialog.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Every asset view is registered and filled first, and setNativeAd comes last so the ad view
     * binds the assets already in place.
     */
    public final void populateNativeAd(b_2 nativeAd, NativeAdView adView) {


        // Set the media view.
        MediaView mediaView = adView.findViewById(R.id.ad_media);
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

        ((TextView) adView.getHeadlineView()).setText(nativeAd.e());

        // Assets that are missing get hidden.
        if (nativeAd.c() == null) {
            // INVISIBLE keeps the slot's space so the layout does not shift. Only the icon uses
            // GONE and collapses.
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.c());
        }

        if (nativeAd.d() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.d());
        }

        // The icon is read through z80, so nativeAd must be a z80 or the cast throws
        // ClassCastException.
        if (((z80) nativeAd).c_4 == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    ((z80) nativeAd).c_4.b);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.g() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.g());
        }

        if (nativeAd.i() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.i());
        }

        // h() is unboxed with floatValue only after this null check.
        if (nativeAd.h() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.h().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.b() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.b());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Without media content, the media view is left unchanged.
        if (nativeAd.f() != null) {
            mediaView.setMediaContent(nativeAd.f());
        }
        adView.setNativeAd(nativeAd);
    }

    @Override
    public void onResume() {
        super.onResume();
        // adHolder is null when loadBanner returned none. Each lifecycle call is skipped in that
        // case.
        if (adHolder != null) {
            adHolder.c();

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adHolder != null) {
            adHolder.b();

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adHolder != null) {
            adHolder.a();
        }

    }
}
