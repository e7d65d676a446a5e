package app.gallery.scan;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import tools.util.AdHelper;
import app.common.ui.BackgroundTask;
import app.gallery.model.VideoItem;
import app.gallery.ui.ImageGalleryAdapter;
import app.gallery.ui.VideoGalleryAdapter;

import com.draverex.wstoolkit.R;
import com.draverex.wstoolkit.tools.WhatsAppGallery.MWGalleryActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists videos from the folder given by the host's getGalleryPath(false), and rebuilds the list only
 * when the number of .mp4 files differs from what is already loaded. The host activity must be an
 * MWGalleryActivity, because loadVideos casts it.
 */
public class VideoGalleryFragment extends Fragment {
	public static RelativeLayout noDataLayout;
	public ArrayList<VideoItem> videoItems;
	public VideoGalleryAdapter adapter;
	public Activity activity;
	public Context context;
	public LinearLayout loadingLayout;
	public TextView loadingText;
	public RecyclerView recyclerView;
	public File[] files;
	public boolean isLoading = false;

	@Override
	public void onAttach(@NonNull Context context) {
		// Kept here because the permission check and the scan tasks read fragment.context.
		this.context = context;
		super.onAttach(context);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.whats_gallery_video_fg, container, false);
		activity = getActivity();

		activity.getSharedPreferences("com.draverex.wstoolkit", Context.MODE_PRIVATE);

		loadingLayout = view.findViewById(R.id.loading);
		recyclerView = view.findViewById(R.id.vidRecyclerview);

		noDataLayout = view.findViewById(R.id.nodata);
		loadingText = view.findViewById(R.id.loadingDataTxt);
		// The list starts empty on every view creation, so the first load rescans unless the
		// folder holds no .mp4 files.
		videoItems = new ArrayList<>();

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		ImageGalleryAdapter.selectionMode = false;
		activity.findViewById(R.id.cancelSelection).performClick();
		loadVideos();
	}

	/** A change of folder (source or private switch): the old list is dropped, so it always rescans. */
	public void reloadVideos() {
		if (!isLoading) {
			videoItems.clear();
		}
		loadVideos();
	}

	/**
	 * Does nothing without storage permission or while a load is running. isLoading is cleared
	 * either by the counting step when the counts match or by the scan task's onPostExecute.
	 */
	public void loadVideos() {
		if (AdHelper.hasStoragePermission(context)) {
			if (!isLoading) {
				isLoading = true;
				noDataLayout.setVisibility(View.GONE);
				loadingText.setText("Checking For Updates..");
				recyclerView.setVisibility(View.GONE);
				loadingLayout.setVisibility(View.VISIBLE);
				// From Android 11 (API 30) the folder is read through the URI from
				// getGalleryPath(false). On older versions it is read as a plain File path.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

					DocumentFile documentFile = DocumentFile.fromTreeUri(context, Uri.parse(((MWGalleryActivity) activity)
							.getGalleryPath(false)));
					// A one-element array lets the anonymous task increment the count on its
					// worker thread, and onPostExecute then reads it on the UI thread.
					int[] videoCount = { 0 };

					BackgroundTask task = new BackgroundTask(activity) {

						@Override
						public void onPostExecute() {
							// Rescan only when the number of videos on disk differs from the loaded list
							if (videoItems.size() != videoCount[0]) {
								// Cleared before the scan task appends, so items are never listed
								// twice.
								videoItems.clear();
								new DocumentVideoScanTask(VideoGalleryFragment.this, activity, documentFile).execute();
							} else {
								isLoading = false;
								if (videoItems.size() == 0 && videoCount[0] == 0) {
									loadingLayout.setVisibility(View.GONE);
									recyclerView.setVisibility(View.GONE);
									noDataLayout.setVisibility(View.VISIBLE);
								} else {
									loadingLayout.setVisibility(View.GONE);
									noDataLayout.setVisibility(View.GONE);
									recyclerView.setVisibility(View.VISIBLE);
								}
							}
						}

						@Override
						public void doInBackground() {
							DocumentFile[] children = documentFile.listFiles();
							for (DocumentFile child : children) {
								if (child.getName().endsWith(".mp4")) {
									videoCount[0]++;
								}
							}
						}
					};
					task.execute();
				} else {
					File file = new File(((MWGalleryActivity) activity)
							.getGalleryPath(false));
					// Same one-element counter, filled by LegacyVideoCountTask.
					int[] fileCounter = { 0 };
					LegacyVideoCountTask task = new LegacyVideoCountTask(this, activity, file, fileCounter);
					task.execute();
				}
			}
		}
	}

}
