/*
 * Closes an ActionDialog on click, then passes 0 as the which-value to the dialog's clickListener,
 * if one is set.
 */
package app.webshell.browser;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final ActionDialog dialog;

    DismissClickListener(ActionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Any exception from dismissing or from the callback is swallowed, so the tap never
        // crashes.
        try {
            dialog.dismiss();
            if (dialog.clickListener != null) {
                dialog.clickListener.onClick(dialog, 0);
            }
        } catch (Exception ignored) {
        }
    }
}
