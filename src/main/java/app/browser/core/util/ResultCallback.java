package app.browser.core.util;

public interface ResultCallback {
    /**
     * @param o 方法返回的结果
     */
    void CallBack(Object o);
}
