/*
 * Abstract base for the app's services. It refuses binding by returning null from onBind and keeps
 * the application context once onCreate has run. Every Logger call is forwarded to LogUtil, tagged
 * with the concrete subclass's fully qualified class name.
 */
package app.client.core.base;

import app.browser.core.util.LogUtil;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * Service 封装
 *
 */

public abstract class BaseService extends Service implements Logger {

    /**
     * Set per instance through getClass(), so the tag names the running subclass rather than
     * BaseService.
     */
    private String logTag = getClass().getName();
    protected Context mContext;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // mContext stays null until onCreate runs, so subclasses must not read it in field
        // initializers or constructors.
        mContext = getApplicationContext();
    }

    @Override
    public void log(String msg) {
        LogUtil.log(logTag, msg);
    }

    @Override
    public void log(String msg, Throwable tr) {
        LogUtil.log(logTag, msg, tr);
    }

    @Override
    public void logError(String msg) {
        LogUtil.errorLog(logTag, msg);
    }

    @Override
    public void logError(String msg, Throwable tr) {
        LogUtil.errorLog(logTag, msg, tr);
    }

    @Override
    public void logError(Throwable tr) {
        LogUtil.errorLog(logTag, tr);
    }
}
