/*
 * Subclasses the RTC variant so the render calls JNIBridge forwards are written to calls and then
 * passed on to the real natives. install selects type 0 before swapping, so the forwarders reach
 * this object; uninstall must come after install, or else a null saved value goes back into slot
 * 0.
 */
package com.huawei.media.video;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The RTC bridge with the render calls written down before they go on to the stand-in's natives.
 * install puts it in JNIBridge's RTC slot; uninstall puts the former one back.
 */
class RecordingRtcImpl extends JNIRtcImpl {
    /**
     * Left package-private so that tests can read and clear it directly.
     */
    final List<String> calls = new ArrayList<String>();
    private JNIBridgeImpl saved;

    @Override
    public int createOpenGLNative(long nativeObject, int width, int height) {
        calls.add("create " + nativeObject + " " + width + "x" + height);
        return super.createOpenGLNative(nativeObject, width, height);
    }

    @Override
    public void drawNative(long nativeObject) {
        calls.add("draw " + nativeObject);
        super.drawNative(nativeObject);
    }

    @Override
    public void freeGlNative(long nativeObject) {
        calls.add("free " + nativeObject);
        super.freeGlNative(nativeObject);
    }

    @Override
    public void setSurface(long surface, Object wnd) {
        // The window is recorded only as null or view, so expected strings do not depend on object
        // identity.
        calls.add("surface " + surface + (wnd == null ? " null" : " view"));
        super.setSurface(surface, wnd);
    }

    /**
     * Reads JNIBridge's private static arrImpl by reflection; writing into the returned array
     * changes which variant the forwarders use.
     */
    private static JNIBridgeImpl[] slots() throws Exception {
        Field field = JNIBridge.class.getDeclaredField("arrImpl");
        field.setAccessible(true);
        return (JNIBridgeImpl[]) field.get(null);
    }

    RecordingRtcImpl install() throws Exception {
        JNIBridge.setJniType(0);
        saved = slots()[0];
        slots()[0] = this;
        return this;
    }

    void uninstall() throws Exception {
        slots()[0] = saved;
    }
}
