/*
 * Ad-load callback for the list screen's dialog. It toggles three views: the loading indicator,
 * the error view and the ad placeholder. A failure swaps the loader for the error view. A
 * successful load hides the loader and reveals the placeholder. Only the dialog is held.
 */
package app.textstatus.listeners;

import android.app.Dialog;
import android.view.View;

import com.draverex.wstoolkit.R;
import com.draverex.wstoolkit.tools.TextStatus.TextStatusMainList;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class TextStatusListAdListener extends AdListener {
    public final Dialog dialog;

    public TextStatusListAdListener(TextStatusMainList activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // The loader is hidden first, so it does not stay visible beside the error message.
        dialog.findViewById(R.id.loading_sg_content).setVisibility(View.GONE);
        dialog.findViewById(R.id.error_to_load).setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdLoaded() {
        // The error view is hidden here too, so it never stays visible next to the placeholder
        // once onAdLoaded() runs.
        dialog.findViewById(R.id.error_to_load).setVisibility(View.GONE);
        dialog.findViewById(R.id.loading_sg_content).setVisibility(View.GONE);
        dialog.findViewById(R.id.ids_placeholder).setVisibility(View.VISIBLE);
    }
}
