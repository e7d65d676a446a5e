/*
 * Toggles the dialog's loading, error and placeholder views in step with the ad load result
 * reported by the ads SDK.
 */
package app.shake.dialog;

import android.app.Dialog;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import com.draverex.wstoolkit.R;
import com.draverex.wstoolkit.tools.ShakeShortcut.ShakeMain;

public class ShakeAdFailedListener extends AdListener {
    public final Dialog dialog;

    public ShakeAdFailedListener(ShakeMain main, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // A failure replaces the loading view with the error view and leaves the placeholder's
        // visibility unchanged.
        dialog.findViewById(R.id.loading_sg_content).setVisibility(View.GONE);
        dialog.findViewById(R.id.error_to_load).setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdLoaded() {
        // A success hides both the error and loading views, leaving only the placeholder visible
        // among the three.
        dialog.findViewById(R.id.error_to_load).setVisibility(View.GONE);
        dialog.findViewById(R.id.loading_sg_content).setVisibility(View.GONE);
        dialog.findViewById(R.id.ids_placeholder).setVisibility(View.VISIBLE);
    }
}
