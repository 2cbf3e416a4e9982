/*
 * Opens a url when the dialog's button is tapped. Inside BrowserActivity the url loads in its own
 * web view; in any other context an ACTION_VIEW intent hands it to whichever app handles it. The
 * dialog is dismissed on both paths.
 */
package app.browser.core.util;

import app.webshell.browser.BrowserActivity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class PositiveClickListener implements DialogInterface.OnClickListener {
    final String url;
    final Context context;

    PositiveClickListener(String url, Context context) {
        this.url = url;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.context instanceof BrowserActivity) {
            ((BrowserActivity) this.context).loadUrl(this.url);
        } else {
            // If no app can handle the url, startActivity throws ActivityNotFoundException before
            // the dialog is dismissed.
            this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.url)));
        }
        dialog.dismiss();
    }
}
