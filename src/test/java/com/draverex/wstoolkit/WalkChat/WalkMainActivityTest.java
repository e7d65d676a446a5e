/*
 * Tests the Walk Chat screen, which is started by its own intent. The app choice is stored as
 * "walkchat_config" in the "com.draverex.wstoolkit" preferences, and the on/off state as "isWalk"
 * in "WSToolkit", mirrored by the static walkEnabled. A permission checklist dialog is checked
 * again on each resume. The gift box opens a dialog that shows a native ad.
 */
package com.draverex.wstoolkit.WalkChat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.draverex.wstoolkit.R;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.MediaContent;
import com.google.android.gms.ads.nativead.NativeAd;
import com.toolkit.app.listeners.NativeAdLoadedListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** Walk Chat has no home tile: it is started by its own intent, as the manifest allows. */
@RunWith(RobolectricTestRunner.class)
public class WalkMainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns the controller rather than the activity, so tests can pause and resume to run the
     * resume-time checks again.
     */
    private ActivityController<WalkMainActivity> start() {
        return Robolectric.buildActivity(WalkMainActivity.class, new Intent(app, WalkMainActivity.class)).setup();
    }

    private WalkMainActivity open() {
        return start().get();
    }

    private String config() {
        // The empty default tells an unwritten choice apart from the stored codes "wa", "wb" and
        // "both".
        return app.getSharedPreferences("com.draverex.wstoolkit", 0).getString("walkchat_config", "");
    }

    private static int shown(WalkMainActivity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    private void install(String pkg) {
        // Registers pkg + ".Main" as a launcher activity, so looking up a launch intent for that
        // package succeeds.
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    @Test
    public void choosesWhatsAppBusinessOrBothAndKeepsTheChoice() {
        WalkMainActivity a = open();
        // Opening the screen with nothing stored writes "wa" as the default choice.
        assertEquals("wa", config());
        assertEquals(View.VISIBLE, shown(a, R.id.wa_indicator));
        a.findViewById(R.id.select_both).performClick();
        assertEquals("both", config());
        assertEquals("Both is Selected", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, shown(a, R.id.both_indicator));
        assertEquals(View.INVISIBLE, shown(a, R.id.wa_indicator));
        a.findViewById(R.id.select_wb).performClick();
        assertEquals("WhatsApp Business is Selected", ShadowToast.getTextOfLatestToast());
        // Clicking the option that is already selected shows no toast, which reset() lets the test
        // prove.
        ShadowToast.reset();
        a.findViewById(R.id.select_wb).performClick();
        assertNull(ShadowToast.getLatestToast());
        // A new instance reads the stored "wb" and marks the business indicator.
        WalkMainActivity again = open();
        assertEquals(View.VISIBLE, shown(again, R.id.wa_b_indicator));
        assertEquals(View.INVISIBLE, shown(again, R.id.both_indicator));
    }

    @Test
    public void walkSwitchTurnsOffAndOnFromTheStoredState() {
        WalkMainActivity a = open();
        SharedPreferences walk = app.getSharedPreferences("WSToolkit", 0);
        a.walkButton.performClick();
        assertFalse(walk.getBoolean("isWalk", true));
        assertEquals(R.drawable.switch_off, shadowOf(a.walkButton.getDrawable()).getCreatedFromResId());
        // walkEnabled is static and outlives the activity in the same JVM. Setting it back to true
        // makes b show switch_off only if it reads the stored false from the preferences.
        WalkMainActivity.walkEnabled = true; // as in a fresh process
        WalkMainActivity b = open();
        assertEquals(R.drawable.switch_off, shadowOf(b.walkButton.getDrawable()).getCreatedFromResId());
        b.walkButton.performClick();
        assertTrue(walk.getBoolean("isWalk", false));
        assertEquals(R.drawable.switch_on, shadowOf(b.walkButton.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void opensTheChosenAppOrSaysItIsMissing() {
        WalkMainActivity a = open();
        // Without a launcher entry for com.whatsapp, a toast is shown. After install, the same
        // click starts that package.
        a.openWhatsappLayout.performClick();
        assertEquals("WhatsApp is not installed", ShadowToast.getTextOfLatestToast());
        install("com.whatsapp");
        a.openWhatsappLayout.performClick();
        assertEquals("com.whatsapp", shadowOf(a).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void bothOffersAChooser() {
        WalkMainActivity a = open();
        a.findViewById(R.id.select_both).performClick();
        install("com.whatsapp.w4b");
        // With "both" selected, the open button shows a chooser instead of starting an app. A
        // missing WhatsApp gives the toast, the installed business app is started, and cancel
        // closes the chooser.
        a.openWhatsappLayout.performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertTrue(chooser.isShowing());
        chooser.findViewById(R.id.whatsapp_select).performClick();
        assertEquals("WhatsApp is not installed", ShadowToast.getTextOfLatestToast());
        chooser.findViewById(R.id.whatsappb_select).performClick();
        assertEquals("com.whatsapp.w4b", shadowOf(a).getNextStartedActivity().getComponent().getPackageName());
        chooser.findViewById(R.id.cancel).performClick();
        assertFalse(chooser.isShowing());
    }

    @Test
    public void permissionChecklistAsksForEachGrantInTurn() {
        ActivityController<WalkMainActivity> c = start();
        WalkMainActivity a = c.get();
        // Nothing is granted at start, so setup shows the checklist. Closing it lasts only until
        // the next resume, which shows it again.
        assertTrue(a.permissionDialog.isShowing());
        a.permissionDialog.findViewById(R.id.close_btn_permission).performClick();
        assertFalse(a.permissionDialog.isShowing());
        c.pause().resume();
        assertTrue(a.permissionDialog.isShowing());
        assertEquals(View.INVISIBLE, a.drawCheckIcon.getVisibility());
        View goAhead = a.permissionDialog.findViewById(R.id.goahead);
        // Each go-ahead press asks for the first missing grant, in order: overlay permission, then
        // accessibility settings, then camera.
        goAhead.performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(a).getNextStartedActivity().getAction());
        ShadowSettings.setCanDrawOverlays(true);
        goAhead.performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
        // The enabled-services setting is a colon-separated list, and this service comes second in
        // it. The service must still be seen as enabled, not only when it is first.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                "other/.Service:" + new ComponentName(app, BasicAccessibilityService.class).flattenToString());
        c.pause().resume();
        assertEquals(View.VISIBLE, a.drawCheckIcon.getVisibility());
        assertEquals(View.VISIBLE, a.accessibilityCheckIcon.getVisibility());
        goAhead.performClick();
        // The camera runtime permission is requested with request code 7860, and that same code is
        // passed back with a granted result (0) below.
        assertEquals(7860, shadowOf(a).getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        a.onRequestPermissionsResult(7860, new String[]{Manifest.permission.CAMERA}, new int[]{0});
        assertEquals(View.VISIBLE, a.cameraCheckIcon.getVisibility());
        // Once every grant is in place, the dialog closes by itself within 300 ms of virtual time
        // and is not shown again on later resumes.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertFalse(a.permissionDialog.isShowing());
        c.pause().resume();
        assertFalse(a.permissionDialog.isShowing());
    }

    @Test
    public void giftDialogShowsAHandedAdAndBackLeaves() {
        WalkMainActivity a = open();
        // The admob container holds an AdView as its first child once setup is done.
        assertTrue(((FrameLayout) a.findViewById(R.id.admob)).getChildAt(0) instanceof AdView);
        a.findViewById(R.id.gift_box).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // After the looper runs and no ad has arrived, the dialog shows error_to_load.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, d.findViewById(R.id.error_to_load).getVisibility());
        boolean[] destroyed = {false};
        // An ad handed straight to the listener fills the dialog. The headline is set, the null
        // body leaves ad_body INVISIBLE, and the null icon makes ad_app_icon GONE.
        new NativeAdLoadedListener(a, d).onNativeAdLoaded(new NativeAd() {
            public String getHeadline() { return "Headline"; }
            public String getBody() { return null; }
            public String getCallToAction() { return "Install"; }
            public Image getIcon() { return null; }
            public String getPrice() { return null; }
            public String getStore() { return null; }
            public Double getStarRating() { return 4.0; }
            public String getAdvertiser() { return null; }
            public MediaContent getMediaContent() { return null; }
            public void destroy() { destroyed[0] = true; }
        });
        assertEquals("Headline", ((TextView) d.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals(View.INVISIBLE, d.findViewById(R.id.ad_body).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.ad_app_icon).getVisibility());
        // Closing the dialog destroys the ad and puts the closed gift icon back.
        d.findViewById(R.id.close_btn_dg).performClick();
        assertFalse(d.isShowing());
        assertTrue(destroyed[0]);
        Drawable closed = ((ImageView) a.findViewById(R.id.gift_icon)).getDrawable();
        assertEquals(R.drawable.ic_gift_box, shadowOf(closed).getCreatedFromResId());
        a.findViewById(R.id.back_btn).performClick();
        assertTrue(a.isFinishing());
    }
}
