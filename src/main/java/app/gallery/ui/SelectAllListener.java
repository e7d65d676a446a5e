/*
 * Switches the image grid between selecting every item and selecting none, then publishes the
 * count and redraws every cell.
 */
package app.gallery.ui;

import android.view.View;

import java.io.File;

public class SelectAllListener implements View.OnClickListener {
    private final ImageGalleryAdapter adapter;

    public SelectAllListener(ImageGalleryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Equal sizes count as everything being selected, so the tap clears the selection. For
        // example, 5 items with 2 selected rebuild the list to 5 and post "5". A second tap finds
        // 5 equals 5, clears, and posts "0", which ends selection mode.
        if (adapter.selectedFiles.size() == adapter.items.size()) {
            adapter.allSelected = false;
            adapter.selectedFiles.clear();
        } else {
            adapter.allSelected = true;
            try {
                adapter.selectedFiles.clear();
                for (int i = 0; i < adapter.items.size(); i++) {
                    adapter.selectedFiles.add(new File(adapter.items.get(i).path));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                adapter.selectedFiles.clear();
                for (int i = 0; i < adapter.items.size(); i++) {
                    adapter.selectedFiles.add(new File(adapter.items.get(i).path));
                }
            }
        }
        adapter.selectionViewModel.setProgress(String.valueOf(adapter.selectedFiles.size()));
        adapter.notifyDataSetChanged();
    }
}
