/*
 * Draws a scanning viewfinder: a centred square outlined in white, with a translucent dark mask
 * over the rest of the view. drawViewfinder only invalidates, so all drawing happens in onDraw.
 */
package app.client.core.scanner.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ViewfinderView extends View {
    private static final int MASK_COLOR = 0x60000000;
    private static final int FRAME_COLOR = 0xFFFFFFFF;
    private final Paint paint = new Paint();

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void drawViewfinder() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // The square's side is three fifths of the shorter edge: on 1080x1920 it is 648, with left
        // 216 and top 636.
        int size = Math.min(width, height) * 3 / 5;
        int left = (width - size) / 2;
        int top = (height - size) / 2;
        int right = left + size;
        int bottom = top + size;
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(MASK_COLOR);
        // Four rectangles surround the square: full-width bands above and below it, and side
        // strips level with it.
        canvas.drawRect(0, 0, width, top, this.paint);
        canvas.drawRect(0, top, left, bottom, this.paint);
        canvas.drawRect(right, top, width, bottom, this.paint);
        canvas.drawRect(0, bottom, width, height, this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(2);
        this.paint.setColor(FRAME_COLOR);
        canvas.drawRect(left, top, right, bottom, this.paint);
    }
}
