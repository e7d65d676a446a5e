/*
 * Handles a tap on an image cell. In selection mode it toggles the cell; otherwise it opens the
 * full-screen viewer with the whole item list, the tapped position and that item's path.
 */
package app.gallery.ui;

import android.content.Intent;
import android.view.View;

import com.draverex.wstoolkit.tools.WhatsAppGallery.ImageViewersGallery;

public class OpenImageListener implements View.OnClickListener {
    private final ImageGalleryAdapter adapter;
    private final ImageGalleryAdapter.ImageViewHolder holder;
    private final int position;

    public OpenImageListener(ImageGalleryAdapter adapter, ImageGalleryAdapter.ImageViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (ImageGalleryAdapter.selectionMode) {
            adapter.toggleSelection(holder);
        } else {
            Intent intent = new Intent(adapter.activity, ImageViewersGallery.class);
            intent.putExtra("type", adapter.mediaType);
            // The position is the one captured at bind time, and it also indexes adapter.items for
            // the path passed below.
            intent.putExtra("Position", position);
            intent.putExtra("ImageDataFile", adapter.items);
            intent.putExtra("Vplay", adapter.items.get(position).path);
            adapter.activity.startActivity(intent);
        }
    }
}
