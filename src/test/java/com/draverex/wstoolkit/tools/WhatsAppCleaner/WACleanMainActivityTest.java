/*
 * Robolectric tests for the media cleaner, which counts files per media kind under the messaging
 * app's media folders and deletes one kind after a confirmation dialog. Before each test,
 * GalleryHost builds a small media tree. Tests that call grant() run with storage access, while
 * one test starts without it and goes through the permission request and the folder picker.
 * Counting and deleting finish off the main thread, so every check first waits, through
 * GalleryHost.waitFor, for the counts or the info text to change. Kinds share one index across
 * fileCounts, fileSizes, infoViews and the rows of the cleaner list.
 */
package com.draverex.wstoolkit.tools.WhatsAppCleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.draverex.wstoolkit.HomeTile;
import com.draverex.wstoolkit.R;
import com.draverex.wstoolkit.tools.WhatsAppGallery.GalleryHost;
import com.draverex.wstoolkit.tools.WhatsAppGallery.MWGalleryActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WACleanMainActivityTest {
    /**
     * Folders returned by GalleryHost.media, used as the base for the files each test writes or
     * checks.
     */
    File images, voice;

    /** WhatsApp: 2 images of 100 and 200 bytes (one in Sent, beside .nomedia), 1 voice note of 50 bytes. */
    @Before
    public void host() throws Exception {
        GalleryHost.install();
        images = GalleryHost.media("WhatsApp/Media/WhatsApp Images", "a.jpg");
        // The file made by media is overwritten with 100 bytes so that the sizes sum to known
        // totals.
        Files.write(new File(images, "a.jpg").toPath(), new byte[100]);
        GalleryHost.media("WhatsApp/Media/WhatsApp Images/Sent", ".nomedia");
        Files.write(new File(images, "Sent/b.jpg").toPath(), new byte[200]);
        // Voice notes sit one folder down, so counting must walk into subfolders.
        voice = GalleryHost.media("WhatsApp/Media/WhatsApp Voice Notes/202401");
        Files.write(new File(voice, "v.opus").toPath(), new byte[50]);
    }

    private ActivityController<WACleanMainActivity> open() {
        return Robolectric.buildActivity(WACleanMainActivity.class, HomeTile.open(R.string.whatsapp_cleaner)).setup();
    }

    private static WACleanMainActivity counted(WACleanMainActivity cleaner) throws InterruptedException {
        // The first info view shows the counting text until the count is done, so a changed text
        // is the signal that fileCounts and fileSizes are final.
        GalleryHost.waitFor(() -> !cleaner.infoViews[0].getText().toString().equals(cleaner.getString(R.string.waclean_counting)));
        return cleaner;
    }

    private static View row(WACleanMainActivity cleaner, int kind, int id) {
        // The child at index kind of the cleaner list is the row for that kind; the wanted view is
        // looked up inside it.
        return ((ViewGroup) cleaner.findViewById(R.id.cleanerList)).getChildAt(kind).findViewById(id);
    }

    @Test
    public void countsEachKind() throws Exception {
        GalleryHost.grant();
        WACleanMainActivity cleaner = counted(open().get());
        assertEquals(2, cleaner.fileCounts[0]);
        // 100 + 200 bytes: the Sent subfolder is included, while its .nomedia file is not one of
        // the two files.
        assertEquals(300, cleaner.fileSizes[0]);
        assertEquals(1, cleaner.fileCounts[3]);
        assertEquals(50, cleaner.fileSizes[3]);
        assertEquals(0, cleaner.fileCounts[1]);
        assertEquals("Files: 2 · 300 B", cleaner.infoViews[0].getText().toString());
    }

    @Test
    public void cleansOneKindAfterConfirmation() throws Exception {
        GalleryHost.grant();
        WACleanMainActivity cleaner = counted(open().get());
        // The first click only opens the confirmation, so nothing is deleted yet.
        row(cleaner, 0, R.id.cleanBtn).performClick();
        assertTrue(new File(images, "a.jpg").exists());
        ShadowDialog.getLatestDialog().findViewById(R.id.deleteConfirmBtn).performClick();
        // The deletion reaches into the Sent subfolder but leaves .nomedia and other kinds in
        // place, so the voice count stays at 1.
        GalleryHost.waitFor(() -> cleaner.fileCounts[0] == 0);
        assertFalse(new File(images, "a.jpg").exists());
        assertFalse(new File(images, "Sent/b.jpg").exists());
        assertTrue(new File(images, "Sent/.nomedia").exists());
        assertTrue(new File(voice, "v.opus").exists());
        assertEquals(1, cleaner.fileCounts[3]);
    }

    @Test
    public void emptyKindSaysSoAndDeletesNothing() throws Exception {
        GalleryHost.grant();
        WACleanMainActivity cleaner = counted(open().get());
        // Taken before the click so that assertSame can show no new dialog opened for an empty
        // kind.
        Dialog before = ShadowDialog.getLatestDialog();
        row(cleaner, 1, R.id.cleanBtn).performClick();
        assertEquals("No Video to clean", ShadowToast.getTextOfLatestToast());
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void businessSourceCountsItsOwnFolder() throws Exception {
        GalleryHost.grant();
        // Added before the activity opens; the default source shows no video, and only switching
        // to the Business source counts this file, as kind 1 with no images.
        GalleryHost.media("WhatsApp Business/Media/WhatsApp Business Video", "v.mp4");
        WACleanMainActivity cleaner = counted(open().get());
        cleaner.findViewById(R.id.select_wb).performClick();
        GalleryHost.waitFor(() -> cleaner.fileCounts[1] == 1);
        assertEquals(0, cleaner.fileCounts[0]);
        assertEquals(View.VISIBLE, cleaner.findViewById(R.id.wb_indicator).getVisibility());
    }

    /** No access yet: storage permission, then the folder picker; the picked folder is counted. */
    @Test
    public void asksForAccessThenCountsThePickedFolder() throws Exception {
        ActivityController<WACleanMainActivity> controller = open();
        WACleanMainActivity cleaner = counted(controller.get());
        // Without access the first count finds nothing and the activity asks for a permission.
        assertEquals(0, cleaner.fileCounts[0]);
        assertNotNull(shadowOf(cleaner).getLastRequestedPermission());
        shadowOf(cleaner.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // Empty arrays are passed, so the activity must act on the permission now granted rather
        // than on result values; it answers by starting the folder picker.
        cleaner.onRequestPermissionsResult(MWGalleryActivity.STORAGE_REQUEST, new String[0], new int[0]);
        Intent picker = shadowOf(cleaner).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        // Pausing before the result and resuming after it follows the order an activity sees when
        // it returns from another screen.
        controller.pause();
        Intent picked = new Intent().setData(Uri.parse(MWGalleryActivity.DEFAULT_TREE));
        shadowOf(cleaner).receiveResult(picker, Activity.RESULT_OK, picked);
        controller.resume();
        // The picked tree holds the two images made in host(), so a count of 2 shows that the
        // picked folder was used.
        GalleryHost.waitFor(() -> cleaner.fileCounts[0] == 2);
    }

    @Test
    public void giftDialogAndBack() throws Exception {
        WACleanMainActivity cleaner = open().get();
        assertNotNull(cleaner.adView);
        cleaner.findViewById(R.id.gift_box).performClick();
        Dialog gift = ShadowDialog.getLatestDialog();
        // The ad load ends in the error view asynchronously, hence the wait rather than a single
        // check.
        GalleryHost.waitFor(() -> gift.findViewById(R.id.error_to_load).getVisibility() == View.VISIBLE);
        gift.findViewById(R.id.close_btn_dg).performClick();
        assertFalse(gift.isShowing());
        cleaner.findViewById(R.id.back_btn).performClick();
        assertTrue(cleaner.isFinishing());
    }
}
