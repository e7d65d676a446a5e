/*
 * Begins selection on the video grid with a long press. The first long press sets
 * GalleryAdapter.selectionStarted, selects the pressed cell and subscribes VideoEnterCountObserver
 * to the adapter's viewModel count. It also points the bottom bar's cancel, delete, share,
 * WhatsApp-share and select-all buttons at the video listeners. Once selection has started, a long
 * press only toggles the cell.
 */
package app.gallery.actions;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.draverex.wstoolkit.R;

import app.gallery.ui.VideoGalleryAdapter;

public class VideoLongClickListener implements View.OnLongClickListener {
    private final GalleryAdapter adapter;
    private final GalleryAdapter.ItemHolder holder;

    public VideoLongClickListener(GalleryAdapter adapter, GalleryAdapter.ItemHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        if (!GalleryAdapter.selectionStarted) {
            GalleryAdapter.selectionStarted = true;
            adapter.toggleSelection(holder);

            RelativeLayout bottomBar = adapter.activity.findViewById(R.id.bottomNav);
            TextView countView = adapter.activity.findViewById(R.id.enterCount);

            // Each new selection session adds another observer bound to the activity's lifecycle.
            adapter.viewModel.getProgress().observe((LifecycleOwner) adapter.activity, new VideoEnterCountObserver(adapter, countView, bottomBar));

            adapter.activity.findViewById(R.id.cancelSelection).setOnClickListener(new VideoCancelSelectionListener(adapter));
            adapter.activity.findViewById(R.id.deleteSelected).setOnClickListener(new DeleteClickListener(adapter));
            adapter.activity.findViewById(R.id.shareAll).setOnClickListener(new VideoShareAllListener(adapter));
            adapter.activity.findViewById(R.id.shareToWhatsApp).setOnClickListener(new VideoShareToWhatsAppListener(adapter));
            adapter.activity.findViewById(R.id.selectAll).setOnClickListener(new VideoSelectAllListener(adapter));

        }else {
            adapter.toggleSelection(holder);
        }
        // Returning true consumes the long press, so no click is dispatched.
        return true;
    }


}
