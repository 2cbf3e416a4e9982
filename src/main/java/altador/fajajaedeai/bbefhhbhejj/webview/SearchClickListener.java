/*
 * Click handler that opens the panel's search by passing the WebView's current URL to
 * panel.showSearch.
 */
package altador.fajajaedeai.bbefhhbhejj.webview;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final WebPanel panel;

    SearchClickListener(WebPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.showSearch(panel.webView.getUrl());
    }
}
