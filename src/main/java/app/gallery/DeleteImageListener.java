/*
 * Deletes the image shown at the gallery's current position, then removes it from the gallery and
 * shows a toast. If the file is missing or the delete fails, it returns without a message.
 */
package app.gallery;

import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.documentfile.provider.DocumentFile;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.draverex.wstoolkit.tools.WhatsAppGallery.ImageViewersGallery;

import java.io.File;

public class DeleteImageListener implements View.OnClickListener {
    public final ImageViewersGallery gallery;
    public final BottomSheetDialog dialog;

    public DeleteImageListener(ImageViewersGallery gallery, BottomSheetDialog dialog) {
        this.gallery = gallery;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Dismissed first, so the sheet closes even when the delete later fails.
        dialog.dismiss();
        // From API 30 the path is parsed as a URI and handled through DocumentFile. Older versions delete
        // the file at that URI's path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // From API 30 the stored path is read as a tree URI. DocumentFile.fromTreeUri can
            // return null, and this line does not check for it.
            DocumentFile sourceDocument = DocumentFile.fromTreeUri(gallery, Uri.parse(gallery.images.get(gallery.currentPosition).path));
            if (!sourceDocument.exists()) {
                return;
            }

            if (!sourceDocument.delete()) {
                return;
            }
        } else {
            Uri myUri = Uri.parse(gallery.images.get(gallery.currentPosition).path);
            File fdelete = new File(myUri.getPath());
            if (!fdelete.exists()) {
                return;
            }

            if (!fdelete.delete()) {
                return;
            }
        }

        // The list is changed only after the file is actually gone, so the gallery and storage
        // stay in step.
        gallery.removeImage(gallery.currentPosition);
        Toast.makeText(gallery, "Image Deleted Successfully....", Toast.LENGTH_SHORT).show();
    }
}
