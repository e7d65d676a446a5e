/*
 * Takes a loaded native ad, stores it on FakeStatusMain and shows it, filled in by
 * populateNativeAd, inside the dialog's placeholder frame.
 */
package app.fakestatus;

import android.app.Dialog;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.draverex.wstoolkit.R;
import com.draverex.wstoolkit.tools.FakeStatus.FakeStatusMain;

    public class FakeStatusAdReadyListener implements NativeAd.OnNativeAdLoadedListener{
        public final FakeStatusMain main;
        public final Dialog dialog;
        public FakeStatusAdReadyListener(FakeStatusMain main, Dialog dialog) {
            this.main = main;
            this.dialog = dialog;
        }

        // Keeps the loaded ad and shows it in the dialog's placeholder
        @Override
        public void onNativeAdLoaded(NativeAd nativeAd) {
            // Kept on the activity so the dismiss and gift listeners can destroy it later.
            main.nativeAd = nativeAd;
            FrameLayout frameLayout =
                    dialog.findViewById(R.id.ids_placeholder);
            // The layout's root must be a NativeAdView or the cast throws; it is inflated with no
            // parent view.
            NativeAdView adView =(NativeAdView) main.getLayoutInflater().inflate(R.layout.suggested_content, null);
            main.populateNativeAd(main.nativeAd, adView);
            // Clearing the frame first leaves only the newest ad view when several loads arrive.
            frameLayout.removeAllViews();
            frameLayout.addView(adView);
        }
    }
