/*
 * Handles a tap on a video cell. While GalleryAdapter.selectionStarted is set, it toggles the
 * cell's selection; otherwise it opens VideoPlayerGallery with the adapter's viewMode as "type"
 * and the tapped item's path as "Vplay".
 */
package app.gallery.actions;

import android.content.Intent;
import android.view.View;

import com.draverex.wstoolkit.utils.VideoPlayerGallery;

import app.gallery.ui.VideoGalleryAdapter;

public class VideoClickListener implements View.OnClickListener {
    private final GalleryAdapter adapter;
    private final GalleryAdapter.ItemHolder holder;
    private final int position;

    /**
     * The position is fixed when the listener is made and is used only to pick the path to play.
     */
    public VideoClickListener(GalleryAdapter adapter, GalleryAdapter.ItemHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (GalleryAdapter.selectionStarted) {
            adapter.toggleSelection(holder);
        } else {
            Intent intent = new Intent(adapter.activity, VideoPlayerGallery.class);
            intent.putExtra("type", adapter.viewMode);
            intent.putExtra("Vplay", adapter.items.get(position).path);
            adapter.activity.startActivity(intent);
        }
    }
}
