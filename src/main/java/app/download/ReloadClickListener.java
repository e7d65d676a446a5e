/*
 * Retries loading the page. With a network it hides the no-internet view, shows loading and
 * reloads the web view; without one it shows the no-internet view and a toast.
 */
package app.download;

import android.view.View;
import android.widget.Toast;

import com.draverex.wstoolkit.tools.WhatsAppClone.WebActivity;

import tools.util.AdHelper;

public class ReloadClickListener implements View.OnClickListener {
    public final WebActivity activity;

    public ReloadClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (AdHelper.isNetworkAvailable(activity)) {
            activity.noInternetView.setVisibility(View.GONE);
            activity.loadingView.setVisibility(View.VISIBLE);
            activity.webView.reload();
        } else {
            activity.noInternetView.setVisibility(View.VISIBLE);
            activity.loadingView.setVisibility(View.GONE);
            Toast.makeText(activity, "Check Internet Connection And Try Again!", Toast.LENGTH_SHORT).show();
        }
    }
}
