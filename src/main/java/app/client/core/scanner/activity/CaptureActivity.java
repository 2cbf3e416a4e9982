/*
 * Screen that reads QR codes from the live camera preview or from a file chosen through the
 * picker. On the live path, onResume waits for the preview surface, then initCamera opens the
 * shared CameraManager driver and creates a CaptureHandler. handleDecode turns a result into a
 * beep, a vibration and an event, then finishes. On the file path, onActivityResult resolves the
 * path and runs DecodeTask on a thread pool; it posts code 101 or 102 to resultHandler, and
 * handleMsg handles those codes. onPause turns the flash off, stops the handler and closes the
 * driver, so each onResume must reopen them.
 */
package app.client.core.scanner.activity;

import app.webshell.browser.R;
import app.client.core.scanner.camera.CameraManager;
import app.client.core.scanner.decoding.BitmapLuminanceSource;
import app.client.core.scanner.decoding.CaptureHandler;
import app.client.core.scanner.view.ViewfinderView;
import app.browser.core.util.ScanResultHandler;
import app.browser.core.util.EventDispatcher;
import app.browser.core.util.EventMessage;
import app.browser.core.util.MessageHandler;
import app.browser.core.util.ThreadPools;
import app.browser.core.util.FileUtil;
import app.browser.core.util.AppUtils;
import app.webshell.browser.MainApplication;
import app.webshell.browser.Base64Util;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

public class CaptureActivity extends AppCompatActivity implements SurfaceHolder.Callback, MessageHandler {
    private static final float BEEP_VOLUME = 0.1f;
    /**
     * Message codes posted by DecodeTask; handleMsg and DecodeTask use the literals 101 and 102
     * rather than these names.
     */
    public static final int MSG_DECODE_FAILED = 102;
    public static final int MSG_DECODE_SUCCEED = 101;
    /**
     * Picker request code; PickImageClickListener and onActivityResult use the literal 100.
     */
    private static final int REQUEST_IMAGE = 100;
    private static final long VIBRATE_MS = 200;
    /**
     * Reset to null in every onResume before initCamera passes it, together with decodeFormats, to
     * the CaptureHandler constructor.
     */
    private String characterSet;
    private CaptureHandler captureHandler;
    private Vector<BarcodeFormat> decodeFormats;
    /**
     * Package-private so FlashClickListener can flip it; light() reads it to choose the flash
     * state.
     */
    boolean flashOn = false;
    /**
     * True between surfaceCreated and surfaceDestroyed; onResume uses it to choose between opening
     * the camera at once and waiting for the surface callback.
     */
    private boolean hasSurface;
    private RelativeLayout leftLayout;

    private MediaPlayer beepPlayer;
    private RelativeLayout middleLayout;
    private boolean playBeep;
    private ProgressDialog progressDialog;
    private TextView rightText;
    /**
     * Holds the last bitmap loaded by scanningImage, first the bounds-only pass and then the
     * downsampled image.
     */
    private Bitmap scanBitmap;
    private boolean shouldVibrate;
    private ViewfinderView viewfinderView;


    private final MediaPlayer.OnCompletionListener beepCompletionListener = new BeepCompletionListener(this);
    /**
     * Package-private so DecodeTask can post to it from its worker thread.
     */
    Handler resultHandler = new ScanResultHandler(this);
    /**
     * Written on the main thread in onActivityResult before DecodeTask starts, then read by that
     * task.
     */
    String picturePath;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        // Initializes the shared CameraManager here, before onResume, initCamera and onPause call
        // CameraManager.get().
        CameraManager.init(getApplication());
        this.viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_content);
        this.leftLayout = (RelativeLayout) findViewById(R.id.rl_left);
        this.middleLayout = (RelativeLayout) findViewById(R.id.rl_middle);
        this.rightText = (TextView) findViewById(R.id.tv_right);
        this.leftLayout.setOnClickListener(new BackClickListener(this));
        this.middleLayout.setOnClickListener(new FlashClickListener(this));
        this.rightText.setOnClickListener(new PickImageClickListener(this));
        // Starts false so the first onResume registers the surface callback instead of opening the
        // camera on a surface that does not exist yet.
        this.hasSurface = false;
    }



    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK, so a cancelled picker skips decoding entirely.
        if (resultCode == -1) {
            if (requestCode == 100) {
                this.picturePath = FileUtil.getRealPathFromUri(this, data.getData());
                // One dialog is created lazily and reused on later picks.
                if (this.progressDialog == null) {
                    this.progressDialog = new ProgressDialog(this);
                }
                this.progressDialog.setMessage(Base64Util.decodeString(""));
                // Not cancelable, so the user waits until handleMsg dismisses it after the decode.
                this.progressDialog.setCancelable(false);
                this.progressDialog.show();
                // The file decode runs off the main thread; its result comes back as a message.
                ThreadPools.getThreadProxyPool().execute(new DecodeTask(this));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected void onResume() {
        super.onResume();
        SurfaceHolder surfaceHolder = ((SurfaceView) findViewById(R.id.scanner_view)).getHolder();
        // When the surface survived the pause, the camera reopens at once; otherwise
        // surfaceCreated opens it once this callback is registered.
        if (this.hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        this.decodeFormats = null;
        this.characterSet = null;
        // The beep is enabled only when the ringer mode is normal; silent or vibrate mode turn it
        // off for this session.
        this.playBeep = true;
        if (((AudioManager) getSystemService(Base64Util.decodeString(""))).getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            this.playBeep = false;
        }
        // Does nothing if playBeep is false or a player already exists from an earlier resume.
        initBeepSound();
        this.shouldVibrate = true;
    }

    protected void onPause() {
        super.onPause();
        // Flips the flag to false and calls light() while the camera is still open, so the flash
        // goes off before closeDriver releases the camera.
        if (this.flashOn) {
            this.flashOn = !this.flashOn;
            light();
        }
        if (this.captureHandler != null) {
            // Stops decoding before the driver closes. Clearing the field lets initCamera build a
            // fresh handler on the next resume.
            this.captureHandler.quitSynchronously();
            this.captureHandler = null;
        }
        CameraManager.get().closeDriver();
    }

    protected void onDestroy() {
        // Player is created in initBeepSound and released only here, so it is reused across pause
        // and resume.
        if (this.beepPlayer != null) {
            this.beepPlayer.release();
        }
        super.onDestroy();
    }

    /**
     * Decodes a QR code from an image file on DecodeTask's worker thread. It returns null for an
     * empty path, or when QRCodeReader finds no code, fails a checksum or hits a format error.
     */
    public Result scanningImage(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        Map<DecodeHintType, Object> hints = new Hashtable<>();
        hints.put(DecodeHintType.CHARACTER_SET, Base64Util.decodeString(""));
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, this pass only fills outWidth and outHeight and returns no
        // pixels.
        options.inJustDecodeBounds = true;
        this.scanBitmap = BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        // Scales the height toward about 200 pixels. For example, a 1000-pixel-tall image gives 5,
        // while an image under 200 pixels tall gives 0, which is raised to 1 below.
        options.inSampleSize = (int) (((float) options.outHeight) / 200.0f);
        if (options.inSampleSize <= 0) {
            options.inSampleSize = 1;
        }
        this.scanBitmap = BitmapFactory.decodeFile(path, options);
        Result result = null;
        try {
            // Binarizes the downsampled bitmap's luminance with HybridBinarizer and decodes only
            // QR codes, using the character-set hint.
            result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new BitmapLuminanceSource(this.scanBitmap))), hints);
            return result;
        } catch (NotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (ChecksumException e2) {
            e2.printStackTrace();
            return null;
        } catch (FormatException e3) {
            e3.printStackTrace();
            return null;
        }
    }

    /**
     * Takes a decoded result: it beeps and vibrates, dispatches non-empty text as an EventMessage
     * under MainApplication.notifyId, shows a toast for empty text, and finishes either way.
     */
    public void handleDecode(Result rawResult, Bitmap barcode) {
        playBeepSoundAndVibrate();
        String resultString = rawResult.getText();
        if (TextUtils.isEmpty(resultString)) {
            Toast.makeText(this, Base64Util.decodeString(""), Toast.LENGTH_SHORT).show();
        } else {
            EventMessage<String> eventMessage = new EventMessage<>(MainApplication.notifyId);
            eventMessage.setData(resultString);
            EventDispatcher.sendEvent(eventMessage);
        }
        finish();
    }

    /**
     * Opens the camera on the given surface. If that throws IOException or RuntimeException, the
     * method returns without creating a handler, so no live decoding starts.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException e) {
            return;
        } catch (RuntimeException e2) {
            return;
        }
        // Guarded so a second call while resumed keeps the existing handler; onPause nulls it.
        if (this.captureHandler == null) {
            this.captureHandler = new CaptureHandler(this, this.decodeFormats, this.characterSet);
        }
    }

    public void surfaceCreated(SurfaceHolder holder) {
        // Guarded so a repeated surfaceCreated does not open the driver twice.
        if (!this.hasSurface) {
            this.hasSurface = true;
            initCamera(holder);
        }
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag makes the next onResume wait for surfaceCreated again.
        this.hasSurface = false;
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    public ViewfinderView getViewfinderView() {
        return this.viewfinderView;
    }

    /**
     * Returns null until initCamera succeeds, and again after onPause.
     */
    public Handler getHandler() {
        return this.captureHandler;
    }

    public void drawViewfinder() {
        this.viewfinderView.drawViewfinder();
    }

    private void initBeepSound() {
        if (this.playBeep && this.beepPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            this.beepPlayer = new MediaPlayer();
            // Any failure in setDataSource, setVolume or prepare drops the player, and
            // playBeepSoundAndVibrate then skips the sound.
            this.beepPlayer.setAudioStreamType(3);
            this.beepPlayer.setOnCompletionListener(this.beepCompletionListener);

            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                this.beepPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                // Same value as BEEP_VOLUME, applied to both channels.
                this.beepPlayer.setVolume(0.1f, 0.1f);
                this.beepPlayer.prepare();
            } catch (IOException e) {
                this.beepPlayer = null;
            }
        }
    }

    private void playBeepSoundAndVibrate() {
        if (this.playBeep && this.beepPlayer != null) {
            this.beepPlayer.start();
        }
        // shouldVibrate is set true in every onResume, and nothing shown clears it.
        if (this.shouldVibrate) {
            ((Vibrator) getSystemService(Base64Util.decodeString(""))).vibrate(200);
        }
    }

    /**
     * Applies flashOn to the middle button's drawable and to the camera's flash mode through fresh
     * Camera.Parameters; callers flip flashOn before calling it.
     */
    final void light() {
        // Taken from CameraManager on every call, so it reflects the camera currently opened by
        // the driver.
        Camera mCamera = CameraManager.getCamera();
        if (this.flashOn) {
            this.middleLayout.setBackground(getResources().getDrawable(R.drawable.flash_on));
            Camera.Parameters mParameters = mCamera.getParameters();
            mParameters.setFlashMode(Base64Util.decodeString(""));
            mCamera.setParameters(mParameters);
            return;
        }
        this.middleLayout.setBackground(getResources().getDrawable(R.drawable.flash_off));
        Camera.Parameters mParameters2 = mCamera.getParameters();
        mParameters2.setFlashMode("off");
        mCamera.setParameters(mParameters2);
    }

    /**
     * Handles DecodeTask's codes. Code 101 opens the decoded text as a URL through AppUtils, or
     * shows the tip when the text is empty; code 102 shows the tip. Both finish the activity and
     * dismiss the progress dialog shown in onActivityResult.
     */
    public void handleMsg(Message msg) {
        String tip = Base64Util.decodeString("");
         switch (msg.what) {
            case 101:
                String url = (String) msg.obj;
                if (TextUtils.isEmpty(url)) {
                    Toast.makeText(this, tip, Toast.LENGTH_SHORT).show();
                } else {
                    AppUtils.openUrl(this, url);
                }
                finish();
                if (this.progressDialog != null) {
                    this.progressDialog.dismiss();
                    break;
                }
                break;
            case 102:
                Toast.makeText(this, tip, Toast.LENGTH_SHORT).show();
                finish();
                if (this.progressDialog != null) {
                    this.progressDialog.dismiss();
                    break;
                }
                break;
        }
    }
}
