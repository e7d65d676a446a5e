/*
 * Shares every selected file from the video grid with one fixed app chosen by package name. A
 * non-cancelable loading dialog covers a BackgroundTask that turns each selected file into a
 * content URI from the app's FileProvider. When the task finishes, the URIs go into a
 * send-multiple intent, the target package is set, the selection is cleared, and the intent is
 * launched.
 */
package app.gallery.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.draverex.wstoolkit.R;

import java.io.File;
import java.util.ArrayList;

import app.common.ui.BackgroundTask;

public class VideoShareToWhatsAppListener implements View.OnClickListener {
    private final VideoGalleryAdapter adapter;

    public VideoShareToWhatsAppListener(VideoGalleryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Dialog loadingDialog = new Dialog(adapter.activity, R.style.AlertDialog);
        loadingDialog.setContentView(R.layout.loading_dg);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        Intent shareIntent = new Intent();
        shareIntent.setAction("android.intent.action.SEND_MULTIPLE");
        shareIntent.putExtra("android.intent.extra.SUBJECT", "Saved From Status Saver Plus");
        // The URI list is filled on the worker thread and read only in onPostExecute, after the
        // work is done.
        ArrayList<Uri> uris = new ArrayList<>();
        new BackgroundTask(adapter.activity) {
            public void doInBackground() {
                for (int i = 0; i < adapter.selectedFiles.size(); i++) {
                    File f = new File(adapter.selectedFiles.get(i).getAbsolutePath());
                    // The authority is the package name plus ".provider", which has to match the
                    // FileProvider the app declares, or getUriForFile throws.
                    Uri uri = FileProvider.getUriForFile(adapter.activity, adapter.activity.getPackageName() + ".provider", f);
                    uris.add(uri);
                    // Each pass overwrites the data, so the intent's data ends up as the last
                    // file's URI, and every URI travels in the stream extra instead. The read
                    // grant lets the receiving app open them.
                    shareIntent.setDataAndType(uri, "*/*");
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
            }

            public void onPostExecute() {
                loadingDialog.dismiss();
                shareIntent.putExtra("android.intent.extra.STREAM", uris);
                // setPackage limits the intent to that single package, so only that app can
                // receive it.
                shareIntent.setPackage("com.whatsapp");
                // The selection can be cleared at this point because the URIs were already built
                // from selectedFiles.
                adapter.activity.findViewById(R.id.cancelSelection).performClick();
                try {
                    // If starting the chooser throws, the exception is printed and the bare intent
                    // is started directly.
                    adapter.activity.startActivity(Intent.createChooser(shareIntent, "Sharing.."));
                } catch (Exception e) {
                    e.printStackTrace();
                    adapter.activity.startActivity(shareIntent);
                }
            }
        }.execute();
    }
}
