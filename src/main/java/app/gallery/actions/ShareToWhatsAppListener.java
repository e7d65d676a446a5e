/*
 * Shares every selected item to WhatsApp. It collects the selected Uris the same way
 * ShareAllListener does, then limits the intent to the com.whatsapp package. It clears the
 * selection and starts a chooser, and falls back to the bare intent if the chooser throws.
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

public class ShareToWhatsAppListener implements View.OnClickListener {
    private final ImageGalleryAdapter adapter;

    public ShareToWhatsAppListener(ImageGalleryAdapter adapter) {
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
        // Filled in doInBackground and read in onPostExecute.
        final ArrayList<Uri> uris = new ArrayList<>();

        new BackgroundTask(adapter.activity) {
            @Override
            public void doInBackground() {
                for (int i = 0; i < adapter.selectedUris.size(); i++) {
                    Uri uri = adapter.selectedUris.get(i);
                    uris.add(uri);
                    // Each pass overwrites data and type, leaving the last Uri as the intent's
                    // data, while all Uris travel in EXTRA_STREAM.
                    shareIntent.setDataAndType(uri, "*/*");
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
            }

            @Override
            public void onPostExecute() {
                loading.dismiss();
                shareIntent.putExtra(Intent.EXTRA_STREAM, uris);
                // setPackage restricts resolution to that package, so when it is not installed no
                // activity matches.
                shareIntent.setPackage("com.whatsapp");
                // Clearing happens before the chooser starts, and uris is its own list, so it is
                // unaffected.
                adapter.activity.findViewById(R.id.cancelSelection).performClick();
                try {
                    adapter.activity.startActivity(Intent.createChooser(shareIntent, "Sharing.."));
                } catch (Exception e) {
                    e.printStackTrace();
                    adapter.activity.startActivity(shareIntent);
                }
            }
        }.execute();
    }
}
