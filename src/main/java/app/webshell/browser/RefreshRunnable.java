/*
 * Calls refreshComplete on the handler's refreshLayout when run, so the call can be posted to run
 * later.
 */
package app.webshell.browser;

class RefreshRunnable implements Runnable {
    final RefreshHandler handler;

    RefreshRunnable(RefreshHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.refreshLayout.refreshComplete();
    }
}
