/*
 * Toast whose view is inflated from a custom layout, with setText writing into that layout's
 * message view. The static showToast overloads do not build this toast; they pass straight through
 * to ToastUtils.
 */
package app.browser.core.util;

import app.webshell.browser.R;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class CustomToast extends Toast {
    private static CustomToast sInstance;
    private static CustomToast sLastToast;
    TextView messageView;

    public CustomToast(Context context) {
        super(context);
        // Inflated without a parent; setView below makes it the toast's content.
        View view = View.inflate(context, R.layout.custom_toast, null);
        this.messageView = view.findViewById(R.id.toast_name);
        setView(view);
    }

    // All variants show a plain toast for the given duration.
    public static void showToast(Context context, String msg, int duration) {
        // ToastUtils takes the duration before the message, so the argument order flips here.
        ToastUtils.showToastMsg(context, duration, msg);
    }

    public static void showToast(Context context, String msg, int duration, boolean isError) {
        ToastUtils.showToastMsg(context, duration, msg);
    }

    /**
     * Takes a string resource id instead of literal text.
     */
    public static void showToast(Context context, int msg, int duration) {
        ToastUtils.showToast(context, duration, msg);
    }

    public static void showToast(Context context, int msg, int duration, boolean isError) {
        ToastUtils.showToast(context, duration, msg);
    }

    /**
     * Routes text to the inflated message view instead of the base toast's own text view.
     */
    @Override
    public void setText(CharSequence s) {
        this.messageView.setText(s);
    }
}
