/*
 * Click listener that opens WalkMainActivity's gift dialog through the activity's static
 * showNativeAdDialog.
 */
package com.toolkit.app.listeners;

import android.view.View;

import com.draverex.wstoolkit.WalkChat.WalkMainActivity;

/**
 * Click listener that opens the gift dialog
 */
public class GiftBoxListener implements View.OnClickListener {

    public final WalkMainActivity activity;

    public GiftBoxListener(WalkMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The static method receives the stored activity, not the clicked view.
        WalkMainActivity.showNativeAdDialog(activity);
    }
}
