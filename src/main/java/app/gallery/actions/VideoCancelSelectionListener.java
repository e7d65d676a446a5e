/*
 * Clears the selection of the adapter it holds: resets allSelected, redraws only when selectedUris
 * is non-empty, empties selectedUris and publishes a count of "0" through its viewModel.
 */
package app.gallery.actions;

import android.view.View;

import app.gallery.ui.VideoGalleryAdapter;

public class VideoCancelSelectionListener implements View.OnClickListener {
    private final GalleryAdapter adapter;

    public VideoCancelSelectionListener(GalleryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.allSelected = false;
        if (adapter.selectedUris.size() > 0) {
            adapter.notifyDataSetChanged();
        }
        adapter.selectedUris.clear();
        adapter.viewModel.setProgress("0");
    }
}
