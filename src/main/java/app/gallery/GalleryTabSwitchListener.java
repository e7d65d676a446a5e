/*
 * Switches to the first gallery, index 0, and reloads the visible tab. It shows the first
 * indicator and stores "wa" under "ws_gallery". It then finds both tab fragments by their pager
 * tags and reloads the one on the selected tab. If that fragment is still loading, it restarts the
 * activity without animation.
 */
package app.gallery;

import android.content.SharedPreferences;
import android.view.View;

import app.gallery.scan.GalleryFragment;
import app.gallery.scan.VideoGalleryFragment;

import com.draverex.wstoolkit.tools.WhatsAppGallery.MWGalleryActivity;

public class GalleryTabSwitchListener implements View.OnClickListener {
    public final MWGalleryActivity activity;

    public GalleryTabSwitchListener(MWGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // select the first gallery
        activity.selectedGallery = 0;
        // update the gallery indicators
        activity.firstIndicator.setVisibility(View.VISIBLE);
        activity.secondIndicator.setVisibility(View.INVISIBLE);
        // save the selected gallery
        SharedPreferences.Editor editor = activity.preferenceManager.prefs.edit();
        // Here "wa" marks the first gallery; the reload listener writes "wb" for the second.
        editor.putString("ws_gallery", "wa");
        editor.apply();
        // find the tab fragments
        activity.galleryFragment = (GalleryFragment) activity
                .getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + activity.viewPager.getId() + ":" + 0);
        // Looked up again on every click instead of cached, because the pager can recreate its
        // fragments.
        activity.videoGalleryFragment = (VideoGalleryFragment) activity
                .getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + activity.viewPager.getId() + ":" + 1);
        // reload selected tab
        if (activity.galleryFragment != null && activity.tabLayout.getSelectedTabPosition() == 0) {
            // finish and startActivity on the same intent recreate the screen;
            // overridePendingTransition(0, 0) hides the swap.
            if (activity.galleryFragment.isLoading) {
                activity.finish();
                activity.startActivity(activity.getIntent());
                activity.overridePendingTransition(0, 0);
            }

            activity.galleryFragment.reloadImages();
        }

        if (activity.videoGalleryFragment != null && activity.tabLayout.getSelectedTabPosition() == 1) {
            if (activity.videoGalleryFragment.isLoading) {
                activity.finish();
                activity.startActivity(activity.getIntent());
                activity.overridePendingTransition(0, 0);
            }

            activity.videoGalleryFragment.reloadVideos();
        }
    }
}
