/*
 * Scans one folder on disk for .jpg and .jpeg files, fills the fragment's mediaItems with their
 * absolute paths, and then shows them in a three-column grid. While scanning, the background pass
 * deletes any .nomedia file it meets and posts a rough percentage to loadingText. On completion,
 * if anything was found, a second background task sorts mediaItems by the files' modification
 * times before the grid adapter is created. If nothing was found, the empty view is shown instead.
 */
package app.gallery.scan;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ui.BackgroundTask;
import app.gallery.model.VideoItem;
import app.gallery.ui.ImageGalleryAdapter;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;

public class DirectoryScanTask extends BackgroundTask {
    public final GalleryFragment fragment;
    public final File directory;
    public DirectoryScanTask(
            GalleryFragment fragment,
            Activity activity,
            File directory
    ) {
        super(activity);
        this.fragment = fragment;
        this.directory = directory;
    }

    @Override
    public void doInBackground() {
        try {
            // If the path is missing or is not a folder, nothing is added and onPostExecute
            // decides from the list as it stands.
            if (!directory.isDirectory()) {
                return;
            }
            File[] files = directory.listFiles();
            // If listFiles returns null, the loop throws, and the catch below ends the scan with
            // whatever has been added so far.
            for (File realFile : files) {
                String fileName = realFile.getName();
                // Deleting .nomedia lets the system media scanner index this folder.
                if (fileName.equals(".nomedia")) {
                    File nomediaFile = new File(realFile.getAbsolutePath());
                    if (nomediaFile.exists()) {
                        nomediaFile.delete();
                    }
                }
                if (fileName.endsWith(".jpg") || fileName.endsWith(".jpeg")) {
                    fragment.mediaItems.add(new VideoItem(realFile.getAbsolutePath()));
                }
                // The percentage is images found over all entries, not over images alone. For
                // example, 3 images among 10 entries posts 300/10 = 30%.
                int progress = fragment.mediaItems.size() * 100;
                // Nothing is posted until the first image is found, so a folder with no matches
                // shows no percentage.
                if (progress > 0) {
                    fragment.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            fragment.loadingText.setText(String.valueOf(progress/files.length) + "%");
                        }
                    });

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPostExecute() {
        // A fixed value shown while the sort runs.
        fragment.loadingText.setText("98%");
        fragment.isLoading = false;
        // isLoading is already cleared at this point, before the sort starts.
        if (fragment.mediaItems.size() > 0) {
            new BackgroundTask(fragment.activity) {
                @Override
                public void onPostExecute() {
                    fragment.loadingLayout.setVisibility(View.GONE);
                    fragment.loadingText.setText("..");
                    fragment.recyclerView.setLayoutManager(new GridLayoutManager(fragment.activity, 3));
                    RecyclerView.Adapter adapter = new ImageGalleryAdapter(fragment.activity, fragment.mediaItems, 72);
                    fragment.recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    fragment.recyclerView.setVisibility(View.VISIBLE);

                }
                @Override
                public void doInBackground() {
                    // newest first, by modification time
                    Collections.sort(fragment.mediaItems, new Comparator<VideoItem>() {
                        @Override
                        public int compare(VideoItem o1, VideoItem o2) {
                            // Each comparison reads two timestamps from disk and compares their
                            // decimal string forms, second item against first.
                            long obj2 = new File(o2.path).lastModified();
                            long obj1 = new File(o1.path).lastModified();
                            return String.valueOf(obj2).compareTo(String.valueOf(obj1));
                        }
                    });
                }
            }.execute();
        } else {
            // With no results, the placeholder text is restored and the spinner is swapped for the
            // static empty view.
            fragment.loadingText.setText("..");
            fragment.recyclerView.setVisibility(View.GONE);
            GalleryFragment.noDataLayout.setVisibility(View.VISIBLE);
            fragment.loadingLayout.setVisibility(View.GONE);
        }
    }
}
