/*
 * Hosts the image grid and decides when to rescan the gallery folder. Each resume leaves selection
 * mode and calls loadImages. If storage permission is granted and no scan is running, loadImages
 * shows the loading view and counts the matching files: from API level R it lists the folder
 * through a DocumentFile tree, and below that it uses java.io.File through FileScanTask. A count
 * that differs from mediaItems starts a full scan task, which fills the list, builds the adapter
 * and clears isLoading. A matching count only restores the views.
 */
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

import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ui.BackgroundTask;
import app.gallery.model.VideoItem;
import app.gallery.ui.ImageGalleryAdapter;

import com.draverex.wstoolkit.R;
import com.draverex.wstoolkit.tools.WhatsAppGallery.MWGalleryActivity;
import tools.util.AdHelper;

import java.io.File;
import java.util.ArrayList;

public class GalleryFragment extends Fragment {

    public Activity activity;
    /**
     * Prevents overlapping scans. loadImages sets it, and whichever task finishes the run clears
     * it.
     */
    public boolean isLoading = false;
    public LinearLayout loadingLayout;
    /**
     * Created anew with each view. After the view is recreated, the count check sees 0 and rescans
     * whenever the folder holds images.
     */
    public ArrayList<VideoItem> mediaItems;
    /**
     * Static, so the scan tasks reach it through the class. Each new view replaces it.
     */
    public static RelativeLayout noDataLayout;
    public TextView loadingText;
    public RecyclerView recyclerView;
    public Context context;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        View rootView = inflater.inflate(R.layout.whats_gallery_image_fg, container, false);
        activity = getActivity();
        activity.getSharedPreferences("com.draverex.wstoolkit", Context.MODE_PRIVATE);
        loadingLayout = rootView.findViewById(R.id.loading);
        recyclerView = rootView.findViewById(R.id.imgGridRecyclerView);
        noDataLayout = rootView.findViewById(R.id.nodata);
        loadingText = rootView.findViewById(R.id.loadingDataTxt);
        mediaItems = new ArrayList<>();
        return rootView;
    }
    @Override
    public void onAttach(Context context) {
        // onAttach runs before onCreateView and onResume, so loadImages can rely on context being
        // set.
        this.context = context;
        super.onAttach(context);
    }
    @Override
    public void onResume() {
        super.onResume();
        ImageGalleryAdapter.selectionMode = false;
        // Resets the activity's selection UI every time the fragment comes back.
        activity.findViewById(R.id.cancelSelection).performClick();
        loadImages();
    }

    /** A change of folder (source or private switch): the old list is dropped, so it always rescans. */
    public void reloadImages() {
        // While a scan is running, the list is kept and loadImages returns at once. Otherwise
        // clearing makes the count differ whenever the folder holds images, so a full scan
        // follows; an empty folder gives 0 against 0 and shows the empty view.
        if (!isLoading) {
            mediaItems.clear();
        }
        loadImages();
    }

    public void loadImages() {
        // Without permission nothing is shown or changed, so the views keep their previous state.
        if (!AdHelper.hasStoragePermission(context)) {
            return;
        }
        if (isLoading) {
            return;
        }
        isLoading = true;

        noDataLayout.setVisibility(View.GONE);
        loadingText.setText("Checking For Updates..");
        recyclerView.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);

        // From API level R the activity's gallery path is parsed as a tree URI. Below that, the
        // same string is used as a file path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            DocumentFile treeUri = DocumentFile.fromTreeUri(context, Uri.parse(((MWGalleryActivity) activity).getGalleryPath(true)));
            // Single-slot arrays let the anonymous task write results that its onPostExecute reads
            // later.
            int[] imgFolderCount = {0};
            DocumentFile[][] files = new DocumentFile[1][1];

            new BackgroundTask(activity) {
                @Override
                public void doInBackground() {
                    files[0] = treeUri.listFiles();
                    for (DocumentFile item:files[0]) {
                        if (item.getName().endsWith(".jpeg") | item.getName().endsWith("jpg")) {
                            imgFolderCount[0]++;
                        }
                    }
                }
                @Override
                public void onPostExecute() {
                    // For example, 5 listed images against an empty list after a new view gives 5
                    // != 0, so the list is cleared and DocumentScanTask scans the listing already
                    // held in files[0].
                    if (mediaItems.size() != imgFolderCount[0]) {
                        mediaItems.clear();
                        new DocumentScanTask(GalleryFragment.this, activity, files[0]).execute();
                    }else {
                        // The counts match, so the existing list and adapter are kept and only the
                        // views are reset.
                        isLoading=false;
                        if (mediaItems.size() == 0 && imgFolderCount[0] == 0) {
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
            }.execute();
        } else {
            File treeUri = new File(((MWGalleryActivity) activity).getGalleryPath(true));
            noDataLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);

            int[] imgFolderCount = {0};
            // FileScanTask increments imgFolderCount[0] starting from 0 and compares it in its own
            // onPostExecute.
            new FileScanTask(this, activity, treeUri, imgFolderCount).execute();
        }


    }


}
