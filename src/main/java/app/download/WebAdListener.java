package app.download;

import c.f.b.b.a.n;

import com.draverex.wstoolkit.tools.WhatsAppClone.WebActivity;

public class WebAdListener implements n {
    public final WebActivity.AdLoadCallback.ContentCallback owner;

    public WebAdListener(WebActivity.AdLoadCallback.ContentCallback owner) {
        this.owner = owner;
    }

    /**
     * Passes the activity reached through owner.outer to WebActivity.onAdCompleted; item is not
     * used.
     */
    @Override
    public void a(c.f.b.b.a.d0.a_2 item) {
        WebActivity.onAdCompleted(owner.outer.activity);
    }
}
