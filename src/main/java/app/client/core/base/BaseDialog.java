/*
 * Abstract base for the app's dialogs. Both constructors pass through one private init step, which
 * stores the context passed in and the runtime subclass's class name. Subclasses can therefore
 * rely on mContext and className being set before their own constructor bodies run.
 */
package app.client.core.base;

import android.app.Dialog;
import android.content.Context;

/**
 * 自定义dialog容器
 *
 */

public abstract class BaseDialog extends Dialog implements Logger {

    protected Context mContext;
    protected String className;

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    public BaseDialog(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context){
        className = getClass().getName();
        mContext = context;
    }

    @Override
    public void log(String msg) {

    }

    @Override
    public void log(String msg, Throwable tr) {

    }

    @Override
    public void logError(String msg) {

    }

    @Override
    public void logError(String msg, Throwable tr) {

    }

    @Override
    public void logError(Throwable tr) {

    }
}
