/*
 * Prepares the Robolectric host so the gallery reaches its media through the documents provider.
 * LocalDocumentsProvider answers the external-storage authority, a mounted primary volume backs
 * it, and the app holds the read permission plus a persisted tree grant that is also stored in its
 * preferences. Media are empty files written under Android/media on external storage, which the
 * provider then lists. Tests set all this up before opening the screen, then pump the main looper
 * while the scan threads finish.
 */
package com.draverex.wstoolkit.tools.WhatsAppGallery;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;

import app.common.ui.PreferenceStore;

import com.draverex.wstoolkit.stubs.LocalDocumentsProvider;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.StorageVolumeBuilder;

/**
 * The host's share of the gallery under Robolectric: the documents provider stand-in and the
 * primary storage volume, media files on that volume, and waiting for the scan threads.
 */
public class GalleryHost {
    /** Registers the stand-in provider (as a documents provider) and the primary volume. */
    public static void install() {
        Application app = RuntimeEnvironment.getApplication();
        ProviderInfo info = new ProviderInfo();
        info.authority = LocalDocumentsProvider.AUTHORITY;
        info.name = LocalDocumentsProvider.class.getName();
        info.packageName = app.getPackageName();
        info.exported = true;
        // Creating the provider with this info attaches it to the context and registers its
        // authority with the content resolver.
        Robolectric.buildContentProvider(LocalDocumentsProvider.class).create(info);
        shadowOf(app.getPackageManager()).addOrUpdateProvider(info);
        // The PROVIDER_INTERFACE filter lets lookups for documents providers find this provider.
        shadowOf(app.getPackageManager()).addIntentFilterForProvider(new ComponentName(info.packageName, info.name),
                new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));
        // The volume's root is the same external storage directory that the provider resolves
        // document ids against and that media() writes under.
        shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder("primary",
                Environment.getExternalStorageDirectory(), "Internal storage", Process.myUserHandle(), Environment.MEDIA_MOUNTED)
                .setIsPrimary(true).setIsEmulated(true).build());
    }

    /** What a user gives the app: the storage permission and the Android/media folder. */
    public static void grant() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Uri tree = Uri.parse(MWGalleryActivity.DEFAULT_TREE);
        // The provider's grant check looks for this persisted grant on the tree.
        app.getContentResolver().takePersistableUriPermission(tree, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        new PreferenceStore(app).putString(MWGalleryActivity.TREE_URI_PREF, tree.toString());
    }

    /** Creates files in a WhatsApp media folder ("WhatsApp/Media/WhatsApp Images", ...); returns the folder. */
    public static File media(String folder, String... names) throws Exception {
        // A folder starting with "WhatsApp Business" goes under com.whatsapp.w4b and any other
        // under com.whatsapp. For example, "WhatsApp/Media/WhatsApp Video" gives
        // Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Video.
        String app = folder.startsWith("WhatsApp Business") ? "com.whatsapp.w4b/" : "com.whatsapp/";
        File dir = new File(Environment.getExternalStorageDirectory(), "Android/media/" + app + folder);
        dir.mkdirs();
        for (String name : names) {
            new File(dir, name).createNewFile();
        }
        return dir;
    }

    /** Runs the main looper until done holds (the scans run on threads); fails after 5 s. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 500 rounds of idling plus a 10 ms sleep give the 5 s limit. The sleep lets the scan
        // threads run, and each idle then runs whatever they posted to the main thread.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }
}
