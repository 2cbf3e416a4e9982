/*
 * When run, shows a long toast with the message captured at construction; as a Runnable it can be
 * queued for the thread that should display it.
 */
package app.browser.core.util;

import android.content.Context;
import android.widget.Toast;

class ShowToastRunnable implements Runnable {
    final Context context;
    final String message;

    ShowToastRunnable(Context context, String message) {
        this.context = context;
        this.message = message;
    }
    @Override
    public void run() {
        Toast.makeText(this.context, this.message, Toast.LENGTH_LONG).show();
    }
}
