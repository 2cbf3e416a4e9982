/*
 * Consumes every long click by returning true, so no default long-press action follows.
 */
package app.webshell.browser;

import android.view.View;

class CopyLongClickListener implements View.OnLongClickListener {
    final BrowserActivity browser;

    CopyLongClickListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public boolean onLongClick(View view) {
        return true;
    }
}
