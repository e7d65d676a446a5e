/*
 * Passes each WebView download request on to the activity's startDownload with the URL, MIME type
 * and web view; the other callback arguments are not passed on.
 */
package app.download;

import android.webkit.DownloadListener;

import com.draverex.wstoolkit.tools.WhatsAppClone.WebActivity;

public class DownloadStartListener implements DownloadListener {
    public final WebActivity activity;

    public DownloadStartListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        activity.startDownload(url, mimetype, activity.webView);
    }

}
