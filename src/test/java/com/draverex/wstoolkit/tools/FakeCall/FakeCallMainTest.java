/*
 * Tests the fake call tool, which is locked behind a warning dialog until a rewarded ad is watched
 * that day. The form takes a name, an optional fixed duration, a photo and the app choice, and the
 * create button starts the FakeCallPv call screen. The picked photo sits in the static photoUri,
 * so it is cleared before every test.
 */
package com.draverex.wstoolkit.tools.FakeCall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;

import app.fakecall.FakeCallAdShownListener;

import com.draverex.wstoolkit.HomeTile;
import com.draverex.wstoolkit.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FakeCallMainTest {

    @Before
    public void forgetPhoto() {
        // photoUri is static and outlives activities in the same JVM. Without this reset, a photo
        // from one test would reach the next.
        FakeCallMain.photoUri = null;
    }

    private FakeCallMain locked() {
        // The screen is launched from its tile with no unlock stored, so the warning dialog is
        // showing.
        return Robolectric.buildActivity(FakeCallMain.class, HomeTile.open(R.string.fakecall)).setup().get();
    }

    /** The tool from its home tile, past the warning the way the app lets a person pass: a failed ad load. */
    private FakeCallMain open() {
        FakeCallMain a = locked();
        a.warningDialog.findViewById(R.id.unlock_now).performClick();
        ShadowLooper.idleMainLooper();
        // Intents started during setup and the unlock attempt are dropped, so each test sees only
        // what it starts itself.
        shadowOf(a).clearNextStartedActivities();
        return a;
    }

    @Test
    public void aFailedAdLoadLetsTheUserStayAndTheRewardUnlocks() {
        FakeCallMain a = locked();
        assertTrue(a.warningDialog.isShowing());
        a.warningDialog.findViewById(R.id.unlock_now).performClick();
        ShadowLooper.idleMainLooper();
        // A failed ad load shows this toast and closes the warning, but leaves the tool open.
        assertEquals("Try again later :(", ShadowToast.getTextOfLatestToast());
        assertFalse(a.warningDialog.isShowing());
        assertFalse(a.isFinishing());

        // The reward stores today's weekday name in English, e.g. "Monday", under the fakecall
        // label as key. A screen opened on the same day then has no warning dialog.
        new FakeCallAdShownListener(a).onUserEarnedReward(null);
        assertEquals(new SimpleDateFormat("EEEE", Locale.ENGLISH).format(new Date()),
                a.prefsHelper.prefs.getString(a.getString(R.string.fakecall), ""));
        assertNull(locked().warningDialog);
    }

    @Test
    public void closingTheWarningWhileLockedLeaves() {
        FakeCallMain a = locked();
        // Dismissing the warning while still locked finishes the screen.
        a.warningDialog.dismiss();
        ShadowLooper.idleMainLooper();
        assertTrue(a.isFinishing());
    }

    @Test
    public void businessCallShowsNameAndFixedDurationAndItsButtonsWork() {
        FakeCallMain a = open();
        // Choosing business gives the call screen a #3A5564 top bar, where WhatsApp gets #008069
        // below.
        a.findViewById(R.id.select_wb).performClick();
        a.nameInput.setText("Mom");
        // With the duration switch on, "05:12" is shown as fixed text and is still the same after
        // 5 seconds of virtual time.
        a.durationSwitch.setChecked(true);
        a.durationInput.setText("05:12");
        a.createButton.performClick();
        FakeCallPv pv = Robolectric.buildActivity(FakeCallPv.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals(Color.parseColor("#3A5564"), ((ColorDrawable) pv.topLayout.getBackground()).getColor());
        assertEquals("Mom", pv.nameText.getText().toString());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals("05:12", pv.callTimer.getText().toString());
        // Speaker and mute toggle on their own, and a second speaker click turns the speaker off
        // again.
        pv.speakerBtn.performClick();
        pv.muteBtn.performClick();
        assertTrue(pv.muted && pv.speakerOn);
        pv.speakerBtn.performClick();
        assertFalse(pv.speakerOn);
        pv.findViewById(R.id.endCall).performClick();
        assertTrue(pv.isFinishing());
    }

    @Test
    public void pickedPhotoReachesAWhatsAppCallWhoseTimerStartsAtZeroAndBackLeavesBoth() {
        FakeCallMain a = open();
        a.profileImage.performClick();
        // The photo pick is started for a result with request code 101. The returned URI is passed
        // to the call screen as the "profilePic" string extra.
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(101, pick.requestCode);
        // The URI points at a drawable bundled with the app, so no media-store entry is needed.
        Uri photo = Uri.parse("android.resource://" + a.getPackageName() + "/" + R.drawable.appicon);
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        a.nameInput.setText("Dad");
        a.createButton.performClick();
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(photo.toString(), call.getStringExtra("profilePic"));
        FakeCallPv pv = Robolectric.buildActivity(FakeCallPv.class, call).setup().get();
        assertEquals(Color.parseColor("#008069"), ((ColorDrawable) pv.topLayout.getBackground()).getColor());
        assertEquals(ImageView.ScaleType.CENTER_CROP, pv.profileImage.getScaleType());
        // Counts up from now (the test host keeps the window hidden, so no tick is drawn).
        assertEquals("00:00", pv.callTimer.getText().toString());
        // The chronometer's base is set within a second of now, so the call time counts up from
        // zero.
        assertTrue(SystemClock.elapsedRealtime() - pv.callTimer.getBase() < 1000);
        // Back on the call screen finishes it, and the tool's own back button finishes the form.
        pv.onBackPressed();
        assertTrue(pv.isFinishing());
        a.findViewById(R.id.back_btn).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void emptyNameOrDurationIsRefusedAndResetClearsTheForm() {
        FakeCallMain a = open();
        // With no name, the toast is shown and nothing starts. With the duration switch on and no
        // duration, a second toast is shown.
        a.createButton.performClick();
        assertEquals("Enter Name ", ShadowToast.getTextOfLatestToast());
        a.nameInput.setText("Bob");
        a.durationSwitch.setChecked(true);
        a.createButton.performClick();
        assertEquals("Enter Duration ", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        // A photo is set first to show that the reset clears it. Reset acts only after the confirm
        // dialog's positive button is pressed and the looper runs. It then empties the name, hides
        // the duration field and clears the photo.
        FakeCallMain.photoUri = Uri.parse("content://media/external/images/media/7");
        a.findViewById(R.id.resetStats).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(FakeCallMain.photoUri);
        assertEquals("", a.nameInput.getText().toString());
        assertEquals(View.GONE, a.durationInput.getVisibility());
        assertEquals("Reset Succeeded", ShadowToast.getTextOfLatestToast());
    }
}
