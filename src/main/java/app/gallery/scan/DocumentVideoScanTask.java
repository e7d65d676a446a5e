/*
 * Lists a document-tree folder on a worker thread, deleting any .nomedia entry and adding each
 * .mp4 child's URI to the fragment's videoItems while posting a percentage. On the UI thread it
 * then shows 98% and clears isLoading. If videos were found, a second task sorts them by
 * modification time and shows them in a three-column grid; otherwise the no-data layout is shown.
 */
package app.gallery.scan;

import android.app.Activity;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.view.View;

import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.GridLayoutManager;

import app.common.ui.BackgroundTask;
import app.gallery.model.VideoItem;
import app.gallery.actions.GalleryAdapter;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;

public class DocumentVideoScanTask extends BackgroundTask {
	public final VideoGalleryFragment fragment;
	public final DocumentFile documentFile;

	public DocumentVideoScanTask(VideoGalleryFragment fragment, Activity activity, DocumentFile documentFile) {
		super(activity);
		this.fragment = fragment;
		this.documentFile = documentFile;
	}

	@Override
	public void doInBackground() {
		// A non-directory or a null listing adds nothing, which leads onPostExecute to the empty
		// state.
		if (documentFile.isDirectory()) {
			DocumentFile[] children = documentFile.listFiles();
			if (children != null) {
				for (int index = 0; index < children.length; index = index + 1) {
					Uri uri = children[index].getUri();
					String name = children[index].getName();
					if (name.equals(".nomedia")) {
						DocumentFile nomediaFile = DocumentFile.fromSingleUri(fragment.context, uri);
						if (nomediaFile.exists()) {
							nomediaFile.delete();
						}
					}
					if (name.endsWith(".mp4")) {
						fragment.videoItems.add(new VideoItem(uri.toString()));
					}
					// The percentage counts videos found, not entries visited. With 10 children
					// and 3 videos, 300 / 10 shows "30%", and nothing is posted before the first
					// video.
					int progress = fragment.videoItems.size() * 100;
					if (progress > 0) {
						fragment.activity.runOnUiThread(
								new Runnable() {
									public void run() {
										fragment.loadingText.setText(String.valueOf(progress / children.length) + "%");
									}
								});
					}
				}
			}
		}
	}

	@Override
	public void onPostExecute() {
		fragment.loadingText.setText("98%");
		// isLoading is cleared here, before the sort task runs.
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

									// The document ID's part after the first ':' is appended to
									// /storage/emulated/0/ to read that File's lastModified. The
									// times are compared as decimal strings with the second item
									// first, so 1700 sorts before 1600, and an ID without ':'
									// throws at index 1.
									return String.valueOf(new File("/storage/emulated/0/" + DocumentsContract.getDocumentId(Uri.parse(int2.path)).split(":")[1]).lastModified())
											.compareTo(String.valueOf(new File("/storage/emulated/0/" + DocumentsContract.getDocumentId(Uri.parse(int1.path)).split(":")[1]).lastModified()));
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
					// A new adapter is built over the same list each time a scan completes.
					GalleryAdapter adapter = new GalleryAdapter(fragment.activity, fragment.videoItems);
					fragment.recyclerView.setAdapter(adapter);
					adapter.notifyDataSetChanged();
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
