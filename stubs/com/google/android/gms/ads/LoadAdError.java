/*
 * Stand-in for Google Mobile Ads (not served by the registries here): only the members the app
 * calls. It serves no ad of its own; see README.
 */
package com.google.android.gms.ads;

public class LoadAdError {
    /** Every load ends here: the stand-in has no ad server. Posted on the main looper, as the SDK does. */
    public static void postNoFill(Runnable deliver) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(deliver);
    }

    public static LoadAdError noFill() {
        // No code or message here, unlike the SDK's errors.
        return new LoadAdError();
    }
}
