/*
 * Logs the offered version code when update info arrives. When an update is available and the
 * immediate type is allowed, it stores a string preference and asks the update manager to start
 * the update flow on the held activity.
 */
package app.common.ui;

import android.app.Activity;
import android.content.IntentSender;
import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

public class AppUpdateListener implements OnSuccessListener<AppUpdateInfo> {
	public final Activity activity;
	public final AppUpdateManager updateManager;
	public final PreferenceStore prefs;

	public AppUpdateListener(PreferenceStore prefs, AppUpdateManager updateManager, Activity activity) {
		this.prefs = prefs;
		this.updateManager = updateManager;
		this.activity = activity;
	}

	@Override
	public void onSuccess(AppUpdateInfo updateInfo) {
		Log.e("AVAILABLE_VERSION_CODE", "" + updateInfo.availableVersionCode());
		// Both checks must pass, or only the log line runs. The preference is written before the
		// flow starts, so it stays stored even when starting fails.
		if (updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && updateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))) {
			prefs.putString("appconfigwsver", "3.4");
			try {
				// The second argument is the update type, and 11 is the request code the activity
				// gets back in its result callback.
				updateManager
						.startUpdateFlowForResult(
								updateInfo,
								1,
								activity,
								11);
			} catch (IntentSender.SendIntentException e) {
				// A failed update flow start is ignored
			}
		}
	}
}
