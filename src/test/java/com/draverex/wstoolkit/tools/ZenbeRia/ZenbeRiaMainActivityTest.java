/*
 * Exercises the ASCII faces screen under Robolectric, opening it each time from its home tile
 * intent. The row helper selects a tab, idles the main looper so the pager shows that page, and
 * takes the face list from the pager adapter's fragment. Tests then click a row's copy or share
 * button and check the clipboard, the toast or the recorded send intent. Further tests cover a
 * share with no app to handle it, the gift dialog's failed ad load and the back button finishing
 * the screen.
 */
package com.draverex.wstoolkit.tools.ZenbeRia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.draverex.wstoolkit.HomeTile;
import com.draverex.wstoolkit.R;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ZenbeRiaMainActivityTest {

    private ZenbeRiaMainActivity open() {
        Intent intent = HomeTile.open(R.string.ascii_faces);
        return Robolectric.buildActivity(ZenbeRiaMainActivity.class, intent).setup().get();
    }

    /** The row of the given face in the given tab's list. */
    private View row(ZenbeRiaMainActivity activity, int tab, int position) {
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(tab).select();
        // Idling lets the pager finish switching and lay out the selected page, so the list has
        // view holders to find.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // The adapter's fragments list is indexed by tab. requireView throws if that fragment's
        // view has not been created yet.
        View page = ((ZenbeRiaMainActivity.TabsAdapter) pager.getAdapter()).fragments.get(tab).requireView();
        RecyclerView list = page.findViewById(R.id.faces_list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void eachTabCopiesAndSharesItsOwnFaces() {
        ZenbeRiaMainActivity activity = open();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertTrue(((ViewGroup) activity.findViewById(R.id.admob)).getChildAt(0) instanceof AdView);
        String[] titles = {"HAPPY", "ANGRY", "OTHER"};
        int[] faces = {R.array.happy_faces, R.array.angry_faces, R.array.other_faces};
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        for (int tab = 0; tab < 3; tab++) {
            assertEquals(titles[tab], tabs.getTabAt(tab).getText().toString());
            // Index 1 of each face array is the second row, matching position 1 passed to row().
            String face = activity.getResources().getStringArray(faces[tab])[1];
            View row = row(activity, tab, 1);

            row.findViewById(R.id.copyascii).performClick();
            assertEquals(face, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            assertEquals(face + " Copied!", ShadowToast.getTextOfLatestToast());

            row.findViewById(R.id.share).performClick();
            Intent sent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals("text/plain", sent.getType());
            assertEquals(face, sent.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    public void shareWithNoAppForTextToastsSomeProblems() {
        ZenbeRiaMainActivity activity = open();
        // With activity checking on, starting an intent that resolves to no activity throws
        // ActivityNotFoundException. The screen must turn that into its error toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        row(activity, 0, 0).findViewById(R.id.share).performClick();
        assertEquals("Some problems", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void giftDialogReportsNoAdAndCloses() {
        ZenbeRiaMainActivity activity = open();
        activity.findViewById(R.id.gift_box).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Idling delivers the ad failure posted to the main looper; the dialog must then swap its
        // loading view for the error view.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.error_to_load).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.loading_sg_content).getVisibility());

        dialog.findViewById(R.id.close_btn_dg).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backClosesTheScreen() {
        ZenbeRiaMainActivity activity = open();
        activity.findViewById(R.id.back_btn).performClick();
        assertTrue(activity.isFinishing());
    }
}
