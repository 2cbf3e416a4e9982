/*
 * Hands out one cached thread pool for the whole process, created on the first request and shared
 * by every later caller.
 */
package app.browser.core.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPools {
    private static ExecutorService threadProxyPool;

    /**
     * Synchronized so two first callers cannot each create their own pool.
     */
    public static synchronized ExecutorService getThreadProxyPool() {
        if (threadProxyPool == null) {
            threadProxyPool = Executors.newCachedThreadPool();
        }
        return threadProxyPool;
    }
}
