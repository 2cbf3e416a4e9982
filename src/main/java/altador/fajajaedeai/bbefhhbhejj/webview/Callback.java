/*
 * One-method hook for passing a single untyped value back to a waiting caller.
 */
package altador.fajajaedeai.bbefhhbhejj.webview;

public interface Callback {
    void call(Object arg);
}
