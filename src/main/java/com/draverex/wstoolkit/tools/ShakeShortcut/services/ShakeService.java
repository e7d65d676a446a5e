/*
 * Runs in the background, listens to the accelerometer through a ShakeDetector, and on each shake
 * launches the app chosen on the ShakeMain screen. On every shake it rereads the "SSCheck" and
 * "shake2open_config" preferences, so changes made on that screen take effect without restarting
 * the service. The sensor listener is registered in onCreate and removed in onDestroy.
 */
package com.draverex.wstoolkit.tools.ShakeShortcut.services;

import android.app.Service;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.IBinder;
import android.widget.Toast;

import shake.sensor.ShakeDetector;
import app.common.ui.PreferenceStore;

public class ShakeService extends Service implements ShakeDetector.ShakeListener {
	public PreferenceStore prefHelper;

	public ShakeDetector shakeDetector;

	@Override
	public void onCreate() {
		super.onCreate();

		prefHelper = new PreferenceStore(this);

		SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

		// The service itself is passed in as the ShakeListener, so detected shakes arrive at
		// onShake.
		shakeDetector = new ShakeDetector(this);
		ShakeDetector detector = shakeDetector;
		// Register for accelerometer updates only once
		if (detector.sensor == null) {
			detector.sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			Sensor accelerometer = detector.sensor;
			// On a device without an accelerometer nothing is registered, and onShake is never
			// triggered.
			if (accelerometer != null) {
				sensorManager.registerListener(detector, accelerometer, SensorManager.SENSOR_DELAY_FASTEST);
			}
		}
	}

	@Override
	public IBinder onBind(Intent arg0) {
		// Returning null means the service cannot be bound; it is only started and stopped.
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		// START_STICKY asks the system to recreate the service if it is killed, so shake detection
		// resumes.
		return START_STICKY;
	}

	@Override
	public void onShake() {
		// Shakes are ignored while the feature is switched off. "wa" is checked first, as on the
		// settings screen.
		if (!prefHelper.prefs.getBoolean("SSCheck", false)) return;
		if (prefHelper.prefs.getString("shake2open_config", "").contains("wa")) {
			try {
				// If the package has no launch intent, startActivity fails; the exception is
				// caught and a toast is shown instead of crashing.
				startActivity(getPackageManager().getLaunchIntentForPackage("com.whatsapp"));
			} catch (Exception e){
				e.printStackTrace();
				Toast.makeText(this, "WhatsApp is not Installed", Toast.LENGTH_SHORT).show();
			}
		} else if (prefHelper.prefs.getString("shake2open_config", "").contains("wb")) {
			try {
				startActivity(getPackageManager().getLaunchIntentForPackage("com.whatsapp.w4b"));
			} catch (Exception e){
				e.printStackTrace();
				Toast.makeText(this, "WhatsApp Business is not Installed", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onDestroy() {
		// Removes the detector registered in onCreate so the sensor stops delivering updates.
		super.onDestroy();
		((SensorManager) getSystemService(SENSOR_SERVICE)).unregisterListener(shakeDetector);
	}
}
