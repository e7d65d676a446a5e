/*
 * Robolectric tests for Renrimex, which turns text into a grid of emoji for each character and
 * lets the result be copied, shared or cleared. convert() types into the input and presses
 * convert. block() builds the expected grid from a compact pattern, so a whole character can be
 * checked in one string compare. The width test runs with native graphics, because only then does
 * Paint.measureText measure real glyphs.
 */
package com.draverex.wstoolkit.tools.RenriMex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;

import com.draverex.wstoolkit.HomeTile;
import com.draverex.wstoolkit.R;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RenrimexTest {
    /**
     * The emoji the emoji field starts with, and so the one each filled cell uses.
     */
    private static final String E = "\uD83D\uDE00";

    private Renrimex open() {
        Intent i = HomeTile.open(R.string.text_to_emoji);
        return Robolectric.buildActivity(Renrimex.class, i).setup().get();
    }

    /**
     * Turns each pattern row into a text row. '.' becomes a pair of Unicode spaces that stand in
     * for an empty cell, '#' becomes E, each row ends in a newline, and one more newline ends the
     * character.
     */
    private static String block(String... rows) {
        StringBuilder b = new StringBuilder();
        for (String row : rows) {
            b.append(row.replace(".", "\u2003\u2005").replace("#", E)).append('\n');
        }
        return b.append('\n').toString();
    }

    private void convert(Renrimex a, String text) {
        a.inputField.setText(text);
        a.findViewById(R.id.convertEmoji).performClick();
    }

    @Test
    public void convertsLettersCellByCellWithTheDefaultEmoji() {
        Renrimex a = open();
        assertEquals(E, a.emojiField.getText().toString());
        convert(a, "a t");
        String a5 = block(".###.", "#...#", "#####", "#...#", "#...#");
        String t5 = block("#####", "..#..", "..#..", "..#..", "..#..");
        // Each letter is a 5x5 grid. The space in "a t" adds one newline between the two blocks.
        assertEquals(a5 + "\n" + t5, a.previewField.getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void rowsWithEmptyCellsAreAsWideAsFullRows() {
        Renrimex a = open();
        convert(a, "H");
        String[] rows = a.previewField.getText().toString().split("\n");
        Paint paint = a.previewField.getPaint();
        // In H, row 0 "#...#" has three empty cells and row 2 "#####" has none. They must match in
        // width within a quarter of an emoji, so a space pair is as wide as one emoji.
        assertEquals(paint.measureText(rows[2]), paint.measureText(rows[0]), paint.measureText(E) / 4);
    }

    @Test
    public void emptyTextToastsAndConvertsNothing() {
        Renrimex a = open();
        convert(a, "");
        assertEquals("Enter Text", ShadowToast.getTextOfLatestToast());
        assertEquals("", a.previewField.getText().toString());
    }

    @Test
    public void copySharesAndClearsTheResult() {
        Renrimex a = open();
        // Digits convert as well as letters.
        convert(a, "1");
        String result = a.previewField.getText().toString();
        a.findViewById(R.id.copyEmoji).performClick();
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(result, cm.getPrimaryClip().getItemAt(0).getText().toString());
        a.findViewById(R.id.shareEmoji).performClick();
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(result, share.getStringExtra(Intent.EXTRA_TEXT));
        a.findViewById(R.id.clearEmoji).performClick();
        // Clear empties the result.
        assertEquals("", a.previewField.getText().toString());
        a.findViewById(R.id.shareEmoji).performClick();
        // With nothing converted, share and copy each refuse with their own toast.
        assertEquals("Please Convert text to share", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.copyEmoji).performClick();
        assertEquals("Convert text before copy", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannerGiftDialogAndBack() {
        Renrimex a = open();
        assertTrue(((FrameLayout) a.findViewById(R.id.admob)).getChildAt(0) instanceof AdView);
        a.findViewById(R.id.gift_box).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        ShadowLooper.idleMainLooper();
        // After the looper runs the failed ad load, the error view shows and the loading view is
        // gone.
        assertEquals(View.VISIBLE, d.findViewById(R.id.error_to_load).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.loading_sg_content).getVisibility());
        d.findViewById(R.id.close_btn_dg).performClick();
        assertFalse(d.isShowing());
        a.findViewById(R.id.back_btn).performClick();
        assertTrue(a.isFinishing());
    }
}
