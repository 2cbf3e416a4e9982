/*
 * Runnable that obtains a bitmap for an image address and saves it to the system gallery, passing
 * the dialog choice index on to the save.
 */
package app.browser.core.util;

import app.webshell.browser.Base64Util;

import android.app.Activity;
import android.graphics.Bitmap;

class SaveImageTask implements Runnable {
    final Activity context;
    final String imgUrl;
    final int which;

    SaveImageTask(String imgUrl, Activity context, int which) {
        this.imgUrl = imgUrl;
        this.context = context;
        this.which = which;
    }

    @Override
    public void run() {
        Bitmap bitmap;
        // When the address contains the decoded marker, it is treated as inline data: the segment
        // after the first comma is decoded from Base64 instead of being loaded.
        if (this.imgUrl.contains(Base64Util.decodeString(""))) {
            bitmap = ImageShareHelper.Base64ToBitmap(this.imgUrl.split(",")[1]);
        } else {
            // Otherwise ImageShareHelper obtains the bitmap from the address.
            bitmap = ImageShareHelper.getBitmap(this.context, this.imgUrl);
        }
        ImageShareHelper.saveToSystemGallery(this.context, bitmap, this.which);
    }
}
