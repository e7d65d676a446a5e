/*
 * Accessibility service that reacts only to window state changes. Each one decides, from the
 * foreground package and two stored preferences, whether a full-screen camera overlay should
 * exist. showOverlay adds a TextureView window, and its surface callback then opens the camera and
 * starts the preview. removeOverlay detaches the view, which destroys its surface and so releases
 * the camera; overlay and camera are the shared state.
 */
package com.draverex.wstoolkit.WalkChat;

import android.accessibilityservice.AccessibilityService;
import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.provider.Settings;
import android.view.TextureView;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import app.common.ui.PreferenceStore;

/**
 * Walk Chat's service: while walk is on ("isWalk" in "WSToolkit") and the window in front belongs
 * to the app chosen in "walkchat_config" ("wa", "wb" or "both"), it lays the back camera's
 * preview over the screen, half see-through and letting touches pass; otherwise it removes it.
 */
public class BasicAccessibilityService extends AccessibilityService implements TextureView.SurfaceTextureListener {
    /**
     * Non-null exactly while the overlay window is attached; showOverlay and removeOverlay both
     * test it, so neither adds nor removes the view twice.
     */
    public TextureView overlay;
    /**
     * Set and cleared only in the surface callbacks, so it lives as long as the overlay's surface.
     */
    public Camera camera;

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        // Other event types and events without a package are ignored, so focus or scroll events
        // never change the overlay.
        if (event.getEventType() != AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED || event.getPackageName() == null) {
            return;
        }
        String pkg = event.getPackageName().toString();
        // The keyboard and the overlay's own window also report a window change: they leave it as it is.
        String ime = Settings.Secure.getString(getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        // DEFAULT_INPUT_METHOD is stored as package/class, so the prefix pkg + "/" matches the
        // current keyboard's package. Windows of this app are skipped unless their class name
        // starts with the package.
        if ((ime != null && ime.startsWith(pkg + "/"))
                || (pkg.equals(getPackageName()) && !String.valueOf(event.getClassName()).startsWith(pkg))) {
            return;
        }
        String config = new PreferenceStore(this).prefs.getString("walkchat_config", "wa");
        // Example: with config "both", either package counts; with "wb", only com.whatsapp.w4b;
        // any other value, including the default "wa", means com.whatsapp.
        boolean chosen = config.equals("both") ? pkg.equals("com.whatsapp") || pkg.equals("com.whatsapp.w4b")
                : pkg.equals(config.equals("wb") ? "com.whatsapp.w4b" : "com.whatsapp");
        // isWalk defaults to true, so a missing preference leaves walk on.
        if (chosen && getSharedPreferences("WSToolkit", MODE_PRIVATE).getBoolean("isWalk", true)) {
            showOverlay();
        } else {
            removeOverlay();
        }
    }

    public void showOverlay() {
        if (overlay != null) {
            return;
        }
        // TYPE_APPLICATION_OVERLAY is the overlay window type from Android O on; older versions
        // use TYPE_PHONE.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        // NOT_FOCUSABLE keeps key input with the window below, and NOT_TOUCHABLE passes every
        // touch through to it.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                PixelFormat.TRANSLUCENT);
        // Half opaque: the chat stays readable and touches still reach it.
        params.alpha = 0.5f;
        overlay = new TextureView(this);
        overlay.setSurfaceTextureListener(this);
        ((WindowManager) getSystemService(WINDOW_SERVICE)).addView(overlay, params);
    }

    public void removeOverlay() {
        if (overlay != null) {
            ((WindowManager) getSystemService(WINDOW_SERVICE)).removeView(overlay);
            overlay = null;
        }
    }

    /** Opens the back camera and starts its preview once the overlay has a surface. */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        try {
            // Camera.open() with no argument opens the first back-facing camera, and it throws if
            // another client holds that camera.
            camera = Camera.open();
            // Rotates the preview image by 90 degrees clockwise for display.
            camera.setDisplayOrientation(90);
            camera.setPreviewTexture(surface);
            camera.startPreview();
        } catch (Exception e) {
            // No camera or no camera permission: the overlay stays empty.
            e.printStackTrace();
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Releasing here frees the camera whenever the overlay is removed. Returning true lets the
        // TextureView release the surface itself.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    public void onInterrupt() {
    }

    @Override
    public void onDestroy() {
        // Removing the overlay first also triggers the surface callback that releases the camera,
        // before the service is torn down.
        removeOverlay();
        super.onDestroy();
    }
}
