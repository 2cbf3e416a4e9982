/*
 * A text watcher whose three callbacks are all empty, so attaching it reacts to no change in the
 * text.
 */
package app.webshell.browser;

import android.text.Editable;
import android.text.TextWatcher;

class InputTextWatcher implements TextWatcher {
    final BrowserActivity browser;

    InputTextWatcher(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
