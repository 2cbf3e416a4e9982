// Stand-in for the Tencent X5 SDK (not served by any registry): hands on to android.webkit.*
package com.tencent.smtt.export.external.interfaces;

public interface JsResult {
    void cancel();

    void confirm();
}
