/*
 * Handles a tap on an image cell. While selection mode is on, it toggles that cell's selection;
 * otherwise it opens ImageViewersGallery with the grid type, the tapped position, the whole item
 * list and the tapped item's path.
 */
package app.gallery.actions;

import android.content.Intent;
import android.view.View;

import com.draverex.wstoolkit.tools.WhatsAppGallery.ImageViewersGallery;

public class ImageClickListener implements View.OnClickListener {
    private final ImageGalleryAdapter adapter;
    private final ImageGalleryAdapter.ImageHolder holder;
    /**
     * The position is captured at bind time and used for the intent extras and the path lookup.
     */
    private final int position;

    public ImageClickListener(ImageGalleryAdapter adapter, ImageGalleryAdapter.ImageHolder holder, int position) {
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
            intent.putExtra("type", adapter.type);
            intent.putExtra("Position", position);
            intent.putExtra("ImageDataFile", adapter.items);
            intent.putExtra("Vplay", adapter.items.get(position).path);
            adapter.activity.startActivity(intent);

        }
    }
}
