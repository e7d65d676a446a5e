package app.gallery.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.draverex.wstoolkit.R;

import app.common.ui.BackgroundTask;
import app.gallery.scan.GalleryFragment;
import app.gallery.model.VideoItem;

import java.util.ArrayList;

public class DeleteSelectedListener implements View.OnClickListener {
    private final ImageGalleryAdapter adapter;

    public DeleteSelectedListener(ImageGalleryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        final BottomSheetDialog sheet = new BottomSheetDialog(adapter.activity, R.style.BottomDeleteSheetTheme);
        sheet.setContentView(R.layout.delete_dialog);
        sheet.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Nothing is deleted until this button is pressed, so dismissing the sheet any other way
        // leaves the files and the selection unchanged.
        sheet.findViewById(R.id.deleteConfirmBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog loadingDialog = new Dialog(adapter.activity, R.style.AlertDialog);
                loadingDialog.setContentView(R.layout.loading_dg);
                loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // The dialog is not cancelable, so the user cannot back out of it while the worker
                // runs, and onPostExecute is what dismisses it.
                loadingDialog.setCancelable(false);
                loadingDialog.show();
                // The worker removes from a copy, and the grid's own list changes with its notice
                // on the UI thread, so a layout meanwhile never meets a shorter list.
                final ArrayList<VideoItem> items = new ArrayList<>(adapter.items);
                new BackgroundTask(adapter.activity) {
                    @Override
                    public void doInBackground() {
                        // For each selected file, the loop scans the copy for the first item with
                        // the same path, drops that item and deletes the file. For example, items
                        // [a, b, c] with selection [c, a] leave [b], with a and c deleted. A
                        // selected file that matches no item stays on disk.
                        for (int i = 0; i < adapter.selectedFiles.size(); i++) {
                            int j = 0;
                            while (true) {
                                if (j >= items.size()) {
                                    break;
                                } else if (!items.get(j).path.equals(adapter.selectedFiles.get(i).getAbsolutePath())) {
                                    j++;
                                } else {
                                    items.remove(j);
                                    adapter.deleteFile(adapter.selectedFiles.get(i).getAbsolutePath());
                                    break;
                                }
                            }
                        }
                    }

                    @Override
                    public void onPostExecute() {
                        // The existing list object is refilled instead of replaced, so the adapter
                        // keeps the same list it was constructed with.
                        adapter.items.clear();
                        adapter.items.addAll(items);
                        adapter.notifyDataSetChanged();
                        sheet.dismiss();
                        // Once the last item is gone, the no-data view shared through
                        // GalleryFragment is shown.
                        if (adapter.items.size() == 0) {
                            GalleryFragment.noDataLayout.setVisibility(View.VISIBLE);
                        }
                        loadingDialog.dismiss();
                        // Clicking the cancel button runs the listener attached when selection
                        // started. That listener clears selectedFiles and posts "0", which hides
                        // the bottom bar and ends selection mode.
                        adapter.activity.findViewById(R.id.cancelSelection).performClick();
                        Toast.makeText(adapter.activity, "Successfully Deleted", Toast.LENGTH_SHORT).show();
                    }
                }.execute();
            }
        });
        // These lines switch the sheet to its count form: one view is hidden, and the count text
        // shows how many files are selected.
        sheet.findViewById(R.id.deletItemL).setVisibility(View.GONE);
        sheet.findViewById(R.id.deleteItemTxt).setVisibility(View.VISIBLE);
        ((TextView) sheet.findViewById(R.id.deleteItemTxt)).setText(String.valueOf(adapter.selectedFiles.size()));
        sheet.show();
    }
}
