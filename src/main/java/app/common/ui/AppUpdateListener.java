package app.common.ui;

import android.app.Activity;
import android.content.IntentSender;
import android.util.Log;

public class AppUpdateListener implements c.f.b.d.a.i.c_2 {
	public final Activity activity;
	public final c.f.b.d.a.a.b_2 updateManager;
	public final PreferenceStore prefs;

	public AppUpdateListener(PreferenceStore prefs, c.f.b.d.a.a.b_2 updateManager, Activity activity) {
		this.prefs = prefs;
		this.updateManager = updateManager;
		this.activity = activity;
	}

	@Override
	public void a(Object result) {
		c.f.b.d.a.a.a_2 updateInfo = (c.f.b.d.a.a.a_2) result;
		// Logged at error level on every result.
		Log.e("AVAILABLE_VERSION_CODE", "" + updateInfo.a);
		if (updateInfo.b == 2 && (updateInfo.a(c.f.b.d.a.a.c_2.a(1)) != null)) {
			// Written and committed before the update flow starts, so it stays set even if
			// starting the flow throws.
			prefs.putString("appconfigwsver", "3.4");
			try {
				((c.f.b.d.a.a.h_2) updateManager)
						.a(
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
