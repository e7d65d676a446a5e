/*
 * Switches the gift dialog's ad area between its loading, error and ad views as the ad load
 * reports its result.
 */
package app.zenberia.ui;

import android.app.Dialog;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import com.draverex.wstoolkit.R;
import com.draverex.wstoolkit.tools.ZenbeRia.ZenbeRiaMainActivity;

/**
 * Callback on ad load error
 */
public class AdLoadErrorCallback extends AdListener {

    public final Dialog dialog;

    public AdLoadErrorCallback(ZenbeRiaMainActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        // On failure the loading view is hidden and the error view shown, while the ad placeholder
        // keeps its current visibility.
        dialog.findViewById(R.id.loading_sg_content).setVisibility(View.GONE);
        dialog.findViewById(R.id.error_to_load).setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdLoaded() {
        // The error view is hidden as well, in case an earlier failed load had shown it.
        dialog.findViewById(R.id.error_to_load).setVisibility(View.GONE);
        dialog.findViewById(R.id.loading_sg_content).setVisibility(View.GONE);
        dialog.findViewById(R.id.ids_placeholder).setVisibility(View.VISIBLE);
    }

}
