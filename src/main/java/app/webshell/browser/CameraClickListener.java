/*
 * Handles a tap on the camera control. On Android 6.0 and later it first requests a one-entry
 * permission array with request code 100 if that permission is not yet held. It then either shows
 * a confirm/cancel dialog when ads are on, passing this object to both button listeners, or opens
 * the camera directly.
 */
package app.webshell.browser;

import app.browser.core.util.PermissionUtils;

import android.os.Build;
import android.view.View;

class CameraClickListener implements View.OnClickListener {
    final BrowserActivity browser;

    CameraClickListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View view) {
        String[] pers = {Base64Util.decodeString("")};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //如果手机系统是6.0以上
            if (!PermissionUtils.isHasPermisssions(browser, pers)) {
                // The request is asynchronous, so the dialog or camera below goes ahead without
                // waiting for the user's answer.
                PermissionUtils.requestPermisssions(browser, pers, 100);
            }
        }
        if (ConfigFlags.replaceflag_IS_SHOW_AD) {
            new MessageDialog(browser).setTitleEx(browser.activity.getString(R.string.tips_title))
                    .setMessageEx(browser.getString(R.string.camera_ad_message))
                    .setPositiveButton(browser.activity.getString(R.string.confirm), new CameraDialogPositiveListener(this))
                    .setNegativeButton(browser.activity.getString(R.string.cancel), new CameraDialogNegativeListener(this)).show();
        } else {
            browser.openCamera();
        }
    }
}
