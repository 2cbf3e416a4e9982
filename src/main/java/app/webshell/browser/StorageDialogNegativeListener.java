/*
 * Adds nothing to ExitNegativeListener, so declining only dismisses the dialog.
 */
package app.webshell.browser;

class StorageDialogNegativeListener extends ExitNegativeListener {
    StorageDialogNegativeListener(BrowserActivity browser) {
        super(browser);
    }
}
