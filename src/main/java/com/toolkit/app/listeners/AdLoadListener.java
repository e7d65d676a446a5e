/*
 * Load listener for WalkMainActivity's gift dialog. Depending on how the load ends, it shows one
 * of three views: loading, error or ad placeholder. Only the dialog is stored; the activity
 * argument isn't kept.
 */
package com.toolkit.app.listeners;

import android.app.Dialog;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.draverex.wstoolkit.R;
import com.draverex.wstoolkit.WalkChat.WalkMainActivity;

/**
 * Gift dialog ad load listener
 */
public class AdLoadListener extends AdListener {

    /**
     * Its layout must contain loading_sg_content, error_to_load and ids_placeholder, because each
     * callback looks them up without a null check.
     */
    public final Dialog dialog;

    public AdLoadListener(WalkMainActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Swaps the loading view for the error view.
     */
    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        // The placeholder's visibility is left as it was.
        dialog.findViewById(R.id.loading_sg_content).setVisibility(View.GONE);
        dialog.findViewById(R.id.error_to_load).setVisibility(View.VISIBLE);
    }

    /**
     * Hides both the loading and error views and reveals the placeholder holding the ad.
     */
    @Override
    public void onAdLoaded() {
        // The error view is hidden too, in case an earlier failed load left it showing.
        dialog.findViewById(R.id.error_to_load).setVisibility(View.GONE);
        dialog.findViewById(R.id.loading_sg_content).setVisibility(View.GONE);
        dialog.findViewById(R.id.ids_placeholder).setVisibility(View.VISIBLE);
    }
}
