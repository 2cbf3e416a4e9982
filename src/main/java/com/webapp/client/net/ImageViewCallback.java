/*
 * Decodes an HTTP response body into a Bitmap, subsampling it toward the size of a target
 * ImageView when that size is known.
 */
package com.webapp.client.net;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;

public abstract class ImageViewCallback extends ResponseCallback<Bitmap> {
    private int viewWidth;
    private int viewHeight;

    /**
     * The size is read only once, here; before layout getWidth and getHeight return 0, and
     * onParseResponse then decodes at full size.
     */
    public ImageViewCallback(final ImageView imageView) {
        this.viewWidth = imageView.getWidth();
        this.viewHeight = imageView.getHeight();
    }

    @Override
    public Bitmap onParseResponse(final HttpResponse response) {
        if (viewWidth != 0 && viewHeight != 0) {
            return getZoomBitmap(response.inputStream);
        }
        return BitmapFactory.decodeStream(response.inputStream);
    }

    private Bitmap getZoomBitmap(final InputStream input) {
        byte[] data = null;
        try {
            // The body is buffered because the stream can be read only once, while decoding needs
            // a bounds-only pass and then a real pass.
            data = input2byte(input);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        final BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, opts);
        // 根据InputStream获得图片实际的宽高
        int realWidth = opts.outWidth;
        int realHeight = opts.outHeight;
        // For example, a 1000x800 image and a 300x300 view give floor ratios of 3 and 2, so
        // inSampleSize becomes 3; when both ratios are 1 or less, the image keeps its full size.
        int widthRatio = (int) Math.floor((float) realWidth / viewWidth);
        int heightRatio = (int) Math.floor((float) realHeight / viewHeight);
        if (widthRatio > 1 || heightRatio > 1) {
            opts.inSampleSize = Math.max(widthRatio, heightRatio);
        }
        else {
            opts.inSampleSize = 1;
        }
        opts.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(data, 0, data.length, opts);
    }
}
