/*
 * Subclasses AppCompatTextView with no added behaviour, forwarding the three standard view
 * constructors so the view can be built in code or inflated from layout XML.
 */
package app.browser.core.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CustomTextView extends androidx.appcompat.widget.AppCompatTextView{
    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public CustomTextView(Context context,AttributeSet attrs, int defStyle){
        super(context,attrs,defStyle);
    }
}
