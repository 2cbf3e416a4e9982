/*
 * Probes the camera by opening the default camera and releasing it at once. Any exception thrown
 * while opening makes the probe report false.
 */
package app.client.core.scanner.activity;

import android.hardware.Camera;

public class CameraUtil {
    public static boolean isCameraCanUse() {
        boolean canUse = true;
        Camera camera = null;
        try {
            camera = Camera.open();
        } catch (Exception e) {
            canUse = false;
        }
        if (!canUse || camera == null) {
            return canUse;
        }
        camera.release();
        return canUse;
    }
}
