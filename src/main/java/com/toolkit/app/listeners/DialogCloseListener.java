/*
 * Close-button listener for WalkMainActivity's gift dialog. It restores the closed gift-box icon,
 * dismisses the dialog and frees the native ad stored on the activity.
 */
package com.toolkit.app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import com.draverex.wstoolkit.R;
import com.draverex.wstoolkit.WalkChat.WalkMainActivity;

/**
 * Gift dialog close button click listener
 */
public class DialogCloseListener implements View.OnClickListener {

    public final WalkMainActivity activity;
    public final Dialog dialog;

    public DialogCloseListener(WalkMainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Puts the closed gift box back, closes the dialog and destroys the ad if one loaded.
     */
    @Override
    public void onClick(View view) {
        ((ImageView) activity.findViewById(R.id.gift_icon)).setImageDrawable(
                activity.getDrawable(R.drawable.ic_gift_box));

        // The dialog is dismissed before the ad is destroyed, so its dismiss listener runs first.
        dialog.dismiss();

        // nativeAd is still null if no ad has loaded. The field isn't cleared here after destroy.
        if (activity.nativeAd != null) {
            activity.nativeAd.destroy();
        }
    }
}
