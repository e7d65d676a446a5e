/*
 * Robolectric tests for the HideMsg tool: the locked warning and its ad-based unlock, building a
 * message with a visible part and a hidden part, then copying and sharing it, and the banner, gift
 * dialog and back button. Each test builds a fresh HideMsgMain from the home tile's intent through
 * open(), so the warning is shown unless an earlier reward has been stored in prefs.
 */
package com.draverex.wstoolkit.tools.HideMsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import app.hidemsg.dialog.HideMsgAdListener;

import com.draverex.wstoolkit.HomeTile;
import com.draverex.wstoolkit.R;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class HideMsgMainTest {

    private HideMsgMain open() {
        Intent i = HomeTile.open(R.string.hidemsg);
        // setup() brings the activity to resumed, so any warning dialog is already showing.
        return Robolectric.buildActivity(HideMsgMain.class, i).setup().get();
    }

    @Test
    public void lockedScreenWarnsAndAFailedAdLoadLetsTheUserStay() {
        HideMsgMain a = open();
        assertTrue(a.warningDialog.isShowing());
        a.warningDialog.findViewById(R.id.unlock_now).performClick();
        // Runs the posted ad-load failure. No ad loads in tests, so the warning closes with a
        // toast and the screen stays.
        ShadowLooper.idleMainLooper();
        assertEquals("Try again later :(", ShadowToast.getTextOfLatestToast());
        assertFalse(a.warningDialog.isShowing());
        assertFalse(a.isFinishing());
    }

    @Test
    public void closingTheWarningWhileLockedLeaves() {
        HideMsgMain a = open();
        a.warningDialog.dismiss();
        // Dismissing the warning without unlocking finishes the activity.
        ShadowLooper.idleMainLooper();
        assertTrue(a.isFinishing());
    }

    @Test
    public void theRewardUnlocksTheTool() {
        HideMsgMain a = open();
        HideMsgMain.AdRequest request = new HideMsgMain.AdRequest(a, new Dialog(a));
        // Fires the reward through the tool's own request and callback chain, because a test
        // cannot show an ad.
        new HideMsgAdListener(new HideMsgMain.AdRequest.AdCallback(request)).onUserEarnedReward(null);
        // The unlock is stored under the tool's name string as today's English weekday name, e.g.
        // "Monday".
        assertEquals(new SimpleDateFormat("EEEE", Locale.ENGLISH).format(new Date()),
                a.prefsHelper.prefs.getString(a.getString(R.string.hidemsg), ""));
        // A new instance built on the same day finds the stored value and skips the warning.
        assertNull(open().warningDialog);
    }

    @Test
    public void buildsVisibleLineInvisibleRunAndHiddenMessage() {
        HideMsgMain a = open();
        a.visibleInput.setText("Hi");
        a.findViewById(R.id.hideMsgBuild).performClick();
        // With only the visible part filled in, building stops with this toast.
        assertEquals("Enter Hidden Message", ShadowToast.getTextOfLatestToast());
        a.hiddenInput.setText("secret");
        a.findViewById(R.id.hideMsgBuild).performClick();
        String text = a.previewField.getText().toString();
        assertTrue(text.startsWith("Hi\u200E") && text.endsWith("\u200Esecret"));
        // The preview must be exactly "Hi", then 4000 U+200E marks, then "secret". The prefix and
        // suffix checks pin the parts' order and the regex pins the count.
        assertTrue(text.substring(2, text.length() - 6).matches("\u200E{4000}"));
    }

    @Test
    public void copiesAndSharesTheBuiltText() {
        HideMsgMain a = open();
        a.findViewById(R.id.hideMsgShare).performClick();
        // Sharing before anything is built only toasts.
        assertEquals("Hide a message to share", ShadowToast.getTextOfLatestToast());
        a.visibleInput.setText("Hi");
        a.hiddenInput.setText("secret");
        a.findViewById(R.id.hideMsgBuild).performClick();
        String text = a.previewField.getText().toString();
        a.findViewById(R.id.hideMsgCopy).performClick();
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the same preview text on the clipboard.
        assertEquals(text, cm.getPrimaryClip().getItemAt(0).getText().toString());
        a.findViewById(R.id.hideMsgShare).performClick();
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(text, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void bannerGiftDialogAndBack() {
        HideMsgMain a = open();
        // The banner container's first child is an AdView added at startup.
        assertTrue(((FrameLayout) a.findViewById(R.id.admob)).getChildAt(0) instanceof AdView);
        a.findViewById(R.id.gift_box).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ShadowLooper.idleMainLooper();
        // No ad loads in tests, so once the looper runs the gift dialog shows its error view.
        assertEquals(View.VISIBLE, d.findViewById(R.id.error_to_load).getVisibility());
        d.findViewById(R.id.close_btn_dg).performClick();
        assertFalse(d.isShowing());
        a.findViewById(R.id.back_btn).performClick();
        assertTrue(a.isFinishing());
    }
}
