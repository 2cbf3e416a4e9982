/*
 * Decodes barcodes from camera preview frames on a background thread and reports the outcome on
 * the main thread. The constructor builds the reader hints, starts the decode thread and asks the
 * camera for the first frame. Each frame is decoded on that thread, and success or failure is
 * posted back to this handler. A failure requests the next frame, so frames arrive one at a time
 * until a result comes or quitSynchronously stops the loop. The running flag, changed only on the
 * main thread, drops late messages after a result or a quit.
 */
package app.client.core.scanner.decoding;

import app.client.core.scanner.activity.CaptureActivity;
import app.client.core.scanner.camera.CameraManager;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Hashtable;
import java.util.Vector;

public class CaptureHandler extends Handler {
    private static final int MSG_DECODE = 100;
    private final CaptureActivity activity;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    private boolean running = true;

    public CaptureHandler(CaptureActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        super(Looper.getMainLooper());
        this.activity = activity;
        Hashtable<DecodeHintType, Object> hints = new Hashtable<>();
        // Null or empty formats add no hint, and when no hint is set at all, null is passed
        // instead of an empty table.
        if (decodeFormats != null && !decodeFormats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        this.reader.setHints(hints.isEmpty() ? null : hints);
        this.decodeThread = new HandlerThread("decode");
        this.decodeThread.start();
        this.decodeHandler = new Handler(this.decodeThread.getLooper(), this::decode);
        CameraManager.get().requestPreviewFrame(this.decodeHandler, MSG_DECODE);
        activity.drawViewfinder();
    }

    private boolean decode(Message msg) {
        byte[] data = (byte[]) msg.obj;
        int width = msg.arg1;
        int height = msg.arg2;
        // Reads the frame as planar YUV, whose first width*height bytes are luminance, over the
        // whole frame with no crop.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            Result result = this.reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            obtainMessage(CaptureActivity.MSG_DECODE_SUCCEED, result).sendToTarget();
        } catch (ReaderException e) {
            obtainMessage(CaptureActivity.MSG_DECODE_FAILED).sendToTarget();
        } finally {
            // Reset after every attempt, success or failure, so no reader state carries over to
            // the next frame.
            this.reader.reset();
        }
        return true;
    }

    @Override
    public void handleMessage(Message msg) {
        if (!this.running) {
            return;
        }
        switch (msg.what) {
            case CaptureActivity.MSG_DECODE_SUCCEED:
                // Cleared before handing off, so any later result or failure is ignored.
                this.running = false;
                this.activity.handleDecode((Result) msg.obj, null);
                break;
            case CaptureActivity.MSG_DECODE_FAILED:
                CameraManager.get().requestPreviewFrame(this.decodeHandler, MSG_DECODE);
                break;
        }
    }

    public void quitSynchronously() {
        this.running = false;
        this.decodeThread.quit();
        try {
            // Waits at most 500 ms for the decode thread, and an interrupt is swallowed.
            this.decodeThread.join(500L);
        } catch (InterruptedException e) {
        }
        // Drops results the decode thread queued before it stopped.
        removeMessages(CaptureActivity.MSG_DECODE_SUCCEED);
        removeMessages(CaptureActivity.MSG_DECODE_FAILED);
    }
}
