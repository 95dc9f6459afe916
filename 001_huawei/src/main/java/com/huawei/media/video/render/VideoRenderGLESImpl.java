/*
 * A GLSurfaceView that renders only on request and hands all drawing to native code through
 * JNIBridge. One lock guards the native handle, the flags and the view size. Callers' threads
 * change them through registration and the free flag, and the GL thread reads them in
 * onSurfaceChanged and onDrawFrame. A frame does nothing until a native object is registered and a
 * surface exists. Native GL setup is retried on each frame until createOpenGLNative returns 0, and
 * it is also redone on the frame after a free.
 */
package com.huawei.media.video.render;

import android.content.Context;
import android.opengl.GLSurfaceView;

import com.huawei.media.video.JNIBridge;
import com.huawei.media.video.LogUtils;
import com.huawei.media.video.VideoRender;

import java.util.concurrent.locks.ReentrantLock;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The GLES 2.0 render view. Its GL work is the native side's: on the GL thread it calls
 * createOpenGLNative when the surface is made or resized, drawNative for each frame and
 * freeGlNative once the native side has flagged its resources for release, all for the native
 * object registered with it.
 */
public class VideoRenderGLESImpl extends GLSurfaceView implements GLSurfaceView.Renderer, VideoRender {
    private static final String TAG = "hme_engine_java[GLESRender]";
    /**
     * Taken by both the GL thread and callers' threads around every read or write of the fields
     * below.
     */
    private ReentrantLock nativeFunctionLock = new ReentrantLock();
    private long nativeObject = 0;
    private boolean nativeFunctionsRegistered = false;
    private boolean openGLCreated = false;
    private boolean surfaceCreated = false;
    /**
     * Set by javaUpdateResFreeFlag and cleared by the next onDrawFrame that gets past its checks.
     */
    private boolean resFreeFlag = false;
    private int viewWidth = 0;
    private int viewHeight = 0;

    public VideoRenderGLESImpl(Context context) {
        super(context);
        setEGLContextClientVersion(2);
        setRenderer(this);
        // Frames are drawn only when requestRender is called, not continuously.
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        LogUtils.i(TAG, "onSurfaceCreated");
    }

    /**
     * Follows every surface creation too, so the native GL side is made here with the size.
     */
    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        LogUtils.i(TAG, "onSurfaceChanged " + width + "x" + height);
        nativeFunctionLock.lock();
        try {
            surfaceCreated = true;
            // The size is kept so that a later createOpenGL, called from onDrawFrame, uses it.
            viewWidth = width;
            viewHeight = height;
            createOpenGL();
        } finally {
            nativeFunctionLock.unlock();
        }
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        nativeFunctionLock.lock();
        try {
            if (!nativeFunctionsRegistered || !surfaceCreated) {
                return;
            }
            // Freeing takes the place of drawing, and this frame draws nothing. Because
            // openGLCreated is cleared, the next frame creates the native GL side again if an
            // object is still registered.
            if (resFreeFlag) {
                JNIBridge.freeGlNative(nativeObject);
                resFreeFlag = false;
                openGLCreated = false;
                return;
            }
            // Retries a creation that failed earlier or was undone by a free or a new
            // registration.
            if (!openGLCreated) {
                createOpenGL();
            }
            if (openGLCreated) {
                JNIBridge.drawNative(nativeObject);
            }
        } finally {
            nativeFunctionLock.unlock();
        }
    }

    // Called with nativeFunctionLock held.
    private void createOpenGL() {
        // With no object registered there is nothing to create; onDrawFrame tries again once one
        // is registered.
        if (!nativeFunctionsRegistered) {
            return;
        }
        int ret = JNIBridge.createOpenGLNative(nativeObject, viewWidth, viewHeight);
        // Any non-zero return counts as a failure: openGLCreated stays false, and the next frame
        // retries.
        openGLCreated = (ret == 0);
        if (ret != 0) {
            LogUtils.e(TAG, "createOpenGLNative failed: " + ret);
        }
    }

    /**
     * Asks for a frame once the surface exists; isforceDraw asks even before. The native side
     * draws the texture itself in drawNative.
     */
    @Override
    public void drawFrame(int surfaceIndex, boolean isMirror, int width, int height, int textureId,
            boolean isDefaultPic, boolean isforceDraw, long rotate) {
        // requestRender only queues a frame. The GL thread then runs onDrawFrame, which checks
        // registration and the surface under the lock.
        if (surfaceCreated || isforceDraw) {
            requestRender();
        }
    }

    @Override
    public void reDraw() {
        if (surfaceCreated) {
            requestRender();
        }
    }

    /**
     * The native side draws through GL here, so there is no surface to hand out.
     */
    @Override
    public void getRemoteSurface() {
        LogUtils.i(TAG, "getRemoteSurface: GL renderer");
    }

    @Override
    public void registerNativeObject(long nativeObj) {
        nativeFunctionLock.lock();
        try {
            // A new object clears openGLCreated and any pending free, so the first frame for it
            // creates the native GL side.
            nativeObject = nativeObj;
            nativeFunctionsRegistered = true;
            openGLCreated = false;
            resFreeFlag = false;
        } finally {
            nativeFunctionLock.unlock();
        }
        // Called after the lock is released; it asks for a frame only once the surface exists.
        reDraw();
    }

    @Override
    public void deRegisterNativeObject() {
        nativeFunctionLock.lock();
        try {
            // Taking the lock waits for any frame in progress, so once this returns no native call
            // from that frame is still using the old handle.
            nativeFunctionsRegistered = false;
            openGLCreated = false;
            nativeObject = 0;
        } finally {
            nativeFunctionLock.unlock();
        }
    }

    /**
     * Flags the native GL resources for release; the GL thread frees them at its next frame.
     */
    @Override
    public void javaUpdateResFreeFlag() {
        nativeFunctionLock.lock();
        try {
            resFreeFlag = true;
        } finally {
            nativeFunctionLock.unlock();
        }
        // The frame is requested even before a surface exists. In that case onDrawFrame returns
        // early and the flag stays set for a later frame.
        requestRender();
    }
}
