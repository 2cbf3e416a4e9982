// Stand-in for the Tencent X5 SDK (not served by any registry): hands on to android.webkit.*
package com.tencent.smtt.export.external.extension.interfaces;

import android.os.Bundle;

public interface IX5WebViewExtension {
    Object invokeMiscMethod(String method, Bundle bundle);
}
