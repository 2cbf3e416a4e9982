/*
 * Dialog button listener that confirms the pending WebView JavaScript dialog, so the page receives
 * an accepted result.
 */
package com.webapp.client.net;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsConfirmClickListener implements DialogInterface.OnClickListener {
    final JsDialogHandler handler;
    final JsResult result;

    JsConfirmClickListener(JsDialogHandler handler, JsResult result) {
        this.handler = handler;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.result.confirm();
    }
}
