/*
 * Robolectric tests for the web client screen: a WebView with a desktop user agent, a loading view
 * shown until the page finishes, a reload button that checks the network first, a keyboard lock
 * toggle, and blob downloads. The page loads once the rewarded ad either fails or grants its
 * reward, and the tests reach both through the ad callbacks. A blob download takes three steps:
 * the download listener loads a script into the page, and the page hands the data back to the
 * Downloader registered as "Android". A DownloadTask then writes the bytes and posts a
 * notification whose intent opens the file through a content URI.
 */
package com.draverex.wstoolkit.tools.WhatsAppClone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.webkit.WebSettings;

import app.download.DownloadTask;
import app.download.Downloader;

import com.draverex.wstoolkit.HomeTile;
import com.draverex.wstoolkit.R;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardedAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    private WebActivity open() {
        Intent intent = HomeTile.open(R.string.whatsapp_clone);
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        // Drains the main looper so the ad callback posted during setup has run and the page load
        // has started before a test looks.
        ShadowLooper.idleMainLooper();
        return web;
    }

    @Test
    public void opensTheWebClientAndReloads() {
        WebActivity web = open();
        WebSettings settings = web.webView.getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getDomStorageEnabled());
        // A desktop Linux user agent is expected, so the site serves its desktop page.
        assertTrue(settings.getUserAgentString().contains("X11; Linux"));
        // The stand-in's rewarded ad fails to load, which opens the page.
        assertEquals("https://web.whatsapp.com/", shadowOf(web.webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, web.loadingView.getVisibility());
        // The client callback is called by hand because the shadow WebView loads nothing, so the
        // loading view would otherwise stay visible.
        shadowOf(web.webView).getWebViewClient().onPageFinished(web.webView, "https://web.whatsapp.com/");
        assertEquals(View.GONE, web.loadingView.getVisibility());

        ConnectivityManager cm = (ConnectivityManager) web.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored for the second half.
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network, reload shows the offline view and a toast and never calls reload
        // on the WebView.
        shadowOf(cm).setActiveNetworkInfo(null);
        web.findViewById(R.id.reload_btn).performClick();
        assertEquals(View.VISIBLE, web.noInternetView.getVisibility());
        assertEquals("Check Internet Connection And Try Again!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, shadowOf(web.webView).getReloadInvocations());

        shadowOf(cm).setActiveNetworkInfo(network);
        web.findViewById(R.id.reload_btn).performClick();
        assertEquals(View.GONE, web.noInternetView.getVisibility());
        assertEquals(View.VISIBLE, web.loadingView.getVisibility());
        assertEquals(1, shadowOf(web.webView).getReloadInvocations());

        web.findViewById(R.id.back_btn).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void rewardOpensThePage() {
        WebActivity web = open();
        // Loading a blank page first makes the later assert show that the reward path loaded the
        // page itself.
        web.webView.loadUrl("about:blank");
        RewardedAd ad = new RewardedAd() {
            @Override
            public void show(Activity activity, OnUserEarnedRewardListener listener) {
                // Grants the reward at once with a null item, so nothing waits on an ad being
                // shown.
                listener.onUserEarnedReward(null);
            }
        };
        // ContentCallback is built around an outer callback bound to the activity and is handed
        // the ad above directly.
        new WebActivity.AdLoadCallback.ContentCallback(new WebActivity.AdLoadCallback(web)).onAdLoaded(ad);
        assertEquals("https://web.whatsapp.com/", shadowOf(web.webView).getLastLoadedUrl());
    }

    @Test
    public void keyboardLockToggles() {
        WebActivity web = open();
        web.keyboardButton.performClick();
        assertTrue(web.keyboardLocked);
        // The drawable's source resource id tells which icon shows, switching between the close
        // and the open keyboard icons.
        assertEquals(R.drawable.ic_keyboard_close, shadowOf(web.keyboardButton.getDrawable()).getCreatedFromResId());
        web.keyboardButton.performClick();
        assertTrue(!web.keyboardLocked);
        assertEquals(R.drawable.ic_clone_keyboard, shadowOf(web.keyboardButton.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void blobDownloadIsSavedWithItsNotification() throws Exception {
        // As on a device, the public folders lie inside external storage (the FileProvider's root).
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        WebActivity web = open();
        String blob = "blob:https://web.whatsapp.com/1234";
        // The listener gets a blob URL, an empty user agent and disposition, the SVG type and a
        // length of 6; it answers by loading a javascript: URL that names the blob and the type
        // with its extension.
        shadowOf(web.webView).getDownloadListener().onDownloadStart(blob, "", "", "image/svg+xml", 6);
        String script = shadowOf(web.webView).getLastLoadedUrl();
        assertTrue(script.startsWith("javascript:") && script.contains(blob) && script.contains("'image/svg+xml','svg'"));

        // What the page script hands back, for two types.
        Downloader downloader = (Downloader) shadowOf(web.webView).getJavascriptInterface("Android");
        String[][] files = {{"image/png", "png"}, {"image/svg+xml", "svg"}};
        for (String[] type : files) {
            // Each file is a short text such as "<png/>", 6 bytes, put into a data URL as base64
            // without line breaks.
            byte[] bytes = ("<" + type[1] + "/>").getBytes("UTF-8");
            // Clearing the toasts first keeps the wait below from seeing the previous file's
            // completion toast.
            ShadowToast.reset();
            downloader.downloadBase64FromBlobData("data:" + type[0] + ";base64," + Base64.encodeToString(bytes, Base64.NO_WRAP), type[0], type[1]);
            // The write finishes later, so the test polls for its toast for up to 500 rounds of 10
            // ms, about five seconds.
            for (int i = 0; i < 500 && !"Download Completed!".equals(ShadowToast.getTextOfLatestToast()); i++) {
                Thread.sleep(10);
                ShadowLooper.idleMainLooper();
            }
            assertEquals("Download Completed!", ShadowToast.getTextOfLatestToast());
            assertEquals(downloader.downloadDir, downloader.outputFile.getParentFile());
            assertTrue(downloader.outputFile.getPath().endsWith("." + type[1]));
            assertArrayEquals(bytes, Files.readAllBytes(downloader.outputFile.toPath()));

            NotificationManager nm = (NotificationManager) web.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification done = shadowOf(nm).getNotification(786);
            assertEquals("Download Completed!", done.extras.getString(Notification.EXTRA_TEXT));
            // The notification's intent must open the file through a content URI and carry the
            // download's type.
            Intent view = shadowOf(done.contentIntent).getSavedIntent();
            assertEquals("content", view.getData().getScheme());
            assertEquals(type[0], view.getType());
        }
        assertTrue(downloader.downloadDir.getPath().endsWith("WSToolkit/WhatsApp Clone"));

        // A first download's task, made as downloadBase64FromBlobData makes it, has not written yet
        // when a second blob of the same size is saved.
        File first = new File(downloader.downloadDir, "first.png");
        downloader.outputFile = first;
        byte[] bytes = "<one/>".getBytes("UTF-8");
        // The task gets its own stream to first; opening that stream creates the file empty, and
        // nothing is written until doInBackground runs.
        DownloadTask task = new DownloadTask(downloader, web, bytes, new FileOutputStream(first), "png");
        ShadowToast.reset();
        // The second blob, "<two/>", is also 6 bytes, and its save sets a new outputFile on the
        // downloader while the first task is still pending.
        downloader.downloadBase64FromBlobData("data:image/png;base64," + Base64.encodeToString("<two/>".getBytes("UTF-8"), Base64.NO_WRAP), "image/png", "png");
        for (int i = 0; i < 500 && !"Download Completed!".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // Running the pending task by hand must write its own bytes to first and point the
        // notification at first, not at the file the second save used.
        task.doInBackground();
        task.onPostExecute();
        assertArrayEquals(bytes, Files.readAllBytes(first.toPath()));
        NotificationManager nm = (NotificationManager) web.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent view = shadowOf(shadowOf(nm).getNotification(786).contentIntent).getSavedIntent();
        assertTrue(view.getData().getPath().endsWith("/first.png"));
    }
}
