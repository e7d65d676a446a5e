/*
 * Ad load listener that switches a dialog between its loading, error and placeholder views by
 * visibility when the ad request ends.
 */
package app.directchat;

import android.app.Dialog;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import com.draverex.wstoolkit.R;
import com.draverex.wstoolkit.tools.DirectChat.ChatDirect;

    public class DirectAdLoadCallback extends AdListener{
        public final Dialog dialog;
        public DirectAdLoadCallback(ChatDirect suggestions, Dialog dialog) {
            this.dialog = dialog;
        }
        // Load failed: hide the loading text and show the error
        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            // On failure the placeholder's visibility is left as it was; only the loading view is
            // hidden and the error view shown.
            dialog.findViewById(R.id.loading_sg_content).setVisibility(View.GONE);
            dialog.findViewById(R.id.error_to_load).setVisibility(View.VISIBLE);
        }

        // Load succeeded: show the ad placeholder
        @Override
        public void onAdLoaded() {
            // The error view is hidden here as well, so a success after an earlier failure on the
            // same dialog does not leave the error showing.
            dialog.findViewById(R.id.error_to_load).setVisibility(View.GONE);
            dialog.findViewById(R.id.loading_sg_content).setVisibility(View.GONE);
            dialog.findViewById(R.id.ids_placeholder).setVisibility(View.VISIBLE);
        }
    }
