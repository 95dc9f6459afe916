/*
 * Drives room membership through an engine made per test and compares the exact lines its
 * RecordingHandler collected. Joining and leaving produce events on their own. Connecting to and
 * disconnecting from another room only return 0, so the test feeds the native answers in through
 * processNotifyCallback. tearDown destroys the engine so the next test's create builds a fresh one
 * with its own handler.
 */
package com.huawei.rtc;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.huawei.rtc.internal.HRTCEngineImpl;
import com.huawei.rtc.models.HRTCConnectInfo;
import com.huawei.rtc.models.HRTCUserInfo;
import com.huawei.rtc.utils.HRTCEnums;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * Joining and leaving a room, connecting and disconnecting another one.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new test instance for every test, so each test gets its own handler with an
     * empty calls list.
     */
    private final RecordingHandler handler = new RecordingHandler();

    @After
    public void tearDown() {
        HRTCEngine.destroy();
    }

    @Test
    public void joinsAndLeavesARoom() {
        HRTCEngine engine = HRTCEngine.create(context, "app1", "proxy01", handler);
        HRTCUserInfo user = new HRTCUserInfo();
        user.setUserId("alice");
        user.setUserName("Alice");
        user.setRole(HRTCUserInfo.HRTCRoleType.HRTC_ROLE_TYPE_ANCHOR);
        assertEquals(0, engine.joinRoom(user, "room1", HRTCEnums.HRTCMediaType.HRTC_VIDEO_CALL));
        assertEquals(0, engine.leaveRoom());
        // Leaving reports the user-leave reason and a stats object whose fields all read -1 here.
        assertEquals(Arrays.asList("onJoinRoomSuccess room1 alice",
            "onLeaveRoom HRTC_LEAVE_REASON_USER_LEAVE_ROOM -1 -1 -1 -1 -1"), handler.calls);
    }

    @Test
    public void connectsAndDisconnectsAnotherRoom() {
        HRTCEngine engine = HRTCEngine.create(context, "app1", "proxy01", handler);
        HRTCConnectInfo info = new HRTCConnectInfo();
        info.setRoomId("room2");
        info.setRole(HRTCUserInfo.HRTCRoleType.HRTC_ROLE_TYPE_AUDIENCE);
        assertEquals(0, engine.connectOtherRoom(info));
        // The native engine answers with its events.
        ((HRTCEngineImpl) engine).processNotifyCallback(26,
            "<roomId>room2</roomId><role>1</role><error>0</error><msg>connected</msg>");
        assertEquals(0, engine.disconnectOtherRoom(info));
        ((HRTCEngineImpl) engine).processNotifyCallback(27,
            "<roomId>room2</roomId><role>1</role><error>5</error><msg>closed</msg>");
        // Role 1 in the XML comes back as HRTC_ROLE_TYPE_AUDIENCE, error as the result and msg as
        // the text, in the order the events were fed.
        assertEquals(Arrays.asList("onConnectOtherRoom room2 HRTC_ROLE_TYPE_AUDIENCE 0 connected",
            "onDisconnectOtherRoom room2 HRTC_ROLE_TYPE_AUDIENCE 5 closed"), handler.calls);
    }
}
