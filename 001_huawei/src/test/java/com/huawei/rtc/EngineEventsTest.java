/*
 * Feeds processNotifyCallback an event number and a tagged text payload built by x(), then checks
 * the string the RecordingHandler records. Most events must produce exactly one recorded line with
 * parsed and enum-mapped values, a few produce none. One test uses marker events to show a
 * malformed event is dropped without disturbing later ones. Another pins the defaults for missing
 * or unparseable fields, and the last shows that the connection-failed and leave events release
 * the local view. setUp casts the engine to HRTCEngineImpl so the tests can call the callback
 * entry point directly.
 */
package com.huawei.rtc;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.SurfaceView;

import com.huawei.rtc.internal.HRTCEngineImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The native engine's events, as it sends them to processNotifyCallback, reach the
 * handler with their parsed values.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineEventsTest {
    /**
     * Robolectric's application context, which the engine and the renderer need.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Records each handler callback as one string, so the tests compare exact lists.
     */
    private final RecordingHandler handler = new RecordingHandler();
    private HRTCEngine engine;
    private HRTCEngineImpl impl;

    @Before
    public void setUp() {
        engine = HRTCEngine.create(context, "app1", "proxy01", handler);
        // The same engine object seen as HRTCEngineImpl, whose processNotifyCallback accepts
        // events as the engine's own source would send them.
        impl = (HRTCEngineImpl) engine;
    }

    @After
    public void tearDown() {
        // Only destroys the engine; no test here joins a room, so there is nothing to leave.
        HRTCEngine.destroy();
    }

    /** "<k1>v1</k1><k2>v2</k2>..." from k1, v1, k2, v2, ... */
    private static String x(String... pairs) {
        // Keys and values are inserted unescaped; an odd number of arguments throws
        // ArrayIndexOutOfBoundsException when reading pairs[i + 1].
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < pairs.length; i += 2) {
            text.append("<" + pairs[i] + ">" + pairs[i + 1] + "</" + pairs[i] + ">");
        }
        return text.toString();
    }

    /**
     * Holds one encode entry and one decode entry, suffixed 0, and is shared by events 17 and 23.
     * encodeBytes0 is larger than Integer.MAX_VALUE, and the expected lines print it unchanged, so
     * that field must keep values beyond int range.
     */
    private static final String VIDEO_STATS = x("encodeCounts", "1", "decodeCounts", "1",
        "encodeWidth0", "640", "encodeHeight0", "360", "encodeBitRate0", "800", "encodeFrameRate0", "15",
        "encodeJitter0", "3", "encodePacketLoss0", "1", "encodeDelay0", "20", "encodeBytes0", "5000000000",
        "decodeUserId0", "u2", "decodeWidth0", "320", "decodeHeight0", "180", "decodeBitRate0", "300",
        "decodeFrameRate0", "12", "decodeJitter0", "4", "decodePacketLoss0", "2", "decodeDelay0", "30",
        "decodeBuffered0", "5", "decodeBytes0", "2000");

    /**
     * Rows hold event number, payload, and the expected handler line, or null where the event
     * records nothing (1 and 9). Events are sent in row order, event 8 appears twice with
     * different states, and the expected lines show each ordinal's enum, for example oldRole 0 as
     * HRTC_ROLE_TYPE_ANCHOR and route 2 as HRTC_AUDIO_ROUTE_HEADSET.
     */
    private static final String[][] EVENTS = {
        {"1", "", null},
        {"2", x("error", "7", "msg", "bad"), "onError 7 bad"},
        {"3", x("roomId", "r1", "userId", "u1"), "onJoinRoomSuccess r1 u1"},
        {"4", x("reason", "1", "mildlyFrozenCounts", "1", "severelyFrozenCounts", "2", "totalMildlyFrozenTime", "3",
            "totalSeverelyFrozenTime", "4", "totalActiveTime", "5"), "onLeaveRoom HRTC_LEAVE_REASON_SERVER_ERROR 1 2 3 4 5"},
        {"5", x("roomId", "r1", "userId", "u2", "userName", "Bob"), "onUserJoined r1 u2 Bob"},
        {"6", x("roomId", "r1", "userId", "u2", "reason", "3"), "onUserOffline r1 u2 3"},
        {"7", x("roomId", "r1", "userId", "u2", "width", "640", "height", "360"), "onFirstRemoteVideoDecoded r1 u2 640 360"},
        {"8", x("description", "lost", "state", "3", "reason", "2"),
            "onConnectionStateChange HRTC_CONN_RECONNECTING HRTC_CONN_CHANGED_INTERRUPTED lost"},
        {"8", x("description", "back", "state", "2", "reason", "3"),
            "onConnectionStateChange HRTC_CONN_CONNECTED HRTC_CONN_CHANGED_RECONNECT_SUCCESS back"},
        {"9", "", null},
        {"11", x("result", "0"), "onLogUploadResult 0"},
        {"12", x("progress", "40"), "onLogUploadProgress 40"},
        {"16", x("route", "2"), "onAudioRouteChanged HRTC_AUDIO_ROUTE_HEADSET"},
        {"17", VIDEO_STATS, "onVideoStats [640 360 800 15 3 1 20 5000000000] [u2 320 180 300 12 4 2 30 5 2000]"},
        {"18", x("error", "9", "msg", "denied"), "onJoinRoomFailure 9 denied"},
        {"19", x("encodeCounts", "1", "decodeCounts", "1", "encodeSampleRate0", "48000", "encodeChannels0", "2",
            "encodeVEL0", "60", "encodeBitRate0", "64", "encodeJitter0", "1", "encodePacketLoss0", "2", "encodeDelay0", "3",
            "encodeBytes0", "4", "decodeUserId0", "u2", "decodeSampleRate0", "16000", "decodeChannels0", "1",
            "decodeVEL0", "50", "decodeBitRate0", "32", "decodeJitter0", "5", "decodePacketLoss0", "6", "decodeDelay0", "7",
            "decodeBytes0", "8"), "onAudioStats [48000 2 60 64 1 2 3 4] [u2 16000 1 50 32 5 6 7 8]"},
        {"22", x("roomId", "r1", "userId", "u2", "available", "1"), "onUserSubStreamAvailable r1 u2 true"},
        {"23", VIDEO_STATS, "onSubStreamStats [640 360 800 15 3 1 20 5000000000] [u2 320 180 300 12 4 2 30 5 2000]"},
        {"24", "", "onSignatureExpired"},
        {"28", x("roomId", "r1", "oldRole", "0", "newRole", "1"),
            "onUserRoleChanged r1 HRTC_ROLE_TYPE_ANCHOR HRTC_ROLE_TYPE_AUDIENCE"},
        {"29", x("roomId", "r1", "userId", "u1"), "onRejoinRoomSuccess r1 u1"},
        {"31", x("roomId", "r1", "userId", "u2", "state", "2", "reason", "3"),
            "onRemoteAudioStateChanged r1 u2 HRTC_REMOTE_AUDIO_STATE_DECODING HRTC_REMOTE_AUDIO_REASON_REMOTE_MUTED"},
        {"32", x("roomId", "r1", "userId", "u2", "state", "1", "reason", "5"),
            "onRemoteVideoStateChanged r1 u2 HRTC_REMOTE_VIDEO_STATE_STARTING HRTC_REMOTE_VIDEO_REASON_REMOTE_OFFLINE"},
        {"33", x("userNumber", "2", "userId0", "u1", "volume0", "10", "userId1", "u2", "volume1", "20", "totalVolume", "30"),
            "onUserVolumeStats [u1 10, u2 20] 30"},
        {"34", x("result", "1"), "onStartAudioFileNotify 1"},
        {"35", x("result", "2"), "onStopAudioFileNotify 2"},
        {"36", x("result", "3"), "onPauseAudioFileNotify 3"},
        {"37", x("result", "4"), "onResumeAudioFileNotify 4"},
        {"38", x("state", "1", "reason", "0"), "onLocalAudioStateChanged HRTC_LOCAL_AUDIO_STATE_RECORDING HRTC_LOCAL_AUDIO_REASON_OK"},
        {"39", x("state", "3", "reason", "2"),
            "onLocalVideoStateChanged HRTC_LOCAL_VIDEO_STATE_FAILED HRTC_LOCAL_VIDEO_REASON_DEVICE_NO_PERMISSION"},
        {"40", x("testState", "0", "downlink_bitRate", "100", "downlink_packetLoss", "1", "downlink_jitter", "2",
            "downlink_delay", "3", "uplink_bitRate", "200", "uplink_packetLoss", "4", "uplink_delay", "5", "uplink_jitter", "6"),
            "onNetworkTestResult HRTC_NETWORK_TEST_SUCCESS up 200 4 6 5 down 100 1 2 3"},
        {"41", x("level", "1"), "onNetworkTestQuality HRTC_NETWORK_QUALITY_GOOD"},
        {"42", x("result", "500"), "onHowlingUpDetected 500"},
        {"43", x("result", "600"), "onHowlingDownDetected 600"},
        {"44", x("encodeCounts", "1", "encodeUserId0", "u1", "encodeLevel0", "1", "encodeWidth0", "640", "encodeHeight0", "360",
            "decodeCounts", "1", "decodeUserId0", "u2", "decodeLevel0", "3", "decodeWidth0", "320", "decodeHeight0", "180"),
            "onNetworkQuality [u1 640 360 HRTC_NETWORK_QUALITY_GOOD] [u2 320 180 HRTC_NETWORK_QUALITY_BAD]"},
        {"45", x("videoStreamRecvPacketCounts", "1", "auxStreamRecvPacketCounts", "1", "streamRecvPacketInfoUserId0", "u1",
            "isAux0", "0", "streamRecvPacketInfoNums0", "100", "streamRecvPacketInfoUserId1", "u2", "isAux1", "1",
            "streamRecvPacketInfoNums1", "50"), "onMediaStreamRecvPktNotify [u1 false 100, u2 true 50]"},
        {"46", x("userId", "u2", "isAux", "1"), "onRenderSuccessNotify u2 true"},
        {"48", x("oldUserName", "Ann", "newUserName", "Anna"), "onUserNameChanged Ann Anna"},
        {"49", x("roomId", "r1", "userId", "u2", "userName", "Carl"), "onRemoteUserNameChanged r1 u2 Carl"},
    };

    @Test
    public void everyEventReachesItsHandlerMethod() {
        // Expected lines accumulate, so each row's assertion also checks that no earlier event
        // recorded anything extra.
        List<String> expected = new ArrayList<String>();
        for (String[] event : EVENTS) {
            // The whole list is compared after every event, so an event that records twice or
            // records the wrong line fails at its own row, named in the message.
            impl.processNotifyCallback(Integer.parseInt(event[0]), event[1]);
            if (event[2] != null) {
                expected.add(event[2]);
            }
            assertEquals("event " + event[0], expected, handler.calls);
        }
    }

    @Test
    public void aBadOrdinalOrAMissingFieldDropsOnlyThatEvent() {
        // Four malformed events: connection state 5, route -1, event 41 with no level, and event
        // 44 whose second encode entry has level 4 and no user or size fields.
        String[][] bad = {
            {"8", x("state", "5", "reason", "0")}, {"16", x("route", "-1")}, {"41", ""},
            {"44", x("encodeCounts", "2", "encodeLevel0", "1", "encodeLevel1", "4")},
        };
        for (String[] event : bad) {
            impl.processNotifyCallback(Integer.parseInt(event[0]), event[1]);
            // Each bad event is followed by a log-upload result carrying the bad event's number as
            // a marker, so a recorded marker shows the engine went on handling events after
            // dropping one.
            impl.processNotifyCallback(11, x("result", event[0]));
        }
        List<String> expected = new ArrayList<String>();
        for (String[] event : bad) {
            expected.add("onLogUploadResult " + event[0]);
        }
        // Only the markers are recorded: each bad event produced nothing at all, and for event 44
        // one bad entry dropped the whole event, not just that entry.
        assertEquals(expected, handler.calls);
    }

    @Test
    public void missingFieldsAndCountsTakeTheirDefaults() {
        // Missing text fields become empty strings, so the user id and name leave two trailing
        // spaces after "r1".
        impl.processNotifyCallback(5, x("roomId", "r1"));
        // An unparseable width and a missing height both become -1, and the missing room and user
        // ids print as empty.
        impl.processNotifyCallback(7, "<width>x</width>");
        impl.processNotifyCallback(17, x("encodeCounts", "0"));
        // A count of 1 with no entry fields still yields one entry, with an empty id and volume
        // -1, and the missing total is -1 too.
        impl.processNotifyCallback(33, x("userNumber", "1"));
        // A missing isAux is reported as true.
        impl.processNotifyCallback(46, x("userId", "u2"));
        assertEquals(Arrays.asList("onUserJoined r1  ", "onFirstRemoteVideoDecoded   -1 -1", "onVideoStats [] []",
            "onUserVolumeStats [ -1] -1", "onRenderSuccessNotify u2 true"), handler.calls);
    }

    @Test
    public void leavingAndAFailedConnectionReleaseTheLocalView() {
        SurfaceView view = HRTCEngine.createRenderer(context);
        assertEquals(0, engine.setupLocalView(view));
        // A connected state keeps the local view, which the null call just after proves by
        // returning 0.
        impl.processNotifyCallback(8, x("state", "2", "reason", "1"));
        assertEquals(0, engine.setupLocalView(null));

        assertEquals(0, engine.setupLocalView(view));
        // A failed connection releases the local view, so removing it afterwards is refused with
        // 90000005.
        impl.processNotifyCallback(8, x("state", "4", "reason", "4"));
        assertEquals(90000005, engine.setupLocalView(null));

        // The leave cleanup runs even when the event's reason is bad and the event is dropped.
        assertEquals(0, engine.setupLocalView(view));
        impl.processNotifyCallback(4, x("reason", "9"));
        assertEquals(90000005, engine.setupLocalView(null));
        // The leave event recorded nothing, and both connection lines end in a space because no
        // description was sent.
        assertEquals(Arrays.asList("onConnectionStateChange HRTC_CONN_CONNECTED HRTC_CONN_CHANGED_CONNECT_SUCCESS ",
            "onConnectionStateChange HRTC_CONN_FAILED HRTC_CONN_CHANGED_CONNECT_FAILED "), handler.calls);
    }
}
