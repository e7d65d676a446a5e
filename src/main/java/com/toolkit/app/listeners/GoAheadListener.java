/*
 * Click listener for the permission dialog's confirm button that passes WalkMainActivity to its
 * static startPermissionFlow.
 */
package com.toolkit.app.listeners;

import android.view.View;

import com.draverex.wstoolkit.WalkChat.WalkMainActivity;

/**
 * Click listener for the permission dialog's go-ahead button
 */
public class GoAheadListener implements View.OnClickListener {

    public final WalkMainActivity activity;

    public GoAheadListener(WalkMainActivity activity) {
        this.activity = activity;
    }

    /**
     * Asks for the next missing grant through the activity's static entry point.
     */
    @Override
    public void onClick(View view) {
        WalkMainActivity.startPermissionFlow(activity);
    }
}
