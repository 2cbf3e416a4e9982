/*
 * Like PauseAllClickListener, pauses every FileDownloader task and enables only the download
 * button, then also hides the download view.
 */
package app.webshell.browser;

import android.view.View;

import com.liulishuo.filedownloader.FileDownloader;

class PauseAndHideListener implements View.OnClickListener {
    final BrowserActivity browser;

    PauseAndHideListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View view) {
        browser.downloadButton.setEnabled(true);
        browser.pauseButton.setEnabled(false);
        FileDownloader.getImpl().pauseAll();
        browser.downloadView.setVisibility(View.GONE);
    }
}
