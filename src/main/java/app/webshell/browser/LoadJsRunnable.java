/*
 * Each time it runs, hands the stored code string to loadUrl on the browser's main web view.
 */
package app.webshell.browser;

class LoadJsRunnable implements Runnable {
    final BrowserActivity browser;
    final String code;

    LoadJsRunnable(BrowserActivity browser, String code) {
        this.browser = browser;
        this.code = code;
    }

    @Override
    public void run() {
        browser.webView.loadUrl(code);
    }
}
