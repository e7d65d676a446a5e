/*
 * Starts and extends multi-selection on a long press in the image grid. The first long press while
 * selection mode is off turns the mode on and selects the pressed cell. It then attaches a count
 * observer to the adapter's view model and points the activity's bottom-bar buttons at listeners
 * bound to this adapter. Later long presses only toggle the pressed cell.
 */
package app.gallery.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.draverex.wstoolkit.R;

import app.gallery.model.GalleryViewModel;

public class ImageLongClickListener implements View.OnLongClickListener {
    private final ImageGalleryAdapter adapter;
    private final ImageGalleryAdapter.ImageViewHolder holder;
    public ImageLongClickListener(ImageGalleryAdapter adapter, ImageGalleryAdapter.ImageViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        if (!ImageGalleryAdapter.selectionMode) {
            ImageGalleryAdapter.selectionMode = true;

            // The toggle runs before the observer is attached, so the view model already holds a
            // count that includes this cell. setOnClickListener replaces whatever listeners the
            // buttons had.
            adapter.toggleSelection(holder);

            RelativeLayout relativeLayout = (RelativeLayout) adapter.activity.findViewById(R.id.bottomNav);

            TextView textView = (TextView) adapter.activity.findViewById(R.id.enterCount);
            GalleryViewModel viewModel = adapter.selectionViewModel;
            viewModel.getProgress().observe((LifecycleOwner) adapter.activity, new SelectionCountObserver(adapter, textView, relativeLayout));
            adapter.activity.findViewById(R.id.cancelSelection).setOnClickListener(new CancelSelectionListener(adapter));
            adapter.activity.findViewById(R.id.deleteSelected).setOnClickListener(new DeleteSelectedListener(adapter));
            adapter.activity.findViewById(R.id.shareAll).setOnClickListener(new ShareAllListener(adapter));
            adapter.activity.findViewById(R.id.shareToWhatsApp).setOnClickListener(new ShareToWhatsAppListener(adapter));
            adapter.activity.findViewById(R.id.selectAll).setOnClickListener(new SelectAllListener(adapter));
        } else {
            adapter.toggleSelection(holder);
        }
        // Returning true consumes the event, so the cell's tap listener does not also fire.
        return true;
    }
}
