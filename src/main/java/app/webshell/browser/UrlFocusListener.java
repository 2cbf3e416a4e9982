package app.webshell.browser;

import android.view.View;

class UrlFocusListener implements View.OnFocusChangeListener {
    final BrowserActivity browser;

    UrlFocusListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            browser.searchText.selectAll();
        }
    }
}
