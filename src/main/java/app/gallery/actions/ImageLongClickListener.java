/*
 * Starts selection mode on the image grid with a long press. The first long press turns on the
 * static flag, selects the pressed cell and subscribes ImageEnterCountObserver to the view model's
 * count. It also wires the bottom bar buttons to the cancel, delete, share, WhatsApp-share and
 * select-all listeners. Later long presses only toggle the cell.
 */
package app.gallery.actions;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.draverex.wstoolkit.R;

public class ImageLongClickListener implements View.OnLongClickListener {
    private final ImageGalleryAdapter adapter;
    private final ImageGalleryAdapter.ImageHolder holder;

    public ImageLongClickListener(ImageGalleryAdapter adapter, ImageGalleryAdapter.ImageHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        if (!ImageGalleryAdapter.selectionMode) {
            ImageGalleryAdapter.selectionMode = true;

            adapter.toggleSelection(holder);

            RelativeLayout bottomBar = adapter.activity.findViewById(R.id.bottomNav);
            TextView countView = adapter.activity.findViewById(R.id.enterCount);

            // Each new selection session adds another observer tied to the activity's lifecycle.
            adapter.viewModel.getProgress().observe((LifecycleOwner) adapter.activity, new ImageEnterCountObserver(adapter, countView, bottomBar));

            adapter.activity.findViewById(R.id.cancelSelection).setOnClickListener(new CancelSelectionListener(adapter));
            adapter.activity.findViewById(R.id.deleteSelected).setOnClickListener(new DeleteSelectedListener(adapter));
            adapter.activity.findViewById(R.id.shareAll).setOnClickListener(new ShareAllListener(adapter));
            adapter.activity.findViewById(R.id.shareToWhatsApp).setOnClickListener(new ShareToWhatsAppListener(adapter));
            adapter.activity.findViewById(R.id.selectAll).setOnClickListener(new SelectAllListener(adapter));

        }else {
            adapter.toggleSelection(holder);
        }
        // Returning true consumes the long press, so no click follows it.
        return true;
    }

}
