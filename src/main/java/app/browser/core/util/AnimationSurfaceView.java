/*
 * Base class for views drawn on a surface by a background thread. The view registers itself as its
 * holder's callback. surfaceCreated starts a new RenderThread, and surfaceDestroyed tells that
 * thread to stop. Subclasses supply render, which receives the canvas and the elapsed
 * milliseconds. doDrawBackground is available to wipe the previous frame.
 */
package app.browser.core.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public abstract class AnimationSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * Static, so all instances and their render threads share a single lock.
     */
    static final Object renderLock = new Object();

    boolean drawEnabled = true;
    private RenderThread renderThread;

    public AnimationSurfaceView(Context context) {
        this(context, null);
    }

    public AnimationSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A fresh thread is made each time the surface is created, because a finished Java Thread
        // cannot be started again.
        renderThread = new RenderThread(this);
        renderThread.setRun(true);
        renderThread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Both stop flags are set under the shared lock, so the render thread sees them together.
        synchronized (renderLock) {
            renderThread.setRun(false);
            renderThread.stopped = true;
        }
    }

    protected void doDrawBackground(Canvas canvas) {
        // CLEAR mode wipes the previous frame to transparent instead of blending over it.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
    }

    protected abstract void render(Canvas canvas, long elapsedMs);
}
