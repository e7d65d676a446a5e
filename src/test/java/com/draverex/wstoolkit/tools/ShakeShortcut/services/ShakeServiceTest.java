/*
 * Robolectric tests for ShakeService. They turn on the switch of a real ShakeMain, create the
 * service from the intent it starts, feed accelerometer events through the sensor manager, and
 * check which launcher activity a shake starts. setUp registers an accelerometer, and a launcher
 * entry for com.whatsapp only, so the other choice has no launcher. Event timestamps come from a
 * shared nanosecond clock that only moves forward, so readings from successive calls arrive in
 * time order.
 */
package com.draverex.wstoolkit.tools.ShakeShortcut.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.draverex.wstoolkit.HomeTile;
import com.draverex.wstoolkit.R;
import com.draverex.wstoolkit.tools.ShakeShortcut.ShakeMain;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShakeServiceTest {
    private Application app;
    private SensorManager sensors;
    private Sensor accelerometer;
    private ShakeMain screen;
    /**
     * Nanoseconds, the unit of sensor event timestamps, shared across calls so the timeline never
     * restarts.
     */
    private long time;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        sensors = app.getSystemService(SensorManager.class);
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // Without a registered accelerometer the service would have no sensor to listen to.
        shadowOf(sensors).addSensor(accelerometer);
        // WhatsApp is installed, WhatsApp Business is not.
        ResolveInfo whatsApp = new ResolveInfo();
        whatsApp.activityInfo = new ActivityInfo();
        whatsApp.activityInfo.packageName = "com.whatsapp";
        whatsApp.activityInfo.name = "com.whatsapp.Main";
        // Only a launcher intent aimed at com.whatsapp resolves, so opening the other app finds
        // nothing to start.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.whatsapp"), whatsApp);
        screen = Robolectric.buildActivity(ShakeMain.class, HomeTile.open(R.string.shake_to_open)).setup().get();
    }

    /** Taps the screen's switch on and lets the system create the service it starts. */
    private ServiceController<ShakeService> switchOn() {
        screen.shakeButton.performClick();
        Intent started = shadowOf(screen).getNextStartedService();
        // The service is built from the intent the screen started, so it sees the same extras and
        // prefs as in the app.
        return Robolectric.buildService(ShakeService.class, started).create().startCommand(0, 1);
    }

    /** Feeds 0.3 s of identical accelerometer readings, 50 ms apart. */
    private void readings(float x, float y, float z) {
        for (int i = 0; i < 7; i++) {
            // 50,000,000 ns is 50 ms. Seven readings span six steps, or 300 ms.
            time += 50_000_000L;
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(accelerometer).setValues(new float[]{x, y, z}).setTimestamp(time).build());
        }
    }

    @Test
    public void aShakeOpensWhatsAppAndAStillPhoneDoesNot() {
        switchOn();
        // About 9.81 on z alone is gravity on a phone lying still, which must not trigger a
        // launch.
        readings(0f, 0.2f, 9.81f);
        assertNull(shadowOf(app).getNextStartedActivity());

        // This vector has a magnitude of about 20.8 (the square root of 225 + 64 + 144), well
        // above gravity, so it counts as a shake.
        readings(15f, -8f, 12f);
        assertEquals("com.whatsapp", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        // Seven strong readings in a row still start the app only once.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aShakeForAMissingAppToastsThatItIsNotInstalled() {
        // Chooses the app whose package setUp left without a launcher.
        screen.findViewById(R.id.select_wb).performClick();
        switchOn();
        readings(15f, -8f, 12f);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("WhatsApp Business is not Installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void afterSwitchingOffAndOnAShakeOpensWhatsAppOnce() {
        ServiceController<ShakeService> first = switchOn();
        screen.shakeButton.performClick();
        // Tapping the switch off and destroying the first service come before the second start, as
        // the system would do.
        first.destroy();
        switchOn();

        readings(15f, -8f, 12f);
        assertEquals("com.whatsapp", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        // Only one activity starts, so the destroyed first instance no longer reacts to shakes.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
