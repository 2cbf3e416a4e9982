/*
 * Pauses every FileDownloader task on tap and flips the buttons so that only download is enabled,
 * leaving the download view visible.
 */
package app.webshell.browser;

import android.view.View;

import com.liulishuo.filedownloader.FileDownloader;

class PauseAllClickListener implements View.OnClickListener {
    final BrowserActivity browser;

    PauseAllClickListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View view) {
        browser.downloadButton.setEnabled(true);
        browser.pauseButton.setEnabled(false);
        FileDownloader.getImpl().pauseAll();
    }
}
