/*
 * Clears the image grid's selection and publishes a zero count, which ImageEnterCountObserver
 * treats as leaving selection mode.
 */
package app.gallery.actions;

import android.view.View;

public class CancelSelectionListener implements View.OnClickListener {
    private final ImageGalleryAdapter adapter;

    public CancelSelectionListener(ImageGalleryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.allSelected = false;
        // With nothing selected no cell shows a check, so the redraw is skipped.
        if (adapter.selectedUris.size() > 0) {
            adapter.notifyDataSetChanged();
        }
        adapter.selectedUris.clear();
        adapter.viewModel.setProgress("0");
    }
}
