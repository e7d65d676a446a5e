/*
 * Shows each published selection count. The text "0" hides the bottom bar, clears
 * GalleryAdapter.selectionStarted and shows the gallery activity's action layout and button. Any
 * other count hides those and shows the bottom bar.
 */
package app.gallery.actions;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.draverex.wstoolkit.tools.WhatsAppGallery.MWGalleryActivity;

import app.gallery.ui.VideoGalleryAdapter;

public class VideoEnterCountObserver implements Observer {
    private final TextView countView;
    private final RelativeLayout bottomBar;

    public VideoEnterCountObserver(GalleryAdapter adapter, TextView countView, RelativeLayout bottomBar) {
        this.countView = countView;
        this.bottomBar = bottomBar;
    }

    @Override
    public void onChanged(Object o) {
        String appCount = (String) o;
        countView.setText(appCount);
        // The comparison is on text, so only exactly "0" counts as empty.
        if (appCount.equals("0")) {
            bottomBar.setVisibility(RelativeLayout.GONE);
            GalleryAdapter.selectionStarted = false;

            // isShown guards the switch, so show and hide run only when the button's visible state
            // differs.
            if (!MWGalleryActivity.actionButton.isShown()) {
                MWGalleryActivity.actionLayout.setVisibility(View.VISIBLE);
                MWGalleryActivity.actionButton.show();
            }
        } else {
            if (MWGalleryActivity.actionButton.isShown()) {
                MWGalleryActivity.actionLayout.setVisibility(View.GONE);
                MWGalleryActivity.actionButton.hide();
            }
            bottomBar.setVisibility(RelativeLayout.VISIBLE);
        }
    }
}
