/*
 * Runs on the main thread and starts the browser's init when a message with what 1 arrives; every
 * other message is ignored.
 */
package app.webshell.browser;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class BrowserMessageHandler extends Handler {
    final BrowserActivity browser;

    BrowserMessageHandler(BrowserActivity browser) {
        super(Looper.getMainLooper());
        this.browser = browser;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            browser.init();
        }
    }
}
