/*
 * Robolectric tests that drive the FakeStatus editor activity, FakeStatusMain, and its preview
 * activity, FakeStatusPv, through the same clicks, picker results and dialogs a person would use.
 * Both activities share the static FakeStatusMain.statusList, so stories added through one screen
 * are the ones the other shows, and every test starts from an empty list. Editor tests go through
 * open(), which gets past the locked warning first, and then add media with add(), which answers
 * the multi-pick request with a ClipData. Preview tests skip the editor and seed the list with
 * story(). They then step the main looper by exact milliseconds to check how long each story stays
 * on screen.
 */
package com.draverex.wstoolkit.tools.FakeStatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.fakestatus.FakeStatusAdShownListener;
import app.story.model.StoryItem;

import com.draverex.wstoolkit.HomeTile;
import com.draverex.wstoolkit.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FakeStatusMainTest {

    /**
     * statusList is static and outlives any one activity, so without this the stories from one
     * test would show up in the next test's editor and preview.
     */
    @Before
    public void noStories() {
        FakeStatusMain.statusList.clear();
    }

    private FakeStatusMain locked() {
        // setup() runs the activity through create, start and resume, so the warning dialog is
        // already showing when this returns.
        return Robolectric.buildActivity(FakeStatusMain.class, HomeTile.open(R.string.fakestatus)).setup().get();
    }

    /** The tool from its home tile, past the warning the way the app lets a person pass: a failed ad load. */
    private FakeStatusMain open() {
        FakeStatusMain a = locked();
        // In tests no reward ad ever loads, so this click ends in the load-failure path, which
        // closes the warning and leaves the activity running.
        a.warningDialog.findViewById(R.id.unlock_now).performClick();
        ShadowLooper.idleMainLooper();
        // Drops anything the unlock attempt started, so a later getNextStartedActivity() sees only
        // what the test itself caused.
        shadowOf(a).clearNextStartedActivities();
        return a;
    }

    private static Uri image(String name) throws IOException {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // A real 4x4 PNG, so anything that decodes the file as a bitmap gets a valid image.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(f);
    }

    /** A short .mp4 whose length the player reads from its metadata. */
    private static Uri video(String name, long ms) throws IOException {
        Context c = RuntimeEnvironment.getApplication();
        File f = new File(c.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // The bytes are never parsed as video; the length comes only from the metadata
            // registered next, and that metadata is keyed to this exact file Uri.
            out.write(new byte[64]);
        }
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(c, Uri.fromFile(f)),
                MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(ms));
        return Uri.fromFile(f);
    }

    /** Picks these media through the add button's multi-pick, as the picker hands them back. */
    private static void add(FakeStatusMain a, Uri... uris) {
        a.addContentButton.performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertTrue(pick.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        // The first Uri seeds the clip under an empty label and the rest are appended, so the item
        // order is the pick order the editor must keep.
        ClipData clip = ClipData.newRawUri("", uris[0]);
        for (int i = 1; i < uris.length; i++) {
            clip.addItem(new ClipData.Item(uris[i]));
        }
        Intent data = new Intent();
        data.setClipData(clip);
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, data);
        // Gives the editor 100 ms of main-looper time to finish posted work for the new items
        // before the test reads the list.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    private static String names() {
        StringBuilder s = new StringBuilder();
        for (StoryItem item : FakeStatusMain.statusList) {
            // Produces names joined by single spaces, e.g. "a.png b.png", with the trailing space
            // trimmed.
            s.append(item.file.getName()).append(' ');
        }
        return s.toString().trim();
    }

    private static void story(String caption, Uri uri) {
        // Only a story with a caption gets a last-updated time, which is what the preview's
        // lastUpdatedText visibility checks depend on.
        FakeStatusMain.statusList.add(new StoryItem(caption, caption.isEmpty() ? "" : "Today, 10:12", new File(uri.getPath())));
    }

    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    private static void touch(View v, int action) {
        // A single event at (10, 10) with downTime 0, enough for the view's touch listener to see
        // a press or a release.
        v.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10, 10, 0));
    }

    @Test
    public void aFailedAdLoadLetsTheUserStayAndTheRewardUnlocks() {
        FakeStatusMain a = locked();
        assertTrue(a.warningDialog.isShowing());
        a.warningDialog.findViewById(R.id.unlock_now).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Try again later :(", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // Calls the reward callback directly, since no ad can be shown in a test.
        new FakeStatusAdShownListener(a).onUserEarnedReward(null);
        // A newly built activity has no warning at all, so the unlock is kept beyond the activity
        // that earned it.
        assertNull(locked().warningDialog);
    }

    @Test
    public void closingTheWarningWhileLockedLeaves() {
        FakeStatusMain a = locked();
        a.warningDialog.dismiss();
        ShadowLooper.idleMainLooper();
        assertTrue(a.isFinishing());
    }

    @Test
    public void addedMediaKeepPickOrderWithoutDuplicatesAndVideosShowAPlayButton() throws IOException {
        FakeStatusMain a = open();
        Uri e = image("e.png");
        // e is picked first and again last. The second copy is dropped, and the rest keep pick
        // order rather than being sorted, so five names remain.
        add(a, e, video("clip.mp4", 3000), image("a.png"), image("d.png"), image("b.png"), e);
        assertEquals("e.png clip.mp4 a.png d.png b.png", names());
        // Position 1 holds clip.mp4, and only video rows show the play button.
        RecyclerView.ViewHolder row = a.contentList.findViewHolderForAdapterPosition(1);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.playBtn).getVisibility());

        a.addContentButton.performClick();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("You haven't picked any Media", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickedContentIsCopiedUnderItsOwnName() {
        FakeStatusMain a = open();
        Uri picked = Uri.parse("content://com.android.providers.downloads.documents/document/clip.mp4");
        // Registers three bytes for a content Uri. The copy must take the Uri's last segment as
        // its file name, and its length of 3 proves the bytes were copied.
        shadowOf(a.getContentResolver()).registerInputStream(picked, new java.io.ByteArrayInputStream(new byte[]{1, 2, 3}));
        add(a, picked);
        File copy = FakeStatusMain.statusList.get(0).file;
        assertEquals("clip.mp4", copy.getName());
        assertEquals(3, copy.length());
    }

    @Test
    public void editingAStoryAfterASwipeDeleteChangesThatStory() throws IOException {
        FakeStatusMain a = open();
        add(a, image("a.png"), image("b.png"), image("c.png"));
        // These holders are captured before the swipe, so after it their old adapter positions no
        // longer match the list.
        RecyclerView.ViewHolder first = a.contentList.findViewHolderForAdapterPosition(0);
        RecyclerView.ViewHolder last = a.contentList.findViewHolderForAdapterPosition(2);
        a.swipeCallback.onSwiped(first, ItemTouchHelper.UP);
        // Lets the removal and any animation it posts run to the end.
        idle(1000);
        assertEquals("b.png c.png", names());
        // This row held c.png at position 2 and now sits at position 1. The edit must land on
        // c.png and not on whatever is now at the old position.
        last.itemView.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.enterCaption)).setText("Hi");
        ((EditText) d.findViewById(R.id.enterLastedUpdated)).setText("Today, 10:12");
        d.findViewById(R.id.updateBtn).performClick();
        assertEquals("Updated", ShadowToast.getTextOfLatestToast());
        assertEquals("c.png", FakeStatusMain.statusList.get(1).file.getName());
        assertEquals("Hi", FakeStatusMain.statusList.get(1).caption);
        // b.png, now at position 0, keeps its empty caption.
        assertEquals("", FakeStatusMain.statusList.get(0).caption);

        // The same picture again, edited alike: a swipe of the story before them removes it alone.
        add(a, image("c.png"));
        a.contentList.findViewHolderForAdapterPosition(2).itemView.performClick();
        d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.enterCaption)).setText("Hi");
        ((EditText) d.findViewById(R.id.enterLastedUpdated)).setText("Today, 10:12");
        d.findViewById(R.id.updateBtn).performClick();
        // b.png is swiped away while the two equal c.png stories stay, so removal goes by position
        // and not by matching content.
        a.swipeCallback.onSwiped(a.contentList.findViewHolderForAdapterPosition(0), ItemTouchHelper.UP);
        assertEquals("c.png c.png", names());
    }

    @Test
    public void previewNeedsNameAndContentAndResetClearsBoth() throws IOException {
        FakeStatusMain a = open();
        a.createStatusText.performClick();
        // The name is checked before the content, so with both missing only the name toast
        // appears.
        assertEquals("Enter Profile Name", ShadowToast.getTextOfLatestToast());
        a.nameInput.setText("Ann");
        a.createStatusText.performClick();
        assertEquals("Add Status Content", ShadowToast.getTextOfLatestToast());
        // Neither failed check starts the preview.
        assertNull(shadowOf(a).getNextStartedActivity());

        add(a, image("a.png"));
        reset(a);
        assertTrue(FakeStatusMain.statusList.isEmpty());
        assertEquals("", a.nameInput.getText().toString());
        assertEquals("Reset Succeeded", ShadowToast.getTextOfLatestToast());

        add(a, image("b.png"), image("c.png"));
        // Resetting from a second editor instance still empties the static list that the first
        // instance filled.
        reset(open());
        assertTrue(FakeStatusMain.statusList.isEmpty());
    }

    /**
     * Clicks reset, confirms with the alert's positive button, then idles so the reset's posted
     * work has run.
     */
    private static void reset(FakeStatusMain a) {
        a.resetButton.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void previewShowsNameAndPictureUnderTheSizeLimitAndStoriesThenCloses() throws IOException {
        FakeStatusMain a = open();
        File big = new File(a.getFilesDir(), "big.jpg");
        try (RandomAccessFile r = new RandomAccessFile(big, "rw")) {
            // A sparse 1,000,000-byte file, large enough to be refused as a profile picture.
            r.setLength(1000000);
        }
        a.profileImage.performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(big)));
        assertEquals("Image is too big", ShadowToast.getTextOfLatestToast());
        assertNull(a.selectedImagePath);
        Uri me = image("me.png");
        // The same pick request is answered again, this time with a small image that is accepted.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(me));
        add(a, image("a.png"), video("clip.mp4", 3000));
        a.nameInput.setText("Ann");
        a.createStatusText.performClick();
        Intent preview = shadowOf(a).getNextStartedActivity();
        // The preview receives the picked image's file path, not the Uri string.
        assertEquals(me.getPath(), preview.getStringExtra("profilePic"));
        FakeStatusPv pv = Robolectric.buildActivity(FakeStatusPv.class, preview).setup().get();
        assertEquals("Ann", ((TextView) pv.findViewById(R.id.profileName)).getText().toString());
        // The first story is an image, so the image view is the one shown.
        assertEquals(View.VISIBLE, pv.statusImage.getVisibility());
        pv.findViewById(R.id.backBtn).performClick();
        assertTrue(pv.isFinishing());
    }

    @Test
    public void imagesAndUnreadableVideosLastTwoSecondsAndAVideoItsOwnLength() throws IOException {
        story("Hello", image("a.png"));
        story("", video("clip.mp4", 3000));
        story("", image("b.png"));
        // A PNG under a video name with no registered duration, so its length cannot be read.
        story("", image("unreadable.mp4"));
        FakeStatusPv pv = Robolectric.buildActivity(FakeStatusPv.class, new Intent()).setup().get();
        assertEquals("Hello", ((TextView) pv.findViewById(R.id.putCaption)).getText().toString());
        assertEquals(View.VISIBLE, pv.lastUpdatedText.getVisibility());
        // Images last 2000 ms: at 1900 ms the first story still shows, and by 2100 ms the video
        // story has started.
        idle(1900);
        assertEquals(0, pv.currentIndex);
        idle(200);
        assertEquals(1, pv.currentIndex);
        assertEquals(View.VISIBLE, pv.statusVideo.getVisibility());
        // The video story has an empty caption and so no time, which hides the last-updated line.
        assertEquals(View.GONE, pv.lastUpdatedText.getVisibility());
        idle(2800);
        assertEquals(1, pv.currentIndex);
        // The video started near 2000 ms and lasts 3000 ms. It still shows at 4900 ms and has
        // ended by 5200 ms.
        idle(300);
        assertEquals(2, pv.currentIndex);
        idle(2100);
        // A video without a readable duration plays for an image's 2000 ms.
        assertEquals(3, pv.currentIndex);
        // The unreadable video started near 7000 ms. By 9400 ms it has run out, and with no story
        // left the preview closes.
        idle(2100);
        assertTrue(pv.isFinishing());
    }

    @Test
    public void sideTapsStepHoldingPausesAndGoingBeforeTheFirstCloses() throws IOException {
        story("", image("a.png"));
        story("", image("b.png"));
        FakeStatusPv pv = Robolectric.buildActivity(FakeStatusPv.class, new Intent()).setup().get();
        // btn2 steps forward and btn1 steps back, each by one story.
        pv.findViewById(R.id.btn2).performClick();
        assertEquals(1, pv.currentIndex);
        pv.findViewById(R.id.btn1).performClick();
        assertEquals(0, pv.currentIndex);
        touch(pv.statusImage, MotionEvent.ACTION_DOWN);
        // While the press is held, 5000 ms pass without advancing, well over an image's 2000 ms.
        idle(5000);
        assertEquals(0, pv.currentIndex);
        touch(pv.statusImage, MotionEvent.ACTION_UP);
        // After the release the story advances within 2100 ms.
        idle(2100);
        assertEquals(1, pv.currentIndex);
        pv.findViewById(R.id.btn1).performClick();
        // The second back tap would go before the first story, which closes the preview.
        pv.findViewById(R.id.btn1).performClick();
        assertTrue(pv.isFinishing());
    }
}
