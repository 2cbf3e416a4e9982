/*
 * Drives pull-to-refresh for the browser's web view. A pull starts only when the content is at the
 * top, and a refresh either reloads the page or loads the home URL.
 */
package app.webshell.browser;

import android.view.View;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

class RefreshHandler extends PtrDefaultHandler {
    final BrowserActivity browser;
    final PtrClassicFrameLayout refreshLayout;

    RefreshHandler(BrowserActivity browser, PtrClassicFrameLayout layout) {
        this.browser = browser;
        refreshLayout = layout;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        if (browser.webView != null) {
            // A current URL ending with the decoded suffix is replaced by homeUrl instead of being
            // reloaded.
            if (browser.webView.getUrl().endsWith(Base64Util.decodeString(""))) {
                browser.webView.loadUrl(browser.homeUrl);
            } else {
                browser.webView.reload();
            }
        }
        // Scheduled 1000 ms later, even when webView is null.
        ptrFrameLayout.postDelayed(new RefreshRunnable(this), 1000);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // canScrollVertically(-1) is false only at the top, so a pull mid-page scrolls the content
        // instead of refreshing.
        return !content.canScrollVertically(-1);
    }
}
