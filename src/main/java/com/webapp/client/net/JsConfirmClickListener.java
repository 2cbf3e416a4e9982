package com.webapp.client.net;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsConfirmClickListener implements DialogInterface.OnClickListener {
    final /* synthetic */ JsDialogHandler handler;
    final /* synthetic */ JsResult val$result;

    JsConfirmClickListener(JsDialogHandler jsDialogHandler, JsResult jsResult) {
        this.handler = jsDialogHandler;
        this.val$result = jsResult;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        this.val$result.confirm();
    }
}
