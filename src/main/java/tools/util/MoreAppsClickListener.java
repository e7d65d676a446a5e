/*
 * Click handler that opens a dialog from the moreapps_dg layout; its checkout button opens the
 * developer's store page through an ACTION_VIEW intent started from the held activity, and its
 * later button dismisses the dialog.
 */
package tools.util;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.draverex.wstoolkit.HomeActivity;
import com.draverex.wstoolkit.R;

import app.common.ui.dialog.DialogUtils;

public class MoreAppsClickListener implements View.OnClickListener {

    public final HomeActivity activity;

    public MoreAppsClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {

        // A new dialog is built on every click, so nothing is kept between clicks.
        final Dialog dialog = new Dialog(activity, R.style.DialogAnim);
        dialog.setContentView(R.layout.moreapps_dg);
        View checkOut = DialogUtils.findDialogView(0, dialog.getWindow(), dialog, R.id.checkout_btn);
        checkOut.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID"));
                activity.startActivity(intent);
            }
        });
        dialog.findViewById(R.id.laterbtn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
