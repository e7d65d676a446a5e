/*
 * Opens the Play Store details page for the stored package name when the view is clicked, by
 * starting an ACTION_VIEW intent from the stored context.
 */
package ui.home.tools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the store page of the given package, the same link form the splash screen uses.
 */
public class DownloadClickListener implements View.OnClickListener {
    public final String packageName;
    public final Context context;

    public DownloadClickListener(ToolsAdapter adapter, String packageName, Context context) {
        this.packageName = packageName;
        this.context = context;
    }

    public void onClick(View view) {
        // The package name is appended to the link as given, so a null name yields the text "null"
        // in the URL.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
    }
}
