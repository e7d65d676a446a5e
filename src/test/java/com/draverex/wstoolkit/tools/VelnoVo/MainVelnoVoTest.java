/*
 * Robolectric tests for the text repeater: text and a count go into the form, and the start button
 * runs the repeat on a worker thread behind a progress dialog. The result lands in a preview
 * field, which copy, share, clear and save then use. Repeats are joined by a tab unless the
 * new-line switch is on. The tests cover the input checks, the size limits on the preview,
 * clipboard and share, cancelling a run, and the file save, and await() must sit between starting
 * a run and reading its result.
 */
package com.draverex.wstoolkit.tools.VelnoVo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.draverex.wstoolkit.HomeTile;
import com.draverex.wstoolkit.R;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tools.util.AdHelper;

@RunWith(RobolectricTestRunner.class)
public class MainVelnoVoTest {
    private static void idle() {
        // Advances the paused main looper by 150 ms and runs whatever falls due, so delayed posts
        // such as the dialog's dismiss run too, not only tasks already queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
    }

    private static MainVelnoVo open() {
        return Robolectric.buildActivity(MainVelnoVo.class, HomeTile.open(R.string.text_repeater)).setup().get();
    }

    private static void start(MainVelnoVo a, String text, String count) {
        a.inputField.setText(text);
        a.amountField.setText(count);
        a.startButton.performClick();
    }

    /** Waits for the worker thread and the dialog's delayed dismiss. */
    private static void await(MainVelnoVo a) throws InterruptedException {
        // Polls for up to 1000 rounds of 10 ms, about ten seconds, while the worker runs; the
        // extra sleep and idle afterwards let the delayed dismiss run before the final check.
        for (int i = 0; i < 1000 && a.progressDialog.isShowing(); i++) {
            Thread.sleep(10);
            idle();
        }
        Thread.sleep(50);
        idle();
        assertFalse(a.progressDialog.isShowing());
    }

    @Test
    public void repeatsWithNewLinesThenCopiesAndClears() throws Exception {
        MainVelnoVo a = open();
        a.newLineSwitch.performClick();
        assertEquals("New Line On", a.newLineLabel.getText().toString());
        start(a, "hi", "3");
        await(a);
        assertEquals("hi\nhi\nhi", a.previewField.getText().toString());
        // Emptying the count shows that copy takes the finished preview text and does not rerun
        // the repeat or check the count field.
        a.amountField.setText("");
        a.copyButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("hi\nhi\nhi", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        a.findViewById(R.id.clearRepeatedText).performClick();
        assertEquals("", a.previewField.getText().toString());
    }

    @Test
    public void longTabResultIsSharedNotTheNotice() throws Exception {
        MainVelnoVo a = open();
        // 10000 copies of "ab" joined by tabs make 10000 × 2 + 9999 = 29999 characters; the
        // preview is disabled and shows a notice instead, yet share still sends the full result.
        start(a, "ab", "10000");
        await(a);
        assertFalse(a.previewField.isEnabled());
        assertTrue(a.previewField.getText().toString().startsWith("Sorry!!!"));
        a.shareButton.performClick();
        Intent sent = shadowOf(a).getNextStartedActivity();
        assertTrue(String.join("\t", Collections.nCopies(10000, "ab")).equals(sent.getStringExtra(Intent.EXTRA_TEXT)));
    }

    @Test
    public void countChecksAndTheLimitsOfCopyAndShare() throws Exception {
        MainVelnoVo a = open();
        start(a, "", "3");
        assertEquals("Enter Repeat Text", ShadowToast.getTextOfLatestToast());
        start(a, "hi", "");
        assertEquals("Enter Number of Repeat Text", ShadowToast.getTextOfLatestToast());
        // The toast count shows that the next start does nothing at all: 100000 gives no toast and
        // opens no progress dialog, while 99999 does run in the cancel test.
        int toasts = ShadowToast.shownToastCount();
        start(a, "hi", "100000");
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertFalse(a.progressDialog.isShowing());

        // 60000 copies of "hi" with tabs make 179999 characters; copy and share both refuse that
        // result with a toast and start no activity, even after the count field is changed to 2.
        start(a, "hi", "60000");
        await(a);
        a.amountField.setText("2");
        a.copyButton.performClick();
        assertEquals("Android System: It's too much!!!", ShadowToast.getTextOfLatestToast());
        a.shareButton.performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Due to limitation"));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void cancelStopsALongRun() throws Exception {
        MainVelnoVo a = open();
        start(a, "a", "99999");
        assertEquals(View.VISIBLE, a.progressIndicator.getVisibility());
        // The run is long enough that the dialog is still open here; cancelling ends it with a
        // toast and leaves the preview empty.
        a.progressDialog.findViewById(R.id.cancelRepeating).performClick();
        await(a);
        assertEquals("Repeating Cancelled!", ShadowToast.getTextOfLatestToast());
        assertEquals("", a.previewField.getText().toString());
    }

    @Test
    public void saveWritesTheResultIntoTheOutputFolder() throws Exception {
        MainVelnoVo a = open();
        start(a, "hi", "2");
        await(a);
        a.saveButton.performClick();
        idle();
        assertEquals("File Successfully Saved To WSToolkit", ShadowToast.getTextOfLatestToast());
        // The output folder is expected to hold only this file, named after the text plus a space
        // and a number, and holding the tab-joined result.
        File[] files = new File(AdHelper.getOutputDirectoryPath("Text Repeater")).listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().matches("hi \\d+\\.txt"));
        assertEquals("hi\thi", new String(Files.readAllBytes(files[0].toPath()), "UTF-8"));

        // A long text with slashes is saved in the same folder, under its first 50 characters.
        String text = String.join("", Collections.nCopies(20, "and/or "));
        start(a, text, "1");
        await(a);
        a.saveButton.performClick();
        idle();
        assertEquals("File Successfully Saved To WSToolkit", ShadowToast.getTextOfLatestToast());
        // Keeps only the files not starting with "hi ", which leaves the second save.
        files = files[0].getParentFile().listFiles((dir, name) -> !name.startsWith("hi "));
        // The first 50 characters are seven "and/or " groups of 7 plus an "a", so the name carries
        // seven underscores; after the replacement the prefix holds only letters, spaces and
        // underscores, so it works inside the pattern as it stands.
        assertTrue(files[0].getName().matches(text.substring(0, 50).replace('/', '_') + " \\d+\\.txt"));
        assertEquals(text, new String(Files.readAllBytes(files[0].toPath()), "UTF-8"));
    }

    @Test
    public void giftDialogReportsNoAdAndCloses() {
        MainVelnoVo a = open();
        a.findViewById(R.id.gift_box).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        idle();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.error_to_load).getVisibility());
        dialog.findViewById(R.id.close_btn_dg).performClick();
        assertFalse(dialog.isShowing());
        a.findViewById(R.id.back_btn).performClick();
        assertTrue(a.isFinishing());
    }
}
