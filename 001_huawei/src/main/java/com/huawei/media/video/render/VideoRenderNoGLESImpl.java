/*
 * Paints a SurfaceView through its SurfaceHolder without GL. The holder callbacks track whether
 * the surface exists. drawFrame records whether the frame is the default picture and paints at
 * once when the surface exists or the draw is forced; reDraw repeats the recorded kind, for
 * example after a size change. Only default-picture frames paint, filling the canvas with black,
 * and other frames leave the surface as it was.
 */
package com.huawei.media.video.render;

import android.graphics.Canvas;
import android.graphics.Color;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.huawei.media.video.LogUtils;
import com.huawei.media.video.VideoRenderNoGLES;

/**
 * Draws on the view's own Canvas, without GL. A texture can't be read without GL, so what it
 * draws is the default picture: a plain black view.
 */
public class VideoRenderNoGLESImpl implements VideoRenderNoGLES, SurfaceHolder.Callback {
    private static final String TAG = "hme_engine_java[NoGLESRender]";
    private SurfaceHolder surfaceHolder = null;
    private long nativeObject = 0;
    private boolean surfaceCreated = false;
    private boolean lastDefaultPic = false;

    public VideoRenderNoGLESImpl(SurfaceView view) {
        // Registering the callback in the constructor makes surfaceCreated follow the holder from
        // then on.
        surfaceHolder = view.getHolder();
        surfaceHolder.addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        LogUtils.i(TAG, "surfaceCreated");
        surfaceCreated = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        LogUtils.i(TAG, "surfaceChanged " + width + "x" + height);
        // A size change repaints the last recorded picture kind.
        reDraw();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        LogUtils.i(TAG, "surfaceDestroyed");
        surfaceCreated = false;
    }

    @Override
    public void drawFrame(int surfaceIndex, boolean isMirror, int width, int height, int textureId,
            boolean isDefaultPic, boolean isforceDraw, long rotate) {
        // Recorded even when nothing is painted now, so that reDraw can repeat it once the surface
        // exists.
        lastDefaultPic = isDefaultPic;
        if (surfaceCreated || isforceDraw) {
            draw(isDefaultPic);
        }
    }

    /**
     * synchronized so that calls from drawFrame and reDraw on different threads never lock the
     * canvas at the same time.
     */
    private synchronized void draw(boolean isDefaultPic) {
        if (!isDefaultPic) {
            return;
        }
        Canvas canvas = surfaceHolder.lockCanvas();
        // lockCanvas gives null when the surface can't be drawn on, for example on a forced draw
        // before surfaceCreated; the frame is then skipped.
        if (canvas == null) {
            return;
        }
        canvas.drawColor(Color.BLACK);
        // Posting releases the canvas lock and shows the black frame.
        surfaceHolder.unlockCanvasAndPost(canvas);
    }

    /**
     * Draws the last picture again.
     */
    @Override
    public void reDraw() {
        if (surfaceCreated) {
            draw(lastDefaultPic);
        }
    }

    /**
     * The view draws on its own Canvas, so there is no surface to hand out.
     */
    @Override
    public void getRemoteSurface() {
        LogUtils.i(TAG, "getRemoteSurface: canvas renderer");
    }

    @Override
    public void registerNativeObject(long nativeObj) {
        nativeObject = nativeObj;
    }

    @Override
    public void deRegisterNativeObject() {
        nativeObject = 0;
    }

    /**
     * Holds no GL resources to free.
     */
    @Override
    public void javaUpdateResFreeFlag() {
        LogUtils.i(TAG, "javaUpdateResFreeFlag");
    }
}
