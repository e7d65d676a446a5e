/*
 * When the dialog closes, finishes the activity with no transition unless storage permission is
 * granted. From Android 11 it checks read access, and below that write access.
 */
package app.common.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;

public class PermissionDismissListener implements DialogInterface.OnDismissListener {
	public final Context context;
	public final Activity activity;

	public PermissionDismissListener(Context context, Activity activity) {
		this.context = context;
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			// With no other process calling in, checkCallingOrSelfPermission reports the app's own
			// grant.
			if (context.checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				activity.finish();
				// Zero for both enter and exit resources removes the animation, so the screen
				// closes at once.
				activity.overridePendingTransition(0, 0);
			}
		} else {
			if (context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				activity.finish();
				activity.overridePendingTransition(0, 0);
			}
		}
	}
}
