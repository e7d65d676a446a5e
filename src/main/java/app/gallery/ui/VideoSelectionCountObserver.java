/*
 * Responds to each selection count posted through the video adapter's view model. It displays the
 * count and swaps between the bottom selection bar and the gallery activity's action button and
 * layout.
 */
package app.gallery.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.draverex.wstoolkit.tools.WhatsAppGallery.MWGalleryActivity;

public class VideoSelectionCountObserver implements Observer {
    private final TextView countView;
    private final RelativeLayout bottomNav;

    public VideoSelectionCountObserver(VideoGalleryAdapter adapter, TextView countView, RelativeLayout bottomNav) {
        this.countView = countView;
        this.bottomNav = bottomNav;
    }

    @Override
    public void onChanged(Object obj) {
        String str = (String) obj;
        countView.setText(str);
        // A count of zero ends selection mode: the bar hides and the static flag is reset, so the
        // next tap opens a video instead of toggling it.
        if (str.equals("0")) {
            bottomNav.setVisibility(View.GONE);
            VideoGalleryAdapter.selectionMode = false;
            if (!MWGalleryActivity.actionButton.isShown()) {
                MWGalleryActivity.actionLayout.setVisibility(View.VISIBLE);
                MWGalleryActivity.actionButton.show();
            }
        } else {
            // Checking isShown first skips hiding controls that are already hidden. Any nonzero
            // count keeps the bar visible.
            if (MWGalleryActivity.actionButton.isShown()) {
                MWGalleryActivity.actionLayout.setVisibility(View.GONE);
                MWGalleryActivity.actionButton.hide();
            }
            bottomNav.setVisibility(View.VISIBLE);
        }
    }
}
