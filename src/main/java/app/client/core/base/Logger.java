/*
 * Logging contract shared by dialogs and services: plain and error messages, each with an optional
 * Throwable.
 */
package app.client.core.base;

/**
 * 各个控件输入 Log
 *
 */

public interface Logger {

    void log(String msg);

    void log(String msg, Throwable tr);

    void logError(String msg);

    void logError(String msg, Throwable tr);

    void logError(Throwable tr);

}
