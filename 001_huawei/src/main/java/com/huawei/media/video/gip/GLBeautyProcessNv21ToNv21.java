/*
 * start creates the thread and posts creation of the context and filter; processFrame posts each
 * frame to drawFrame on that thread; stop posts releaseGL before quitting. threadLock guards the
 * thread and handler, so processFrame after stop returns false instead of posting. The callback,
 * output size and beauty flag are volatile: any thread sets them and drawFrame reads them when the
 * frame is drawn. drawFrame uploads the Y and VU planes as textures, filters them into a frame
 * buffer of the output size, reads RGBA back and packs it as NV21.
 */
package com.huawei.media.video.gip;

import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;

import com.huawei.media.video.LogUtils;

import java.nio.ByteBuffer;

/**
 * Runs GLFilterFaceBeauty over NV21 frames on a thread of its own with its own GL context, and
 * hands each filtered NV21 frame to the output callback on that thread. While beauty is off,
 * frames are handed on unchanged.
 */
public class GLBeautyProcessNv21ToNv21 {
    private static final String TAG = "hme_engine_java[GLBeauty]";

    public interface OutputCallback {
        void onOutputFrame(byte[] data, int width, int height, long timeStamp);
    }

    private volatile OutputCallback outputCallback = null;
    private volatile int outputWidth = 0;
    private volatile int outputHeight = 0;
    private volatile boolean beautyEnabled = false;

    /**
     * Guards glThread and glHandler only; the setters rely on volatile fields instead.
     */
    private final Object threadLock = new Object();
    private HandlerThread glThread = null;
    private Handler glHandler = null;

    // Used on the GL thread only.
    private GLEglContext eglContext = null;
    private GLFilterFaceBeauty filter = null;
    private GLFrameBuffer frameBuffer = null;
    private ByteBuffer rgbaBuffer = null;
    private int yTexId = -1;
    private int vuTexId = -1;

    public void setOutputCallback(OutputCallback callback) {
        outputCallback = callback;
    }

    public void configureOutputSize(int width, int height) {
        outputWidth = width;
        outputHeight = height;
    }

    public void enableBeauty(boolean enable) {
        beautyEnabled = enable;
    }

    public void start() {
        synchronized (threadLock) {
            if (glThread != null) {
                return;
            }
            LogUtils.i(TAG, "start");
            glThread = new HandlerThread("GLBeautyProcess");
            glThread.start();
            glHandler = new Handler(glThread.getLooper());
            // The handler runs posts in order, so this setup is done before any frame posted
            // later.
            glHandler.post(new Runnable() {
                @Override
                public void run() {
                    eglContext = new GLEglContext();
                    filter = new GLFilterFaceBeauty();
                }
            });
        }
    }

    public void stop() {
        synchronized (threadLock) {
            if (glThread == null) {
                return;
            }
            LogUtils.i(TAG, "stop");
            // releaseGL is queued behind frames already posted, and quitSafely lets all of them
            // run first.
            glHandler.post(new Runnable() {
                @Override
                public void run() {
                    releaseGL();
                }
            });
            glThread.quitSafely();
            glThread = null;
            glHandler = null;
        }
    }

    /**
     * Queues one NV21 frame of width x height; returns false when the process is not started.
     */
    public boolean processFrame(final byte[] data, final int width, final int height, final long timeStamp) {
        synchronized (threadLock) {
            if (glHandler == null) {
                return false;
            }
            // data is not copied: the GL thread reads the array later, so its contents must stay
            // unchanged until the frame is drawn.
            return glHandler.post(new Runnable() {
                @Override
                public void run() {
                    drawFrame(data, width, height, timeStamp);
                }
            });
        }
    }

    private void drawFrame(byte[] data, int width, int height, long timeStamp) {
        // Read once, so a callback changed mid-frame is not half-applied.
        OutputCallback callback = outputCallback;
        if (callback == null) {
            return;
        }
        // With beauty off, the input goes to the callback as is, at the input size rather than the
        // configured output size.
        if (!beautyEnabled) {
            callback.onOutputFrame(data, width, height, timeStamp);
            return;
        }
        // The output size is read once per frame; a change rebuilds the frame buffer and readback
        // buffer, e.g. 640x480 needs 640*480*4 = 1228800 bytes.
        int outWidth = outputWidth;
        int outHeight = outputHeight;
        if (frameBuffer == null || frameBuffer.getWidth() != outWidth || frameBuffer.getHeight() != outHeight) {
            if (frameBuffer != null) {
                frameBuffer.release();
            }
            frameBuffer = new GLFrameBuffer(outWidth, outHeight);
            rgbaBuffer = ByteBuffer.allocateDirect(outWidth * outHeight * 4);
        }

        // Y as luminance; the interleaved VU plane as luminance-alpha, so .r is V and .a is U.
        int ySize = width * height;
        // For 640x480 the Y plane is the first 307200 bytes and the VU plane the next 153600,
        // uploaded as a 320x240 texture of two bytes per texel.
        ByteBuffer yPlane = ByteBuffer.wrap(data, 0, ySize).slice();
        ByteBuffer vuPlane = ByteBuffer.wrap(data, ySize, ySize / 2).slice();
        // The returned texture id is stored and passed back on the next frame; it is -1 before the
        // first.
        yTexId = GLUtils.loadTexture(yPlane, width, height, GLES20.GL_LUMINANCE, yTexId);
        vuTexId = GLUtils.loadTexture(vuPlane, width / 2, height / 2, GLES20.GL_LUMINANCE_ALPHA, vuTexId);
        filter.process(new int[] { yTexId, vuTexId }, frameBuffer);

        frameBuffer.bind();
        rgbaBuffer.clear();
        // Read while the frame buffer is bound, so the filtered image is what gets read.
        GLES20.glReadPixels(0, 0, outWidth, outHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, rgbaBuffer);
        frameBuffer.unbind();

        // Each output pixel is (Y, U, V, 1): Y for every pixel, V and U from the top left pixel
        // of every 2x2 block.
        byte[] out = new byte[outWidth * outHeight * 3 / 2];
        // NV21 puts Y for all pixels first, then one V,U pair per 2x2 block, row by row.
        int vuStart = outWidth * outHeight;
        for (int y = 0; y < outHeight; y++) {
            for (int x = 0; x < outWidth; x++) {
                int pixel = (y * outWidth + x) * 4;
                out[y * outWidth + x] = rgbaBuffer.get(pixel);
                if ((y & 1) == 0 && (x & 1) == 0) {
                    // For x=4, y=2 at width 640 the pair lands at 307200 + 640 + 4; blue is
                    // written as V and green as U.
                    int vu = vuStart + (y / 2) * outWidth + x;
                    out[vu] = rgbaBuffer.get(pixel + 2);
                    out[vu + 1] = rgbaBuffer.get(pixel + 1);
                }
            }
        }
        callback.onOutputFrame(out, outWidth, outHeight, timeStamp);
    }

    private void releaseGL() {
        if (frameBuffer != null) {
            frameBuffer.release();
            frameBuffer = null;
        }
        if (yTexId != -1) {
            // Both textures are created on the first beauty frame, so yTexId alone tells whether
            // both exist.
            GLES20.glDeleteTextures(2, new int[] { yTexId, vuTexId }, 0);
            yTexId = -1;
            vuTexId = -1;
        }
        if (filter != null) {
            filter.release();
            filter = null;
        }
        if (eglContext != null) {
            eglContext.release();
            eglContext = null;
        }
    }
}
