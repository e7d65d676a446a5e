/*
 * Tests the overlay service by feeding it window-state-changed accessibility events and counting
 * the views the window manager shadow holds. A count of one means the overlay is showing, and zero
 * means it was removed. Which app triggers the overlay is read from "walkchat_config" in the
 * "com.draverex.wstoolkit" preferences, and the on/off switch from "isWalk" in "WSToolkit".
 */
package com.draverex.wstoolkit.WalkChat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.provider.Settings;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class BasicAccessibilityServiceTest {
    /**
     * JUnit makes a new test instance for each method, so each test gets a freshly created
     * service. The service is only created, not started.
     */
    private final ServiceController<BasicAccessibilityService> controller =
            Robolectric.buildService(BasicAccessibilityService.class).create();
    private final BasicAccessibilityService service = controller.get();

    /** Brings a window of that package and class to the front and counts the overlays. */
    private int front(String pkg, String cls) {
        AccessibilityEvent e = new AccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        e.setPackageName(pkg);
        e.setClassName(cls);
        service.onAccessibilityEvent(e);
        WindowManager wm = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews().size();
    }

    @Test
    public void overlayShowsOverWhatsAppAndGoesElsewhere() {
        // A WhatsApp window adds the overlay. A WhatsApp dialog, a plain view of this app, and the
        // default keyboard's window all leave it in place. The keyboard package, com.kb, is taken
        // from the DEFAULT_INPUT_METHOD setting.
        assertEquals(1, front("com.whatsapp", "com.whatsapp.HomeActivity"));
        assertEquals(1, front("com.whatsapp", "android.app.Dialog"));
        assertEquals(1, front(service.getPackageName(), "android.view.View"));
        Settings.Secure.putString(service.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, "com.kb/.Ime");
        assertEquals(1, front("com.kb", "android.inputmethodservice.SoftInputWindow"));
        // The Walk Chat screen itself, or any other app such as a launcher, removes the overlay.
        assertEquals(0, front(service.getPackageName(), WalkMainActivity.class.getName()));
        assertEquals(1, front("com.whatsapp", "com.whatsapp.HomeActivity"));
        assertEquals(0, front("com.android.launcher", "com.android.launcher.Launcher"));
        front("com.whatsapp", "com.whatsapp.HomeActivity");
        // Destroying the service while the overlay shows leaves the overlay field null.
        controller.destroy();
        assertNull(service.overlay);
    }

    @Test
    public void overlayFollowsTheChosenAppAndTheWalkSwitch() {
        // With "wb", only the business package brings the overlay up; with "both", either package
        // does. Storing isWalk false keeps it away even over WhatsApp.
        service.getSharedPreferences("com.draverex.wstoolkit", 0).edit().putString("walkchat_config", "wb").commit();
        assertEquals(0, front("com.whatsapp", "com.whatsapp.HomeActivity"));
        assertEquals(1, front("com.whatsapp.w4b", "com.whatsapp.HomeActivity"));
        service.getSharedPreferences("com.draverex.wstoolkit", 0).edit().putString("walkchat_config", "both").commit();
        assertEquals(1, front("com.whatsapp", "com.whatsapp.HomeActivity"));
        service.getSharedPreferences("WSToolkit", 0).edit().putBoolean("isWalk", false).commit();
        assertEquals(0, front("com.whatsapp", "com.whatsapp.HomeActivity"));
    }

    @Test
    public void cameraPreviewRunsWhileTheOverlayHasASurface() {
        front("com.whatsapp", "com.whatsapp.HomeActivity");
        // When the overlay's surface becomes available, the camera opens and starts its preview.
        // Destroying the surface releases the camera and clears the field.
        SurfaceTexture surface = new SurfaceTexture(0);
        service.onSurfaceTextureAvailable(surface, 1080, 1920);
        assertTrue(shadowOf(service.camera).isPreviewing());
        service.onSurfaceTextureDestroyed(surface);
        assertNull(service.camera);
    }
}
