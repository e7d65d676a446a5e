/*
 * Click handler that shows a cancelable dialog from the wstoolkit_more_tools_dg layout with a
 * version label and three actions: a suggestion form opened by ACTION_VIEW, a store listing opened
 * the same way after a toast, and a plain-text share offered through a chooser. Each action is
 * started from the held activity, and none of them dismisses the dialog.
 */
package tools.util;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.draverex.wstoolkit.HomeActivity;
import com.draverex.wstoolkit.R;

public class ToolsDialogListener implements View.OnClickListener {

    public final HomeActivity activity;

    public ToolsDialogListener(HomeActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {

        final Dialog dg = new Dialog(activity, R.style.DialogAnim);
        dg.setContentView(R.layout.wstoolkit_more_tools_dg);
        TextView version = dg.findViewById(R.id.ver_info);
        // The embedded newline puts "Version" and the number on separate lines.
        version.setText(new StringBuilder().append("Version \n")
                .append("3.4").toString());
        dg.setCancelable(true);

        final View suggest_tools = dg.findViewById(R.id.suggestus_tools);
        suggest_tools.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent shareIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://docs.google.com/forms/d/e/FORM_ID/viewform?usp=sf_link"));
                activity.startActivity(shareIntent);
            }
        });

        final View rateus_tools = dg.findViewById(R.id.ratebtn);
        rateus_tools.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Toast.makeText(activity, "Thanks ! \uD83D\uDE0A ", Toast.LENGTH_SHORT).show();
                Intent shareIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.draverex.wstoolkit"));
                activity.startActivity(shareIntent);
            }
        });

        final View share_tools = dg.findViewById(R.id.sharebtn);
        share_tools.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Toast.makeText(activity, "Keep Sharing  ❤️", Toast.LENGTH_SHORT).show();
                // ACTION_SEND with type text/plain, a subject and a body lets any app that handles
                // plain text take the share; createChooser asks the user each time.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "WSToolkit");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey ! Checkout This Amazing Toolkit For WhatsApp With 10+ Tools For Free\nhttps://play.google.com/store/apps/details?id=com.draverex.wstoolkit");
                activity.startActivity(Intent.createChooser(shareIntent, "Share Via"));
            }
        });

        Window window = dg.getWindow();
        // ColorDrawable(0) is a fully transparent color, so the window paints no background of its
        // own behind the layout.
        window.setBackgroundDrawable(new ColorDrawable(0));
        dg.show();

    }
}
