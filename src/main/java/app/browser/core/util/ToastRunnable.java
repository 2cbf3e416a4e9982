/*
 * Runnable that shows the stored message as a long toast in the stored activity each time it is
 * run.
 */
package app.browser.core.util;

import android.app.Activity;
import android.widget.Toast;

class ToastRunnable  implements Runnable{
    final Activity context;
    final String info;

    ToastRunnable(Activity context,String info){
        this.context=context;
        this.info=info;
    }

    @Override
    public void run() {
        Toast.makeText(context, info,
                Toast.LENGTH_LONG).show();
    }
}
