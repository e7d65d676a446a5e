/*
 * Robolectric tests for the shake shortcut screen, ShakeMain. The screen stores which of two apps
 * a shake should open in prefs under "shake2open_config" ("wa" or "wb") and moves an indicator to
 * match. Its switch stores "SSCheck" and starts or stops ShakeService. The gift dialog fills an ad
 * layout when the app's own load callbacks are handed an ad. Each test builds a new screen from
 * the home tile intent.
 */
package com.draverex.wstoolkit.tools.ShakeShortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.draverex.wstoolkit.HomeTile;
import com.draverex.wstoolkit.R;
import com.draverex.wstoolkit.tools.ShakeShortcut.services.ShakeService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ShakeMainTest {

    private ShakeMain open() {
        Intent intent = HomeTile.open(R.string.shake_to_open);
        // setup() brings the screen to resumed, so the defaults have already been written to
        // prefs.
        return Robolectric.buildActivity(ShakeMain.class, intent).setup().get();
    }

    @Test
    public void choosingTheAppStoresItAndMovesTheIndicator() {
        ShakeMain activity = open();
        SharedPreferences prefs = activity.prefHelper.prefs;
        // With nothing chosen yet, "wa" is stored and its indicator shows.
        assertEquals("wa", prefs.getString("shake2open_config", ""));
        assertEquals(View.VISIBLE, activity.waIndicator.getVisibility());

        activity.findViewById(R.id.select_wb).performClick();
        assertEquals("wb", prefs.getString("shake2open_config", ""));
        assertEquals("WhatsApp Business is Selected", ShadowToast.getTextOfLatestToast());
        // Only the chosen app's indicator is visible; the other one is set INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, activity.waIndicator.getVisibility());
        assertEquals(View.VISIBLE, activity.waBusinessIndicator.getVisibility());

        // Choosing the app already chosen says nothing.
        ShadowToast.reset();
        activity.findViewById(R.id.select_wb).performClick();
        assertNull(ShadowToast.getLatestToast());

        // Switching back stores "wa" again and toasts.
        activity.findViewById(R.id.select_ws).performClick();
        assertEquals("wa", prefs.getString("shake2open_config", ""));
        assertEquals("WhatsApp is Selected", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.waIndicator.getVisibility());
    }

    @Test
    public void switchStartsAndStopsTheService() {
        ShakeMain activity = open();
        activity.shakeButton.performClick();
        assertTrue(activity.prefHelper.prefs.getBoolean("SSCheck", false));
        // The switch image must come from the on drawable resource.
        assertEquals(R.drawable.switch_on, shadowOf(activity.shakeButton.getDrawable()).getCreatedFromResId());
        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(ShakeService.class.getName(), started.getComponent().getClassName());

        // The system now lists the service as running.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = started.getComponent();
        // With the service listed as running, the next tap is the off path, which must stop that
        // service.
        shadowOf(activity.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(running));

        activity.shakeButton.performClick();
        assertFalse(activity.prefHelper.prefs.getBoolean("SSCheck", true));
        assertEquals(R.drawable.switch_off, shadowOf(activity.shakeButton.getDrawable()).getCreatedFromResId());
        assertEquals(ShakeService.class.getName(), shadowOf(activity).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void giftDialogShowsAnAdHandedToItAndCloses() {
        ShakeMain activity = open();
        activity.findViewById(R.id.gift_box).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The ads stand-in serves none, so the test hands the app's own callbacks an ad.
        TestAd ad = new TestAd();
        // Hands the ad to the loaded callback first, then reports the load as done, in the order
        // the ad loader would call them.
        new app.shake.dialog.ShakeAdLoadedCallback(activity, dialog).onNativeAdLoaded(ad);
        new app.shake.dialog.ShakeAdFailedListener(activity, dialog).onAdLoaded();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ids_placeholder).getVisibility());
        assertEquals("Headline", ((android.widget.TextView) dialog.findViewById(R.id.ad_headline)).getText().toString());
        // The ad has no body, so the body view is set INVISIBLE.
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.ad_body).getVisibility());

        dialog.findViewById(R.id.close_btn_dg).performClick();
        assertFalse(dialog.isShowing());
        // Closing the dialog must also destroy the ad it shows.
        assertTrue(ad.destroyed);
    }

    @Test
    public void backClosesTheScreen() {
        ShakeMain activity = open();
        activity.findViewById(R.id.back_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    /** An ad with a headline only. */
    static class TestAd extends com.google.android.gms.ads.nativead.NativeAd {
        /**
         * Set only by destroy(), which the close button must call.
         */
        boolean destroyed;
        public String getHeadline() { return "Headline"; }
        public String getBody() { return null; }
        public String getCallToAction() { return null; }
        public Image getIcon() { return null; }
        public String getPrice() { return null; }
        public String getStore() { return null; }
        public Double getStarRating() { return null; }
        public String getAdvertiser() { return null; }
        public com.google.android.gms.ads.nativead.MediaContent getMediaContent() { return null; }
        public void destroy() { destroyed = true; }
    }
}
