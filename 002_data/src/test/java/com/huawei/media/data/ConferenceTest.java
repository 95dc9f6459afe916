/*
 * Robolectric tests that drive the Conference singleton the way an app and the native library do:
 * SDK setup and log switches, the heartbeat timer, ping and tunnel helpers, log routing through
 * TupLogUtil, and callback dispatch by handle. Each test loads conf_sdk first so the native
 * methods bind. Listeners and callbacks append to got, and the assertions compare its contents in
 * arrival order. Tests that install a ping callback or log listener clear it again, and the last
 * test relies on the ping callback being null.
 */
package com.huawei.media.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Conference as an app and the native library use it, against the conf_sdk stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ConferenceTest {
    /**
     * Every test uses the same instance through getInstance(), so callbacks registered on it
     * outlive the test method that set them unless they are removed.
     */
    private final Conference conference = Conference.getInstance();
    /**
     * JUnit 4 builds a new test object per method, so each test starts with an empty list.
     */
    private final List<String> got = new ArrayList<String>();

    @Before
    public void loadLibrary() {
        // This runs before every test so that the native methods reached through Conference and
        // ConfInstance resolve.
        System.loadLibrary("conf_sdk");
    }

    /** Settings, initSDK, initIsv, dynamic log level, the log print switch, exitSDK. */
    @Test
    public void sdkSetup() {
        conference.setDpi(320, 320);
        conference.setLogLevel(2, 2);
        conference.setPath("/tmp/log", "/tmp/temp");
        conference.setLogMaxFileSize(1024);
        conference.setCaneraName("back", "front");
        conference.initSDK(true, 4);
        // The assertion expects the true passed as initSDK's first argument to be reported back
        // here.
        assertTrue(conference.isUseSelfThread());
        conference.initIsv("isv", "secret", "/tmp/rsa");
        conference.setLogLevelDynamic(3, 3);
        ConfInstance conf = new ConfInstance();
        // With printing on, this page-size call writes one entry under the "ConfInstance" tag.
        // With printing off, the next call writes none, which gives the expected count of 1.
        conference.OpenLogPrint(true);
        conf.wbGetDocPageSize(1);
        conference.OpenLogPrint(false);
        conf.wbGetDocPageSize(2);
        assertEquals(1, ShadowLog.getLogsForTag("ConfInstance").size());
        conference.exitSDK();
    }

    /** initSDK2's timer drives the set ConfInstance's heartbeat until exitSDK2. */
    @Test
    public void initSDK2HeartbeatsUntilExitSDK2() throws InterruptedException {
        final int[] beats = {0};
        // The subclass counts each beat but still runs the real heartbeat.
        ConfInstance conf = new ConfInstance() {
            @Override
            public void confHeartBeat() {
                beats[0]++;
                super.confHeartBeat();
            }
        };
        // The handle is nonzero so the later check can show that exitSDK2 reset it to 0.
        conf.setconfHandle(7);
        conference.setConfInstance(conf);
        conference.initSDK2(false, 4);
        // The loop polls for at most 100 rounds of 20 ms, about 2 s. It idles the main looper each
        // round so that posted heartbeats run, and it stops as soon as 3 beats are counted.
        for (int i = 0; i < 100 && beats[0] < 3; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(beats[0] >= 3);
        conference.exitSDK2();
        assertEquals(0, conf.getConfHandle());
        // The first wait and idle drain any beat already queued before the count is recorded. The
        // count must not change over the next 200 ms.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        int after = beats[0];
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(after, beats[0]);
    }

    /** Ping answers reach the PingCallback; local IP, SVN and STG tunnels. */
    @Test
    public void networkHelpers() {
        conference.setPingCallback(new PingCallback() {
            public void pingMsgNotify(int id, String addr, int type, int trip, int size, int status) {
                got.add(id + " " + addr);
            }
        });
        String[] ips = {"127.0.0.1", "127.0.0.2", "127.0.0.3"};
        // Only the first two of the three addresses are expected back, with ids 0 and 1 in array
        // order.
        assertEquals(0, conference.pingIpList(ips, 2, 0, 3000));
        assertEquals(Arrays.asList("0 127.0.0.1", "1 127.0.0.2"), got);
        assertEquals(0, conference.SetLocalIp("127.0.0.1"));
        assertEquals(0, conference.Svn_Start("127.0.0.1", 443, 3, "user", "pwd"));
        // This overload adds proxy address, port, type, credentials and domain.
        assertEquals(0, conference.Svn_Start("127.0.0.1", 443, 3, "user", "pwd",
                "127.0.0.2", 8080, 1, "puser", "ppwd", "domain"));
        conference.Svn_SetState(1);
        assertEquals(0, conference.Svn_Stop());
        assertEquals(0, conference.Stg_Start("libstg.so", 0, "127.0.0.1", 443, "user", "pwd", 1,
                "127.0.0.2", 8080, "puser", "ppwd", "ca", 0));
        assertEquals(0, conference.confStopStgNet());
        conference.setPingCallback(null);
    }

    /** TupLogUtil prefixes tags and goes to the listener, or to logcat without one. */
    @Test
    public void logGoesToListenerOrLogcat() {
        TupLogUtil log = TupLogUtil.getInstance();
        log.setLogPrintListener(new OnLogPrintUIListener() {
            public void i(String tag, String info) { got.add("i " + tag + " " + info); }
            public void d(String tag, String info) { got.add("d " + tag + " " + info); }
            public void e(String tag, String info) { got.add("e " + tag + " " + info); }
            public void w(String tag, String info) { got.add("w " + tag + " " + info); }
        });
        // setPath logs through TupLogUtil itself, so the listener's first entry is the "i" line,
        // with the tag prefixed by TUP_CONF_JAVA_.
        conference.setPath("/tmp/log", "/tmp/temp");
        log.LOG_DEBUG("t", "debug");
        log.LOG_WARN("t", "warn");
        log.LOG_ERROR("t", "error");
        log.setLogPrintListener(null);
        // With no listener set, the message goes to logcat under the prefixed tag, where ShadowLog
        // sees it.
        log.LOG_INFO("t", "to logcat");
        assertEquals(Arrays.asList(
                "i TUP_CONF_JAVA_conference setPath logpath : /tmp/log, temppath: /tmp/temp",
                "d TUP_CONF_JAVA_t debug", "w TUP_CONF_JAVA_t warn", "e TUP_CONF_JAVA_t error"), got);
        assertEquals("to logcat", ShadowLog.getLogsForTag("TUP_CONF_JAVA_t").get(0).msg);
    }

    /** Delivery by handle with the unsigned result, broadcast, removal, ping without callback. */
    @Test
    public void callbackRules() {
        conference.addCallback(41, new IConfCallback() {
            public void confMsgNotify(int id, int param1, long param2, String xml, byte[] data) {
                got.add(id + " " + param2);
            }
        });
        // A param2 of -1 arrives as 4294967295, its unsigned 32-bit value.
        conference.multicallback(41, 1001, 0, -1, "", null);
        // No callback is registered for handle 42, so this message is dropped.
        conference.multicallback(42, 1002, 0, 5, "", null);
        // The handle-less call still reaches the callback registered for 41.
        conference.callback(1003, 0, 6, "", null);
        conference.removeCallback(41);
        conference.multicallback(41, 1004, 0, 7, "", null);
        assertEquals(Arrays.asList("1001 4294967295", "1003 6"), got);
        conference.setPingCallback(null);
        // With no ping callback set, Conference logs "pingCB == null" under its own tag instead of
        // delivering the message.
        conference.pingcallback(0, "127.0.0.1", 0, 0, 0, 0);
        assertEquals("pingCB == null", ShadowLog.getLogsForTag("Conference").get(0).msg);
    }
}
