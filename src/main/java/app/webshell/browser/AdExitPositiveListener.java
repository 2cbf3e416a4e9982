/*
 * Adds nothing to ExitPositiveListener, so a click dismisses the dialog, finishes the activity and
 * ends the process.
 */
package app.webshell.browser;

class AdExitPositiveListener extends ExitPositiveListener {
    AdExitPositiveListener(BrowserActivity browser) {
        super(browser);
    }
}
