/*
 * Select-all button of the gallery. It either empties adapter.selectedUris or refills it with one
 * document Uri per item, then reports the count to the view model and redraws the list. It works
 * directly on the adapter's public fields items, selectedUris, allSelected, activity and
 * viewModel.
 */
package app.gallery.actions;

import android.net.Uri;
import android.view.View;

import androidx.documentfile.provider.DocumentFile;

/**
 * Toggles between selecting every item and selecting none.
 */
public class VideoSelectAllListener implements View.OnClickListener {
    public final GalleryAdapter adapter;

    public VideoSelectAllListener(GalleryAdapter adapter){
        this.adapter=adapter;
    }

    @Override
    public void onClick(View v) {
        // Only the sizes are compared, so any selection as large as the list counts as all
        // selected.
        if (adapter.selectedUris.size() == adapter.items.size()) {
            adapter.allSelected = false;
            adapter.selectedUris.clear();
        } else {
            adapter.allSelected = true;
            try {
                // Cleared first so a partial selection is replaced rather than added to: with
                // three items and one already selected, the list ends with exactly three Uris.
                adapter.selectedUris.clear();
                for (int i = 0; i < adapter.items.size(); i++) {
                    // Each item's path is parsed as a tree Uri, and DocumentFile.fromTreeUri turns
                    // it into the document Uri that the share listeners later read from
                    // selectedUris.
                    Uri uri = DocumentFile.fromTreeUri(adapter.activity, Uri.parse(adapter.items.get(i).path)).getUri();
                    adapter.selectedUris.add(uri);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Emptied again so the Uris added before the failure are not counted twice by the
                // retry.
                adapter.selectedUris.clear();
                // The retry runs the same loop once more. If it throws again, the exception
                // propagates.
                for (int i = 0; i < adapter.items.size(); i++) {
                    Uri uri = DocumentFile.fromTreeUri(adapter.activity, Uri.parse(adapter.items.get(i).path)).getUri();
                    adapter.selectedUris.add(uri);
                }
            }
        }
        // The count is passed as text, and is "0" after deselecting.
        adapter.viewModel.setProgress(String.valueOf(adapter.selectedUris.size()));
        // Redraws every row, since any of them may have changed its selected state.
        adapter.notifyDataSetChanged();

    }
}
