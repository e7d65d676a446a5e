/*
 * Per-kind clean button of the cleaner screen. It reads the count held in activity.fileCounts, and
 * only when that count is nonzero does it open a bottom sheet showing it. Confirming shows a
 * blocking loading dialog, runs scanKind with its last flag set to true on a BackgroundTask, then
 * closes both dialogs and calls countMedia again.
 */
package app.zallelix.listeners;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.draverex.wstoolkit.R;
import com.draverex.wstoolkit.tools.WhatsAppCleaner.WACleanMainActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.common.ui.BackgroundTask;

/**
 * Cleans one media kind: with no files counted it says so; else it asks for confirmation in the
 * delete sheet, deletes the kind's files on a BackgroundTask and counts again.
 */
public class WACleanKindClickListener implements View.OnClickListener {
    public final WACleanMainActivity activity;
    /**
     * Index into both activity.fileCounts and WACleanMainActivity.KINDS, so it must be within the
     * bounds of both arrays.
     */
    public final int kind;

    public WACleanKindClickListener(WACleanMainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The count is whatever was last stored in fileCounts, so files added since then are not
        // seen until countMedia runs again.
        if (activity.fileCounts[kind] == 0) {
            Toast.makeText(activity, "No " + WACleanMainActivity.KINDS[kind] + " to clean", Toast.LENGTH_SHORT).show();
            return;
        }
        final BottomSheetDialog sheet = new BottomSheetDialog(activity, R.style.BottomDeleteSheetTheme);
        sheet.setContentView(R.layout.delete_dialog);
        sheet.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Hides deletItemL and shows deleteItemTxt instead, which is then set to the count and the
        // kind name; a count of 12 for kind name K reads "12 K".
        sheet.findViewById(R.id.deletItemL).setVisibility(View.GONE);
        sheet.findViewById(R.id.deleteItemTxt).setVisibility(View.VISIBLE);
        ((TextView) sheet.findViewById(R.id.deleteItemTxt)).setText(activity.fileCounts[kind] + " " + WACleanMainActivity.KINDS[kind]);
        sheet.findViewById(R.id.deleteConfirmBtn).setOnClickListener(v -> {
            final Dialog loadingDialog = new Dialog(activity, R.style.AlertDialog);
            loadingDialog.setContentView(R.layout.loading_dg);
            loadingDialog.setCancelable(false);
            loadingDialog.show();
            // Deletion runs on this task rather than in the click, and the loading dialog cannot
            // be cancelled, so it stays up until onPostExecute.
            new BackgroundTask(activity) {
                @Override
                public void doInBackground() {
                    WACleanMainActivity.scanKind(activity, WACleanMainActivity.KINDS[kind], true);
                }

                @Override
                public void onPostExecute() {
                    sheet.dismiss();
                    loadingDialog.dismiss();
                    Toast.makeText(activity, "Successfully Deleted", Toast.LENGTH_SHORT).show();
                    // Recounts after deleting so fileCounts reflects what remains; a later tap on
                    // this kind then sees 0 if every file was removed.
                    WACleanKindClickListener.this.activity.countMedia();
                }
            }.execute();
        });
        sheet.show();
    }
}
