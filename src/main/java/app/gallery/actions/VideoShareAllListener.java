/*
 * Share-all action. It shows a loading dialog that cannot be cancelled, copies the selected Uris
 * into a list on a BackgroundTask, and afterwards attaches them to an ACTION_SEND_MULTIPLE intent,
 * ends the selection and launches a chooser. The intent and the list are created in onClick and
 * captured by the task: doInBackground fills them and onPostExecute reads them.
 */
package app.gallery.actions;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;

import app.common.ui.BackgroundTask;

import com.draverex.wstoolkit.R;

import java.util.ArrayList;

/**
 * Shares every selected Uri in one ACTION_SEND_MULTIPLE intent, opened through a chooser.
 */
public class VideoShareAllListener implements View.OnClickListener {
    public final GalleryAdapter adapter;

    public VideoShareAllListener(GalleryAdapter adapter){
        this.adapter=adapter;
    }

    @Override
    public void onClick(View v) {

        Dialog dialog=new Dialog(adapter.activity,R.style.AlertDialog);
        dialog.setContentView(R.layout.loading_dg);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Because it cannot be cancelled, back cannot close the dialog while the Uris are being
        // gathered; onPostExecute is the only place it is dismissed.
        dialog.setCancelable(false);
        dialog.show();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        intent.putExtra(
                Intent.EXTRA_SUBJECT,
                "Saved From Status Saver Plus"
        );
        // The Uris are copied into their own list, so the share no longer depends on selectedUris
        // once collected.
        ArrayList<Uri> uris = new ArrayList<>();
        new BackgroundTask(adapter.activity) {
            @Override
            public void doInBackground() {
                for (int i = 0; i < adapter.selectedUris.size(); i++) {
                    Uri uri = adapter.selectedUris.get(i);
                    uris.add(uri);
                    // Each pass overwrites the data, so only the last selected Uri stays as data.
                    // The read-grant flag is ORed in, so repeating it changes nothing.
                    intent.setDataAndType(uri, "*/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
            }
            @Override
            public void onPostExecute() {
                // Dismissed first, so the loading dialog is gone whether or not a share target
                // starts.
                dialog.dismiss();
                // With nothing selected, the stream is an empty list and no data is set.
                intent.putExtra(Intent.EXTRA_STREAM, uris);
                // Performs a click on the activity's cancelSelection view, so the selection ends
                // through the same handler a user tap would run.
                adapter.activity.findViewById(R.id.cancelSelection).performClick();
                try {
                    // createChooser shows the app picker every time, even when a default app is
                    // set for this action.
                    adapter.activity.startActivity(Intent.createChooser(intent, "Where You Want To Share?"));
                } catch (Exception e) {
                    e.printStackTrace();
                    // Fallback starts the bare intent. An exception from this second call is not
                    // caught.
                    adapter.activity.startActivity(intent);
                }
            }
        }.execute();
    }
}
