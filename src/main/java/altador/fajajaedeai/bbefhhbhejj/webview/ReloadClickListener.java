/*
 * Click handler that reloads the panel's current page and does nothing while panel.webView is
 * null.
 */
package altador.fajajaedeai.bbefhhbhejj.webview;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final WebPanel panel;
    ReloadClickListener(WebPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        if (panel.webView != null) {
            panel.webView.reload();
        }
    }
}
