/*
 * Adds nothing to ExitNegativeListener, so a click only dismisses the dialog.
 */
package app.webshell.browser;

class AdExitNegativeListener extends ExitNegativeListener {
    AdExitNegativeListener(BrowserActivity browser) {
        super(browser);
    }
}
