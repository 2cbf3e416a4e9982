package app.browser.core.util;

import android.content.Context;

public class StatusBarUtils {
    public static int getStatusHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId == 0) {
            return 0;
        }
        return context.getResources().getDimensionPixelSize(resourceId);
    }
}
