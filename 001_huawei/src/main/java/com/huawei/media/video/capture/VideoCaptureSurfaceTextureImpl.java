/*
 * Camera frames reach a texture through a chain that startCapture builds. It first sets up the GL
 * thread and its SurfaceTexture, then attaches that texture to the camera as the preview target,
 * so each camera frame triggers onFrameAvailable on that thread. stopCapture stops the preview and
 * tears the thread down. captureSysLock keeps start and stop from running at the same time, and
 * isRunning, set only once preview has started, decides whether frames are delivered. Any failure
 * in startCapture after the thread exists calls stopGLThread, so a failed start leaves no GL
 * thread behind.
 */
package com.huawei.media.video.capture;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;

import com.huawei.media.video.JNIBridge;
import com.huawei.media.video.LogUtils;
import com.huawei.media.video.VideoCaptureDeviceInfo;
import com.huawei.media.video.gip.GLEglContext;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Camera preview goes into a SurfaceTexture on an OES texture of a GL context on a thread of its
 * own. On each frame the texture is updated on that thread, with the context current, and handed
 * to native code through JNIBridge.provideCameraTexture.
 */
public class VideoCaptureSurfaceTextureImpl extends VideoCapturePreviewCallbackImpl
        implements SurfaceTexture.OnFrameAvailableListener {
    private static final String TAG = "hme_engine_java[CamSurfaceTex]";

    private HandlerThread glThread = null;
    private Handler glHandler = null;
    private GLEglContext eglContext = null;
    private int textureId = -1;
    private SurfaceTexture surfaceTexture = null;

    public VideoCaptureSurfaceTextureImpl(int captureId, long cppPtr, Camera info,
            VideoCaptureDeviceInfo.AndroidVideoCaptureDevice device) {
        super(captureId, cppPtr, info, device);
    }

    @Override
    public int startCapture(int width, int height, int maxFPS, int previewImageType) {
        LogUtils.i(TAG, "StartCapture width:" + width + " height:" + height + " fps:" + maxFPS);
        captureSysLock.lock();
        try {
            // The requested size and rate are stored even when the call then fails or returns
            // early, and onFrameAvailable reports this width and height with every texture.
            currentCapability.width = width;
            currentCapability.height = height;
            currentCapability.maxFPS = maxFPS;
            if (camera == null) {
                LogUtils.e(TAG, "Camera not initialized camera:" + captureID);
                return -1;
            }
            // A second start while running returns 0 without touching the thread or the camera.
            if (isRunning) {
                return 0;
            }
            // The SurfaceTexture must exist before setPreviewTexture below; when it is not made
            // within the wait, this returns -1 after tearing down whatever was made.
            if (!startGLThread()) {
                LogUtils.e(TAG, "SurfaceTexture not created");
                stopGLThread();
                return -1;
            }
            // A nonzero result from setParam aborts the start; the GL thread made above is torn
            // down first.
            if (setParam(ImageFormat.NV21, width, height, maxFPS) != 0) {
                LogUtils.e(TAG, "setParam err");
                stopGLThread();
                return -1;
            }
            try {
                camera.setPreviewTexture(surfaceTexture);
                camera.startPreview();
            } catch (Exception ex) {
                LogUtils.e(TAG, "startPreview failed:" + ex);
                stopGLThread();
                return -1;
            }
            // isRunning turns true only after startPreview succeeded, so frames arriving earlier
            // are dropped by onFrameAvailable.
            isRunning = true;
        } finally {
            captureSysLock.unlock();
        }
        return 0;
    }

    @Override
    public int stopCapture() {
        captureSysLock.lock();
        try {
            LogUtils.i(TAG, "StopCapture isRunning:" + isRunning);
            // stopPreview is called only when preview was started; stopGLThread runs either way
            // and returns at once when no thread exists.
            if (camera != null && isRunning) {
                camera.stopPreview();
                isRunning = false;
            }
            stopGLThread();
        } finally {
            captureSysLock.unlock();
        }
        return 0;
    }

    /**
     * Frames reach native code as textures, so the NV21 beauty process has nothing to work on.
     */
    @Override
    public int enableBeauty(boolean isEnable, Context context) {
        LogUtils.e(TAG, "beauty is not supported on texture capture");
        return -1;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture texture) {
        // Runs on the GL thread, since the listener is registered with glHandler; frames arriving
        // after stopCapture cleared isRunning are skipped without updating the texture.
        if (!isRunning) {
            return;
        }
        // updateTexImage latches the newest camera image into textureId, so it must come before
        // the native call, and getTimestamp then reports that image's time.
        texture.updateTexImage();
        JNIBridge.provideCameraTexture(context, textureId, getFrameRotation(), currentCapability.width,
                currentCapability.height, texture.getTimestamp());
    }

    /**
     * Makes the GL thread, its context, the OES texture and the SurfaceTexture; waits until done.
     */
    private boolean startGLThread() {
        glThread = new HandlerThread("CameraSurfaceTexture");
        glThread.start();
        glHandler = new Handler(glThread.getLooper());
        // The latch makes the caller wait until the runnable has set textureId and surfaceTexture,
        // which startCapture uses right after.
        final CountDownLatch created = new CountDownLatch(1);
        glHandler.post(new Runnable() {
            @Override
            public void run() {
                eglContext = new GLEglContext();
                int[] textures = new int[1];
                GLES20.glGenTextures(1, textures, 0);
                textureId = textures[0];
                GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
                GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
                GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
                GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
                GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
                surfaceTexture = new SurfaceTexture(textureId);
                // Passing glHandler makes onFrameAvailable run on this thread, where the GL
                // context was made.
                surfaceTexture.setOnFrameAvailableListener(VideoCaptureSurfaceTextureImpl.this, glHandler);
                created.countDown();
            }
        });
        try {
            // False after two seconds without countDown or when interrupted; startCapture then
            // calls stopGLThread.
            return created.await(2, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            return false;
        }
    }

    private void stopGLThread() {
        if (glThread == null) {
            return;
        }
        // Cleanup is posted before quitSafely so it runs on the GL thread that owns the texture
        // and context; the listener is removed first so no frame callback follows the release.
        glHandler.post(new Runnable() {
            @Override
            public void run() {
                if (surfaceTexture != null) {
                    surfaceTexture.setOnFrameAvailableListener(null);
                    surfaceTexture.release();
                    surfaceTexture = null;
                }
                if (textureId != -1) {
                    GLES20.glDeleteTextures(1, new int[] { textureId }, 0);
                    textureId = -1;
                }
                if (eglContext != null) {
                    eglContext.release();
                    eglContext = null;
                }
            }
        });
        glThread.quitSafely();
        // Handler and thread references are dropped at once, so a later startGLThread builds a new
        // thread while the old one finishes its queue.
        glThread = null;
        glHandler = null;
    }
}
