/*
 * Static toast helpers; every overload except the custom-view one ends in show, which reuses one
 * shared Toast and replaces its text and duration. Resource-id overloads resolve the string and
 * default to bottom gravity. Plain string overloads default to long duration and center gravity.
 */
package app.browser.core.util;

import app.webshell.browser.R;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public class ToastUtils {

    /**
     * This is built on first use with that caller's context and never cleared here; later calls
     * only change its text, duration and gravity.
     */
    static  Toast toast;

    public static void showToast(Context context, int resId) {
        showToast(context, Toast.LENGTH_SHORT, resId);
    }

    public static void showToast(Context context, String message) {
        showToast(context, Toast.LENGTH_LONG, message, Gravity.CENTER);
    }

    public static void showLongToast(Context context, int resId) {
        showToast(context, Toast.LENGTH_LONG, resId);
    }

    public static void showLongToast(Context context, String message) {
        showToast(context, Toast.LENGTH_LONG, message, Gravity.CENTER);
    }

    public static void  showLongToast(Context context, String message,int gravity) {
        showToast(context, Toast.LENGTH_LONG, message, gravity);
    }

    public static void showToast(Context context, int duration, int resId) {
        showToast(context, duration, context.getString(resId), Gravity.BOTTOM);
    }

    public static void showToastMsg(Context context, int duration, String message) {
        showToast(context, duration, message, Gravity.BOTTOM);
    }

    /**
     * 按 duration 和 gravity，复用同一个 Toast 显示
     */
    public static void showToast(Context context, int duration, String message, int gravity) {

        show(context,message,duration,gravity);

        return;
    }

    public static void show(Context context,String message){
        show(context,message,Toast.LENGTH_SHORT,Gravity.BOTTOM);
    }

    static void show(Context context,String message,int duration,int gravity){
        try{


        if (toast != null) {
            toast.setText(message);
            toast.setDuration(duration);
        } else {
            toast = Toast.makeText(context, message, duration);
        }
            toast.setGravity(gravity,0,0);
            toast.show();
        }catch (Exception e){
            // If any step throws, for example on a thread without a Looper, a new toast is posted
            // to the main looper and the shared one is not used.
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context,message,duration).show());
        }

    }


    public static void showToast(Context context, int duration, String message, int gravity,int y) {

        // This makes a fresh toast with an inflated custom layout each call; y offsets it from the
        // gravity edge, so BOTTOM with 200 sits 200 pixels up.
        Toast toast = Toast.makeText(context, message, duration);
        View view = RelativeLayout.inflate(context
                , R.layout.custom_toast, null);
        TextView title = view.findViewById(R.id.toast_name);
        toast.setView(view);
        title.setText(message);
        toast.setGravity(gravity,0,y);
        toast.show();
        return;
    }

}
