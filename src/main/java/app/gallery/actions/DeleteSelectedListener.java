/*
 * Asks for confirmation in a bottom sheet that shows how many items are selected, then deletes
 * them. On confirm it shows a loading dialog and removes each selected item from a copy of the
 * adapter's list, deleting the matching document as it goes. In onPostExecute it swaps the copy
 * into the adapter and refreshes the grid. It shows the empty layout when nothing is left and
 * clicks cancelSelection to clear the selection.
 */
package app.gallery.actions;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.documentfile.provider.DocumentFile;

import app.common.ui.BackgroundTask;
import app.gallery.scan.GalleryFragment;
import app.gallery.model.VideoItem;

import java.util.ArrayList;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.draverex.wstoolkit.R;

public class DeleteSelectedListener implements View.OnClickListener {
    private final ImageGalleryAdapter adapter;

    public DeleteSelectedListener(ImageGalleryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        BottomSheetDialog dialog = new BottomSheetDialog(adapter.activity, R.style.BottomDeleteSheetTheme);
        dialog.setContentView(R.layout.delete_dialog);

        // ColorDrawable(0) is fully transparent, so only the layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        dialog.findViewById(R.id.deleteConfirmBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog loading = new Dialog(adapter.activity, R.style.AlertDialog);
                loading.setContentView(R.layout.loading_dg);
                loading.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                // Not cancelable, so the dialog stays up until onPostExecute dismisses it.
                loading.setCancelable(false);
                loading.show();

                // The worker removes from a copy, and the grid's own list changes with its notice
                // on the UI thread, so a layout meanwhile never meets a shorter list.
                final ArrayList<VideoItem> items = new ArrayList<>(adapter.items);
                new BackgroundTask(adapter.activity) {
                    @Override
                    public void doInBackground() {
                        // Each selected Uri is compared with every item's Uri from fromTreeUri.
                        // That call must match the one used when selecting, or nothing is found.
                        for (int i = 0; i < adapter.selectedUris.size(); i++) {
                            for (int j = 0; j < items.size(); j++) {
                                if (DocumentFile.fromTreeUri(adapter.activity, Uri.parse(items.get(j).path)).getUri().equals(adapter.selectedUris.get(i))) {
                                    // Removing at j and then breaking keeps the index valid; for
                                    // each selected Uri only the first matching item is removed.
                                    items.remove(j);
                                    // The document is looked up again from the selected Uri, not
                                    // from the item. Whether or not the delete succeeds, the item
                                    // is already gone from the copy, and an exception is only
                                    // printed.
                                    DocumentFile file = DocumentFile.fromTreeUri(adapter.activity, adapter.selectedUris.get(i));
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
                        adapter.items.clear();
                        adapter.items.addAll(items);
                        adapter.notifyDataSetChanged();
                        dialog.dismiss();
                        // noDataLayout is read statically from GalleryFragment and is shown only
                        // when the refreshed list is empty.
                        if (adapter.items.size() == 0) GalleryFragment.noDataLayout.setVisibility(View.VISIBLE);
                        loading.dismiss();
                        // The click runs whatever listener that button holds,
                        // CancelSelectionListener when ImageLongClickListener set it up, to reset
                        // the selection and publish a zero count.
                        adapter.activity.findViewById(R.id.cancelSelection).performClick();
                        Toast.makeText(adapter.activity, "Successfully Deleted", Toast.LENGTH_SHORT).show();
                    }
                }.execute();
            }
        });

        dialog.findViewById(R.id.deletItemL).setVisibility(View.GONE);
        dialog.findViewById(R.id.deleteItemTxt).setVisibility(View.VISIBLE);
        ((TextView) dialog.findViewById(R.id.deleteItemTxt)).setText(String.valueOf(adapter.selectedUris.size()));
        dialog.show();
    }
}
