/*
 * Builds the gallery screen: a banner ad, the WhatsApp or Business indicator chosen by pref
 * ws_gallery, the private-media switch, and a pager with an images tab and a videos tab, then
 * starts the access flow. The static helpers make up that flow and the folder lookups other
 * screens reuse. registerFolderPicker must run in onCreate to get a launcher. requestAccess asks
 * first for the storage permission and then, on Android 11+, for a folder tree grant.
 * onPermissionResult resumes the flow after the system prompt. getMediaFolder turns the stored
 * prefs into a path or a tree-document URI.
 */
package com.draverex.wstoolkit.tools.WhatsAppGallery;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.UriPermission;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.common.ui.FolderPickerClickListener;
import app.common.ui.PreferenceStore;
import app.common.ui.dialog.DialogUtils;
import app.gallery.AdLoadedHandler;
import app.gallery.GalleryActionClickListener;
import app.gallery.GalleryBackClickListener;
import app.gallery.GalleryDismissListener;
import app.gallery.GalleryTabReloadListener;
import app.gallery.GalleryTabSwitchListener;
import app.gallery.GiftClickListener;
import app.gallery.PlaceholderAdListener;
import app.gallery.PrivateMediaSwitchListener;
import app.gallery.scan.GalleryFragment;
import app.gallery.scan.VideoGalleryFragment;
import tools.util.AdHelper;

import com.draverex.wstoolkit.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

/**
 * WhatsApp Gallery: the images and videos of WhatsApp or WhatsApp Business in two tabs, to view,
 * select, delete and share. Its static methods are the storage access and media folders that
 * other tools share.
 */
public class MWGalleryActivity extends AppCompatActivity {
    /** Pref holding the granted folder tree (Android 11+). */
    public static final String TREE_URI_PREF = "ws_tree_uri";
    /** Android/media of the primary volume, where the folder picker starts. */
    public static final String DEFAULT_TREE = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia";
    /**
     * Links the permission request made in requestAccess to onPermissionResult, which ignores
     * every other request code.
     */
    public static final int STORAGE_REQUEST = 73;

    /** The folder-picker button and its layout, hidden while selecting. */
    public static FloatingActionButton actionButton;
    /**
     * These fields are static, so they hold the views of the gallery screen created most recently.
     */
    public static View actionLayout;
    public NativeAd nativeAd;
    public AdView adView;
    public PreferenceStore preferenceManager;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public GalleryFragment galleryFragment;
    public VideoGalleryFragment videoGalleryFragment;
    /** 0 = WhatsApp, 1 = WhatsApp Business. */
    public int selectedGallery;
    public View firstIndicator, secondIndicator;
    public Switch privateMediaSwitch;
    public ActivityResultLauncher<Intent> folderPicker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.whats_gallery_main);
        getSupportActionBar().hide();
        // registerForActivityResult has to be called before the activity is started, which is why
        // it comes first in onCreate.
        folderPicker = registerFolderPicker(this);
        preferenceManager = new PreferenceStore(this);
        // The banner is kept in adView so that onResume, onPause and onDestroy can drive it.
        adView = AdHelper.loadBanner(this, (FrameLayout) findViewById(R.id.admob));
        AdHelper.initAds(this);
        findViewById(R.id.back_btn).setOnClickListener(new GalleryBackClickListener(this));
        findViewById(R.id.gift_box).setOnClickListener(new GalleryActionClickListener(this));

        firstIndicator = findViewById(R.id.wa_indicator);
        secondIndicator = findViewById(R.id.wb_indicator);
        // Any value other than "wb", including a pref that was never set, selects WhatsApp (0).
        selectedGallery = preferenceManager.prefs.getString("ws_gallery", "wa").equals("wb") ? 1 : 0;
        // Only the selected source's indicator is shown; the other is INVISIBLE, so it keeps its
        // space in the layout.
        firstIndicator.setVisibility(selectedGallery == 0 ? View.VISIBLE : View.INVISIBLE);
        secondIndicator.setVisibility(selectedGallery == 1 ? View.VISIBLE : View.INVISIBLE);
        findViewById(R.id.select_wa).setOnClickListener(new GalleryTabSwitchListener(this));
        findViewById(R.id.select_wb).setOnClickListener(new GalleryTabReloadListener(this));
        privateMediaSwitch = findViewById(R.id.privateMediaSwitch);
        // The switch starts from the stored pref, off by default. getGalleryPath reads the same
        // key when it picks the folder.
        privateMediaSwitch.setChecked(preferenceManager.prefs.getBoolean("isPrivateMediaEnable", false));
        privateMediaSwitch.setOnCheckedChangeListener(new PrivateMediaSwitchListener(this));

        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new GalleryPagerAdapter(getSupportFragmentManager()));
        tabLayout = findViewById(R.id.tabLayout);
        // The tab titles come from GalleryPagerAdapter.getPageTitle.
        tabLayout.setupWithViewPager(viewPager);

        actionButton = findViewById(R.id.actionButton);
        actionLayout = findViewById(R.id.actionLayout);
        actionButton.setOnClickListener(new FolderPickerClickListener(this, folderPicker));
        // This runs on every creation, and requestAccess asks only for what is still missing, so a
        // recreated screen with full access asks for nothing.
        requestAccess(this, folderPicker);
    }

    /**
     * The two tabs. Only the shown tab is resumed, and its onResume loads it.
     */
    public static class GalleryPagerAdapter extends FragmentPagerAdapter {
        public GalleryPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 gives images and any other position gives videos; getCount keeps
            // positions to 0 and 1.
            return position == 0 ? new GalleryFragment() : new VideoGalleryFragment();
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position == 0 ? "Images" : "Videos";
        }
    }

    /**
     * The gallery's folder: images or videos, in the private sub-folder when isPrivateMediaEnable
     * is on.
     */
    public String getGalleryPath(boolean isImage) {
        boolean isPrivate = preferenceManager.prefs.getBoolean("isPrivateMediaEnable", false);
        // Examples: an image with private mode on gives kind "Images/Private"; a video gives
        // "Video", singular, because that is the folder's name.
        return getMediaFolder(this, (isImage ? "Images" : "Video") + (isPrivate ? "/Private" : ""));
    }

    /**
     * Folder of one WhatsApp media kind ("Images", "Video", "Audio", "Documents", ..., or
     * "Images/Private") of the source in pref ws_gallery ("wa" WhatsApp, "wb" WhatsApp Business).
     * Android 11+: a tree-document URI string under the granted folder (DEFAULT_TREE until one is
     * granted); below: an absolute path.
     */
    public static String getMediaFolder(Context context, String kind) {
        PreferenceStore store = new PreferenceStore(context);
        // Uses the same test as onCreate: only "wb" means WhatsApp Business.
        boolean business = store.prefs.getString("ws_gallery", "wa").equals("wb");
        String app = business ? "WhatsApp Business" : "WhatsApp";
        // Example: source "wa" with kind "Images" gives "WhatsApp/Media/WhatsApp Images".
        String folder = app + "/Media/" + app + " " + kind;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // Below Android 11 the result is a plain path under the external storage root, and no
            // folder grant is involved.
            return Environment.getExternalStorageDirectory() + "/" + folder;
        }
        // Uses DEFAULT_TREE until a tree has been kept. The stored string must be a tree URI,
        // because getTreeDocumentId throws on any other kind.
        Uri tree = Uri.parse(store.prefs.getString(TREE_URI_PREF, DEFAULT_TREE));
        // A tree's document id has the form "volume:path". Only the volume is kept, so the media
        // path is rebuilt from that volume's Android/media whatever sub-folder was granted; for
        // example, "primary:Android/media" gives "primary".
        String volume = DocumentsContract.getTreeDocumentId(tree).split(":")[0];
        // Example: "wb" with kind "Images" gives "primary:Android/media/com.whatsapp.w4b/WhatsApp
        // Business/Media/WhatsApp Business Images".
        String documentId = volume + ":Android/media/" + (business ? "com.whatsapp.w4b/" : "com.whatsapp/") + folder;
        // The result is a document URI inside the granted tree, returned as a string, so callers
        // must parse it back into a Uri.
        return DocumentsContract.buildDocumentUriUsingTree(tree, documentId).toString();
    }

    /**
     * Registers the folder picker's result; call it in onCreate and hand the launcher to
     * FolderPickerClickListener. A picked folder gets a persistable read/write grant and is kept
     * in TREE_URI_PREF.
     */
    public static ActivityResultLauncher<Intent> registerFolderPicker(ComponentActivity activity) {
        return activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // If the picker is cancelled or returns no URI, the pref is left unchanged,
            // hasFolderGrant stays false, and the next requestAccess call asks again.
            if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null && result.getData().getData() != null) {
                Uri tree = result.getData().getData();
                // A persistable grant lasts across restarts, and it is the grant that
                // hasFolderGrant looks for among the persisted permissions.
                activity.getContentResolver().takePersistableUriPermission(tree,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                new PreferenceStore(activity).putString(TREE_URI_PREF, tree.toString());
            }
        });
    }

    /**
     * True while the kept folder grant is still held.
     */
    public static boolean hasFolderGrant(Context context) {
        // When no tree has been kept, tree is null; equals(null) is false for every entry, so the
        // method returns false.
        String tree = new PreferenceStore(context).prefs.getString(TREE_URI_PREF, null);
        for (UriPermission permission : context.getContentResolver().getPersistedUriPermissions()) {
            // The match is on the exact string, and only read access is required, even though the
            // picker asks for write access as well.
            if (permission.getUri().toString().equals(tree) && permission.isReadPermission()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Asks for what is missing: the storage permission first, then on Android 11+ the folder
     * grant. The activity passes its onRequestPermissionsResult on to onPermissionResult.
     */
    public static void requestAccess(Activity activity, ActivityResultLauncher<Intent> folderPicker) {
        // Each call asks for one thing only: the folder picker is launched only once the storage
        // permission is already held.
        if (!AdHelper.hasStoragePermission(activity)) {
            AdHelper.requestStoragePermission(activity, STORAGE_REQUEST);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !hasFolderGrant(activity)) {
            // Reuses the button's listener to launch the picker without a click, passing null as
            // the view.
            new FolderPickerClickListener(activity, folderPicker).onClick(null);
        }
    }

    /**
     * Granted: goes on to the folder grant. Refused: the permission dialog, which closes the
     * screen unless the permission is given from it.
     */
    public static void onPermissionResult(Activity activity, ActivityResultLauncher<Intent> folderPicker, int requestCode) {
        // Results for other request codes pass through untouched.
        if (requestCode != STORAGE_REQUEST) {
            return;
        }
        if (AdHelper.hasStoragePermission(activity)) {
            // Calling requestAccess again now skips the permission branch and goes on to the
            // folder grant on Android 11+, or does nothing below that.
            requestAccess(activity, folderPicker);
        } else {
            // The dialog is shown as required, with no message override, so closing it without the
            // grant goes through AdHelper's finish-on-dismiss path.
            AdHelper.showPermissionDialog(new Dialog(activity, R.style.AlertDialog), null, false, activity);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // super runs first, then the shared handler, the same one other screens can call with
        // their own launcher.
        onPermissionResult(this, folderPicker, requestCode);
    }

    /**
     * The gift dialog: opens the gift box and loads a native ad into a non-cancelable dialog.
     */
    public static void showGiftDialog(MWGalleryActivity m) {
        ((ImageView) m.findViewById(R.id.gift_icon)).setImageDrawable(m.getDrawable(R.drawable.ic_gift_box_open));
        final Dialog dialog = new Dialog(m, R.style.DialogAnim);
        dialog.setContentView(R.layout.activity_cb);
        // Both ad callbacks receive the dialog so they can fill its views or swap them when the
        // load succeeds or fails.
        AdLoadedHandler readyListener = new AdLoadedHandler(m, dialog);
        PlaceholderAdListener adListener = new PlaceholderAdListener(m, dialog);
        // The load is asynchronous; the dialog is shown below before any result arrives.
        new AdLoader.Builder(m, AdHelper.getNativeAdUnitId()).forNativeAd(readyListener).withAdListener(adListener).build().loadAd(new AdRequest.Builder().build());
        DialogUtils.findDialogView(0, dialog.getWindow(), dialog, R.id.close_btn_dg).setOnClickListener(new GiftClickListener(m, dialog));
        dialog.setOnDismissListener(new GalleryDismissListener(m));
        // Since the dialog can't be cancelled, only the close button ends it, and the dismiss
        // listener runs then.
        dialog.setCancelable(false);
        dialog.show();
    }

    /** Fills the gift dialog's ad view. */
    public void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        // Delegates to AdHelper.populateNativeAd, which binds every asset and calls setNativeAd
        // last.
        AdHelper.populateNativeAd(nativeAd, adView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner follows the activity lifecycle: it resumes here, pauses in onPause and is
        // destroyed in onDestroy.
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Passing 0 for both animations removes the exit transition.
        overridePendingTransition(0, 0);
    }
}
