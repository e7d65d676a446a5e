/*
 * Lists a plain directory on a worker thread, deleting .nomedia files and adding each .mp4's
 * absolute path to the fragment's videoItems with a running percentage. On the UI thread it then
 * shows 98% and clears isLoading. It then either sorts the list by modification time in a second
 * task before showing it in a three-column grid with a new VideoGalleryAdapter, or shows the
 * no-data layout.
 */
package app.gallery.scan;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import app.common.ui.BackgroundTask;
import app.gallery.model.VideoItem;
import app.gallery.ui.VideoGalleryAdapter;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;

public class FileVideoScanTask extends BackgroundTask {
	public final VideoGalleryFragment fragment;
	public final File directory;

	public FileVideoScanTask(VideoGalleryFragment fragment, Activity activity, File directory) {
		super(activity);
		this.fragment = fragment;
		this.directory = directory;
	}

	@Override
	public void doInBackground() {
		try {
			if (directory.isDirectory()) {
				// The listing is kept in fragment.files, and the progress runnables read its
				// length only when they run on the UI thread.
				fragment.files = directory.listFiles();
				if (fragment.files != null) {
					for (File file : fragment.files) {
						if (file.getName().equals(".nomedia")) {
							File nomediaFile = new File(file.getAbsolutePath());
							if (nomediaFile.exists()) {
								nomediaFile.delete();
							}
						}
						if (file.getName().endsWith(".mp4")) {
							fragment.videoItems.add(new VideoItem(file.getAbsolutePath()));
						}
						// For example, 2 videos among 8 entries shows 200 / 8 = "25%", and entries
						// before the first video post nothing.
						int progress = fragment.videoItems.size() * 100;
						if (progress > 0) {
							fragment.activity.runOnUiThread(
									new Runnable() {
										public void run() {
											fragment.loadingText.setText(String.valueOf(progress / fragment.files.length) + "%");
										}
									});
						}
					}
				}
			}

		} catch (Exception e) {
			// Any exception is printed and swallowed, so onPostExecute still runs with whatever
			// was added before it.
			e.printStackTrace();
		}
	}

	@Override
	public void onPostExecute() {
		fragment.loadingText.setText("98%");
		fragment.isLoading = false;
		if (fragment.videoItems.size() > 0) {
			BackgroundTask sortTask = new BackgroundTask(fragment.activity) {
				@Override
				public void doInBackground() {
					Collections.sort(
							fragment.videoItems,
							new Comparator() {
								public int compare(Object object1, Object object2) {
									VideoItem int1 = (VideoItem) object1;
									VideoItem int2 = (VideoItem) object2;

									// The timestamps are compared as decimal strings with the
									// second item first, so 1700 is placed before 1600, and a
									// missing file reads as 0.
									return String.valueOf(new File(int2.path).lastModified())
											.compareTo(String.valueOf(new File(int1.path).lastModified()));
								}
							});
				}

				// This method is called through runOnUiThread
				@Override
				public void onPostExecute() {
					fragment.loadingLayout.setVisibility(View.GONE);
					fragment.loadingText.setText("..");
					fragment.recyclerView.setLayoutManager(
							new GridLayoutManager(fragment.activity, 3));
					// The adapter is stored on the fragment, replacing any earlier one.
					fragment.adapter = new VideoGalleryAdapter(fragment.activity, fragment.videoItems);
					fragment.recyclerView.setAdapter(fragment.adapter);
					fragment.adapter.notifyDataSetChanged();
					fragment.recyclerView.setVisibility(View.VISIBLE);
				}
			};
			sortTask.execute();
		} else {
			fragment.loadingText.setText("..");
			fragment.recyclerView.setVisibility(View.GONE);
			VideoGalleryFragment.noDataLayout.setVisibility(View.VISIBLE);
			fragment.loadingLayout.setVisibility(View.GONE);
		}
	}
}
