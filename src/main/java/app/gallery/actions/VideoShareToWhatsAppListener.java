/*
 * Share action restricted to one package. It shows a loading dialog that cannot be cancelled,
 * copies selectedUris into a list on a BackgroundTask, then builds an ACTION_SEND_MULTIPLE intent
 * aimed at com.whatsapp, ends the selection and opens a chooser. The intent and list are shared
 * with the task: doInBackground fills them and onPostExecute reads them.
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
 * Same as the general share, except the intent is limited to a single package before launch.
 */
public class VideoShareToWhatsAppListener implements View.OnClickListener {
    public final GalleryAdapter adapter;

    public VideoShareToWhatsAppListener(GalleryAdapter adapter){
        this.adapter=adapter;
    }

    @Override
    public void onClick(View v) {
        Dialog dialog=new Dialog(adapter.activity,R.style.AlertDialog);
        dialog.setContentView(R.layout.loading_dg);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        // Shown before the task starts and dismissed only in onPostExecute, so the selection
        // cannot be acted on while the Uris are copied.
        dialog.show();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        intent.putExtra(
                Intent.EXTRA_SUBJECT,
                "Saved From Status Saver Plus"
        );
        // A separate list is kept, so clearing the selection afterwards does not change what is
        // shared.
        ArrayList<Uri> uris = new ArrayList<>();
        new BackgroundTask(adapter.activity) {
            @Override
            public void doInBackground() {
                for (int i = 0; i < adapter.selectedUris.size(); i++) {
                    Uri uri = adapter.selectedUris.get(i);
                    uris.add(uri);
                    // Overwritten on every pass, so only the last Uri stays as data. Adding the
                    // same flag again has no effect.
                    intent.setDataAndType(uri, "*/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
            }
            @Override
            public void onPostExecute() {
                dialog.dismiss();
                // Attached only after the background loop has run, so the list is complete. For
                // example, with two selected Uris the stream holds both while the data holds only
                // the second.
                intent.putExtra(Intent.EXTRA_STREAM, uris);
                // Limits the target to that one package. The chooser then offers only its
                // activities.
                intent.setPackage("com.whatsapp");
                // Clicks the activity's cancelSelection view, so the selection ends through its
                // own handler; the shared list was already copied.
                adapter.activity.findViewById(R.id.cancelSelection).performClick();
                try {
                    adapter.activity.startActivity(Intent.createChooser(intent, "Sharing.."));
                } catch (Exception e) {
                    e.printStackTrace();
                    // Retries the bare intent. A failure here is not caught.
                    adapter.activity.startActivity(intent);
                }

            }
        }.execute();

    }
}
