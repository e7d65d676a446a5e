/*
 * Asks for confirmation in a bottom sheet, then deletes the selected documents in the background
 * and rebuilds the adapter's list. The sheet shows the size of adapter.selectedUris. Its confirm
 * button opens a loading dialog that cannot be cancelled, and a worker matches each selected URI
 * against a copy of the items and deletes the document behind it. The UI-thread completion then
 * swaps the copy into the adapter, refreshes the grid, shows the empty view if nothing is left,
 * and taps the cancel-selection control.
 */
package app.gallery.actions;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.documentfile.provider.DocumentFile;

import app.common.ui.BackgroundTask;
import app.gallery.scan.VideoGalleryFragment;
import app.gallery.model.VideoItem;

import java.util.ArrayList;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.draverex.wstoolkit.R;

public class DeleteClickListener implements View.OnClickListener {
    /**
     * The adapter is shared state: the click reads its activity, items and selectedUris, and
     * writes items back after deleting.
     */
    public final GalleryAdapter adapter;

    public DeleteClickListener(GalleryAdapter adapter){
        this.adapter=adapter;
    }
    @Override
    public void onClick(View v) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(
                adapter.activity, R.style.BottomDeleteSheetTheme
        );
        bottomSheetDialog.setContentView(R.layout.delete_dialog);
        bottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bottomSheetDialog.findViewById(R.id.deleteConfirmBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks touches until onPostExecute dismisses it, and setCancelable(false) keeps
                // the back key from closing it while files are deleted.
                Dialog loading=new Dialog(adapter.activity,R.style.AlertDialog);
                loading.setContentView(R.layout.loading_dg);
                loading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                loading.setCancelable(false);
                loading.show();
                // The worker removes from a copy, and the grid's own list changes with its notice
                // on the UI thread, so a layout meanwhile never meets a shorter list.
                final ArrayList<VideoItem> items = new ArrayList<>(adapter.items);
                new BackgroundTask(adapter.activity){

                    @Override
                    public void doInBackground() {
                        // The outer loop walks the selected URIs and the inner loop walks the
                        // copy. Each item's path becomes its tree document URI the same way
                        // GalleryAdapter builds selectedUris, so equals matches selected items.
                        for (int i = 0; i < adapter.selectedUris.size(); i++) {
                            for (int j = 0; j < items.size(); j++) {
                                if ((DocumentFile.fromTreeUri(adapter.activity, Uri.parse(items.get(j).path)).getUri().equals(adapter.selectedUris.get(i)))) {
                                    // Removing at j and then breaking ends the inner scan at once,
                                    // so the shifted indexes are never revisited. A selected URI
                                    // that matches no item deletes nothing.
                                    items.remove(j);
                                    Uri uri = adapter.selectedUris.get(i);
                                    DocumentFile file = DocumentFile.fromTreeUri(adapter.activity, uri);
                                    // A failed delete is only printed, but the item has already
                                    // left the copy, so it disappears from the grid either way.
                                    try {
                                        if (file.exists()) {
                                            file.delete();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                }
                            }
                        }
                    }

                    @Override
                    public void onPostExecute() {
                        // Runs on the UI thread after the worker finishes. Clearing and refilling
                        // keeps the same list object the grid already holds.
                        adapter.items.clear();
                        adapter.items.addAll(items);
                        adapter.notifyDataSetChanged();
                        bottomSheetDialog.dismiss();
                        // noDataLayout is a static field on VideoGalleryFragment. It is only shown
                        // here and is never hidden when items remain.
                        if (adapter.items.size() == 0) {
                            VideoGalleryFragment.noDataLayout.setVisibility(View.VISIBLE);
                        }
                        loading.dismiss();
                        // Leaves selection mode by simulating a tap on the activity's
                        // cancelSelection view rather than by resetting state here.
                        adapter.activity.findViewById(R.id.cancelSelection).performClick();
                        Toast.makeText(adapter.activity, "Successfully Deleted", Toast.LENGTH_SHORT).show();
                    }
                }.execute();

            }

        });
        // Swaps the layout's item row for the count text. The count is read from
        // selectedUris.size() once, when the sheet opens.
        bottomSheetDialog.findViewById(R.id.deletItemL).setVisibility(View.GONE);
        bottomSheetDialog.findViewById(R.id.deleteItemTxt).setVisibility(View.VISIBLE);
        ((TextView) bottomSheetDialog.findViewById(R.id.deleteItemTxt)).setText(String.valueOf(adapter.selectedUris.size()));
        bottomSheetDialog.show();
    }
}
