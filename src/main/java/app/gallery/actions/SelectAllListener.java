/*
 * Toggles select-all on the image grid. When every item is already selected it clears the
 * selection; otherwise it rebuilds selectedUris from every item's path. It then publishes the new
 * count and redraws all cells.
 */
package app.gallery.actions;

import android.net.Uri;
import android.view.View;

import androidx.documentfile.provider.DocumentFile;

public class SelectAllListener implements View.OnClickListener {
    private final ImageGalleryAdapter adapter;

    public SelectAllListener(ImageGalleryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Only sizes are compared, so any selection of equal size counts as all selected. An empty
        // grid with no selection takes the clear branch.
        if (adapter.selectedUris.size() == adapter.items.size()) {
            adapter.allSelected = false;
            adapter.selectedUris.clear();
        } else {
            adapter.allSelected = true;
            try {
                adapter.selectedUris.clear();
                for (int i = 0; i < adapter.items.size(); i++) {
                    // The Uris come from fromTreeUri, matching toggleSelection, so the check in
                    // onBindViewHolder finds them.
                    adapter.selectedUris.add(DocumentFile.fromTreeUri(adapter.activity, Uri.parse(adapter.items.get(i).path)).getUri());
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Rebuild the selection once more from scratch
                adapter.selectedUris.clear();
                for (int i = 0; i < adapter.items.size(); i++) {
                    adapter.selectedUris.add(DocumentFile.fromTreeUri(adapter.activity, Uri.parse(adapter.items.get(i).path)).getUri());
                }
            }
        }
        adapter.viewModel.setProgress(String.valueOf(adapter.selectedUris.size()));
        adapter.notifyDataSetChanged();
    }
}
