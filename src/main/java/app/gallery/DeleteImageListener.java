package app.gallery;

import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import b.l.a.a_2;

import c.f.b.c.r.c_2;

import com.draverex.wstoolkit.tools.WhatsAppGallery.ImageViewersGallery;

import java.io.File;

public class DeleteImageListener implements View.OnClickListener {
    public final ImageViewersGallery gallery;
    public final c_2 dialog;

    public DeleteImageListener(ImageViewersGallery gallery, c_2 dialog) {
        this.gallery = gallery;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog closes first, so it is gone even when deletion fails and nothing else
        // happens.
        dialog.dismiss();
        // From API 30 the path is parsed as a URI and handled through a_2. Older versions delete
        // the file at that URI's path.
        if (Build.VERSION.SDK_INT >= 30) {
            a_2 sourceDocument = a_2.b(gallery, Uri.parse(gallery.images.get(gallery.currentPosition).path));
            if (!sourceDocument.b()) {
                return;
            }

            if (!sourceDocument.a()) {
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

        // The entry is removed only after the file is gone.
        gallery.removeImage(gallery.currentPosition);
        Toast.makeText(gallery, "Image Deleted Successfully....", Toast.LENGTH_SHORT).show();
    }
}
