/*
 * Runs a download check for one URL and stops if the activity's permission check fails. On Wi-Fi
 * it shows a dialog naming the file taken from the URL, and its confirm button starts the
 * download. On any other working connection it shows a mobile-data warning instead, and with no
 * connection it does nothing. Both dialogs use DownloadCancelListener, and every listener gets
 * this object so it can read the stored url and context.
 */
package app.webshell.browser;

import app.browser.core.util.NetworkState;
import app.browser.core.util.AppUtils;

import android.content.Context;

class DownloadCheckRunnable implements Runnable {
    final BrowserActivity browser;
    final Context context;
    final String url;

    DownloadCheckRunnable(BrowserActivity browser, Context context, String url) {
        this.browser = browser;
        this.context = context;
        this.url = url;
    }

    @Override
    public void run() {
        if (!browser.checkPermission()) {
            return;
        }
        if (NetworkState.isWifiAvailable(context)) {
            String fileName = AppUtils.getLocalName(url);
            MessageDialog dialog = new MessageDialog(context, true);
            dialog.setTitleEx(browser.getString(R.string.download_title));
            // Not cancelable, so the user must answer with one of the two buttons.
            dialog.setCancelable(false);
            dialog.setMessageEx(String.format(context.getString(R.string.download_message), fileName))
                    .setPositiveButton(context.getString(R.string.confirm), new StartDownloadListener(this))
                    .setNegativeButton(context.getString(R.string.cancel), new DownloadCancelListener(this)).show();
        } else {
            // Reached when Wi-Fi is off. Only a generally available network gets the mobile-data
            // prompt, and any failure while building it is swallowed.
            if (NetworkState.isNetworkAvailable(context)) {
                try {
                    MessageDialog dialog = new MessageDialog(context, true);
                    dialog.setCancelable(false);
                    dialog.setTitleEx(R.string.tips_title);
                    dialog.setMessageEx(R.string.non_wifi_download_message)
                            .setPositiveButton(context.getString(R.string.confirm), new MobileDownloadConfirmListener(this))
                            .setNegativeButton(context.getString(R.string.cancel), new DownloadCancelListener(this)).show();
                } catch (Exception e) {
                }
            }
        }
    }
}
