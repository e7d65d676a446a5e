/*
 * Takes a loaded native ad, stores it on the ChatDirect screen and shows it inside the dialog's
 * placeholder frame.
 */
package app.directchat;

import android.app.Dialog;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.draverex.wstoolkit.R;
import com.draverex.wstoolkit.tools.DirectChat.ChatDirect;

    public class DirectAdReadyListener implements NativeAd.OnNativeAdLoadedListener{
        public final ChatDirect chat;
        public final Dialog dialog;
        public DirectAdReadyListener(ChatDirect chat, Dialog dialog) {
            this.chat = chat;
            this.dialog = dialog;
        }

        // Keeps the loaded ad and shows it in the dialog's placeholder
        @Override
        public void onNativeAdLoaded(NativeAd nativeAd) {
            // The ad is kept on the screen so the dismiss and gift listeners can destroy it later.
            chat.nativeAd = nativeAd;
            FrameLayout frameLayout =
                    dialog.findViewById(R.id.ids_placeholder);
            // The layout's root must be a NativeAdView or the cast throws; it is inflated with no
            // parent view.
            NativeAdView adView =(NativeAdView) chat.getLayoutInflater().inflate(R.layout.suggested_content, null);
            chat.populateNativeAd(chat.nativeAd, adView);
            // Clearing the frame first means only the newest ad view is in it when several loads
            // arrive.
            frameLayout.removeAllViews();
            frameLayout.addView(adView);
        }
    }
