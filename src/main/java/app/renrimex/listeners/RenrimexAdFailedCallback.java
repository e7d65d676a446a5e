/*
 * Switches which part of a dialog's ad area is visible once an ad request finishes. A successful
 * load shows the ads placeholder, and a failed load shows the error view; in both cases the
 * loading view is hidden.
 */
package app.renrimex.listeners;

import android.app.Dialog;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.draverex.wstoolkit.R;
import com.draverex.wstoolkit.tools.RenriMex.Renrimex;

public class RenrimexAdFailedCallback extends AdListener {
    public final Dialog dialog;

    public RenrimexAdFailedCallback(final Renrimex owner, final Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAdLoaded() {
        // Hiding both error_to_load and loading_sg_content leaves ids_placeholder the only one of
        // the three views shown.
        dialog.findViewById(R.id.error_to_load).setVisibility(View.GONE);
        dialog.findViewById(R.id.loading_sg_content).setVisibility(View.GONE);
        dialog.findViewById(R.id.ids_placeholder).setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        dialog.findViewById(R.id.loading_sg_content).setVisibility(View.GONE);
        dialog.findViewById(R.id.error_to_load).setVisibility(View.VISIBLE);
    }
}
