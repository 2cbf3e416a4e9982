/*
 * Copies the current text of an input field to the system clipboard when a view is clicked, then
 * confirms with a short toast.
 */
package app.browser.core.util;

import app.webshell.browser.Base64Util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

class CopyCodeClickListener implements View.OnClickListener {
    final Activity context;
    final EditText machineCodeView;

    CopyCodeClickListener(Activity activity, EditText textView) {
        this.context = activity;
        this.machineCodeView = textView;
    }

    @Override
    public void onClick(View v) {
        // The service name is a decoded string and the result is cast, so it must resolve to the
        // clipboard service or this cast fails.
        ClipboardManager clipboard = (ClipboardManager) this.context.getSystemService(Base64Util.decodeString(""));
        // The field's text is used as both the clip label and the clip content.
        clipboard.setPrimaryClip(ClipData.newPlainText(this.machineCodeView.getText(), this.machineCodeView.getText()));
        Toast.makeText(this.context, Base64Util.decodeString(""), Toast.LENGTH_SHORT).show();
    }
}
