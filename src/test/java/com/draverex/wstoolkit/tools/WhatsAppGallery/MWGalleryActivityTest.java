/*
 * Drives the WhatsApp gallery screen end to end under Robolectric. Each test installs the host,
 * may grant storage access and write media files, then starts the activity from its home tile
 * intent. It then waits for the background scan to fill the image or video grid before clicking on
 * it. The adapters keep their selection state in static fields, so every test resets those first.
 * The grid helpers rely on GalleryHost.waitFor to bridge the scan threads and the main looper, and
 * the tests that check names rely on each folder holding a known set of files.
 */
package com.draverex.wstoolkit.tools.WhatsAppGallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.view.View;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.gallery.actions.GalleryAdapter;
import app.gallery.actions.ImageGalleryAdapter;
import app.gallery.model.VideoItem;
import app.gallery.scan.GalleryFragment;

import com.draverex.wstoolkit.HomeTile;
import com.draverex.wstoolkit.R;
import com.draverex.wstoolkit.utils.VideoPlayerGallery;
import com.draverex.wstoolkit.utils.scalableimageview.ScalableImageView;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MWGalleryActivityTest {
    /**
     * These are folder paths relative to the WhatsApp app folder under Android/media, as
     * GalleryHost.media resolves them.
     */
    static final String IMAGES = "WhatsApp/Media/WhatsApp Images";
    static final String VIDEOS = "WhatsApp/Media/WhatsApp Video";
    static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE;

    @Before
    public void host() {
        // Robolectric gives each test a fresh application, so the provider, package manager
        // entries and volume must be registered again every time.
        GalleryHost.install();
        // These adapter flags are static and outlive a test, so a test that ends mid-selection
        // would leave the next one starting in selection mode.
        ImageGalleryAdapter.selectionMode = false;
        GalleryAdapter.selectionStarted = false;
    }

    /**
     * setup() runs the activity through create, start, post-create, resume and visible, so
     * whatever the activity does on creation and resume has already run on return.
     */
    private ActivityController<MWGalleryActivity> start() {
        Intent intent = HomeTile.open(R.string.whatsapp_gallery);
        return Robolectric.buildActivity(MWGalleryActivity.class, intent).setup();
    }

    private MWGalleryActivity open() {
        return start().get();
    }

    /** Waits until the grid shows n items, laid out. */
    private static RecyclerView shown(MWGalleryActivity gallery, int id, int n) throws Exception {
        RecyclerView grid = gallery.findViewById(id);
        // The last check waits for layout as well as data. A view holder exists for position n-1
        // only once the RecyclerView has laid out that row, and cell() needs that holder.
        GalleryHost.waitFor(() -> grid.getVisibility() == View.VISIBLE && grid.getAdapter() != null
                && grid.getAdapter().getItemCount() == n && grid.findViewHolderForAdapterPosition(n - 1) != null);
        return grid;
    }

    /** The file names of the image tab's list, sorted. */
    private static String names(MWGalleryActivity gallery) {
        // A TreeSet sorts its entries and drops duplicates, so the result compares as a set, for
        // example "[c.jpg, d.jpg]", whatever order the scan returned.
        TreeSet<String> names = new TreeSet<>();
        for (VideoItem item : gallery.galleryFragment.mediaItems) {
            // For a document URI the encoded id is one segment, decoded here to, for example,
            // primary:Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Images/c.jpg.
            // File.getName then keeps only c.jpg.
            names.add(new File(Uri.parse(item.path).getLastPathSegment()).getName());
        }
        return names.toString();
    }

    private static View cell(RecyclerView grid, int position) {
        // Call this only after shown() has laid out that position; otherwise the holder is null
        // and this throws.
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String count(MWGalleryActivity gallery) {
        return ((TextView) gallery.findViewById(R.id.enterCount)).getText().toString();
    }

    private static Intent started(Activity activity) throws Exception {
        Intent[] next = new Intent[1];
        // A lambda cannot assign a local, so the one-element array carries the intent out. The
        // wait also catches a start that happens after background work or a posted message.
        GalleryHost.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void screenHasTabsBannerGiftDialogAndBack() {
        MWGalleryActivity gallery = open();
        assertEquals("Images", gallery.tabLayout.getTabAt(0).getText());
        assertEquals("Videos", gallery.tabLayout.getTabAt(1).getText());
        // FragmentPagerAdapter tags its fragments android:switcher:<pager id>:<position>, so this
        // requires the first page to be a GalleryFragment.
        assertTrue(gallery.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + gallery.viewPager.getId() + ":0") instanceof GalleryFragment);
        assertTrue(((FrameLayout) gallery.findViewById(R.id.admob)).getChildAt(0) instanceof AdView);

        gallery.findViewById(R.id.gift_box).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The ad classes post their load failure to the main looper, and idling delivers it; only
        // then does the dialog show its error view.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.error_to_load).getVisibility());
        dialog.findViewById(R.id.close_btn_dg).performClick();
        assertFalse(dialog.isShowing());

        gallery.findViewById(R.id.back_btn).performClick();
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void listsImagesAndVideosOrTheEmptyState() throws Exception {
        GalleryHost.grant();
        File images = GalleryHost.media(IMAGES, "a.jpg", "b.jpeg", ".nomedia", "c.txt");
        GalleryHost.media(VIDEOS, "v.mp4", "w.3gp");
        MWGalleryActivity gallery = open();
        shown(gallery, R.id.imgGridRecyclerView, 2);
        // Two of the four files are listed, since .nomedia and c.txt are not. After the scan the
        // .nomedia file must also be gone from disk.
        assertFalse(new File(images, ".nomedia").exists());
        gallery.viewPager.setCurrentItem(1);
        // Only one of v.mp4 and w.3gp is expected in the video grid.
        shown(gallery, R.id.vidRecyclerview, 1);

        new File(images, "a.jpg").delete();
        new File(images, "b.jpeg").delete();
        // With both pictures deleted on disk, returning to the first tab must rescan and show the
        // static empty-state layout instead of the grid.
        gallery.viewPager.setCurrentItem(0);
        GalleryHost.waitFor(() -> GalleryFragment.noDataLayout.getVisibility() == View.VISIBLE);
    }

    @Test
    public void sourceAndPrivateSwitchChooseTheFolder() throws Exception {
        GalleryHost.grant();
        GalleryHost.media(IMAGES, "a.jpg", "b.jpg");
        // The Business folder lands under com.whatsapp.w4b, and its Private subfolder holds two
        // more images. Each of the three views therefore expects exactly two items, and names()
        // tells them apart.
        GalleryHost.media("WhatsApp Business/Media/WhatsApp Business Images", "c.jpg", "d.jpg");
        GalleryHost.media("WhatsApp Business/Media/WhatsApp Business Images/Private", "e.jpg", "f.jpg");
        MWGalleryActivity gallery = open();
        shown(gallery, R.id.imgGridRecyclerView, 2);
        // Choosing the Business source stores "wb" under ws_gallery and hides the first indicator;
        // the grid then refills from the Business folder.
        gallery.findViewById(R.id.select_wb).performClick();
        assertEquals("wb", gallery.preferenceManager.prefs.getString("ws_gallery", ""));
        assertEquals(View.INVISIBLE, gallery.firstIndicator.getVisibility());
        shown(gallery, R.id.imgGridRecyclerView, 2);
        assertEquals("[c.jpg, d.jpg]", names(gallery));
        // Checking the private switch moves the scan to the Private subfolder.
        gallery.privateMediaSwitch.setChecked(true);
        shown(gallery, R.id.imgGridRecyclerView, 2);
        assertEquals("[e.jpg, f.jpg]", names(gallery));

        // A second activity reads the stored choices back: selectedGallery becomes 1 for the
        // Business source, and the switch comes back checked.
        MWGalleryActivity again = open();
        assertEquals(1, again.selectedGallery);
        assertTrue(again.privateMediaSwitch.isChecked());
        again.findViewById(R.id.select_wa).performClick();
        assertEquals("wa", again.preferenceManager.prefs.getString("ws_gallery", ""));
    }

    @Test
    public void asksPermissionThenTheFolderAndKeepsTheGrant() throws Exception {
        GalleryHost.media(IMAGES, "a.jpg");
        // There is no grant() here, so the activity starts without the permission and is expected
        // to request it straight away.
        ActivityController<MWGalleryActivity> controller = start();
        MWGalleryActivity gallery = controller.get();
        assertEquals(READ, shadowOf(gallery).getLastRequestedPermission().requestedPermissions[0]);
        // The permission is granted on the application first, so the activity's own check passes
        // when it handles the result.
        shadowOf(gallery.getApplication()).grantPermissions(READ);
        gallery.onRequestPermissionsResult(MWGalleryActivity.STORAGE_REQUEST, new String[]{READ},
                new int[]{PackageManager.PERMISSION_GRANTED});

        // After the permission comes the folder picker. It starts at the primary volume's
        // Android/media document; the encoded id primary%3AAndroid%2Fmedia decodes to
        // primary:Android/media.
        Intent picker = shadowOf(gallery).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        assertEquals("content://com.android.externalstorage.documents/document/primary%3AAndroid%2Fmedia",
                picker.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI).toString());
        assertFalse(MWGalleryActivity.hasFolderGrant(gallery));
        // The picked intent carries the read and persistable flags a picker result has.
        // hasFolderGrant turns true only once the activity has handled this result.
        Intent picked = new Intent().setData(Uri.parse(MWGalleryActivity.DEFAULT_TREE))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        shadowOf(gallery).receiveResult(picker, Activity.RESULT_OK, picked);
        assertTrue(MWGalleryActivity.hasFolderGrant(gallery));
        // The grid is expected only after a pause and resume following the new grant.
        controller.pause().resume();
        shown(gallery, R.id.imgGridRecyclerView, 1);
    }

    @Test
    public void refusedPermissionClosesTheScreen() {
        MWGalleryActivity gallery = open();
        gallery.onRequestPermissionsResult(MWGalleryActivity.STORAGE_REQUEST, new String[]{READ},
                new int[]{PackageManager.PERMISSION_DENIED});
        // A denial shows a dialog whose close button must finish the screen. Idling lets any
        // posted work run before the check.
        ShadowDialog.getLatestDialog().findViewById(R.id.permission_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void selectShareAndDeleteImages() throws Exception {
        GalleryHost.grant();
        File dir = GalleryHost.media(IMAGES, "a.jpg", "b.jpg", "c.jpg");
        MWGalleryActivity gallery = open();
        RecyclerView grid = shown(gallery, R.id.imgGridRecyclerView, 3);
        // A long click starts selection with that one cell, shows the bottom bar and hides the
        // static action layout.
        cell(grid, 0).performLongClick();
        assertEquals("1", count(gallery));
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.bottomNav).getVisibility());
        assertEquals(View.GONE, MWGalleryActivity.actionLayout.getVisibility());
        gallery.findViewById(R.id.selectAll).performClick();
        assertEquals("3", count(gallery));
        gallery.findViewById(R.id.shareAll).performClick();
        // The started intent is a chooser, and the actual send intent is its EXTRA_INTENT, holding
        // one stream per selected image.
        Intent share = started(gallery).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals(3, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        // Sharing ends the selection, so the next long click starts a fresh one-item selection.
        assertEquals(View.GONE, gallery.findViewById(R.id.bottomNav).getVisibility());

        cell(grid, 1).performLongClick();
        // Sharing to WhatsApp pins the send intent to the com.whatsapp package.
        gallery.findViewById(R.id.shareToWhatsApp).performClick();
        share = started(gallery).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals(1, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

        // A long click on cell 2 selects one item and a click on cell 0 adds a second, so the
        // delete sheet must read 2. Idling first lets the sheet appear.
        cell(grid, 2).performLongClick();
        cell(grid, 0).performClick();
        gallery.findViewById(R.id.deleteSelected).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("2", ((TextView) sheet.findViewById(R.id.deleteItemTxt)).getText().toString());
        sheet.findViewById(R.id.deleteConfirmBtn).performClick();
        // The delete runs off the main thread, so the test polls for the success toast. After it,
        // one of the three files remains on disk and in the adapter.
        GalleryHost.waitFor(() -> "Successfully Deleted".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, dir.list().length);
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, gallery.findViewById(R.id.bottomNav).getVisibility());
    }

    @Test
    public void videoSelectionSurvivesARebindAndDeletes() throws Exception {
        GalleryHost.grant();
        File dir = GalleryHost.media(VIDEOS, "a.mp4", "b.mp4");
        MWGalleryActivity gallery = open();
        gallery.viewPager.setCurrentItem(1);
        RecyclerView grid = shown(gallery, R.id.vidRecyclerview, 2);
        cell(grid, 0).performLongClick();
        assertEquals("1", count(gallery));
        // Forcing a rebind checks that the selection lives in the adapter rather than in the old
        // view holders: the rebound first cell must still show its checkbox.
        grid.getAdapter().notifyDataSetChanged();
        shown(gallery, R.id.vidRecyclerview, 2);
        assertEquals(View.VISIBLE, ((GalleryAdapter.ItemHolder) grid.findViewHolderForAdapterPosition(0)).checkBox.getVisibility());
        // Clicking the only selected cell clears it, which drops the count to 0 and ends selection
        // mode.
        cell(grid, 0).performClick();
        assertEquals("0", count(gallery));
        assertFalse(GalleryAdapter.selectionStarted);

        cell(grid, 1).performLongClick();
        gallery.findViewById(R.id.deleteSelected).performClick();
        // The screen is drawn before a person can confirm; the delete then runs beside the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.deleteConfirmBtn).performClick();
        GalleryHost.waitFor(() -> "Successfully Deleted".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, dir.list().length);
    }

    @Test
    public void imageViewerSwipesAndDeletesTheShownImage() throws Exception {
        GalleryHost.grant();
        File dir = GalleryHost.media(IMAGES, "a.jpg", "b.jpg");
        MWGalleryActivity gallery = open();
        RecyclerView grid = shown(gallery, R.id.imgGridRecyclerView, 2);
        // Robolectric records started activities without launching them, so the test builds the
        // viewer from the recorded intent. Clicking the second cell must open the viewer at page
        // 1.
        cell(grid, 1).performClick();
        Intent intent = shadowOf(gallery).getNextStartedActivity();
        assertEquals(ImageViewersGallery.class.getName(), intent.getComponent().getClassName());
        ImageViewersGallery viewer = Robolectric.buildActivity(ImageViewersGallery.class, intent).setup().get();
        assertEquals(1, viewer.viewPager.getCurrentItem());
        assertTrue(viewer.viewPager.findViewById(R.id.getimageview) instanceof ScalableImageView);
        viewer.viewPager.setCurrentItem(0);
        // The other image's path is kept to check that, once page 0 is deleted, the remaining
        // image moves to index 0.
        String other = viewer.images.get(1).path;

        viewer.findViewById(R.id.deleteImage).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.deleteConfirmBtn).performClick();
        assertEquals("Image Deleted Successfully....", ShadowToast.getTextOfLatestToast());
        assertEquals(1, viewer.pagerAdapter.getCount());
        assertEquals(other, viewer.images.get(0).path);
        assertEquals(1, dir.list().length);
        // Deleting the last image must close the viewer and leave the folder empty.
        viewer.findViewById(R.id.deleteImage).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.deleteConfirmBtn).performClick();
        assertTrue(viewer.isFinishing());
        assertEquals(0, dir.list().length);
    }

    @Test
    public void videoPlaysAndGoesBackAtTheEnd() throws Exception {
        GalleryHost.grant();
        GalleryHost.media(VIDEOS, "a.mp4");
        MWGalleryActivity gallery = open();
        gallery.viewPager.setCurrentItem(1);
        cell(shown(gallery, R.id.vidRecyclerview, 1), 0).performClick();
        Intent intent = shadowOf(gallery).getNextStartedActivity();
        // The player gets the file as a string extra named Vplay that ends in the file name.
        assertTrue(intent.getStringExtra("Vplay").endsWith("a.mp4"));
        VideoPlayerGallery player = Robolectric.buildActivity(VideoPlayerGallery.class, intent).setup().get();
        assertEquals(intent.getStringExtra("Vplay"), shadowOf(player.videoView).getVideoURIString());
        // Robolectric's VideoView never plays anything, so calling the completion listener
        // directly stands for the video reaching its end.
        shadowOf(player.videoView).getOnCompletionListener().onCompletion(null);
        assertTrue(player.isFinishing());
    }
}
