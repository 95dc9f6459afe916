/*
 * Turns every engine event into one text line in calls, so a test can compare the whole event
 * sequence with a list of expected strings. Each override passes its method name and arguments to
 * add, which joins them with single spaces using each value's string form. Model objects are
 * flattened by fields, which reads every declared field by reflection. Lists are flattened by
 * list, which brackets the entries and separates them with a comma and a space. Lines are kept in
 * the order the callbacks ran.
 */
package com.huawei.rtc;

import com.huawei.rtc.models.HRTCConnectInfo;
import com.huawei.rtc.models.HRTCLocalAudioStats;
import com.huawei.rtc.models.HRTCLocalVideoStats;
import com.huawei.rtc.models.HRTCNetworkTestResult;
import com.huawei.rtc.models.HRTCQualityInfo;
import com.huawei.rtc.models.HRTCRemoteAudioStats;
import com.huawei.rtc.models.HRTCRemoteVideoStats;
import com.huawei.rtc.models.HRTCStatsInfo;
import com.huawei.rtc.models.HRTCStreamPacketInfo;
import com.huawei.rtc.models.HRTCUserInfo;
import com.huawei.rtc.models.HRTCVolumeInfo;
import com.huawei.rtc.utils.HRTCEnums;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Test handler: records each call as one line, "method arg arg ...", lists as [a b, c d].
 */
public class RecordingHandler extends IHRTCEngineEventHandler {
    /**
     * Public so tests can read it directly. It holds one entry per callback, oldest first, and
     * starts empty for each handler.
     */
    public final List<String> calls = new ArrayList<String>();

    private void add(Object... parts) {
        // A space is added only once the builder holds text, so add("onLogUploadProgress", 40)
        // gives "onLogUploadProgress 40". A null part is appended as "null", and an empty string
        // later in the line still gets its space, so an empty msg leaves a trailing space.
        StringBuilder line = new StringBuilder();
        for (Object part : parts) {
            line.append(line.length() == 0 ? "" : " ").append(part);
        }
        calls.add(line.toString());
    }

    /** A model's fields, in their declared order. */
    static String fields(Object item) {
        // Each value is printed through its toString, and private fields become readable through
        // setAccessible. getDeclaredFields covers only the item's own class, including any static
        // fields, but not fields it inherits. For the stats passed on leaving in RoomTest, the
        // result is five values of -1.
        StringBuilder text = new StringBuilder();
        try {
            // A null item throws NullPointerException here, before any field is read.
            Field[] fields = item.getClass().getDeclaredFields();
            for (int i = 0; i < fields.length; i++) {
                fields[i].setAccessible(true);
                text.append(i == 0 ? "" : " ").append(fields[i].get(item));
            }
        } catch (IllegalAccessException e) {
            // Turns the checked exception into a test failure, since an override of a callback
            // cannot declare a checked exception.
            throw new AssertionError(e);
        }
        return text.toString();
    }

    private static String list(List<?> items) {
        // The separator test relies on the builder holding only "[" before the first item. An
        // empty list gives "[]", and two items give "[a b, c d]".
        StringBuilder text = new StringBuilder("[");
        for (Object item : items) {
            text.append(text.length() == 1 ? "" : ", ").append(fields(item));
        }
        return text.append("]").toString();
    }

    @Override public void onError(int err, String msg) { add("onError", err, msg); }
    @Override public void onJoinRoomSuccess(String roomId, String userId) { add("onJoinRoomSuccess", roomId, userId); }
    @Override public void onRejoinRoomSuccess(String roomId, String userId) { add("onRejoinRoomSuccess", roomId, userId); }
    @Override public void onJoinRoomFailure(int err, String msg) { add("onJoinRoomFailure", err, msg); }

    @Override public void onLeaveRoom(HRTCEnums.HRTCLeaveReason reason, HRTCStatsInfo s) {
        // The reason prints as its enum name, followed by every field of the stats object. In
        // RoomTest this gives "onLeaveRoom HRTC_LEAVE_REASON_USER_LEAVE_ROOM -1 -1 -1 -1 -1".
        add("onLeaveRoom", reason, fields(s));
    }

    @Override public void onConnectOtherRoom(HRTCConnectInfo info, int result, String msg) {
        // Records the room id and role taken from the info, then the result and message. RoomTest
        // expects "onConnectOtherRoom room2 HRTC_ROLE_TYPE_AUDIENCE 0 connected".
        add("onConnectOtherRoom", info.getRoomId(), info.getRole(), result, msg);
    }

    @Override public void onDisconnectOtherRoom(HRTCConnectInfo info, int result, String msg) {
        add("onDisconnectOtherRoom", info.getRoomId(), info.getRole(), result, msg);
    }

    @Override public void onUserJoined(String roomId, String userId, String name) { add("onUserJoined", roomId, userId, name); }
    @Override public void onUserOffline(String roomId, String userId, int reason) { add("onUserOffline", roomId, userId, reason); }
    @Override public void onUserNameChanged(String userId, String name) { add("onUserNameChanged", userId, name); }
    @Override public void onRemoteUserNameChanged(String roomId, String userId, String name) {
        add("onRemoteUserNameChanged", roomId, userId, name);
    }
    @Override public void onFirstRemoteVideoDecoded(String roomId, String userId, int w, int h) {
        add("onFirstRemoteVideoDecoded", roomId, userId, w, h);
    }
    @Override public void onConnectionStateChange(HRTCEnums.HRTCConnStateTypes state, HRTCEnums.HRTCConnChangeReason reason,
                                                  String msg) {
        add("onConnectionStateChange", state, reason, msg);
    }
    @Override public void onLogUploadResult(int result) { add("onLogUploadResult", result); }
    @Override public void onLogUploadProgress(int percent) { add("onLogUploadProgress", percent); }
    @Override public void onUserRoleChanged(String userId, HRTCUserInfo.HRTCRoleType o, HRTCUserInfo.HRTCRoleType n) {
        add("onUserRoleChanged", userId, o, n);
    }
    @Override public void onAudioRouteChanged(HRTCEnums.HRTCAudioRoute route) { add("onAudioRouteChanged", route); }
    /**
     * Both lists are flattened with list, so two empty lists record "onVideoStats [] []".
     */
    @Override public void onVideoStats(List<HRTCLocalVideoStats> l, List<HRTCRemoteVideoStats> r) { add("onVideoStats", list(l), list(r)); }
    @Override public void onAudioStats(List<HRTCLocalAudioStats> l, List<HRTCRemoteAudioStats> r) { add("onAudioStats", list(l), list(r)); }
    @Override public void onUserVolumeStats(List<HRTCVolumeInfo> v, int total) { add("onUserVolumeStats", list(v), total); }
    @Override public void onUserSubStreamAvailable(String roomId, String userId, boolean available) {
        add("onUserSubStreamAvailable", roomId, userId, available);
    }
    @Override public void onSubStreamStats(List<HRTCLocalVideoStats> l, List<HRTCRemoteVideoStats> r) { add("onSubStreamStats", list(l), list(r)); }
    @Override public void onSignatureExpired() { add("onSignatureExpired"); }
    @Override public void onRemoteAudioStateChanged(String roomId, String userId, HRTCEnums.HRTCRemoteAudioStreamState s,
                                                    HRTCEnums.HRTCRemoteAudioStreamStateReason r) {
        add("onRemoteAudioStateChanged", roomId, userId, s, r);
    }
    @Override public void onRemoteVideoStateChanged(String roomId, String userId, HRTCEnums.HRTCRemoteVideoStreamState s,
                                                    HRTCEnums.HRTCRemoteVideoStreamStateReason r) {
        add("onRemoteVideoStateChanged", roomId, userId, s, r);
    }
    @Override public void onLocalAudioStateChanged(HRTCEnums.HRTCLocalAudioStreamState s, HRTCEnums.HRTCLocalAudioStreamStateReason r) {
        add("onLocalAudioStateChanged", s, r);
    }
    @Override public void onLocalVideoStateChanged(HRTCEnums.HRTCLocalVideoStreamState s, HRTCEnums.HRTCLocalVideoStreamStateReason r) {
        add("onLocalVideoStateChanged", s, r);
    }
    @Override public void onStartAudioFileNotify(int code) { add("onStartAudioFileNotify", code); }
    @Override public void onStopAudioFileNotify(int code) { add("onStopAudioFileNotify", code); }
    @Override public void onPauseAudioFileNotify(int code) { add("onPauseAudioFileNotify", code); }
    @Override public void onResumeAudioFileNotify(int code) { add("onResumeAudioFileNotify", code); }
    @Override public void onNetworkTestQuality(HRTCEnums.HRTCNetworkQualityLevel q) { add("onNetworkTestQuality", q); }
    @Override public void onNetworkTestResult(HRTCNetworkTestResult r) {
        // The test state comes first, then each link result is preceded by the word up or down, so
        // the two sides can be told apart in one line.
        add("onNetworkTestResult", r.getNetworkTestState(), "up", fields(r.getUpLinkResult()), "down", fields(r.getDownLinkResult()));
    }
    @Override public void onHowlingUpDetected(int delay) { add("onHowlingUpDetected", delay); }
    @Override public void onHowlingDownDetected(int delay) { add("onHowlingDownDetected", delay); }
    @Override public void onNetworkQuality(List<HRTCQualityInfo> l, List<HRTCQualityInfo> r) { add("onNetworkQuality", list(l), list(r)); }
    @Override public void onMediaStreamRecvPktNotify(List<HRTCStreamPacketInfo> p) { add("onMediaStreamRecvPktNotify", list(p)); }
    @Override public void onRenderSuccessNotify(String userId, boolean ok) { add("onRenderSuccessNotify", userId, ok); }
    @Override public void onRenderVideoFrame(String roomId, String userId, byte[] frame, int w, int h, int time, int type) {
        // Numbers come before the frame bytes, and Arrays.toString prints a null frame as "null".
        add("onRenderVideoFrame", roomId, userId, w, h, time, type, Arrays.toString(frame));
    }
    @Override public void onPlaybackAudioFrame(String roomId, byte[] frame, int time, int rate, int channels, int bits,
                                               int samples) {
        // Same layout as the video frame: the numbers first, then the raw bytes.
        add("onPlaybackAudioFrame", roomId, time, rate, channels, bits, samples, Arrays.toString(frame));
    }
}
