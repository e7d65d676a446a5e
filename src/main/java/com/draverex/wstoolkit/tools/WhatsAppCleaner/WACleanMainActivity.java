/*
 * Reports how many files each kind of WhatsApp media holds in the chosen app, and how much space
 * they take, and can delete every file of one kind. onCreate builds one row per entry of KINDS and
 * ties row i to infoViews[i], fileCounts[i], fileSizes[i] and a clean button for index i. It also
 * asks for folder access through the gallery's helpers. countMedia runs on every onResume and
 * fills those arrays from scanKind on a background task. scanKind walks a kind's folder
 * recursively through DocumentFile and deletes while counting when asked. The source choice lives
 * in the ws_gallery preference, which the gallery shares.
 */
package com.draverex.wstoolkit.tools.WhatsAppCleaner;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.documentfile.provider.DocumentFile;

import com.draverex.wstoolkit.R;
import com.draverex.wstoolkit.tools.WhatsAppGallery.MWGalleryActivity;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.io.File;

import app.common.ui.BackgroundTask;
import app.common.ui.FolderPickerClickListener;
import app.common.ui.PreferenceStore;
import app.common.ui.dialog.DialogUtils;
import app.zallelix.listeners.WACleanAdFailedCallback;
import app.zallelix.listeners.WACleanAdLoadedCallback;
import app.zallelix.listeners.WACleanBackClickListener;
import app.zallelix.listeners.WACleanDismissListener;
import app.zallelix.listeners.WACleanGiftClickListener;
import app.zallelix.listeners.WACleanKindClickListener;
import app.zallelix.listeners.WACleanSourceClickListener;
import tools.util.AdHelper;

/**
 * WhatsApp Cleaner: how much space each kind of WhatsApp media takes, and cleaning it.
 */
public class WACleanMainActivity extends AppCompatActivity {
    /** The media kinds, as WhatsApp names its folders under Media ("WhatsApp Images", ...). */
    public static final String[] KINDS = {"Images", "Video", "Audio", "Voice Notes", "Documents", "Stickers", "Animated Gifs"};

    public NativeAd nativeAd;
    public AdView adView;
    public PreferenceStore preferenceManager;
    public ActivityResultLauncher<Intent> folderPicker;
    public View firstIndicator, secondIndicator;
    /** Per kind: its row's count and size text, and the last counted files and bytes. */
    public TextView[] infoViews = new TextView[KINDS.length];
    public int[] fileCounts = new int[KINDS.length];
    public long[] fileSizes = new long[KINDS.length];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.waclean_main);
        getSupportActionBar().hide();
        // This one launcher is passed to the folder button, to requestAccess and to
        // onPermissionResult, so all three share the same result handling.
        folderPicker = MWGalleryActivity.registerFolderPicker(this);
        preferenceManager = new PreferenceStore(this);
        AdHelper.prepareAds(this);
        adView = AdHelper.loadBanner(this, (FrameLayout) findViewById(R.id.admob));
        findViewById(R.id.back_btn).setOnClickListener(new WACleanBackClickListener(this));
        findViewById(R.id.gift_box).setOnClickListener(v -> showGiftDialog(this));

        firstIndicator = findViewById(R.id.wa_indicator);
        secondIndicator = findViewById(R.id.wb_indicator);
        // The indicators must be found before showSource sets their visibility.
        showSource();
        // The two source buttons pass "wa" and "wb", the values that showSource compares against.
        findViewById(R.id.select_wa).setOnClickListener(new WACleanSourceClickListener(this, "wa"));
        findViewById(R.id.select_wb).setOnClickListener(new WACleanSourceClickListener(this, "wb"));
        findViewById(R.id.folderBtn).setOnClickListener(new FolderPickerClickListener(this, folderPicker));

        ViewGroup list = findViewById(R.id.cleanerList);
        for (int i = 0; i < KINDS.length; i++) {
            // The row is inflated with attachToRoot false and added afterwards. This gives it the
            // list's layout params while the loop keeps a handle on it.
            View row = getLayoutInflater().inflate(R.layout.waclean_row, list, false);
            ((TextView) row.findViewById(R.id.kindName)).setText(KINDS[i]);
            infoViews[i] = row.findViewById(R.id.kindInfo);
            // Index i ties this button to KINDS[i] and to slot i of the three arrays.
            row.findViewById(R.id.cleanBtn).setOnClickListener(new WACleanKindClickListener(this, i));
            list.addView(row);
        }
        // This runs after the rows exist. Counting itself waits for onResume, which follows
        // onCreate.
        MWGalleryActivity.requestAccess(this, folderPicker);
    }

    /** Shows the source in pref ws_gallery (shared with the gallery) on the indicators. */
    public void showSource() {
        // Any value other than "wb", including the default "wa" used when the key is absent,
        // selects the regular app.
        boolean business = preferenceManager.prefs.getString("ws_gallery", "wa").equals("wb");
        firstIndicator.setVisibility(business ? View.INVISIBLE : View.VISIBLE);
        secondIndicator.setVisibility(business ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Counts the files and bytes of every kind on a BackgroundTask, then shows them.
     */
    public void countMedia() {
        for (TextView info : infoViews) {
            // Each row shows the counting text until this pass finishes.
            info.setText(R.string.waclean_counting);
        }
        // Holds one {files, bytes} pair per kind, filled by the worker and read by onPostExecute.
        // fileCounts and fileSizes are written only in onPostExecute.
        final long[][] found = new long[KINDS.length][];
        new BackgroundTask(this) {
            @Override
            public void doInBackground() {
                for (int i = 0; i < KINDS.length; i++) {
                    found[i] = scanKind(activity, KINDS[i], false);
                }
            }

            @Override
            public void onPostExecute() {
                for (int i = 0; i < KINDS.length; i++) {
                    // The file count is narrowed to int for display, while the sizes stay long.
                    fileCounts[i] = (int) found[i][0];
                    fileSizes[i] = found[i][1];
                    // formatShortFileSize turns the byte total into a short text with a unit such
                    // as kB or MB for the row's string.
                    infoViews[i].setText(getString(R.string.waclean_info, fileCounts[i], Formatter.formatShortFileSize(activity, fileSizes[i])));
                }
            }
        }.execute();
    }

    /**
     * Walks the folder of one kind of the chosen source, sub-folders included (Sent, Private,
     * dated voice-note folders), and returns {files, bytes}; with delete, each file counted is
     * deleted. .nomedia markers are left out. Android 11+ goes through the granted tree, below
     * through the file path. Runs off the UI thread.
     */
    public static long[] scanKind(Context context, String kind, boolean delete) {
        String folder = MWGalleryActivity.getMediaFolder(context, kind);
        DocumentFile dir = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                ? DocumentFile.fromTreeUri(context, Uri.parse(folder)) : DocumentFile.fromFile(new File(folder));
        // result[0] counts files and result[1] sums bytes. The same array is passed down the
        // recursion, so every sub-folder adds to one set of totals.
        long[] result = new long[2];
        walk(dir, delete, result);
        return result;
    }

    private static void walk(DocumentFile dir, boolean delete, long[] result) {
        for (DocumentFile file : dir.listFiles()) {
            // Folders are only descended into and never deleted, so cleaning keeps the folder
            // tree.
            if (file.isDirectory()) {
                walk(file, delete, result);
            } else if (!".nomedia".equals(file.getName())) {
                // Files are counted before the delete below, so when deleting, the totals describe
                // the files found rather than the files removed.
                result[0]++;
                // Example: a.jpg of 100 bytes, Sent/b.jpg of 50 bytes and a .nomedia file give {2,
                // 150}.
                result[1] += file.length();
                if (delete) {
                    file.delete();
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MWGalleryActivity.onPermissionResult(this, folderPicker, requestCode);
    }

    /**
     * Opens the gift box and shows a non-cancelable dialog while a native ad loads into it.
     */
    public static void showGiftDialog(WACleanMainActivity activity) {
        ((ImageView) activity.findViewById(R.id.gift_icon)).setImageDrawable(activity.getDrawable(R.drawable.ic_gift_box_open));
        // The dialog is created before the native ad load so that both callbacks receive it.
        // setCancelable(false) below leaves closing to its listeners.
        final Dialog dialog = new Dialog(activity, R.style.DialogAnim);
        dialog.setContentView(R.layout.activity_cb);
        new AdLoader.Builder(activity, AdHelper.getNativeAdUnitId())
                .forNativeAd(new WACleanAdLoadedCallback(activity, dialog))
                .withAdListener(new WACleanAdFailedCallback(activity, dialog))
                .build().loadAd(new AdRequest.Builder().build());
        DialogUtils.findDialogView(0, dialog.getWindow(), dialog, R.id.close_btn_dg).setOnClickListener(new WACleanGiftClickListener(activity, dialog));
        dialog.setOnDismissListener(new WACleanDismissListener(activity));
        dialog.setCancelable(false);
        dialog.show();
    }

    public final void populateNativeAd(NativeAd nativeAd, NativeAdView adView) {
        AdHelper.populateNativeAd(nativeAd, adView);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Zero animation ids remove the closing transition.
        overridePendingTransition(0, 0);
    }

    /** Counts again on every return: from the folder picker, the settings or another app. */
    @Override
    public void onResume() {
        super.onResume();
        // onResume also follows onCreate, so the first count of a visit happens here, before the
        // banner resumes.
        countMedia();
        // The banner is resumed here, paused in onPause and destroyed in onDestroy. The null check
        // covers a screen without a banner.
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
}
