/*
 * Robolectric tests for the text status tool: the category grid opened from its home tile, the
 * status list that a tapped category starts, and the gift ad dialog on both screens. The helpers
 * open the grid and click a tile through its adapter view. They capture the intent that the click
 * starts, and that intent is then fed to the list activity. Per-category scroll positions and the
 * update flag live in PreferenceStore, so the tests read and write it directly to check what the
 * activities keep between runs. Work posted to the main looper runs only when idle() drains it.
 */
package com.draverex.wstoolkit.tools.TextStatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draverex.wstoolkit.HomeTile;
import com.draverex.wstoolkit.R;
import com.google.android.gms.ads.nativead.MediaContent;
import com.google.android.gms.ads.nativead.NativeAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.common.ui.PreferenceStore;
import app.textstatus.listeners.TextStatusCategoryAdListener;
import app.textstatus.listeners.TextStatusCategoryNativeAdListener;

@RunWith(RobolectricTestRunner.class)
public class TextStatusTest {
    /**
     * Runs every task already queued on the paused main looper; without it, filter results and
     * dialog setup posted by the activities never arrive.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static TextStatusMainCategory openGrid() {
        return Robolectric.buildActivity(TextStatusMainCategory.class, HomeTile.open(R.string.text_status)).setup().get();
    }

    /**
     * Builds the tile's view from the adapter so the click carries a real view, then returns the
     * intent the click started; if the click starts nothing, the result is null.
     */
    private static Intent tapCategory(TextStatusMainCategory grid, int position) {
        grid.gridView.performItemClick(grid.adapter.getView(position, null, grid.gridView), position, 0);
        return shadowOf(grid).getNextStartedActivity();
    }

    /** Starts the list with its ListView one row high, so the kept position shows. */
    private static ActivityController<TextStatusMainList> openShortList(Intent in) {
        ActivityController<TextStatusMainList> c = Robolectric.buildActivity(TextStatusMainList.class, in).create();
        // -1 is match-parent width and 40 is the height in pixels; it is set before start and
        // visible so the first layout already uses it, which leaves one row on screen and makes
        // getFirstVisiblePosition equal the kept scroll index.
        c.get().listView.setLayoutParams(new LinearLayout.LayoutParams(-1, 40));
        c.start().resume().visible();
        idle();
        return c;
    }

    private static View row(TextStatusMainList list, int position) {
        return list.listView.getAdapter().getView(position, null, list.listView);
    }

    @Test
    public void searchedCategoryOpensItsOwnStatusesAndKeepsTheTick() throws Exception {
        TextStatusMainCategory grid = openGrid();
        grid.searchView.setQuery("sad", false);
        // Filtering finishes later than setQuery, so the test sleeps and drains the looper until
        // one tile is left, giving up after 200 rounds of 10 ms, about two seconds; the next
        // assert then reports the failure.
        for (int i = 0; i < 200 && grid.gridView.getCount() != 1; i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(1, grid.gridView.getCount());
        // Position 0 of the filtered grid is the Sad category, so the list it opens must show that
        // title and the first entry of the sad array rather than what sits at position 0 of the
        // full grid.
        TextStatusMainList list = Robolectric.buildActivity(TextStatusMainList.class, tapCategory(grid, 0)).setup().get();
        assertEquals("TEXT STATUS\nSad", ((TextView) list.findViewById(R.id.title_ss_item)).getText().toString());
        assertEquals(list.getResources().getStringArray(R.array.sad_txtstauses)[0],
                ((TextView) row(list, 0).findViewById(R.id.textView)).getText().toString());
        TextStatusMainCategory again = openGrid();
        // A fresh grid shows the full list again; the tick is expected on position 9 and not on 0,
        // so the mark follows the category that was opened, not its place in the filtered result.
        assertEquals(View.VISIBLE, again.adapter.getView(9, null, again.gridView).findViewById(R.id.checkpoint).getVisibility());
        assertEquals(View.GONE, again.adapter.getView(0, null, again.gridView).findViewById(R.id.checkpoint).getVisibility());
    }

    @Test
    public void tapCopiesLongPressSharesAndTheScrollIsKeptPerCategory() {
        // Tile 7 is expected to open the Love category, whose string array and preference key the
        // rest of the test uses.
        Intent in = tapCategory(openGrid(), 7);
        ActivityController<TextStatusMainList> c = openShortList(in);
        TextStatusMainList list = c.get();
        String love = list.getResources().getStringArray(R.array.love_txtstauses)[0];
        View shown = list.listView.getChildAt(0);
        shown.findViewById(R.id.statustl).performClick();
        ClipboardManager clipboard = (ClipboardManager) list.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(love, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied To Clipboard", ShadowToast.getTextOfLatestToast());
        // A long press on the same row shares the same text through a chooser whose wrapped intent
        // carries it as EXTRA_TEXT.
        shown.findViewById(R.id.statustl).performLongClick();
        Intent chooser = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(love, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // Selecting row 2 and then tearing the activity down through pause, stop and destroy is
        // expected to store 2 under the category's name.
        list.listView.setSelection(2);
        idle();
        c.pause().stop().destroy();
        // The default of -1 makes a missing key fail instead of passing as 0.
        assertEquals(2, new PreferenceStore(list).prefs.getInt("Love", -1));
        // Reopening with the same intent must scroll back to row 2, which shows only because the
        // list is one row high.
        assertEquals(2, openShortList(in).get().listView.getFirstVisiblePosition());
    }

    @Test
    public void updateFlagSendsTheUserToTheStore() {
        Intent in = tapCategory(openGrid(), 0);
        // The flag is written before the list is built, so the check runs during setup and the
        // activity is already finishing when the test gets it.
        new PreferenceStore(RuntimeEnvironment.getApplication()).putString("appconfigwsver", "3.4");
        TextStatusMainList list = Robolectric.buildActivity(TextStatusMainList.class, in).setup().get();
        assertTrue(list.isFinishing());
        assertEquals("Update The App First!!!", ShadowToast.getTextOfLatestToast());
        assertEquals("https://play.google.com/store/apps/details?id=com.draverex.wstoolkit",
                shadowOf(list).getNextStartedActivity().getDataString());
    }

    @Test
    public void giftDialogShowsAHandedAdAndCloses() {
        TextStatusMainCategory grid = openGrid();
        grid.findViewById(R.id.gift_box).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        idle();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.error_to_load).getVisibility());
        // A one-element array lets the anonymous ad record, from inside its destroy method, that
        // it was destroyed.
        boolean[] destroyed = {false};
        // The listeners are called by hand on the open dialog, because no ad arrives in the test
        // on its own.
        new TextStatusCategoryNativeAdListener(grid, dialog).onNativeAdLoaded(new NativeAd() {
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
        new TextStatusCategoryAdListener(grid, dialog).onAdLoaded();
        assertEquals(View.GONE, dialog.findViewById(R.id.error_to_load).getVisibility());
        assertEquals("Headline", ((TextView) dialog.findViewById(R.id.ad_headline)).getText().toString());
        // A null icon hides the icon view entirely, while a null body only makes its view
        // invisible, so it keeps its space.
        assertEquals(View.GONE, dialog.findViewById(R.id.ad_app_icon).getVisibility());
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.ad_body).getVisibility());
        // Closing is expected to dismiss the dialog and to destroy the native ad it was showing.
        dialog.findViewById(R.id.close_btn_dg).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(destroyed[0]);
        grid.findViewById(R.id.back_btn).performClick();
        assertTrue(grid.isFinishing());
    }

    @Test
    public void listGiftDialogReportsNoAdAndCloses() {
        // No ad is loaded for the list screen's own gift dialog, so after idling the dialog shows
        // only its error view.
        TextStatusMainList list = Robolectric.buildActivity(TextStatusMainList.class, tapCategory(openGrid(), 0)).setup().get();
        list.findViewById(R.id.gift_box).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        idle();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.error_to_load).getVisibility());
        dialog.findViewById(R.id.close_btn_dg).performClick();
        assertFalse(dialog.isShowing());
        list.findViewById(R.id.back_btn).performClick();
        assertTrue(list.isFinishing());
    }
}
