/*
 * Opens WhatsApp's web client inside a WebView, behind a rewarded ad. onCreate wires the toolbar
 * buttons and sets the WebView up with JavaScript, DOM storage and a desktop user agent. It then
 * starts the rewarded-ad load, and only onAdCompleted loads the page itself. The WebViewClient
 * switches between the loading and offline views. Downloads go to DownloadStartListener, and
 * startDownload runs a page script built by Downloader, whose object the page can call back into.
 */
package com.draverex.wstoolkit.tools.WhatsAppClone;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import app.download.DownloadStartListener;
import app.download.Downloader;
import app.download.KeyboardToggleListener;
import app.download.ReloadClickListener;
import app.download.WebAdListener;
import app.download.WebBackClickListener;
import tools.util.AdHelper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.draverex.wstoolkit.R;

/**
 * WhatsApp's web client in a WebView. The page loads once the rewarded ad is watched, or at once
 * when no ad loads. Blob downloads are handed to Downloader, exposed to the page as "Android".
 */
public class WebActivity extends Activity {
    public static final String WEB_URL = "https://web.whatsapp.com/";
    /** The site serves its chat page only to desktop browsers. */
    public static final String DESKTOP_USER_AGENT = "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36";

    public WebView webView;
    public ImageView keyboardButton;
    public View noInternetView;
    public View loadingView;
    /** Read by the keyboard lock's worker thread. */
    public volatile boolean keyboardLocked;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_clone_main);

        webView = (WebView) findViewById(R.id.web_view);
        keyboardButton = (ImageView) findViewById(R.id.keyboard_btn);
        noInternetView = findViewById(R.id.no_internet_view);
        loadingView = findViewById(R.id.loading_view);

        findViewById(R.id.back_btn).setOnClickListener(new WebBackClickListener(this));
        keyboardButton.setOnClickListener(new KeyboardToggleListener(this, (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)));
        findViewById(R.id.reload_btn).setOnClickListener(new ReloadClickListener(this));

        WebSettings settings = webView.getSettings();
        // JavaScript is needed for the script that startDownload loads and for the page to call
        // the "Android" interface.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // This is set before any loadUrl, so the very first request already carries the desktop
        // agent.
        settings.setUserAgentString(DESKTOP_USER_AGENT);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // A load error shows the offline view and ends the loading state.
                noInternetView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
            }
        });
        webView.setDownloadListener(new DownloadStartListener(this));
        // This name becomes the global object through which page scripts call Downloader's
        // methods.
        webView.addJavascriptInterface(new Downloader(this), "Android");

        AdHelper.initAds(this);
        // The load starts after initAds. ContentCallback wraps an AdLoadCallback that holds this
        // screen, and the WebView stays empty until one of its paths calls onAdCompleted.
        RewardedAd.load(this, AdHelper.getRewardedAdUnitId(), new AdRequest.Builder().build(),
                new AdLoadCallback.ContentCallback(new AdLoadCallback(this)));
    }

    /** Runs the page script that reads a blob URL and hands its data to Downloader. */
    public void startDownload(String url, String mimeType, WebView view) {
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        // Example: "image/jpeg" gives "jpg". A type the map does not know gives null and falls
        // back to "bin".
        if (extension == null) extension = "bin";
        view.loadUrl(Downloader.buildBlobScript(url, mimeType, extension));
    }

    /** Opens the web client: after the reward, or when no ad could be loaded. */
    public static void onAdCompleted(WebActivity activity) {
        // Each call loads the page again from WEB_URL.
        activity.webView.loadUrl(WEB_URL);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Zero animation ids remove the closing transition.
        overridePendingTransition(0, 0);
    }

    /** Holds the screen for the rewarded ad's callbacks. */
    public static class AdLoadCallback {
        public final WebActivity activity;

        public AdLoadCallback(WebActivity activity) {
            this.activity = activity;
        }

        /** Shows the loaded ad with WebAdListener; a failed load opens the page straight away. */
        public static class ContentCallback extends RewardedAdLoadCallback {
            public final AdLoadCallback outer;

            public ContentCallback(AdLoadCallback outer) {
                this.outer = outer;
            }

            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                // The ad is shown over this screen. WebAdListener receives this callback and
                // reaches the activity through outer.
                rewardedAd.show(outer.activity, new WebAdListener(this));
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                onAdCompleted(outer.activity);
            }
        }
    }
}
