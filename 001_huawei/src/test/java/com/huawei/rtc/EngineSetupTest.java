/*
 * Checks HRTCEngine's static setup calls in the order an app makes them: log settings, then
 * create, stats switching and destroy. The engine is held statically, so create returns the same
 * engine until destroy. A later create puts its handler in place of the first one. tearDown
 * destroys the engine after every test so the next test starts without one.
 */
package com.huawei.rtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.huawei.rtc.internal.HRTCEngineImpl;
import com.huawei.rtc.models.HRTCLogInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

/**
 * Engine setup as an app does it, and the rules of setLogParam and create.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineSetupTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        HRTCEngine.destroy();
    }

    /**
     * Builds INFO-level log settings for the given path. Null and blank paths are passed on as
     * given, so the rejection rules below can be tested.
     */
    private static HRTCLogInfo logInfo(String path) {
        HRTCLogInfo info = new HRTCLogInfo();
        info.setLevel(HRTCLogInfo.HRTCLogLevel.HRTC_LOG_LEVEL_INFO);
        info.setPath(path);
        return info;
    }

    @Test
    public void setsUpAndDestroysTheEngine() {
        assertEquals(0, HRTCEngine.setLogParam(true, logInfo(context.getFilesDir().getPath())));
        assertTrue(HRTCEngine.getVersion().contains("stand-in"));
        // enableRtcStats returns 0 both before any engine exists and after create.
        assertEquals(0, HRTCEngine.enableRtcStats(false));
        HRTCEngine engine = HRTCEngine.create(context, "app1", "proxy01", new RecordingHandler());
        assertNotNull(engine);
        assertEquals(0, HRTCEngine.enableRtcStats(true));
        HRTCEngine.destroy();
        // destroy clears the static engine, so the next create builds a new object instead of
        // returning the old one.
        assertNotSame(engine, HRTCEngine.create(context, "app1", "proxy01", new RecordingHandler()));
    }

    @Test
    public void refusesAnEmptyLogPathAndANullContextAndReusesTheEngine() {
        // With logging enabled, a blank or null path is refused with 90000005. With logging
        // disabled, an empty path is accepted.
        assertEquals(90000005, HRTCEngine.setLogParam(true, logInfo(" ")));
        assertEquals(90000005, HRTCEngine.setLogParam(true, logInfo(null)));
        assertEquals(0, HRTCEngine.setLogParam(false, logInfo("")));
        assertNull(HRTCEngine.create(null, "app1", "proxy01", new RecordingHandler()));

        RecordingHandler first = new RecordingHandler();
        RecordingHandler second = new RecordingHandler();
        HRTCEngine engine = HRTCEngine.create(context, "app1", "proxy01", first);
        // A null context is refused even while an engine exists, and the existing engine is kept.
        assertNull(HRTCEngine.create(null, "app1", "proxy01", second));
        // A later create with a context returns the same engine even with other app and proxy
        // values, but its handler replaces the first. The event below therefore reaches only
        // second.
        assertSame(engine, HRTCEngine.create(context, "app2", "proxy02", second));
        ((HRTCEngineImpl) engine).processNotifyCallback(12, "<progress>40</progress>");
        // Event id 12 carrying a progress of 40 is recorded as onLogUploadProgress 40 at second,
        // and nothing at first.
        assertEquals(Collections.emptyList(), first.calls);
        assertEquals(Arrays.asList("onLogUploadProgress 40"), second.calls);
    }
}
