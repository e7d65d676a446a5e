/*
 * Counts .mp4 files in a directory on a worker thread into a one-element array shared with the
 * caller, then compares that count with the loaded list on the UI thread. A different count clears
 * the list and starts a FileVideoScanTask on the same directory. An equal count ends loading and
 * shows the grid, or the no-data layout when both are zero.
 */
package app.gallery.scan;

import android.app.Activity;
import android.view.View;

import app.common.ui.BackgroundTask;

import java.io.File;

public class LegacyVideoCountTask extends BackgroundTask {
	public final VideoGalleryFragment fragment;
	public final File directory;
	public final int[] fileCounter;

	public LegacyVideoCountTask(VideoGalleryFragment fragment, Activity activity, File directory, int[] fileCounter) {
		super(activity);
		this.fragment = fragment;
		this.directory = directory;
		this.fileCounter = fileCounter;
	}

	@Override
	public void doInBackground() {
		try {
			File[] files = directory.listFiles();
			// A null listing throws here and is caught, which leaves the count unchanged.
			for (File file : files) {
				if (file.getName().endsWith(".mp4")) {
					fileCounter[0] = fileCounter[0] + 1;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPostExecute() {
		// For example, 5 items loaded and 6 .mp4 files on disk trigger a full rescan, while 5 and
		// 5 keep the current list.
		if (fragment.videoItems.size() != fileCounter[0]) {
			fragment.videoItems.clear();
			new FileVideoScanTask(fragment, fragment.activity, directory).execute();
		} else {
			fragment.isLoading = false;
			if (fragment.videoItems.size() == 0 && fileCounter[0] == 0) {
				fragment.loadingLayout.setVisibility(View.GONE);
				fragment.recyclerView.setVisibility(View.GONE);
				VideoGalleryFragment.noDataLayout.setVisibility(View.VISIBLE);
			} else {
				fragment.loadingLayout.setVisibility(View.GONE);
				VideoGalleryFragment.noDataLayout.setVisibility(View.GONE);
				fragment.recyclerView.setVisibility(View.VISIBLE);
			}
		}
	}
}
