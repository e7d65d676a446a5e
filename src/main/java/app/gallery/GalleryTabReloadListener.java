/*
 * Switches to the second gallery, index 1, and reloads whichever tab is visible. It shows the
 * second indicator, stores "wb" under "ws_gallery" and finds the two tab fragments again. It then
 * reloads the visible fragment. If that fragment is still loading, it first restarts the activity
 * with no transition.
 */
package app.gallery;

import android.content.SharedPreferences;
import android.view.View;

import app.gallery.scan.GalleryFragment;
import app.gallery.scan.VideoGalleryFragment;

import com.draverex.wstoolkit.tools.WhatsAppGallery.MWGalleryActivity;

public class GalleryTabReloadListener implements View.OnClickListener {
    public final MWGalleryActivity activity;

    public GalleryTabReloadListener(MWGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives its
        // pages. This lookup finds the page for position 0, and the next finds position 1.
        activity.galleryFragment = (GalleryFragment) activity
                .getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + activity.viewPager.getId() + ":" + 0);
        activity.videoGalleryFragment = (VideoGalleryFragment) activity
                .getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + activity.viewPager.getId() + ":" + 1);
        // select the second gallery
        activity.selectedGallery = 1;
        // update the gallery indicators
        activity.firstIndicator.setVisibility(View.INVISIBLE);
        activity.secondIndicator.setVisibility(View.VISIBLE);
        // save the selected gallery
        SharedPreferences.Editor editor = activity.preferenceManager.prefs.edit();
        // apply() writes in the background, so a restart just after still reads the new value from
        // the in-memory prefs.
        editor.putString("ws_gallery", "wb");
        editor.apply();
        // reload selected tab
        if (activity.galleryFragment != null && activity.tabLayout.getSelectedTabPosition() == 0) {
            // A reload during a running load is not done in place; the activity is recreated from
            // its own intent.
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
