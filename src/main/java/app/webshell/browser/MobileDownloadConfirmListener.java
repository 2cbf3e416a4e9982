/*
 * Adds nothing to StartDownloadListener, so confirming behaves exactly as the parent does.
 */
package app.webshell.browser;

class MobileDownloadConfirmListener extends StartDownloadListener {
    MobileDownloadConfirmListener(DownloadCheckRunnable task) {
        super(task);
    }
}
