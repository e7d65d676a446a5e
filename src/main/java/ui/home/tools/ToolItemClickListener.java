/*
 * Opens the tool behind one row of the tools list. The listener captures the row position at bind
 * time, reads that row's label from the adapter's shownTools when clicked, and compares it with
 * localized string resources in turn to pick the activity to start. The status saver entry instead
 * launches a separately installed app by package name and, if that fails, shows a dialog offering
 * to download it. A label that matches no branch shows an error toast.
 */
package ui.home.tools;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import app.common.ui.dialog.DialogUtils;
import tools.util.AdHelper;

import com.draverex.wstoolkit.R;
import com.draverex.wstoolkit.tools.ZenbeRia.ZenbeRiaMainActivity;
import com.draverex.wstoolkit.tools.DirectChat.ChatDirect;
import com.draverex.wstoolkit.tools.FakeCall.FakeCallMain;
import com.draverex.wstoolkit.tools.FakeStatus.FakeStatusMain;
import com.draverex.wstoolkit.tools.HideMsg.HideMsgMain;
import com.draverex.wstoolkit.tools.ShakeShortcut.ShakeMain;
import com.draverex.wstoolkit.tools.VelnoVo.MainVelnoVo;
import com.draverex.wstoolkit.tools.TextStatus.TextStatusMainCategory;
import com.draverex.wstoolkit.tools.RenriMex.Renrimex;
import com.draverex.wstoolkit.tools.WhatsAppCleaner.WACleanMainActivity;
import com.draverex.wstoolkit.tools.WhatsAppClone.WebActivity;
import com.draverex.wstoolkit.tools.WhatsAppGallery.MWGalleryActivity;

public class ToolItemClickListener implements View.OnClickListener {

    /**
     * Index into shownTools as bound; the item is looked up again on each click.
     */
    public final int position;
    public final ToolsAdapter adapter;

    public ToolItemClickListener(ToolsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        // Matching goes by displayed text, so a tool's label must equal its string resource
        // exactly in the current locale.
        String str = adapter.shownTools.get(position).text;
        Intent intent;

        if (str.equals(adapter.activity.getString(R.string.whatsapp_clone))) {
            // This tool is only started when AdHelper reports the network as available; otherwise
            // a toast asks the user to retry.
            if (AdHelper.isNetworkAvailable(adapter.activity))
                adapter.activity.startActivity(new Intent(adapter.activity, WebActivity.class));
            else
                Toast.makeText(adapter.activity, "Check Internet Connection And Try Again!", Toast.LENGTH_SHORT).show();
        } else if (str.equals(adapter.activity.getString(R.string.direct_chat))) {
            adapter.activity.startActivity(new Intent(adapter.activity, ChatDirect.class));
        } else if (str.equals(adapter.activity.getString(R.string.status_saver))) {
            final Context context = adapter.activity;
            try {
                // getLaunchIntentForPackage returns null when the package is not installed or has
                // no launchable activity; the Intent copy constructor then throws, as does
                // startActivity when no activity handles the intent, and both cases land in the
                // catch below.
                intent = new Intent(context.getPackageManager().getLaunchIntentForPackage("com.draverex.statussaver"));
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                // Fallback dialog shows the status saver icon, a download button bound to the same
                // package name, and a later button that only dismisses.
                final Dialog dialog = new Dialog(context, R.style.DialogAnim);
                dialog.setContentView(R.layout.alert_for_addition_tools_dg);

                ImageView imageView = (ImageView) DialogUtils.findDialogView(0, dialog.getWindow(), dialog, R.id.appIcon);
                imageView.setImageResource(R.drawable.ic_status_saver);

                dialog.findViewById(R.id.download_now).setOnClickListener(new DownloadClickListener(adapter, "com.draverex.statussaver", context));
                dialog.findViewById(R.id.laterbtn).setOnClickListener(new DismissClickListener(adapter, dialog));
                // A touch outside the dialog does not close it, so the user has to use one of its
                // buttons.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        } else if (str.equals(adapter.activity.getString(R.string.whatsapp_cleaner))) {
            intent = new Intent(adapter.activity, WACleanMainActivity.class);
            adapter.activity.startActivity(intent);
        } else if (str.equals(adapter.activity.getString(R.string.ascii_faces))) {
            intent = new Intent(adapter.activity, ZenbeRiaMainActivity.class);
            adapter.activity.startActivity(intent);
        } else if (str.equals(adapter.activity.getString(R.string.text_repeater))) {
            intent = new Intent(adapter.activity, MainVelnoVo.class);
            adapter.activity.startActivity(intent);
        } else if (str.equals(adapter.activity.getString(R.string.text_status))) {
            intent = new Intent(adapter.activity, TextStatusMainCategory.class);
            adapter.activity.startActivity(intent);
        } else if (str.equals(adapter.activity.getString(R.string.fakestatus))) {
            intent = new Intent(adapter.activity, FakeStatusMain.class);
            adapter.activity.startActivity(intent);
        } else if (str.equals(adapter.activity.getString(R.string.fakecall))) {
            intent = new Intent(adapter.activity, FakeCallMain.class);
            adapter.activity.startActivity(intent);
        } else if (str.equals(adapter.activity.getString(R.string.text_to_emoji))) {
            intent = new Intent(adapter.activity, Renrimex.class);
            adapter.activity.startActivity(intent);
        } else if (str.equals(adapter.activity.getString(R.string.whatsapp_gallery))) {
            adapter.activity.startActivity(new Intent(adapter.activity, MWGalleryActivity.class));
        } else if (str.equals(adapter.activity.getString(R.string.shake_to_open))) {
            adapter.activity.startActivity(new Intent(adapter.activity, ShakeMain.class));
        } else if (str.equals(adapter.activity.getString(R.string.hidemsg))) {
            adapter.activity.startActivity(new Intent(adapter.activity, HideMsgMain.class));
        } else {
            // Reached for any label without a branch above.
            Toast.makeText(adapter.activity, "Something Went Wrong!", Toast.LENGTH_SHORT).show();
        }
    }
}
