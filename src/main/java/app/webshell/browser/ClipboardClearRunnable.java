/*
 * Clears the browser's clipboard, then reposts itself on the same handler, so it repeats every two
 * seconds until removed from that handler.
 */
package app.webshell.browser;

import android.os.Handler;

class ClipboardClearRunnable implements Runnable {
    final BrowserActivity browser;
    final Handler handler;

    ClipboardClearRunnable(BrowserActivity browser, Handler handler) {
        this.browser = browser;
        this.handler = handler;
    }

    @Override
    public void run() {
        browser.clearClipboard();
        handler.postDelayed(this, 2 * 1000);
    }
}
