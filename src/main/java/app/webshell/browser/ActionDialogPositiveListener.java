/*
 * Adds nothing to ExitPositiveListener, so a click finishes the activity and exits exactly as the
 * parent does.
 */
package app.webshell.browser;

class ActionDialogPositiveListener extends ExitPositiveListener {
    ActionDialogPositiveListener(BrowserActivity browser) {
        super(browser);
    }
}
