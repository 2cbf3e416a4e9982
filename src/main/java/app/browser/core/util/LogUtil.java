package app.browser.core.util;

import android.util.Log;

/**
 * 日志处理类
 * 本地调试用
 */
public class LogUtil {

    /**
     * 调试开关
     */
    private static boolean DEBUG = false;

    /**
     * 输出信息(info)-跟踪日志
     *
     * @param tag 标签
     * @param msg 信息
     */
    public static void log(String tag, String msg) {
        log(tag, msg, null);
    }

    /**
     * 输出信息(info)-跟踪日志
     *
     * @param tag 标签
     * @param msg 信息
     * @param tr  异常
     */
    public static void log(String tag, String msg, Throwable tr) {
        if (DEBUG) {
            if (tr != null) {

                Log.e(tag, msg, tr);
            } else {

                Log.i(tag, msg);
            }
        }
    }

    /**
     * 输出信息(error)-错误日志
     *
     * @param tag 标签
     * @param msg 信息
     */
    public static void errorLog(String tag, String msg) {
        errorLog(tag, msg, null);
    }

    /**
     * 输出信息(error)-错误日志
     *
     * @param tag 标签
     * @param msg 信息
     * @param tr  异常
     */
    public static void errorLog(String tag, String msg, Throwable tr) {
        if (DEBUG) {
            if (tr != null) {

                Log.e(tag, msg, tr);
            } else {

                Log.e(tag, msg);
            }
        }
    }

    /**
     * 输出异常(error)-错误日志
     *
     * @param tag 标签
     * @param tr  异常
     */
    public static void errorLog(String tag, Throwable tr) {
        if (DEBUG && tr != null) {

            Log.e(tag, tag, tr);
        }
    }

    /**
     * 输出信息(error)-调试log
     *
     * @param msg 信息
     */
    public static void e(String msg) {
        if (DEBUG) {
            Log.e("spn", msg);
        }
    }

    /**
     * 异常跟踪输出(error)-调试log
     *
     * @param tr 异常
     */
    public static void e(Throwable tr) {
        if (DEBUG) {
            Log.e("spn", "", tr);
        }
    }
}
