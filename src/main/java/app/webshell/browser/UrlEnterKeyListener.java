/*
 * Loads the typed address when Enter is released in the search field, then hides the soft
 * keyboard.
 */
package app.webshell.browser;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class UrlEnterKeyListener implements View.OnKeyListener {
    final BrowserActivity browser;

    UrlEnterKeyListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Other keys return false, so the field still handles normal typing.
        if (keyCode != KeyEvent.KEYCODE_ENTER) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            browser.loadUrl(browser.searchText.getText().toString());
            InputMethodManager imm = (InputMethodManager) browser.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // Enter is consumed on both press and release, so the load runs once, on release, and no
        // newline reaches the field.
        return true;
    }
}
