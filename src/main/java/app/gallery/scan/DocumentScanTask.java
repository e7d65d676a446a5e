/*
 * Does the same scan as DirectoryScanTask for a folder reached through the Storage Access
 * Framework. It walks an array of DocumentFiles that was listed earlier, keeps those named .jpg or
 * .jpeg as items holding their document URI strings, and deletes any .nomedia document. Progress,
 * completion and the empty state follow the same steps. The sort differs: it maps each URI back to
 * a path under /storage/emulated/0/ and reads that file's modification time through java.io.File.
 */
package app.gallery.scan;

import android.app.Activity;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.view.View;

import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ui.BackgroundTask;
import app.gallery.actions.ImageGalleryAdapter;
import app.gallery.model.VideoItem;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;

public class DocumentScanTask extends BackgroundTask {
    public final GalleryFragment fragment;
    /**
     * The listing made by GalleryFragment's counting pass, reused so the folder is not listed
     * twice. If it is null, nothing is scanned.
     */
    public final DocumentFile[] uris;

    public DocumentScanTask(
            GalleryFragment fragment,
            Activity activity,
            DocumentFile[] files
    ) {
        super(activity);
        this.fragment = fragment;
        this.uris = files;
    }

    @Override
    public void doInBackground() {
        if (uris != null) {
            for (int i = 0; i < uris.length; i++) {
                Uri uri = uris[i].getUri();
                String name = uris[i].getName();
                if (name.equals(".nomedia")) {
                    // Reopened as a single document from its URI before the existence check and
                    // the delete.
                    DocumentFile nomediaFile = DocumentFile.fromSingleUri(fragment.context, uri);
                    if (nomediaFile.exists()) {
                        nomediaFile.delete();
                    }
                }
                if (name.endsWith(".jpg") || name.endsWith(".jpeg")) {
                    // Stores the URI string in path, so whatever reads these items must parse it
                    // as a URI, not as a file path.
                    fragment.mediaItems.add(new VideoItem(uri.toString()));
                }
                // Same estimate as the file scan. For example, 2 images among 8 entries posts
                // 200/8 = 25%.
                int progress = fragment.mediaItems.size() * 100;
                if (progress > 0) {
                    fragment.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            fragment.loadingText.setText(String.valueOf(progress / uris.length) + "%");
                        }
                    });

                }
            }
        }
    }

    @Override
    public void onPostExecute() {
        // Cleared before the sort runs, as in DirectoryScanTask.
        fragment.isLoading = false;
        fragment.loadingText.setText("98%");
        if (fragment.mediaItems.size() > 0) {
            new BackgroundTask(fragment.activity) {
                @Override
                public void onPostExecute() {
                    fragment.loadingLayout.setVisibility(View.GONE);
                    fragment.loadingText.setText("..");
                    fragment.recyclerView.setLayoutManager(new GridLayoutManager(fragment.activity, 3));
                    RecyclerView.Adapter adapter = new ImageGalleryAdapter(fragment.activity, fragment.mediaItems, 74);
                    fragment.recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    fragment.recyclerView.setVisibility(View.VISIBLE);
                }
                @Override
                public void doInBackground() {
                    // newest first, by the files' modification time on shared storage
                    Collections.sort(fragment.mediaItems, new Comparator<VideoItem>() {
                        @Override
                        public int compare(VideoItem o1, VideoItem o2) {
                            // Takes the part of the document id between the first and second
                            // colons. For example, the id "primary:Pics/a.jpg" gives "Pics/a.jpg"
                            // and the path /storage/emulated/0/Pics/a.jpg.
                            String filePart1 = DocumentsContract.getDocumentId(Uri.parse(o1.path)).split(":")[1];
                            String absPart1 = "/storage/emulated/0/" + filePart1;
                            String filePart2 = DocumentsContract.getDocumentId(Uri.parse(o2.path)).split(":")[1];
                            String absPart2 = "/storage/emulated/0/" + filePart2;
                            // File.lastModified returns 0 for a path it cannot find, so the order
                            // relies on that mapped path existing.
                            long lastModified2 = new File(absPart2).lastModified();
                            long lastModified1 = new File(absPart1).lastModified();
                            return String.valueOf(lastModified2).compareTo(String.valueOf(lastModified1));
                        }
                    });
                }
            }.execute();
        } else {
            // With no results, the empty state is shown the same way as in the file-based scan.
            fragment.loadingText.setText("..");
            fragment.recyclerView.setVisibility(View.GONE);
            GalleryFragment.noDataLayout.setVisibility(View.VISIBLE);
            fragment.loadingLayout.setVisibility(View.GONE);
        }
    }
}
