/*
 * Sets up an EGL display, picks an 8-bit RGBA config that supports GLES2 and pbuffers, creates a
 * GLES2 context with a 1x1 pbuffer, and makes them current on the calling thread so that later
 * GLES20 calls there have a context. release undoes this in reverse order and resets the fields to
 * the EGL "no" values. release belongs on the creating thread, because eglMakeCurrent only unbinds
 * the context from the thread that calls it.
 */
package com.huawei.media.video.gip;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;

import com.huawei.media.video.LogUtils;

/**
 * An OpenGL ES 2 context on a 1x1 pbuffer, made current on the thread that creates it.
 */
public class GLEglContext {
    private static final String TAG = "hme_engine_java[GLEglContext]";
    private EGLDisplay display = EGL14.EGL_NO_DISPLAY;
    private EGLContext context = EGL14.EGL_NO_CONTEXT;
    private EGLSurface surface = EGL14.EGL_NO_SURFACE;

    public GLEglContext() {
        display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        // version receives the major number at index 0 and the minor at index 1. A failure is only
        // logged, and construction carries on.
        if (!EGL14.eglInitialize(display, version, 0, version, 1)) {
            LogUtils.e(TAG, "eglInitialize failed:" + EGL14.eglGetError());
        }
        int[] configAttribs = { EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8, EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT, EGL14.EGL_NONE };
        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfigs = new int[1];
        // Asks for at most one matching config; configs[0] is the one used below.
        EGL14.eglChooseConfig(display, configAttribs, 0, configs, 0, 1, numConfigs, 0);
        int[] contextAttribs = { EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE };
        context = EGL14.eglCreateContext(display, configs[0], EGL14.EGL_NO_CONTEXT, contextAttribs, 0);
        // A context needs a surface to be made current, and this 1x1 pbuffer fills that role.
        int[] surfaceAttribs = { EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE };
        surface = EGL14.eglCreatePbufferSurface(display, configs[0], surfaceAttribs, 0);
        if (!EGL14.eglMakeCurrent(display, surface, surface, context)) {
            LogUtils.e(TAG, "eglMakeCurrent failed:" + EGL14.eglGetError());
        }
    }

    public void release() {
        // Unbinding first means the surface and context are destroyed now, not deferred until they
        // stop being current.
        EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
        EGL14.eglDestroySurface(display, surface);
        EGL14.eglDestroyContext(display, context);
        EGL14.eglReleaseThread();
        EGL14.eglTerminate(display);
        // The fields are reset so they no longer hold handles to destroyed objects.
        surface = EGL14.EGL_NO_SURFACE;
        context = EGL14.EGL_NO_CONTEXT;
        display = EGL14.EGL_NO_DISPLAY;
    }
}
