/*
 * Stand-in for the Android system's external-storage documents provider
 * (com.android.externalstorage.documents), which belongs to the host and is absent under
 * Robolectric. It serves the external storage folder as documents "primary:<relative path>" and
 * answers the DocumentsContract calls the app's folder access makes: tree and document URIs,
 * child listing, name, type, size and last-modified, delete, and open for reading. Like the real
 * one it refuses a tree the app holds no persisted grant for. A test (or the start command)
 * registers it; the app's manifest does not. It is a plain ContentProvider because Robolectric
 * hands ContentResolver.query to the five-argument query, which DocumentsProvider refuses.
 */
package com.draverex.wstoolkit.stubs;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriPermission;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URLConnection;

public class LocalDocumentsProvider extends ContentProvider {
    public static final String AUTHORITY = "com.android.externalstorage.documents";
    private static final String[] COLUMNS = {Document.COLUMN_DOCUMENT_ID, Document.COLUMN_DISPLAY_NAME,
            Document.COLUMN_MIME_TYPE, Document.COLUMN_LAST_MODIFIED, Document.COLUMN_FLAGS, Document.COLUMN_SIZE};

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        checkGrant(uri);
        String documentId = DocumentsContract.getDocumentId(uri);
        File file = fileOf(documentId);
        MatrixCursor cursor = new MatrixCursor(projection != null ? projection : COLUMNS);
        if ("children".equals(uri.getLastPathSegment())) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    addRow(cursor, documentId + "/" + child.getName(), child);
                }
            }
        } else if (file.exists()) {
            addRow(cursor, documentId, file);
        }
        return cursor;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // Only deletion is answered. Any other method returns null without acting in this stub,
        // while the system provider also serves calls such as creating and renaming documents.
        if ("android:deleteDocument".equals(method)) {
            Uri uri = extras.getParcelable("uri");
            checkGrant(uri);
            if (!fileOf(DocumentsContract.getDocumentId(uri)).delete()) {
                throw new IllegalStateException("Failed to delete " + uri);
            }
        }
        return null;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        checkGrant(uri);
        // The mode is ignored and the file always opens read-only, unlike the system provider,
        // which honours write modes.
        return ParcelFileDescriptor.open(fileOf(DocumentsContract.getDocumentId(uri)), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return typeOf(fileOf(DocumentsContract.getDocumentId(uri)));
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    /** A tree URI is served only below a tree the app took a persisted grant for. */
    private void checkGrant(Uri uri) {
        // Only tree URIs are checked, and only against persisted grants. The system also guards
        // document URIs and honours temporary grants.
        if (!DocumentsContract.isTreeUri(uri)) {
            return;
        }
        String treeId = DocumentsContract.getTreeDocumentId(uri);
        for (UriPermission permission : getContext().getContentResolver().getPersistedUriPermissions()) {
            String granted = DocumentsContract.isTreeUri(permission.getUri())
                    ? DocumentsContract.getTreeDocumentId(permission.getUri()) : null;
            if (treeId.equals(granted) || treeId.startsWith(granted + "/")) {
                return;
            }
        }
        throw new SecurityException("No grant for " + uri);
    }

    private static File fileOf(String documentId) {
        return new File(Environment.getExternalStorageDirectory(), documentId.substring(documentId.indexOf(':') + 1));
    }

    private static String typeOf(File file) {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        return file.isDirectory() ? Document.MIME_TYPE_DIR : type != null ? type : "application/octet-stream";
    }

    private static void addRow(MatrixCursor cursor, String documentId, File file) {
        MatrixCursor.RowBuilder row = cursor.newRow();
        row.add(Document.COLUMN_DOCUMENT_ID, documentId);
        row.add(Document.COLUMN_DISPLAY_NAME, file.getName());
        row.add(Document.COLUMN_MIME_TYPE, typeOf(file));
        row.add(Document.COLUMN_LAST_MODIFIED, file.lastModified());
        // Rows here advertise delete only, while the system provider also flags writable files for
        // write and rename.
        row.add(Document.COLUMN_FLAGS, Document.FLAG_SUPPORTS_DELETE);
        row.add(Document.COLUMN_SIZE, file.length());
    }
}
