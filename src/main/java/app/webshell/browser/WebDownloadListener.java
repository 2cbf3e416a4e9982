/*
 * Passes download requests from the web engine to the browser activity's isDownloadUrl, which runs
 * on a worker from the shared proxy thread pool rather than on the engine's calling thread.
 */
package app.webshell.browser;

import app.browser.core.util.ThreadPools;

import com.tencent.smtt.sdk.DownloadListener;

class WebDownloadListener implements DownloadListener {
    final BrowserActivity browser;

    WebDownloadListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        ThreadPools.getThreadProxyPool().execute(new Runnable() {
            @Override
            public void run() {
                browser.isDownloadUrl(browser, url);
            }
        });
    }
}
