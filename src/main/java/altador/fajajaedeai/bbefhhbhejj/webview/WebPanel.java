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

        ImageButton reloadButton = new ImageButton(webViewPage);
        reloadButton.setImageResource(android.R.drawable.ic_menu_rotate);
        reloadButton.setOnClickListener(new ReloadClickListener(this));
        LayoutParams reloadParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        reloadParams.addRule(ALIGN_PARENT_LEFT);
        addView(reloadButton, reloadParams);

        ImageButton searchButton = new ImageButton(webViewPage);
        searchButton.setImageResource(android.R.drawable.ic_menu_search);
        searchButton.setOnClickListener(new SearchClickListener(this));
        LayoutParams searchParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        searchParams.addRule(ALIGN_PARENT_RIGHT);
        addView(searchButton, searchParams);
    }

    // the url goes to the browser's address bar
    void showSearch(String url) {
        EditText searchText = webViewPage.findViewById(R.id.search_text);
        searchText.setText(url);
        searchText.requestFocus();
    }
}
