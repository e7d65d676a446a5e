/*
 * When the dialog is dismissed, finishes the activity without a transition animation if
 * AdHelper.hasStoragePermission reports no storage access for the held context.
 */
package app.common.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import tools.util.AdHelper;

public class PermissionFinishListener implements DialogInterface.OnDismissListener {
	public final Context context;
	public final Activity activity;

	public PermissionFinishListener(Context context, Activity activity) {
		this.context = context;
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (!AdHelper.hasStoragePermission(context)) {
			activity.finish();
			activity.overridePendingTransition(0, 0);
		}
	}
}
