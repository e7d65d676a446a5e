/*
 * Handles a tap on a video cell. In selection mode it toggles the cell's selection; otherwise it
 * starts the player activity with the adapter's viewMode as the type and the tapped item's path.
 */
package app.gallery.ui;

import android.content.Intent;
import android.view.View;

import com.draverex.wstoolkit.utils.VideoPlayerGallery;

public class OpenVideoListener implements View.OnClickListener {
    private final VideoGalleryAdapter adapter;
    private final VideoGalleryAdapter.VideoHolder holder;
    private final int position;

    public OpenVideoListener(VideoGalleryAdapter adapter, VideoGalleryAdapter.VideoHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (VideoGalleryAdapter.selectionMode) {
            adapter.toggleSelection(holder);
        } else {
            Intent intent = new Intent(adapter.activity, VideoPlayerGallery.class);
            intent.putExtra("type", adapter.viewMode);
            // The position is fixed when the listener is created at bind time, so it names the
            // item that was bound to this holder.
            intent.putExtra("Vplay", adapter.items.get(position).path);
            adapter.activity.startActivity(intent);
        }
    }
}
