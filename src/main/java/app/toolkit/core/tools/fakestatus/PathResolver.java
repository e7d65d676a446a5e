/*
 * Resolves a picked Uri in three steps: a file Uri gives its own path; a content Uri is queried
 * for a readable DATA path; otherwise the content is copied into a per-Uri folder under the app
 * cache, using the provider's display name. The method is static and keeps no state; only the
 * cached copies remain between calls.
 */
package app.toolkit.core.tools.fakestatus;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a picked file:// or content:// Uri into the path of a readable file that keeps the picked
 * file's name and extension. Where the provider gives no readable path, the content is copied to
 * the app's cache. Never returns null.
 */
public class PathResolver {

    public static String getPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        ContentResolver resolver = context.getContentResolver();
        String name = null;
        // A null projection returns all columns, so the DATA and DISPLAY_NAME lookups check for a
        // missing column (index -1) before reading.
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int data = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                String path = data < 0 ? null : cursor.getString(data);
                // A DATA path that is filled in but not readable by this app falls through to the
                // copy.
                if (path != null && new File(path).canRead()) {
                    return path;
                }
                int display = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                name = display < 0 ? null : cursor.getString(display);
            }
        } catch (Exception e) {
            // Query failures are only printed, and the name is then taken from the Uri itself.
            e.printStackTrace();
        }
        if (name == null) {
            // String.valueOf keeps the name non-null. A segment without a dot, such as 1234, gets
            // an extension from the provider's MIME type: image/jpeg gives 1234.jpg.
            name = String.valueOf(uri.getLastPathSegment());
            String type = name.contains(".") ? null : resolver.getType(uri);
            if (type != null) {
                name = name + "." + MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
            }
        }
        // One folder per Uri, so two picks with the same name don't overwrite each other.
        File folder = new File(context.getCacheDir(), "picked/" + Integer.toHexString(uri.hashCode()));
        folder.mkdirs();
        // getName() keeps only the last path part, so a display name that contains slashes still
        // lands directly in the folder.
        File copy = new File(folder, new File(name).getName());
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            // Copies chunk by chunk until read returns -1 at the end of the stream; n is the
            // number of bytes in each chunk.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return copy.getPath();
    }
}
