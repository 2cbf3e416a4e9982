package app.webshell.browser;

class DismissClickListener2 extends DownloadCancelListener {
    DismissClickListener2(DownloadCheckRunnable task) {
        super(task);
    }
}
