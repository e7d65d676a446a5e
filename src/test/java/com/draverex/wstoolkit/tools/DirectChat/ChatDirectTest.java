/*
 * Tests the direct chat tool as launched from its home tile. The app choice is stored as "DCState"
 * and restored by the next instance. Send builds an api.whatsapp.com link from the digits of the
 * number and aims it at the chosen package. An empty number or a missing app shows a toast, and
 * the tests also cover the clear button, the gift dialog and back.
 */
package com.draverex.wstoolkit.tools.DirectChat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.draverex.wstoolkit.HomeTile;
import com.draverex.wstoolkit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChatDirectTest {

    private ChatDirect open() {
        // The screen is built from the intent the home tile started, so it begins as it would from
        // the grid.
        Intent intent = HomeTile.open(R.string.direct_chat);
        return Robolectric.buildActivity(ChatDirect.class, intent).setup().get();
    }

    @Test
    public void choiceIsStoredAndRestored() {
        ChatDirect chat = open();
        chat.findViewById(R.id.select_wb).performClick();
        assertEquals("WhatsApp Business is Selected", ShadowToast.getTextOfLatestToast());
        assertEquals("wb", chat.prefHelper.prefs.getString("DCState", ""));
        ShadowToast.reset();
        chat.findViewById(R.id.select_wb).performClick();
        assertNull(ShadowToast.getLatestToast());

        // This instance gets no intent, so the selection it shows comes only from the stored "wb".
        ChatDirect again = Robolectric.buildActivity(ChatDirect.class).setup().get();
        assertEquals(View.VISIBLE, again.businessIndicator.getVisibility());
        assertEquals(View.INVISIBLE, again.whatsAppIndicator.getVisibility());
        again.findViewById(R.id.select_ws).performClick();
        assertEquals("WhatsApp is Selected", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, again.whatsAppIndicator.getVisibility());
    }

    @Test
    public void sendOpensTheChatInTheChosenApp() {
        ChatDirect chat = open();
        // "+91 98765-43210" becomes phone=919876543210: the plus sign, the spaces and the hyphen
        // are dropped. The intent is also bound to com.whatsapp, or to com.whatsapp.w4b once
        // business is selected.
        chat.numberInput.setText("+91 98765-43210");
        chat.findViewById(R.id.send_btn).performClick();
        Intent sent = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        assertEquals("https://api.whatsapp.com/send?phone=919876543210", sent.getDataString());
        assertEquals("com.whatsapp", sent.getPackage());

        chat.findViewById(R.id.select_wb).performClick();
        chat.findViewById(R.id.send_btn).performClick();
        assertEquals("com.whatsapp.w4b", shadowOf(chat).getNextStartedActivity().getPackage());
    }

    @Test
    public void emptyNumberAndMissingAppOpenNothing() {
        ChatDirect chat = open();
        // With no number, nothing is started and a toast asks for a number with its country code.
        chat.findViewById(R.id.send_btn).performClick();
        assertNull(shadowOf(chat).getNextStartedActivity());
        assertEquals("Enter a number with its country code", ShadowToast.getTextOfLatestToast());

        // checkActivities(true) makes startActivity throw ActivityNotFoundException when nothing
        // resolves the intent, which reaches the tool's not-installed toast.
        shadowOf(chat.getApplication()).checkActivities(true);
        chat.numberInput.setText("14155550100");
        chat.findViewById(R.id.send_btn).performClick();
        assertEquals("WhatsApp is not installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearEmptiesTheNumber() {
        ChatDirect chat = open();
        chat.numberInput.setText("12345");
        // Clearing empties the text, and the enterNumber hint stays.
        chat.findViewById(R.id.clear_number).performClick();
        assertEquals("", chat.numberInput.getText().toString());
        assertEquals(chat.getString(R.string.enterNumber), chat.numberInput.getHint().toString());
    }

    @Test
    public void giftDialogAndBack() {
        ChatDirect chat = open();
        chat.findViewById(R.id.gift_box).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // After the looper runs, the ad has not loaded and the error view shows. Closing the
        // dialog restores the gift icon.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.error_to_load).getVisibility());
        dialog.findViewById(R.id.close_btn_dg).performClick();
        assertTrue(!dialog.isShowing());
        assertEquals(R.drawable.ic_gift_box, shadowOf(((ImageView) chat.findViewById(R.id.gift_icon)).getDrawable()).getCreatedFromResId());

        chat.findViewById(R.id.back_btn).performClick();
        assertTrue(chat.isFinishing());
    }
}
