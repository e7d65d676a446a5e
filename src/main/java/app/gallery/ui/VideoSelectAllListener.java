/*
 * Toggles select-all on VideoGalleryAdapter. A selection the same size as the item list is
 * cleared; otherwise selectedFiles is rebuilt from every item's path. The new count is then
 * published and every cell redrawn.
 */
package app.gallery.ui;

import android.view.View;

import java.io.File;

public class VideoSelectAllListener implements View.OnClickListener {
    private final VideoGalleryAdapter adapter;

    public VideoSelectAllListener(VideoGalleryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Sizes alone decide, so an empty grid with nothing selected takes the clear branch.
        if (adapter.selectedFiles.size() == adapter.items.size()) {
            adapter.allSelected = false;
            adapter.selectedFiles.clear();
        } else {
            adapter.allSelected = true;
            try {
                adapter.selectedFiles.clear();
                for (int i = 0; i < adapter.items.size(); i++) {
                    // new File(path) equals the Files toggleSelection adds, so onBindViewHolder
                    // shows these cells as checked.
                    adapter.selectedFiles.add(new File(adapter.items.get(i).path));
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Rebuild the selection once more from scratch
                adapter.selectedFiles.clear();
                for (int i = 0; i < adapter.items.size(); i++) {
                    adapter.selectedFiles.add(new File(adapter.items.get(i).path));
                }
            }
        }
        adapter.viewModel.setProgress(String.valueOf(adapter.selectedFiles.size()));
        adapter.notifyDataSetChanged();
    }
}
