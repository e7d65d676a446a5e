/*
 * Click listener that forwards a button press on WalkMainActivity to the activity's onBackPressed.
 */
package com.toolkit.app.listeners;

import android.view.View;

import com.draverex.wstoolkit.WalkChat.WalkMainActivity;

/**
 * Click listener for the back button
 */
public class BackButtonListener implements View.OnClickListener {

    public final WalkMainActivity activity;

    /**
     * Holds the activity for as long as the view keeps this listener.
     */
    public BackButtonListener(WalkMainActivity activity) {
        this.activity = activity;
    }

    /**
     * Goes through onBackPressed so this button behaves exactly like the system back key.
     */
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
