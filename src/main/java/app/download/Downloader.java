/*
 * Saves files that a page in the web view offers as blob URLs. buildBlobScript builds a
 * javascript: URL that reads the blob inside the page and calls back into
 * downloadBase64FromBlobData with a base64 data URL. That method checks the target path, decodes
 * the bytes and hands them to a DownloadTask. The task writes the file, then calls back here for
 * the progress and completed notifications. outputFile is shared state that each call replaces,
 * and each task keeps its own copy. Both notifications use the same id, so the completed one
 * replaces the progress one.
 */
package app.download;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.draverex.wstoolkit.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.regex.Pattern;

import tools.util.AdHelper;

public class Downloader {
    public final File downloadDir = new File(AdHelper.getOutputDirectoryPath("WhatsApp Clone"));
    /**
     * One channel id serves both the progress and the completed notification.
     */
    public String channelId = "WSToolkit";
    /**
     * Points at the most recent accepted download and is replaced on every call that passes the
     * path check.
     */
    public File outputFile;
    public Context context;

    public Downloader(Context context) {
        this.context = context;
    }

    /**
     * For a blob URL the script fetches the blob with XHR, turns it into a data URL with
     * FileReader and passes it, with the file type and extension, to the page object named
     * Android. Any other URL gets a script that only logs to the console.
     */
    public static String buildBlobScript(String url, String fileType, String extension) {
        if (url.startsWith("blob")) {
            return "javascript: var xhr = new XMLHttpRequest();" +
                    "xhr.open('GET', '" + url + "', true);" +
                    "xhr.setRequestHeader('Content-type','" + fileType + "');" +
                    "xhr.responseType = 'blob';" +
                    "xhr.onload = function(e) {" +
                    "    if (this.status == 200) {" +
                    "        var blobPdf = this.response;" +
                    "        var reader = new FileReader();" +
                    "        reader.readAsDataURL(blobPdf);" +
                    "        reader.onloadend = function() {" +
                    "            base64data = reader.result;" +
                    "            Android.downloadBase64FromBlobData(base64data,'" + fileType + "','" + extension + "');" +
                    "        }" +
                    "    }" +
                    "};" +
                    "xhr.send();";
        }
        return "javascript: console.log('It is not a Blob URL');";
    }

    /**
     * Called from page JavaScript. It does nothing more when the built path falls outside
     * downloadDir. It logs and returns without a task when the file cannot be opened.
     */
    @JavascriptInterface
    public void downloadBase64FromBlobData(String base64DataFull, String fileType, String extension) throws IOException {
        // make directory if not exists
        downloadDir.mkdirs();
        // create file to store downloading data
        File targetFile = new File(downloadDir, "WSToolkit_WhatsAppClone_Download_" + System.currentTimeMillis() + "." + extension);
        // The extension comes from the page, so it could hold separators or ".." that move the
        // file out of downloadDir. Such a path ends the call silently.
        if (!isInsideDownloadDir(targetFile)) {
            return;
        }
        // outputFile is set only after the check passes, so a rejected path never replaces the
        // previous value.
        outputFile = targetFile;
        // decode base64 data into byte[]
        String base64Data = base64DataFull.replaceFirst("^data:" + Pattern.quote(fileType) + ";base64,", "");
        byte[] data = Base64.decode(base64Data, Base64.DEFAULT);

        try {
            // The false flag truncates any existing file rather than appending to it.
            FileOutputStream outputStream = new FileOutputStream(outputFile, false);
            // toast to inform user
            Toast.makeText(context, "Download Started..", Toast.LENGTH_SHORT).show();
            // start downloading
            DownloadTask downloadTask = new DownloadTask(this, (Activity) context, data, outputStream, extension);
            downloadTask.execute();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Canonical paths resolve ".." and symbolic links before the compare. The appended separator
     * stops a sibling such as ".../WhatsApp Clone2/x" from matching. The directory itself does not
     * count as inside.
     */
    private boolean isInsideDownloadDir(File file) throws IOException {
        String basePath = downloadDir.getCanonicalPath();
        String targetPath = file.getCanonicalPath();
        return targetPath.startsWith(basePath + File.separator);
    }

    /**
     * Static, and takes the Downloader so it can be called from DownloadTask's background work.
     */
    public static void showProgressNotification(Downloader downloader, long progress) {
        NotificationManager notificationManager = (NotificationManager) downloader.context.getSystemService(Context.NOTIFICATION_SERVICE);

        Notification.Builder notificationBuilder = new Notification.Builder(downloader.context);
        // Maximum 100, so progress is a percentage. DownloadTask passes written length * 100 /
        // total, for example 250 of 1000 bytes gives 25.
        notificationBuilder.setProgress(100, (int) progress, false);
        notificationBuilder.setSmallIcon(R.drawable.appicon);
        notificationBuilder.setContentTitle("WhatsApp Clone");
        notificationBuilder.setContentText("Downloading File..");
        notificationBuilder.setAutoCancel(true);

        // validate and create/replace notification channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(downloader.channelId, "WSToolkit", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
            notificationBuilder.setChannelId(downloader.channelId);
        }

        // push notification to the notifications list
        notificationManager.notify(786, notificationBuilder.build());
    }

    /**
     * Builds a notification that opens the saved file in a viewer app when tapped.
     */
    public final void showCompletedNotification(File outputFile, String extension) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // The authority is the package name plus ".provider". getUriForFile throws
        // IllegalArgumentException unless a FileProvider with that authority is declared and its
        // paths cover the file.
        Uri uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", outputFile);
        // This can be null for an extension MimeTypeMap does not know, leaving the viewer to guess
        // the type.
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        intent.setDataAndType(uri, type);
        // Without this read grant, the app that receives the content URI could not open the file.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        PendingIntent pendingIntent;
        // FLAG_IMMUTABLE is added from API 30. With the fixed request code 1 and
        // FLAG_CANCEL_CURRENT, each new completion cancels the earlier pending intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            pendingIntent = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        }

        Notification.Builder notificationBuilder = new Notification.Builder(context);
        notificationBuilder.setSmallIcon(R.drawable.appicon);
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_ws_clone);
        notificationBuilder.setLargeIcon(icon);
        notificationBuilder.setContentTitle("WhatsApp Clone");
        notificationBuilder.setContentText("Download Completed!");
        notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setAutoCancel(true);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // validate and create/replace notification channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, "WSToolkit", NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
            notificationBuilder.setChannelId(channelId);
        }

        // push notification to the notifications list
        notificationManager.notify(786, notificationBuilder.build());
    }

}
