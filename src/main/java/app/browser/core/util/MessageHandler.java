/*
 * Callback contract for receiving an android.os.Message from a dispatcher.
 */
package app.browser.core.util;

import android.os.Message;

public interface MessageHandler {
    void handleMsg(Message msg);
}
