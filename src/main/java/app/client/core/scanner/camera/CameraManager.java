/*
 * Holds one shared camera and feeds its preview frames to a handler, one frame per request. init
 * creates the manager once, and openDriver opens the camera and starts the preview.
 * requestPreviewFrame arms a one-shot callback that posts the frame bytes with their width and
 * height, and closeDriver stops the preview and releases the camera. The camera sits in a static
 * field, so every caller shares the same instance.
 */
package app.client.core.scanner.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

public class CameraManager {
    private static CameraManager cameraManager;
    private static Camera camera;
    private boolean previewing;

    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager();
        }
    }

    /**
     * Returns null until init has run once.
     */
    public static CameraManager get() {
        return cameraManager;
    }

    public static Camera getCamera() {
        return camera;
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        // A repeated call keeps the open camera and its display, and only restarts a stopped
        // preview.
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException();
            }
            camera.setPreviewDisplay(holder);
        }
        if (!this.previewing) {
            camera.startPreview();
            this.previewing = true;
        }
    }

    public void closeDriver() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
            this.previewing = false;
        }
    }

    public void requestPreviewFrame(Handler handler, int what) {
        if (camera != null && this.previewing) {
            // The callback fires only once, so each frame needs a new request or no further frames
            // arrive.
            camera.setOneShotPreviewCallback((data, previewCamera) -> {
                Camera.Size size = previewCamera.getParameters().getPreviewSize();
                handler.obtainMessage(what, size.width, size.height, data).sendToTarget();
            });
        }
    }
}
