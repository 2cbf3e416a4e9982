package app.browser.core.util;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

public class CustomToast extends Toast {
    private static CustomToast sInstance;
    private static CustomToast sLastToast;
    TextView messageView;

    public CustomToast(Context context) {
        super(context);
    }

    // All variants show a plain toast for the given duration.
    public static void showToast(Context context, String msg, int duration) {
        ToastUtils.showToastMsg(context, duration, msg);
    }

    public static void showToast(Context context, String msg, int duration, boolean isError) {
        ToastUtils.showToastMsg(context, duration, msg);
    }

    public static void showToast(Context context, int msg, int duration) {
        ToastUtils.showToast(context, duration, msg);
    }

    public static void showToast(Context context, int msg, int duration, boolean isError) {
        ToastUtils.showToast(context, duration, msg);
    }

    @Override
    public void setText(CharSequence s) {
        this.messageView.setText(s);
    }
}
