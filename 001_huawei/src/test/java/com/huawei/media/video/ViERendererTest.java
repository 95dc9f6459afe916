/*
 * Tests ViERenderer's table of surface slots and the GLES renderer callbacks, which reach native
 * code through a RecordingRtcImpl installed in JNIBridge. setUp clears the table before
 * installing, so those clearing calls are not recorded. tearDown clears the table before
 * uninstalling, so every slot starts free in the next test.
 */
package com.huawei.media.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.SurfaceView;

import com.huawei.media.video.render.VideoRenderGLESImpl;
import com.huawei.rtc.HRTCEngine;
import com.huawei.rtc.internal.HRTCEngineImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ViERendererTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private RecordingRtcImpl bridge;

    @Before
    public void setUp() throws Exception {
        HRTCEngineImpl.loadLibs();
        ViERenderer.clearSurfaceList();
        bridge = new RecordingRtcImpl().install();
    }

    @After
    public void tearDown() throws Exception {
        ViERenderer.clearSurfaceList();
        bridge.uninstall();
    }

    // The app's renderer takes a slot the native side is told of, and its GL work runs
    // in the native side through JNIBridge.
    @Test
    public void glesRendererSlotsAndCallbacksReachNatives() {
        SurfaceView view = HRTCEngine.createRenderer(context);
        // Only the engine's renderer reports OpenGL ES 2; the no-GLES renderer and createRenderer
        // with false do not.
        assertTrue(JNIBridge.useOpenGL2(view));
        assertFalse(JNIBridge.useOpenGL2(JNIBridge.createRenderNoGLES(new SurfaceView(context))));
        assertFalse(JNIBridge.useOpenGL2(ViERenderer.createRenderer(context, false)));

        // Asking for the same view a second time returns its existing slot, and only one surface
        // call is recorded.
        int index = ViERenderer.getIndexOfSurface(view);
        assertEquals(index, ViERenderer.getIndexOfSurface(view));
        VideoRenderGLESImpl render = (VideoRenderGLESImpl) view;
        render.registerNativeObject(77);
        // The size change creates the GL object for 77, and the first draw draws it. After the
        // free flag is set, the next draw frees the object instead of drawing, and once the object
        // is deregistered a draw reaches no native method.
        render.onSurfaceChanged(null, 320, 240);
        render.onDrawFrame(null);
        render.javaUpdateResFreeFlag();
        render.onDrawFrame(null);
        render.deRegisterNativeObject();
        render.onDrawFrame(null);
        ViERenderer.setSurfaceNullFromIndex(index);
        assertEquals(Arrays.asList("surface " + index + " view", "create 77 320x240", "draw 77",
                "free 77", "surface " + index + " null"), bridge.calls);
    }

    // Slots run out, a freed slot is taken again, unknown indexes are ignored and clearing
    // frees every slot; a renderer needs a context.
    @Test
    public void slotRules() {
        int taken = 0;
        // Registers new views until -1 comes back, so taken ends up equal to the number of slots,
        // because the table was empty.
        while (ViERenderer.getIndexOfSurface(new SurfaceView(context)) != -1) {
            taken++;
        }
        assertTrue(taken > 1);
        // Freeing slot 3 twice, -1, or the out-of-range index taken changes nothing beyond slot 3
        // itself.
        ViERenderer.setSurfaceNullFromIndex(3);
        ViERenderer.setSurfaceNullFromIndex(3);
        ViERenderer.setSurfaceNullFromIndex(-1);
        ViERenderer.setSurfaceNullFromIndex(taken);
        // Slot 3 is then the only free slot, so the next view takes it.
        assertEquals(3, ViERenderer.getIndexOfSurface(new SurfaceView(context)));
        bridge.calls.clear();
        ViERenderer.clearSurfaceList();
        // Clearing sends one null-surface call for each slot, in index order, with the last one
        // for taken - 1.
        assertEquals(taken, bridge.calls.size());
        assertEquals("surface " + (taken - 1) + " null", bridge.calls.get(taken - 1));
        assertNull(HRTCEngine.createRenderer(null));
    }
}
