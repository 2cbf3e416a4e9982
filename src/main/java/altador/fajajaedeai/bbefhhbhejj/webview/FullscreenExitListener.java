/*
 * Click handler for the fullscreen hint: if the hint is still showing, it removes it from the
 * activity's decor view and flips the requested orientation between portrait and landscape. The
 * controller's context must be an Activity because it is cast to one.
 */
package altador.fajajaedeai.bbefhhbhejj.webview;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

class FullscreenExitListener implements View.OnClickListener {
    final ChromeClientImpl chromeClient;

    FullscreenExitListener(ChromeClientImpl chromeClient) {
        this.chromeClient = chromeClient;
    }

    @Override
    public void onClick(View v) {
        if (chromeClient.hintView != null) {
            ViewGroup viewGroup = (ViewGroup) ((Activity) chromeClient.controller.context).getWindow().getDecorView();
            viewGroup.removeView(chromeClient.hintView);
            // Nulling the field stops FullscreenHintTimer from updating or removing the view
            // again.
            chromeClient.hintView = null;
            ((Activity) chromeClient.controller.context).setRequestedOrientation(((Activity) chromeClient.controller.context).getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }
}
