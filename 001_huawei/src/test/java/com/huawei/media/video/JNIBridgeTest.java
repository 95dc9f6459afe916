/*
 * Robolectric tests of the static JNIBridge facade. They cover the device facts and codec-support
 * queries read from ShadowMediaCodecList, the JNI type that chooses which bridge variant the
 * static forwarders call, and where LogUtils output ends up. JNIBridge, LogUtils and LogFile keep
 * static state that outlives a single test, so tearDown puts all three back to type 0, the default
 * logger and logcat off.
 */
package com.huawei.media.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import com.huawei.rtc.internal.HRTCEngineImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaCodecList;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JNIBridgeTest {

    @After
    public void tearDown() {
        // Both the switching test and the logging test leave the type at 1, so without this reset
        // a later test would reach the meeting variant.
        JNIBridge.setJniType(0);
        LogUtils.setLogger(null);
        LogFile.setOpenLogcat(false);
    }

    /**
     * Builds one codec entry that offers a single 16x16 video format of the given MIME type; only
     * the name, the MIME type and the encoder flag differ between entries.
     */
    private static MediaCodecInfo codec(String name, String mime, boolean encoder) {
        return MediaCodecInfoBuilder.newBuilder().setName(name).setIsEncoder(encoder)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(MediaFormat.createVideoFormat(mime, 16, 16))
                        .setColorFormats(new int[] {21}).setIsEncoder(encoder).build())
                .build();
    }

    // The native engine asks for CPU cores and for codec support by kind and type.
    @Test
    public void deviceFactsAndCodecQueries() {
        assertEquals(Runtime.getRuntime().availableProcessors(), JNIBridge.getNumAvailableCores());
        // The core count may be larger than the processors currently available, but it may not be
        // smaller.
        assertTrue(JNIBridge.getNumberOfCPUCores() >= JNIBridge.getNumAvailableCores());

        // The list is read once per test, so codecs go in before the first query.
        ShadowMediaCodecList.addCodec(codec("test.avc.encoder", "video/avc", true));
        ShadowMediaCodecList.addCodec(codec("test.hevc.decoder", "video/hevc", false));
        // Support depends on both MIME type and direction: AVC is registered only as an encoder
        // and HEVC only as a decoder, so each opposite query is false.
        assertTrue(JNIBridge.isAVCEncoderSupported());
        assertFalse(JNIBridge.isAVCDecoderSupported());
        assertFalse(JNIBridge.isHEVCEncoderSupported());
        assertTrue(JNIBridge.isHEVCDecoderSupported());
    }

    // The type picks the variant whose natives the forwarders reach; each is made once,
    // and a value other than 0 or 1 leaves the type as it was.
    @Test
    public void jniTypeSwitchesVariant() {
        // The libraries are loaded before drawNative and setSurface below reach native methods.
        HRTCEngineImpl.loadLibs();
        JNIBridge.setJniType(1);
        JNIBridgeImpl meeting = JNIBridge.getBridgeImpl();
        assertTrue(meeting instanceof JNIMeetingImpl);
        assertEquals(1, meeting.getJniType());
        // With type 1 these forwarders reach the meeting variant's natives; the test only checks
        // that they return.
        JNIBridge.drawNative(5);
        JNIBridge.setSurface(2, null);

        // Both 2 and -1 are rejected, so the type stays 1 and the same meeting instance is still
        // returned.
        JNIBridge.setJniType(2);
        JNIBridge.setJniType(-1);
        assertEquals(1, JNIBridge.getJniType());
        assertSame(meeting, JNIBridge.getBridgeImpl());

        JNIBridge.setJniType(0);
        assertTrue(JNIBridge.getBridgeImpl() instanceof JNIRtcImpl);
        // On the RTC variant, createOpenGLNative with object 5 at 16x16 returns 0.
        assertEquals(0, JNIBridge.createOpenGLNative(5, 16, 16));
        assertSame(JNIBridge.getBridgeImpl(), JNIBridge.getBridgeImpl());
    }

    // A custom logger gets the engine's logs; the default one writes to logcat only while
    // LogFile says so.
    @Test
    public void loggingGoesToLoggerOrLogcat() {
        final List<String> lines = new ArrayList<String>();
        LogUtils.setLogger(new LogUtils.Logger() {
            public void d(String tag, String msg) {
                lines.add("d " + msg);
            }

            public void i(String tag, String msg) {
                lines.add("i " + msg);
            }

            public void e(String tag, String msg) {
                lines.add("e " + msg);
            }
        });
        // Type 1 logs an info line naming MCU, and type 7 logs an error, so together with the d
        // call the logger sees i, e, d in that order, each with the message only.
        JNIBridge.setJniType(1);
        JNIBridge.setJniType(7);
        LogUtils.d("t", "x");
        assertEquals("[i setJniType:1 MCU, e setJniType:7, d x]", lines.toString());

        LogUtils.setLogger(null);
        String tag = "hme_engine_java[Test]";
        // With the default logger and logcat closed, this line never reaches ShadowLog; only the e
        // call made after opening logcat is recorded.
        LogUtils.i(tag, "hidden");
        LogFile.setOpenLogcat(true);
        LogUtils.e(tag, "shown");
        assertEquals(1, ShadowLog.getLogsForTag(tag).size());
        assertEquals("shown", ShadowLog.getLogsForTag(tag).get(0).msg);
    }
}
