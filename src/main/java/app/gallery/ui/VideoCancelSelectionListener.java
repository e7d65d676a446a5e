/*
 * Ends selection mode for the video grid. It clears the selection and posts a zero count, and the
 * count observer responds to that count by hiding the bottom bar.
 */
package app.gallery.ui;

import android.view.View;

public class VideoCancelSelectionListener implements View.OnClickListener {
    private final VideoGalleryAdapter adapter;

    public VideoCancelSelectionListener(VideoGalleryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.allSelected = false;
        if (adapter.selectedFiles.size() > 0) {
            adapter.notifyDataSetChanged();
        }
        adapter.selectedFiles.clear();
        adapter.viewModel.setProgress("0");
    }
}
