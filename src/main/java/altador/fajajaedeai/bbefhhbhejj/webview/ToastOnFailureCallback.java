package altador.fajajaedeai.bbefhhbhejj.webview;

import app.webshell.core.util.ResultCallback;
import app.webshell.core.util.ToastUtils;
import app.webshell.core.StringTable;

class ToastOnFailureCallback implements ResultCallback {
    final ChromeClientImpl chromeClient;

    ToastOnFailureCallback(ChromeClientImpl chromeClient) {
        this.chromeClient = chromeClient;
    }

    @Override
    public void CallBack(Object o) {
        boolean flag = (boolean) o;
        if (!flag) {
            ToastUtils.showToast(chromeClient.controller.context, StringTable.decodeString(""));
        }
    }
}
