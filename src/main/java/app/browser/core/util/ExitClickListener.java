/*
 * Dialog button handler that ends the whole process with status 0 when clicked, without closing
 * the dialog first.
 */
package app.browser.core.util;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {
    final ExitPromptHost host;

    ExitClickListener(ExitPromptHost host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        System.exit(0);
    }
}
