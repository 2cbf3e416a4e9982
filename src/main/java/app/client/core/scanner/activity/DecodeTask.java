/*
 * Worker that decodes the file at the activity's picturePath off the main thread and reports
 * through the activity's resultHandler. On success it posts code 101 with the decoded text as obj;
 * when scanningImage returns null, it posts code 102 with no payload.
 */
package app.client.core.scanner.activity;

import app.browser.core.util.LogUtil;
import app.webshell.browser.Base64Util;

import android.os.Message;

import com.google.zxing.Result;

class DecodeTask implements Runnable {
    final CaptureActivity captureActivity;

    DecodeTask(CaptureActivity captureActivity) {
        this.captureActivity = captureActivity;
    }

    @Override
    public void run() {
        Result scanResult = this.captureActivity.scanningImage(this.captureActivity.picturePath);
        if (scanResult != null) {
            LogUtil.log(Base64Util.decodeString(""), Base64Util.decodeString("") + scanResult.getText());
            Message message = new Message();
            message.what = 101;
            // handleMsg casts obj to String, so the payload must stay the plain result text.
            message.obj = scanResult.getText();
            this.captureActivity.resultHandler.sendMessage(message);
            return;
        }
        Message m = new Message();
        m.what = 102;
        this.captureActivity.resultHandler.sendMessage(m);
    }
}
