/*
 * Shares every selected item through the system chooser. After showing a loading dialog, it
 * collects the selected Uris into a list in doInBackground. In onPostExecute it attaches that list
 * as EXTRA_STREAM, clears the selection through the cancel button and starts the chooser. If
 * starting the chooser throws, it starts the bare intent instead.
 */
package app.gallery.actions;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;

import app.common.ui.BackgroundTask;

import com.draverex.wstoolkit.R;

import java.util.ArrayList;

public class ShareAllListener implements View.OnClickListener {
    private final ImageGalleryAdapter adapter;

    public ShareAllListener(ImageGalleryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Dialog loading = new Dialog(adapter.activity, R.style.AlertDialog);
        loading.setContentView(R.layout.loading_dg);

        loading.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        loading.setCancelable(false);
        loading.show();

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Saved From Status Saver Plus");
        // The intent and this list are locals shared by both callbacks, so they must stay
        // effectively final.
        final ArrayList<Uri> uris = new ArrayList<>();

        new BackgroundTask(adapter.activity) {
            @Override
            public void doInBackground() {
                for (int i = 0; i < adapter.selectedUris.size(); i++) {
                    Uri uri = adapter.selectedUris.get(i);
                    uris.add(uri);
                    shareIntent.setDataAndType(uri, "*/*");
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
            }

            @Override
            public void onPostExecute() {
                loading.dismiss();
                shareIntent.putExtra(Intent.EXTRA_STREAM, uris);
                // The selection is cleared only after uris has been filled, and uris is a separate
                // list, so the shared Uris are unaffected.
                adapter.activity.findViewById(R.id.cancelSelection).performClick();
                try {
                    adapter.activity.startActivity(Intent.createChooser(shareIntent, "Where You Want To Share?"));
                } catch (Exception e) {
                    e.printStackTrace();
                    adapter.activity.startActivity(shareIntent);
                }
            }
        }.execute();
    }
}
