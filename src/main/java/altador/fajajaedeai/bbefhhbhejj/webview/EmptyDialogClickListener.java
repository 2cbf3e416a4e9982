/*
 * Dialog click listener that takes no action of its own, leaving the dialog's default handling as
 * the only effect of the click.
 */
package altador.fajajaedeai.bbefhhbhejj.webview;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    final ChromeClientImpl chromeClient;

    EmptyDialogClickListener(ChromeClientImpl chromeClient) {
        this.chromeClient = chromeClient;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
