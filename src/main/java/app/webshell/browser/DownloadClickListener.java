/*
 * On click, starts a FileDownloader task for one URL and mirrors its life cycle on the browser's
 * download controls. The file goes to the app's external Downloads directory under a name derived
 * from the URL. The info label first shows the name, then the bytes so far and the total, then
 * either the saved path or the error text. While a task runs, the download button is disabled and
 * the pause button enabled; completion, pause and error swap them back.
 */
package app.webshell.browser;

import app.browser.core.util.AppUtils;
import app.browser.core.util.StorageUtils;

import android.os.Environment;
import android.view.View;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

class DownloadClickListener implements View.OnClickListener {
    final BrowserActivity browser;
    final String url;

    DownloadClickListener(BrowserActivity browser, String url) {
        this.browser = browser;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        // Disabled at once, so a second tap cannot start a duplicate download of the same file.
        browser.downloadButton.setEnabled(false);
        browser.pauseButton.setEnabled(true);
        final String name = AppUtils.getLocalName(url);
        File dir = browser.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        FileDownloader.getImpl().create(url).setPath(new File(dir, name).getPath()).setListener(new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                browser.downloadInfoLabel.setText(name);
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                browser.downloadInfoLabel.setText(name + " " + StorageUtils.formatSize(soFarBytes)
                        + "/" + StorageUtils.formatSize(totalBytes));
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                browser.downloadInfoLabel.setText(task.getTargetFilePath());
                browser.downloadButton.setEnabled(true);
                browser.pauseButton.setEnabled(false);
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                browser.downloadButton.setEnabled(true);
                browser.pauseButton.setEnabled(false);
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                browser.downloadInfoLabel.setText(e.toString());
                browser.downloadButton.setEnabled(true);
                browser.pauseButton.setEnabled(false);
            }

            // Warnings change no control state, so the buttons stay as they are.
            @Override
            protected void warn(BaseDownloadTask task) {
            }
        }).start();
    }
}
