/*
 * createRenderer only builds a view. The view enters the slot table when getIndexOfSurface first
 * sees it, and it leaves through setSurfaceNullFromIndex or clearSurfaceList. Every table method
 * is synchronized on the class, so a claim or release and its setSurface report always happen
 * together.
 */
package com.huawei.media.video;

import android.content.Context;
import android.view.SurfaceView;

import com.huawei.media.video.render.VideoRenderGLESImpl;

/**
 * Makes the render views and keeps the table of view slots the native side draws into. Each slot
 * holds one view; the native side learns of a slot's view, and of its release, through
 * JNIBridge.setSurface.
 */
public class ViERenderer {
    private static final String TAG = "hme_engine_java[ViERenderer]";
    private static final int MAX_SURFACE_NUM = 16;
    /**
     * Slot i holds the view that native code knows as index i; null marks a free slot.
     */
    private static SurfaceView[] surfaceList = new SurfaceView[MAX_SURFACE_NUM];

    /**
     * A GLES renderer when useOpenGLES2 is true, else a plain SurfaceView for the renderer
     * without GL. Null without a context.
     */
    public static SurfaceView createRenderer(Context context, boolean useOpenGLES2) {
        if (context == null) {
            LogUtils.e(TAG, "createRenderer: context is null");
            return null;
        }
        if (useOpenGLES2) {
            return new VideoRenderGLESImpl(context);
        }
        return new SurfaceView(context);
    }

    /**
     * The view's own slot, else the first free one, which it then takes. -1 when all are taken.
     */
    public static synchronized int getIndexOfSurface(SurfaceView view) {
        int free = -1;
        // The scan runs past the first free slot so that a view already held further on still gets
        // its own index. For example, with slot 2 free and the view in slot 5, it returns 5.
        for (int i = 0; i < MAX_SURFACE_NUM; i++) {
            if (surfaceList[i] == view) {
                return i;
            }
            if (free == -1 && surfaceList[i] == null) {
                free = i;
            }
        }
        if (free == -1) {
            LogUtils.e(TAG, "getIndexOfSurface: no free slot");
            return -1;
        }
        surfaceList[free] = view;
        LogUtils.i(TAG, "getIndexOfSurface: index " + free);
        // Only a new claim reaches setSurface; asking again for a view already held returns its
        // index without telling native code a second time.
        JNIBridge.setSurface(free, view);
        return free;
    }

    /**
     * Frees the slot; an index out of range (-1 for a user without view) or an empty slot is
     * left alone.
     */
    public static synchronized void setSurfaceNullFromIndex(int index) {
        if (index < 0 || index >= MAX_SURFACE_NUM || surfaceList[index] == null) {
            LogUtils.i(TAG, "setSurfaceNullFromIndex: nothing at " + index);
            return;
        }
        surfaceList[index] = null;
        LogUtils.i(TAG, "setSurfaceNullFromIndex: index " + index);
        JNIBridge.setSurface(index, null);
    }

    public static synchronized void clearSurfaceList() {
        for (int i = 0; i < MAX_SURFACE_NUM; i++) {
            // Each call reenters the class monitor that this method already holds, which Java
            // allows; empty slots are only logged.
            setSurfaceNullFromIndex(i);
        }
    }
}
