/*
 * Long-press handler for a WebView that offers image actions. It does nothing unless the hosting
 * BrowserActivity reports permission. When the pressed element is an image or an image link and
 * saving is enabled, it shows a single-choice dialog of four options handled by
 * SaveImageClickListener.
 */
package app.browser.core.util;

import app.webshell.browser.R;
import app.webshell.browser.ConfigFlags;
import app.webshell.browser.BrowserActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.tencent.smtt.sdk.WebView;

class WebImageLongClickListener implements View.OnLongClickListener {
    final Activity activity;
    final WebView webView;

    WebImageLongClickListener(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public boolean onLongClick(View view) {

        // The activity must be a BrowserActivity for this cast. Returning false leaves the press
        // unconsumed.
        if (!((BrowserActivity)activity).checkPermission()){
            return false;
        }

        WebView.HitTestResult hitTestResult = webView.getHitTestResult();
        if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {

            if(!ConfigFlags.replaceflag_IS_SAVEPIC){
                // The press on an image is still consumed when saving is disabled, but no dialog
                // appears.
                return true;
            }
            // Runs before the dialog is built, so each option is chosen after this call.
            ImageShareHelper.givePermission(activity);
            String[] items = new String[]{activity.getString(R.string.jgeahgddedf),
                    activity.getString(R.string.begiaaheehj),
                    activity.getString(R.string.acgabcgceji),
                    activity.getString(R.string.ebaaebhbeea)
            };
            // The hit test result goes to the listener so it can act on the pressed element; item
            // 0 starts preselected.
            AlertDialog dialog = new
                    AlertDialog.Builder(activity)
                    .setSingleChoiceItems(items, 0, new SaveImageClickListener(this, hitTestResult))
                    .create();
            dialog.setCancelable(true);
            dialog.setTitle(activity.getString(R.string.eabaajfbebh));
            dialog.show();
            return true;
        }
        return false;
    }
}
