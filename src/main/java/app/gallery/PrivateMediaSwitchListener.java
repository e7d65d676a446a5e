/*
 * Turns private media on or off from the gallery switch. It finds both tab fragments again, tints
 * the switch track and stores the choice under "isPrivateMediaEnable". It then reloads the
 * fragment on the visible tab. If that fragment is still loading, it first restarts the activity
 * with no animation. The two branches differ only in tint colour and stored value.
 */
package app.gallery;

import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.widget.CompoundButton;

import app.gallery.scan.GalleryFragment;
import app.gallery.scan.VideoGalleryFragment;

import com.draverex.wstoolkit.R;
import com.draverex.wstoolkit.tools.WhatsAppGallery.MWGalleryActivity;

public class PrivateMediaSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final MWGalleryActivity activity;

    public PrivateMediaSwitchListener(MWGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Fragment lookups run before either branch so both use the pager's current pages.
        activity.galleryFragment = (GalleryFragment) activity
                .getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + activity.viewPager.getId() + ":" + 0);
        activity.videoGalleryFragment = (VideoGalleryFragment) activity
                .getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + activity.viewPager.getId() + ":" + 1);
        // Same value as the isChecked argument.
        if (compoundButton.isChecked()) {
            // setTrackTintList on the switch is guarded to API 23 and above; older versions keep
            // the default track.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.privateMediaSwitch.setTrackTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.colorAccent)));
            }
            SharedPreferences.Editor editor = activity.preferenceManager.prefs.edit();
            editor.putBoolean("isPrivateMediaEnable", true);
            // commit() writes synchronously, so the flag is on disk before the reload below reads
            // it.
            editor.commit();
            // Checked on the selected tab. With tab 1 showing, only the video fragment reloads.
            if (activity.galleryFragment != null && activity.tabLayout.getSelectedTabPosition() == 0) {
                // While a load is running the screen is recreated instead of reloaded in place.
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
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The "off" track colour is a fixed grey, while "on" uses the colorAccent
                // resource.
                activity.privateMediaSwitch.setTrackTintList(ColorStateList.valueOf(Color.parseColor("#4D6070")));
            }
            SharedPreferences.Editor editor = activity.preferenceManager.prefs.edit();
            editor.putBoolean("isPrivateMediaEnable", false);
            // Synchronous for the same reason as in the checked branch: the reload must see false.
            editor.commit();
            if (activity.galleryFragment != null && activity.tabLayout.getSelectedTabPosition() == 0) {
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
}
