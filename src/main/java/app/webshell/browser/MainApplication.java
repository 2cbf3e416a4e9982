/*
 * Sets up the whole process once at app start: the config flags first, then the downloader library
 * bound to this application, then the app utilities. A RuntimeException from the last step is
 * printed and swallowed, so startup still completes.
 */
package app.webshell.browser;

import app.browser.core.util.AppUtils;

import android.app.Application;

import com.liulishuo.filedownloader.FileDownloader;

public class MainApplication extends Application {
    public static final int notifyId = 1;
    public static final int errorId = 2;
    public static final int successId = 3;

    public static boolean isVideoFullScreen = false;
    public static boolean debugEnabled = false;

    @Override
    public void onCreate() {
        super.onCreate();
        ConfigFlags.init();
        FileDownloader.setup(this);
        try {
            AppUtils.initApp(this);
        } catch (RuntimeException e) {
            // initApp stops at initScreen while the window service's name is a hidden string
            e.printStackTrace();
        }
    }
}
