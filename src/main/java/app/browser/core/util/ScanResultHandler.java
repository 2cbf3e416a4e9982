/*
 * A Handler on the main looper that passes every message to a MessageHandler. Messages sent from
 * any thread are therefore handled on the main thread.
 */
package app.browser.core.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class ScanResultHandler extends Handler {
    private final MessageHandler messageHandler;

    public ScanResultHandler(MessageHandler messageHandler) {
        super(Looper.getMainLooper());
        this.messageHandler = messageHandler;
    }

    @Override
    public void handleMessage(Message msg) {
        this.messageHandler.handleMsg(msg);
    }
}
