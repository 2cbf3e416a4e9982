/*
 * Builds a title-less dialog in code: a close button, a container for a native express ad view and
 * one positive button, stacked vertically with 16 dp padding. The close button cancels the dialog,
 * and setAd swaps the ad shown. setPositiveButton sets the button label and stores the listener in
 * clickListener, while the button's own clicks go to a DismissClickListener made with this dialog.
 */
package app.webshell.browser;

import app.client.core.base.BaseDialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

// 退出对话框,带信息流广告
public class ActionDialog extends BaseDialog {
    public DialogInterface.OnClickListener clickListener;
    final FrameLayout adContainer;
    final Button positiveButton;

    public ActionDialog(Context context) {
        super(context);
        // Must come before setContentView, because the framework requires window features to be
        // requested first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Converts 16 dp to pixels: at density 2.0 this is 32 px.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);

        // 关闭:留在应用
        ImageButton closeButton = new ImageButton(context);
        closeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        closeButton.setOnClickListener(view -> cancel());
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        closeParams.gravity = Gravity.END;
        layout.addView(closeButton, closeParams);

        adContainer = new FrameLayout(context);
        layout.addView(adContainer);

        positiveButton = new Button(context);
        positiveButton.setOnClickListener(new DismissClickListener(this));
        layout.addView(positiveButton);

        setContentView(layout);
    }

    public void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        positiveButton.setText(text);
        clickListener = listener;
    }

    public void setAd(TTNativeExpressAd ad) {
        // Clears any earlier ad first, so the container holds at most one ad view.
        adContainer.removeAllViews();
        View adView = ad.getExpressAdView();
        // the same ad comes back while the next is loading: move it from the dialog closed before
        if (adView.getParent() != null) ((ViewGroup) adView.getParent()).removeView(adView);
        adContainer.addView(adView);
    }
}
