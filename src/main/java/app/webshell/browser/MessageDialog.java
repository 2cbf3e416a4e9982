/*
 * A small alert dialog built in code: a title, a message, and a negative then a positive button
 * aligned to the end, inside a vertical layout with 16 dp padding. Each setter returns the dialog,
 * so calls can be chained. Both buttons send their clicks to onClick here, which calls the stored
 * listener with this dialog and the matching BUTTON_POSITIVE or BUTTON_NEGATIVE code. Dismissing
 * the dialog is left to that listener.
 */
package app.webshell.browser;

import app.client.core.base.BaseDialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

class MessageDialog extends BaseDialog implements View.OnClickListener {
    final TextView titleView;
    final TextView messageView;
    final Button positiveButton;
    final Button negativeButton;
    DialogInterface.OnClickListener positiveListener;
    DialogInterface.OnClickListener negativeListener;

    MessageDialog(Context context) {
        this(context, true);
    }

    MessageDialog(Context context, boolean cancelable) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With false, neither the back key nor a tap outside can close the dialog, so a button is
        // the only way out.
        setCancelable(cancelable);

        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);

        titleView = new TextView(context);
        titleView.setTextSize(18);
        layout.addView(titleView);

        messageView = new TextView(context);
        messageView.setPadding(0, padding, 0, padding);
        layout.addView(messageView);

        LinearLayout buttonLayout = new LinearLayout(context);
        buttonLayout.setGravity(Gravity.END);
        negativeButton = new Button(context);
        // Set both listeners through the setters before showing the dialog, because onClick calls
        // them with no null check.
        negativeButton.setOnClickListener(this);
        buttonLayout.addView(negativeButton);
        positiveButton = new Button(context);
        positiveButton.setOnClickListener(this);
        buttonLayout.addView(positiveButton);
        layout.addView(buttonLayout);

        setContentView(layout);
    }

    MessageDialog setTitleEx(String title) {
        titleView.setText(title);
        return this;
    }

    MessageDialog setTitleEx(int resId) {
        titleView.setText(resId);
        return this;
    }

    MessageDialog setMessageEx(String message) {
        messageView.setText(message);
        return this;
    }

    MessageDialog setMessageEx(int resId) {
        messageView.setText(resId);
        return this;
    }

    MessageDialog setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        positiveButton.setText(text);
        positiveListener = listener;
        return this;
    }

    MessageDialog setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        negativeButton.setText(text);
        negativeListener = listener;
        return this;
    }

    @Override
    public void onClick(View view) {
        if (view == positiveButton) {
            positiveListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
        } else {
            negativeListener.onClick(this, DialogInterface.BUTTON_NEGATIVE);
        }
    }
}
