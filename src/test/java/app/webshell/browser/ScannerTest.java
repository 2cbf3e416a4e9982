/*
 * Drives the QR scanner from the browser's camera icon into CaptureActivity, feeding it either
 * camera preview frames built from a generated code or a picked PNG, and checks the decoded text
 * is loaded in the browser's web view. Decoding tests call openScanner first; both paths then poll
 * with await, which sleeps and idles the looper because the result arrives asynchronously.
 * tearDown unregisters the browser from the default EventBus and closes the camera driver, both
 * reached through static accessors, so the next test starts with neither.
 */
package app.webshell.browser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.browser.core.util.PermissionUtils;
import app.client.core.scanner.activity.CaptureActivity;
import app.client.core.scanner.camera.CameraManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScannerTest {
    BrowserActivity browser;

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(browser);
        if (CameraManager.get() != null) {
            CameraManager.get().closeDriver();
        }
    }

    void start() {
        browser = StartApp.launch(null);
    }

    /** The scanner the browser started, past the permission request. */
    Intent scannerIntent() {
        Intent intent;
        do {
            // Intents without a component are skipped until one with a component comes up or the
            // queue is empty.
            intent = shadowOf(browser).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        // Null passes, so callers can also assert that no scanner was started yet.
        assertTrue(intent == null || intent.getComponent().getClassName().equals(CaptureActivity.class.getName()));
        return intent;
    }

    /** Starts the app, taps the camera icon, starts the scanner it asks for. */
    CaptureActivity openScanner() {
        start();
        browser.findViewById(R.id.QR_code_icon).performClick();
        // Built from the very intent the browser started, so whatever it carries reaches the
        // scanner.
        var scanner = Robolectric.buildActivity(CaptureActivity.class, scannerIntent()).create().start();
        // onResume stops at the AudioManager's hidden service name: getSystemService gives null
        assertThrows(NullPointerException.class, scanner::resume);
        return scanner.get();
    }

    String loaded() {
        return shadowOf(StartApp.innerWebView(browser.webView)).getLastLoadedUrl();
    }

    static boolean await(BooleanSupplier done, Runnable step) throws InterruptedException {
        // Up to 300 rounds, about three seconds of real and looper time, with step run first in
        // each round; it returns the final check instead of asserting, leaving that to the caller.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            step.run();
            Thread.sleep(10);
            StartApp.idle(10);
        }
        return done.getAsBoolean();
    }

    static BitMatrix qr(String text, int width, int height) throws Exception {
        return new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height);
    }

    @Test
    public void cameraFrameWithQrCodeOpensItsUrlInTheBrowser() throws Exception {
        CaptureActivity capture = openScanner();
        SurfaceView view = capture.findViewById(R.id.scanner_view);
        // The fake holder's callbacks are called by hand; this makes the scanner open the camera
        // on that holder, as the next assert checks.
        for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(view.getHolder());
        }
        Camera camera = CameraManager.getCamera();
        assertSame(view.getHolder(), shadowOf(camera).getPreviewDisplay());
        // Two taps on the middle control leave the flash mode at off.
        capture.findViewById(R.id.rl_middle).performClick();
        capture.findViewById(R.id.rl_middle).performClick();
        assertEquals("off", camera.getParameters().getFlashMode());

        Camera.Size size = camera.getParameters().getPreviewSize();
        // The default NV21 preview layout: width*height luminance bytes plus half as many for
        // colour, e.g. 640x480 gives 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // All 255 is a white frame with no code in it.
        Arrays.fill(frame, (byte) 255);
        shadowOf(camera).invokePreviewCallback(frame.clone()); // no code: scanning goes on
        camera.setOneShotPreviewCallback(null); // spent, as on a device
        String url = StartApp.HOME + "scan";
        BitMatrix code = qr(url, size.width, size.height);
        for (int i = 0; i < size.width * size.height; i++) {
            // Only the luminance plane is rewritten, row by row, so pixel (x, y) sits at index
            // y*width + x: dark modules become 0, light ones 255.
            frame[i] = code.get(i % size.width, i / size.width) ? 0 : (byte) 255;
        }
        // The frame is fed every round, covering the time before the scanner sets a new callback
        // after the one cleared above.
        assertTrue(await(() -> url.equals(loaded()), () -> shadowOf(camera).invokePreviewCallback(frame)));
        // A decoded result also finishes the scanner.
        assertTrue(capture.isFinishing());
    }

    void pick(CaptureActivity capture, String text) throws Exception {
        capture.findViewById(R.id.tv_right).performClick();
        // The chooser is taken from the scanner's for-result queue, so the result below answers
        // that same request.
        Intent chooser = shadowOf(capture).getNextStartedActivityForResult().intent;
        int[] pixels = new int[300 * 300];
        // A null text gives an empty 300x300 matrix, all light: an image with no code.
        BitMatrix code = text == null ? new BitMatrix(300) : qr(text, 300, 300);
        for (int i = 0; i < pixels.length; i++) {
            // Opaque black for set modules, opaque white otherwise, in ARGB.
            pixels[i] = code.get(i % 300, i / 300) ? 0xFF000000 : 0xFFFFFFFF;
        }
        File file = new File(capture.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(pixels, 300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // -1 is Activity.RESULT_OK; the data URI points at the PNG just written.
        shadowOf(capture).receiveResult(chooser, -1, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void pickedImageWithQrCodeOpensItsUrlInTheBrowser() throws Exception {
        // upper case: alphanumeric mode, which needs no charset
        pick(openScanner(), "HTTP://127.0.0.1:8000/IMG");
        // A dialog is already showing right after the pick, before the URL is loaded.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(await(() -> "HTTP://127.0.0.1:8000/IMG".equals(loaded()), () -> { }));
    }

    @Test
    public void imageWithoutReadableCodeShowsTheFailureToast() throws Exception {
        CaptureActivity capture = openScanner();
        int toasts = ShadowToast.shownToastCount();
        pick(capture, null);
        // Waits for exactly one new toast from the blank image.
        assertTrue(await(() -> ShadowToast.shownToastCount() == toasts + 1, () -> { }));
        // byte-mode (lower-case) text fails too: scanningImage's CHARACTER_SET hint is a hidden (blank) name
        pick(capture, StartApp.HOME + "img");
        assertTrue(await(() -> ShadowToast.shownToastCount() == toasts + 2, () -> { }));
        // Neither failed pick changed the page: the web view still holds the home URL with its
        // query.
        assertTrue(loaded().startsWith(StartApp.HOME + "?"));
    }

    @Test
    public void withAdsOnTheCameraIconAsksBeforeOpeningTheScanner() {
        start();
        // Set after launch, so the flag only affects the tap.
        ConfigFlags.replaceflag_IS_SHOW_AD = true;
        browser.findViewById(R.id.QR_code_icon).performClick();
        // The tap alone starts nothing; the scanner starts only after the dialog's positive
        // button.
        assertNull(scannerIntent());
        ((MessageDialog) ShadowDialog.getLatestDialog()).positiveButton.performClick();
        assertNotNull(scannerIntent());
    }

    @Test
    public void permissionsAreAskedForWhileAnyOfThemIsMissing() {
        start();
        // Only the camera is granted, so one of the two permissions is missing.
        shadowOf(browser.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        String[] both = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};
        assertFalse(PermissionUtils.isHasPermisssions(browser, both));
        PermissionUtils.requestPermisssions(browser, both, 100);
        // Both are requested, in the given order, though the camera is already held.
        assertArrayEquals(both, shadowOf(browser).getLastRequestedPermission().requestedPermissions);
    }
}
