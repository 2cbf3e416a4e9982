/*
 * Background thread that draws frames onto an AnimationSurfaceView about every 16 ms while running
 * is set. Each pass holds the shared renderLock, waits while paused, then locks the canvas, draws
 * the background and, if drawEnabled, the animation. Other code drives it through the running,
 * paused and stopped flags; because paused waits on renderLock, whoever clears paused must notify
 * that lock.
 */
package app.browser.core.util;

import app.webshell.browser.Base64Util;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

import java.lang.ref.WeakReference;

class RenderThread extends Thread {

    private static final long FRAME_DELAY_MS = 16;//动画间隔



    /**
     * A weak reference does not keep the view alive; once the view is collected, getRenderView
     * returns null and the loop clears running.
     */
    private WeakReference<AnimationSurfaceView> renderViewRef;

    boolean running = false;
    boolean stopped = false;
    boolean paused = false;

    public RenderThread(AnimationSurfaceView renderView) {
        super(Base64Util.decodeString(""));

        this.renderViewRef = new WeakReference<AnimationSurfaceView>(renderView);
    }



    private SurfaceHolder getSurfaceHolder() {
        if (getRenderView() != null) {
            return getRenderView().getHolder();
        }

        return null;
    }

    private AnimationSurfaceView getRenderView() {
        return renderViewRef.get();
    }



    @Override
    public void run() {
        // This is set once, so render gets the total time since start, not the time per frame; the
        // third frame gets about 48 ms.
        long beforeTime = System.currentTimeMillis();

        while (!stopped) {
            synchronized (AnimationSurfaceView.renderLock) {
                while (paused) {
                    try {
                        AnimationSurfaceView.renderLock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                if(running){
                    if (getSurfaceHolder() != null && getRenderView() != null) {

                        Canvas canvas = getSurfaceHolder().lockCanvas();
                        if (canvas != null) {
                            getRenderView().doDrawBackground(canvas);
                            if(getRenderView().drawEnabled){
                                getRenderView().render(canvas,System.currentTimeMillis()-beforeTime);//渲染绘制
                            }
                            getSurfaceHolder().unlockCanvasAndPost(canvas);
                        }
                    }else
                    {
                        // The surface or view is gone, so drawing stops until setRun(true), while
                        // the loop keeps sleeping until stopped.
                        running=false;
                    }
                }



            }

            // The sleep is outside the lock, so other threads can take renderLock between frames.
            try {
                Thread.sleep(FRAME_DELAY_MS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
    }


    public void setRun(boolean run){
        this.running=run;
    }
}
