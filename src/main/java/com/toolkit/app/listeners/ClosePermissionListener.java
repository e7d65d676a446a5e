/*
 * Click listener that dismisses WalkMainActivity's permission dialog.
 */
package com.toolkit.app.listeners;

import android.view.View;

import com.draverex.wstoolkit.WalkChat.WalkMainActivity;

/**
 * Click listener for the permission dialog's close button
 */
public class ClosePermissionListener implements View.OnClickListener {

    public final WalkMainActivity activity;

    public ClosePermissionListener(WalkMainActivity activity) {
        this.activity = activity;
    }

    /**
     * Closes the dialog; onResume shows it again while a grant is missing.
     */
    @Override
    public void onClick(View view) {
        // The dialog is read from the activity's field at click time, so the listener closes
        // whatever dialog that field holds at that moment.
        activity.permissionDialog.dismiss();
    }
}
