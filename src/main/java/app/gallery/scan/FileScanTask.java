/*
 * Counts the files in a folder whose names end in jpg or jpeg. Only when that count differs from
 * the size of the fragment's mediaItems does it clear the list and start a DirectoryScanTask to
 * rebuild it. When the counts match, the current grid is kept and only the loading and empty views
 * are switched.
 */
package app.gallery.scan;

import android.app.Activity;
import android.view.View;

import app.common.ui.BackgroundTask;

import java.io.File;

public class FileScanTask extends BackgroundTask {
    public final GalleryFragment fragment;
    public final File directory;
    /**
     * One-element array shared with the caller, so the count made in the worker reaches
     * onPostExecute. The caller passes it in starting at 0.
     */
    public final int[] fileCount;

    public FileScanTask(
            GalleryFragment fragment,
            Activity activity,
            File directory,
            int[] count
    ) {
        super(activity);
        this.fragment = fragment;
        this.directory = directory;
        this.fileCount = count;
    }
    @Override
    public void doInBackground() {
        try {
            // A null listing throws and is caught, which leaves the count at whatever it had
            // reached.
            for (File item : directory.listFiles()) {
                if (item.getName().endsWith("jpeg") | item.getName().endsWith("jpg")) {
                    fileCount[0]++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onPostExecute() {
        // Only counts are compared, so replacing one image with another keeps the old list.
        if (fragment.mediaItems.size() != fileCount[0]) {
            fragment.mediaItems.clear();
            new DirectoryScanTask(fragment, fragment.activity, directory).execute();
        } else {
            // isLoading is cleared here only on this path; on the rescan path DirectoryScanTask
            // clears it.
            fragment.isLoading = false;
            if (fragment.mediaItems.size() == 0 && fileCount[0] == 0) {
                fragment.loadingLayout.setVisibility(View.GONE);
                fragment.recyclerView.setVisibility(View.GONE);
                GalleryFragment.noDataLayout.setVisibility(View.VISIBLE);
            } else {
                fragment.loadingLayout.setVisibility(View.GONE);
                GalleryFragment.noDataLayout.setVisibility(View.GONE);
                fragment.recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }
}
