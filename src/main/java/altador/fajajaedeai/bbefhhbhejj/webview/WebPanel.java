/*
 * Builds the strip that SwipeBackWebView slides in: a light grey RelativeLayout with a reload
 * button on the left and a search button on the right. Both listeners receive this panel so they
 * can reach the page and the web view. showSearch copies a url into the page's address field and
 * moves focus there.
 */
package altador.fajajaedeai.bbefhhbhejj.webview;

import app.webshell.browser.BrowserActivity;
import app.webshell.browser.R;

import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.tencent.smtt.sdk.WebView;

// the floating panel over the page: reload and search
class WebPanel extends RelativeLayout {
    final BrowserActivity webViewPage;
    final WebView webView;

    WebPanel(BrowserActivity webViewPage, WebView webView) {
        super(webViewPage);
        this.webViewPage = webViewPage;
        this.webView = webView;
        setBackgroundColor(0xFFEEEEEE);

        addButton(android.R.drawable.ic_menu_rotate, new ReloadClickListener(this), ALIGN_PARENT_LEFT);
        addButton(android.R.drawable.ic_menu_search, new SearchClickListener(this), ALIGN_PARENT_RIGHT);
    }

    /**
     * side is one of RelativeLayout's ALIGN_PARENT rules. Each button is as tall as the panel and
     * as wide as its icon.
     */
    private void addButton(int icon, OnClickListener listener, int side) {
        ImageButton button = new ImageButton(getContext());
        button.setImageResource(icon);
        button.setOnClickListener(listener);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.addRule(side);
        addView(button, params);
    }

    // the url goes to the browser's address bar
    void showSearch(String url) {
        // Relies on the activity layout containing R.id.search_text; if it is absent, findViewById
        // returns null and setText throws.
        EditText searchText = webViewPage.findViewById(R.id.search_text);
        searchText.setText(url);
        searchText.requestFocus();
    }
}
