/*
 * Wraps one private SharedPreferences file and writes a single int or string value per call, each
 * through its own editor.
 */
package app.common.ui;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {
	public SharedPreferences prefs;
	public String prefsName = "com.draverex.wstoolkit";

	public PreferenceStore(Context context) {
		prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
	}

	public void putInt(String key, int value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(key, value);
		// commit writes synchronously and blocks the caller until the value is stored, and its
		// boolean result is dropped.
		editor.commit();
	}

	public void putString(String key, String value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, value);
		editor.commit();
	}
}
