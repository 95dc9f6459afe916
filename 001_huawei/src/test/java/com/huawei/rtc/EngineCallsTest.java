/*
 * Drives HRTCEngine through Robolectric and checks three things: the codes its calls return, the
 * strings the RecordingHandler records, and the slot indices ViERenderer hands out to surfaces.
 * Each test gets a fresh engine from setUp. tearDown resets the layout, leaves the room and
 * destroys the engine, because the HRTCVideoOrientation instance and ViERenderer's surface list
 * are shared statics that would otherwise carry state into the next test. Many tests OR several
 * return codes together; a bitwise OR of ints is 0 only when every operand is 0, so one assertion
 * covers each call. Slot tests rely on getIndexOfSurface giving a new view the lowest free slot.
 */
package com.huawei.rtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.huawei.media.video.ViERenderer;
import com.huawei.rtc.internal.HRTCEngineImpl;
import com.huawei.rtc.internal.HRTCVideoOrientation;
import com.huawei.rtc.models.HRTCNetworkTestConfig;
import com.huawei.rtc.models.HRTCUserInfo;
import com.huawei.rtc.models.HRTCVideoEncParam;
import com.huawei.rtc.models.HRTCVideoFrame;
import com.huawei.rtc.utils.HRTCEnums;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An app's calls into HRTCEngine, against the rtc_sdk stand-in, then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineCallsTest {
    /**
     * Robolectric's application context, used both to build the engine and to create every
     * SurfaceView.
     */
    final Context context = RuntimeEnvironment.getApplication();
    /**
     * Every callback is recorded as one space-separated string in calls, and tests compare that
     * whole list, so an unexpected extra callback fails them too.
     */
    final RecordingHandler handler = new RecordingHandler();
    HRTCEngine engine;

    @Before
    public void setUp() {
        // Each test starts from a newly created engine; tearDown's static destroy pairs with this
        // create.
        engine = HRTCEngine.create(context, "app1", "proxy01", handler);
        // ViERenderer keeps its surface list statically, so slot numbers such as 0, 1 and 2
        // asserted below are only predictable when the list starts empty.
        ViERenderer.clearSurfaceList();
    }

    @After
    public void tearDown() {
        // Tests switch the shared orientation singleton to landscape; putting it back to portrait
        // keeps the next test's camera and rotation checks from starting in landscape.
        engine.setLayoutDirect(HRTCEnums.HRTCOrientationMode.HRTC_ORIENTATION_MODE_PORTRAIT);
        engine.leaveRoom();
        HRTCEngine.destroy();
    }

    /**
     * Joins as user "me" with the anchor role; on success the handler records "onJoinRoomSuccess
     * <roomId> me" as its first entry.
     */
    int join(String roomId) {
        HRTCUserInfo user = new HRTCUserInfo();
        user.setUserId("me");
        user.setUserName("Me");
        user.setRole(HRTCUserInfo.HRTCRoleType.HRTC_ROLE_TYPE_ANCHOR);
        return engine.joinRoom(user, roomId, HRTCEnums.HRTCMediaType.HRTC_VIDEO_CALL);
    }

    /**
     * Builds an NV21 frame from raw bytes whose count need not match width and height:
     * rawFrameOutput pushes 2×1 frames holding three bytes and two bytes, and the handler gets
     * each one's bytes unchanged.
     */
    static HRTCVideoFrame frame(int width, int height, byte... data) {
        HRTCVideoFrame frame = new HRTCVideoFrame();
        frame.setFormat(HRTCVideoFrame.HRTCVideoFrameFormat.HRTC_VIDEO_FRAME_FORMAT_NV21);
        frame.setWidth(width);
        frame.setHeight(height);
        frame.setVideoData(data);
        return frame;
    }

    SurfaceView view() {
        return new SurfaceView(context);
    }

    /**
     * Frame rate is fixed at 15 and bitrate is twice the width, so 1280×720 gets 2560 and 320×180
     * gets 640.
     */
    static HRTCVideoEncParam encParam(HRTCEnums.HRTCStreamType type, int width, int height) {
        HRTCVideoEncParam param = new HRTCVideoEncParam();
        param.setStreamType(type);
        param.setWidth(width);
        param.setHeight(height);
        param.setFrameRate(15);
        param.setBitrate(width * 2);
        return param;
    }

    @Test
    public void localView() {
        SurfaceView view = HRTCEngine.createRenderer(context);
        // createRenderer returns a GL-backed surface, which the tests then use like any other
        // SurfaceView.
        assertTrue(view instanceof GLSurfaceView);
        assertEquals(0, engine.setupLocalView(view));
        assertEquals(0, engine.setupLocalView(view, HRTCEnums.HRTCVideoDisplayMode.HRTC_VIDEO_DISPLAY_MODE_FIT));
        assertEquals(0, engine.setLocalViewMirror(HRTCEnums.HRTCVideoMirrorType.HRTC_VIDEO_MIRROR_TYPE_ENABLE)
            | engine.setVideoEncoderMirror(HRTCEnums.HRTCVideoMirrorType.HRTC_VIDEO_MIRROR_TYPE_DISABLE)
            | engine.setLocalViewDisplayMode(HRTCEnums.HRTCVideoDisplayMode.HRTC_VIDEO_DISPLAY_MODE_FILL));
        // Passing null removes the current local view, which succeeds once because a view was set
        // above.
        assertEquals(0, engine.setupLocalView(null));
        // With no local view left, removing again is refused with 90000005, the same code
        // localViewRules expects.
        assertEquals(90000005, engine.setupLocalView(null));
    }

    // Stopping the views frees their slots (1 and 2); u1's slot 0 stays taken.
    @Test
    public void remoteViews() {
        // u1's view takes slot 0 and is never stopped, so slot 0 stays taken for the rest of the
        // test.
        assertEquals(0, engine.setupRemoteView("u1", view()));
        SurfaceView main = view();
        assertEquals(0, engine.startRemoteStreamView("u2", main, HRTCEnums.HRTCStreamType.HRTC_STREAM_TYPE_FHD));
        // Calling again for the same user and the same view with another stream type and the extra
        // flag is accepted.
        assertEquals(0, engine.startRemoteStreamView("u2", main, HRTCEnums.HRTCStreamType.HRTC_STREAM_TYPE_HD, true));
        assertEquals(0, engine.startRemoteSubStreamView("u3", view()));
        assertEquals(0, engine.setRemoteViewDisplayMode("u2", HRTCEnums.HRTCVideoDisplayMode.HRTC_VIDEO_DISPLAY_MODE_FIT)
            | engine.setRemoteSubStreamViewDisplayMode("u3", HRTCEnums.HRTCVideoDisplayMode.HRTC_VIDEO_DISPLAY_MODE_CLIP)
            | engine.setRemoteSubStreamViewRotation("u3", HRTCEnums.HRTCRotationType.HRTC_ROTATION_90)
            | engine.setPriorRemoteVideoStreamType(HRTCEnums.HRTCVideoStreamType.HRTC_SMALL_STREAM)
            | engine.setRemoteVideoStreamType("u2", HRTCEnums.HRTCVideoStreamType.HRTC_AUTO_SWITCH_STREAM)
            | engine.setRemoteVideoAdjustResolution(true));
        assertEquals(0, engine.stopRemoteSubStreamView("u3"));
        assertEquals(0, engine.stopRemoteStreamView("u2"));
        // A fresh view takes the lowest free slot: 1, then 2 (both freed by the stops above), then
        // 3, because 0 still belongs to u1.
        assertEquals(1, ViERenderer.getIndexOfSurface(view()));
        assertEquals(2, ViERenderer.getIndexOfSurface(view()));
        assertEquals(3, ViERenderer.getIndexOfSurface(view()));
    }

    @Test
    public void previewAndCameraOrientation() {
        HRTCVideoOrientation orientation = HRTCVideoOrientation.getInstance();
        assertEquals(0, engine.startPreview());
        // Starting the preview sets the camera index to 1, and each switchCamera flips it between
        // 1 and 0, in portrait as in landscape.
        assertEquals(1, orientation.getCurCameraIndex());
        assertEquals(0, engine.switchCamera());
        assertEquals(0, orientation.getCurCameraIndex());
        engine.setLayoutDirect(HRTCEnums.HRTCOrientationMode.HRTC_ORIENTATION_MODE_LANDSCAPE);
        assertEquals(0, engine.switchCamera());
        assertEquals(1, orientation.getCurCameraIndex());
        assertEquals(0, engine.stopPreview());
    }

    @Test
    public void localAudioAndVideoControls() {
        // Every local media setter returns 0 here, none of them needing a joined room.
        assertEquals(0, engine.muteLocalAudio(true) | engine.enableLocalAudio(true) | engine.muteLocalVideo(false)
            | engine.enableLocalVideo(true) | engine.adjustRecordingVolume(60) | engine.adjustPlaybackVolume(80)
            | engine.setSpeakerModel(HRTCEnums.HRTCSpeakerModel.HRTC_OPEN)
            | engine.setDefaultSpeakerModel(HRTCEnums.HRTCSpeakerModel.HRTC_SPEAKER_KEEP)
            | engine.setVideoMuteImage("/sdcard/mute.jpg", 0) | engine.setDefaultImage("/sdcard/default.jpg")
            | engine.enableVideoBeauty(true) | engine.enableHowlingDetect(true) | engine.enableVideoSuperResolution(true)
            | engine.setVideoEncodeResolutionMode(
                HRTCEnums.HRTCVideoEncodeResolutionMode.HRTC_VIDEO_ENCODE_RESOLUTION_MODE_PORTRAIT)
            | engine.setDefaultMuteLocalVideoStreams(false) | engine.setDefaultMuteAllRemoteVideoStreams(true));
    }

    @Test
    public void remoteAudioAndVideoControls() {
        // Remote controls accept user ids that have not joined and return 0.
        assertEquals(0, engine.muteRemoteAudio("u1", true) | engine.muteAllRemoteAudio(false)
            | engine.muteRemoteVideo("u1", true) | engine.muteAllRemoteVideo(false)
            | engine.setRemoteAudioTopNVoice(3) | engine.enableUserVolumeNotify(300));
    }

    @Test
    public void encoderSettings() {
        HRTCVideoEncParam big = encParam(HRTCEnums.HRTCStreamType.HRTC_STREAM_TYPE_FHD, 1280, 720);
        HRTCVideoEncParam small = encParam(HRTCEnums.HRTCStreamType.HRTC_STREAM_TYPE_HD, 320, 180);
        // The list form takes both streams at once; the single form and the small-stream switch
        // are then accepted on top of it.
        assertEquals(0, engine.setVideoEncParam(0, Arrays.asList(big, small)));
        assertEquals(0, engine.setVideoEncParam(big));
        assertEquals(0, engine.enableSmallVideoStream(true, small));
        // Disabling the small stream needs no parameters, so null is accepted.
        assertEquals(0, engine.enableSmallVideoStream(false, null));
    }

    @Test
    public void externalCapture() {
        assertEquals(0, engine.setExternalVideoCapture(true));
        assertEquals(0, engine.setExternalAudioCapture(true, 16000, 1));
        // External capture on its own, with no room joined and no frame output enabled, still
        // returns 0 for each pushed frame.
        assertEquals(0, engine.pushExternalVideoFrame(frame(2, 1, new byte[3])));
        assertEquals(0, engine.pushExternalAudioFrame(new byte[320]));
        assertEquals(0, engine.setExternalVideoCapture(false) | engine.setExternalAudioCapture(false, 16000, 1));
    }

    /**
     * Takes the third space-separated token, so for "onPlaybackAudioFrame r11 1234 16000 ..." it
     * returns 1234; a line without a number there, such as a join line, would throw
     * NumberFormatException.
     */
    static int timeStamp(String call) {
        return Integer.parseInt(call.split(" ")[2]);
    }

    // Each frame arrives with its own bytes, in the handler's argument order, until unselected;
    // a stereo audio frame counts its samples per channel, and its time stamp follows the audio before it.
    @Test
    public void rawFrameOutput() {
        assertEquals(0, join("r11"));
        // Only the second flag is set; data frame output stays off, so only video and audio frames
        // reach the handler.
        assertEquals(0, engine.setExternalVideoFrameOutputEnable(false, true));
        assertEquals(0, engine.setExternalAudioFrameOutputEnable(false, true));
        assertEquals(0, engine.setExternalDataFrameOutputEnable(false, false));
        // Only u11's frames are passed on, and the pushed external frames are reported under user
        // u11 in room r11.
        assertEquals(0, engine.selectVideoFrameOutput("u11"));
        // Stereo at 16 kHz: each sample frame takes 2 channels × 2 bytes = 4 bytes.
        engine.setExternalAudioCapture(true, 16000, 2);
        engine.pushExternalVideoFrame(frame(2, 1, (byte) 1, (byte) 2, (byte) 3));
        engine.pushExternalVideoFrame(frame(2, 1, (byte) 9, (byte) 8));
        // 64 bytes / 4 = 16 samples per channel, which is 1 ms at 16000 Hz; that is why the next
        // frame's stamp is time + 1.
        engine.pushExternalAudioFrame(new byte[64]);
        // 4 bytes is one sample per channel, reported as a count of 1.
        engine.pushExternalAudioFrame(new byte[] {1, 2, 3, 4});
        assertEquals(0, engine.unSelectVideoFrameOutput("u11"));
        // After unselecting u11 this frame is dropped, so only two render lines appear.
        engine.pushExternalVideoFrame(frame(2, 1, (byte) 7, (byte) 7, (byte) 7));
        // The first audio frame's stamp is not fixed, so it is read back from the fourth recorded
        // call and the expected list is built around it.
        int time = timeStamp(handler.calls.get(3));
        assertEquals(Arrays.asList("onJoinRoomSuccess r11 me", "onRenderVideoFrame r11 u11 2 1 0 1 [1, 2, 3]",
            "onRenderVideoFrame r11 u11 2 1 0 1 [9, 8]",
            "onPlaybackAudioFrame r11 " + time + " 16000 2 16 16 " + Arrays.toString(new byte[64]),
            "onPlaybackAudioFrame r11 " + (time + 1) + " 16000 2 16 1 [1, 2, 3, 4]"), handler.calls);
    }

    // A null user id takes every user's frames, and unselecting null removes every entry.
    @Test
    public void frameOutputForAllUsers() {
        HRTCEngineImpl impl = (HRTCEngineImpl) engine;
        // With null selected, the direct onRenderVideoFrame calls reach the handler for every
        // user, here with no room joined.
        assertEquals(0, engine.selectVideoFrameOutput(null));
        impl.onRenderVideoFrame("rn", "u1", 1, 2, 1, 2);
        impl.onRenderVideoFrame("rn", "u2", 1, 2, 1, 2);
        assertEquals(0, engine.unSelectVideoFrameOutput(null));
        // After unselecting null this frame records nothing, which shows both entries were
        // removed.
        impl.onRenderVideoFrame("rn", "u1", 1, 2, 1, 2);
        assertEquals(Arrays.asList("onRenderVideoFrame rn u1 2 1 0 1 [0, 0]", "onRenderVideoFrame rn u2 2 1 0 1 [0, 0]"),
            handler.calls);
    }

    @Test
    public void audioFilePlayback() {
        // Each step of file playback returns 0 in sequence, start through stop.
        assertEquals(0, engine.startAudioFile("/sdcard/music.mp3", 1, 1, 2));
        assertEquals(0, engine.pauseAudioFile());
        assertEquals(0, engine.resumeAudioFile());
        assertEquals(0, engine.stopAudioFile());
    }

    @Test
    public void networkTest() {
        HRTCNetworkTestConfig config = new HRTCNetworkTestConfig();
        config.setUserId("me");
        config.setRoomId("r13");
        config.setSignature("sig");
        config.setEnableUplinkTest(true);
        config.setExpectedUplinkBitrate(500);
        // Starting and stopping a network test both return 0 before any room is joined.
        assertEquals(0, engine.startNetworkTest(config));
        assertEquals(0, engine.stopNetworkTest());
    }

    @Test
    public void sessionExtras() {
        // Session calls return 0 as a group, including both setUserRole overloads.
        assertEquals(0, engine.logUpload() | engine.renewSignature("sig2", 1700000000L)
            | engine.setUserRole(HRTCUserInfo.HRTCRoleType.HRTC_ROLE_TYPE_AUDIENCE)
            | engine.setUserRole("me", HRTCUserInfo.HRTCRoleType.HRTC_ROLE_TYPE_ANCHOR)
            | engine.setParameters("{\"a\":1}") | engine.disableRejoinRooom(true)
            | engine.enableStreamRecvPacketNotify(true, 1000));
    }

    // Rules of setupLocalView: a missing view, the same view again, replacement and removal.
    @Test
    public void localViewRules() {
        // Both overloads refuse a null view with 90000005 while no local view exists.
        assertEquals(90000005, engine.setupLocalView(null));
        assertEquals(90000005, engine.setupLocalView(null, HRTCEnums.HRTCVideoDisplayMode.HRTC_VIDEO_DISPLAY_MODE_FIT));
        SurfaceView first = view();
        SurfaceView second = view();
        assertEquals(0, engine.setupLocalView(first));
        // Setting the same view again, now with a display mode, is accepted and does not take a
        // second slot.
        assertEquals(0, engine.setupLocalView(first, HRTCEnums.HRTCVideoDisplayMode.HRTC_VIDEO_DISPLAY_MODE_FIT));
        // Querying an unknown surface registers it: second takes slot 1 because first holds slot
        // 0.
        assertEquals(1, ViERenderer.getIndexOfSurface(second));
        assertEquals(0, engine.setupLocalView(second, HRTCEnums.HRTCVideoDisplayMode.HRTC_VIDEO_DISPLAY_MODE_FILL));
        // After second replaces first, slot 0 is free again, so replacing the local view released
        // the old view's slot.
        assertEquals(0, ViERenderer.getIndexOfSurface(view()));
        assertEquals(0, engine.setupLocalView(null));
        // Removing the local view frees second's slot 1, which the next fresh view takes.
        assertEquals(1, ViERenderer.getIndexOfSurface(view()));
        assertEquals(90000005, engine.setupLocalView(null));
    }

    // With all 16 slots taken every view call is refused; stopping or removing a user's view frees its slot.
    @Test
    public void viewSlotsRunOut() {
        // Fills all 16 slots. Every user but two is named "fill", so one user may hold many views,
        // while s5 and s9 sit at the known slots 5 and 9.
        for (int i = 0; i < 16; i++) {
            String user = i == 5 ? "s5" : i == 9 ? "s9" : "fill";
            assertEquals(0, engine.startRemoteStreamView(user, view(), HRTCEnums.HRTCStreamType.HRTC_STREAM_TYPE_HD));
        }
        SurfaceView extra = view();
        // Each view call reports a full table with its own code: 90000007 for the local view,
        // 90000045 for setupRemoteView, 90000008 for the stream calls.
        assertEquals(90000007, engine.setupLocalView(extra));
        assertEquals(90000045, engine.setupRemoteView("x", extra));
        assertEquals(90000008, engine.startRemoteStreamView("x", extra, HRTCEnums.HRTCStreamType.HRTC_STREAM_TYPE_HD));
        assertEquals(90000008, engine.startRemoteSubStreamView("x", extra));
        // A null view gets 90000005 even with every slot taken, so the missing view is reported
        // ahead of the slot shortage.
        assertEquals(90000005, engine.startRemoteSubStreamView("x", null));
        // s5 has no sub stream, so this returns 0 but frees nothing, and the local view is still
        // refused.
        assertEquals(0, engine.stopRemoteSubStreamView("s5"));
        assertEquals(90000007, engine.setupLocalView(extra));
        assertEquals(0, engine.stopRemoteStreamView("s5"));
        assertEquals(0, engine.setupLocalView(extra));
        // Stopping s5's main stream freed slot 5, which is the one the local view then took.
        assertEquals(5, ViERenderer.getIndexOfSurface(extra));
        // A null view for s9 removes its view; as every other slot is taken, the next fresh view
        // can only land on 9.
        assertEquals(0, engine.setupRemoteView("s9", null));
        assertEquals(9, ViERenderer.getIndexOfSurface(view()));
    }

    /**
     * Reads the private lastDirection of the orientation singleton, the direction it last settled
     * on from sensor readings.
     */
    static int direction() throws Exception {
        Field field = HRTCVideoOrientation.class.getDeclaredField("lastDirection");
        field.setAccessible(true);
        return field.getInt(HRTCVideoOrientation.getInstance());
    }

    /**
     * Collects the "no suitable display rotation" messages logged under the HRTCEngine tag; an
     * empty result means every reading found a rotation in the current table.
     */
    static List<String> misses() {
        List<String> found = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("HRTCEngine")) {
            if (item.msg.startsWith("no suitable")) {
                found.add(item.msg);
            }
        }
        return found;
    }

    // Sensor readings settle a direction with a 25 degree band; the layout picks the rotation table;
    // starting the camera in landscape pins the direction to landscape-left.
    @Test
    public void orientationHysteresisAndTables() throws Exception {
        // Reaches the private sensor listener so the test can feed angles directly instead of
        // waiting for real sensor events.
        Field field = HRTCVideoOrientation.class.getDeclaredField("orientationEventListener");
        field.setAccessible(true);
        OrientationEventListener sensor = (OrientationEventListener) field.get(HRTCVideoOrientation.getInstance());
        sensor.onOrientationChanged(0);
        assertEquals(0, engine.startPreview());
        // From direction 0, 60 does not move it and 75 does; going back, 30 stays at 1 and 15
        // returns to 0. The 200/240/255 and 330/345 pairs show the same lag at the other borders,
        // and ORIENTATION_UNKNOWN leaves the direction unchanged.
        int[] angles = {60, 75, 30, 15, 200, 240, 255, 330, 345, OrientationEventListener.ORIENTATION_UNKNOWN};
        int[] directions = {0, 1, 1, 0, 2, 2, 3, 3, 0, 0};
        for (int i = 0; i < angles.length; i++) {
            sensor.onOrientationChanged(angles[i]);
            assertEquals("angle " + angles[i], directions[i], direction());
        }
        // Called directly with both flags false, orientationChanged returns 90000005.
        assertEquals(90000005, HRTCVideoOrientation.getInstance().orientationChanged(false, false));
        ShadowLog.clear();
        // In portrait, a full turn of readings finds a rotation every time, so nothing is logged.
        for (int angle : new int[] {90, 180, 270, 0}) {
            sensor.onOrientationChanged(angle);
        }
        assertEquals(new ArrayList<String>(), misses());
        engine.setLayoutDirect(HRTCEnums.HRTCOrientationMode.HRTC_ORIENTATION_MODE_LANDSCAPE);
        assertEquals(0, engine.stopPreview());
        assertEquals(0, engine.startPreview());
        // Restarting the camera in landscape pins direction 3; with the display still at rotation
        // 0 the landscape table has no entry for it, and one miss is logged.
        assertEquals(Arrays.asList("no suitable display rotation found! deviceDirection:3, viewRotation:0"), misses());
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // With the display turned to ROTATION_90, the camera switch and a full turn of readings
        // all find a rotation in the landscape table.
        Shadows.shadowOf(display).setRotation(Surface.ROTATION_90);
        ShadowLog.clear();
        assertEquals(0, engine.switchCamera());
        for (int angle : new int[] {90, 180, 270, 0}) {
            sensor.onOrientationChanged(angle);
        }
        assertEquals(new ArrayList<String>(), misses());
    }

    // The playback buffer holds 2048 bytes: a larger frame is refused, and the next one still arrives whole,
    // its time stamp counting both frames before it (16 and 20 ms of stereo audio at 32 kHz).
    @Test
    public void audioPlaybackBufferBound() {
        assertEquals(0, join("ra"));
        engine.setExternalAudioCapture(true, 32000, 2);
        engine.setExternalAudioFrameOutputEnable(false, true);
        // 2048 bytes fits the buffer exactly: 2048 / (2 channels × 2 bytes) = 512 samples per
        // channel, 16 ms at 32 kHz.
        engine.pushExternalAudioFrame(new byte[2048]);
        try {
            // 2560 bytes (640 samples, 20 ms) exceeds the buffer and throws; fail() guards against
            // it being accepted silently.
            engine.pushExternalAudioFrame(new byte[2560]);
            fail();
        } catch (IllegalArgumentException expected) {
            // limit() beyond the buffer's capacity
        }
        engine.pushExternalAudioFrame(new byte[] {5, 6, 7, 8});
        // The stamp of the frame after the refused one is time + 36 = 16 + 20 ms, so the refused
        // frame still advanced the audio clock.
        int time = timeStamp(handler.calls.get(1));
        assertEquals(Arrays.asList("onJoinRoomSuccess ra me",
            "onPlaybackAudioFrame ra " + time + " 32000 2 16 512 " + Arrays.toString(new byte[2048]),
            "onPlaybackAudioFrame ra " + (time + 36) + " 32000 2 16 1 [5, 6, 7, 8]"), handler.calls);
    }

    // A user offline event releases that user's slots and frame buffers, and no one else's; leaving releases all.
    @Test
    public void userOfflineReleasesItsSlotsAndBuffers() {
        assertEquals(0, join("ro"));
        // The local view takes slot 0, u6's main view slot 1 and u6's sub view slot 2.
        assertEquals(0, engine.setupLocalView(view()));
        assertEquals(0, engine.startRemoteStreamView("u6", view(), HRTCEnums.HRTCStreamType.HRTC_STREAM_TYPE_FHD));
        assertEquals(0, engine.startRemoteSubStreamView("u6", view()));
        engine.setExternalVideoFrameOutputEnable(false, true);
        engine.selectVideoFrameOutput("u6");
        engine.selectVideoFrameOutput("u7");
        HRTCEngineImpl impl = (HRTCEngineImpl) engine;
        // u6 goes offline with reason 1; afterwards slots 1 and 2 are free again, while the local
        // view keeps slot 0.
        impl.processNotifyCallback(6,
            "<roomId>ro</roomId><userId>u6</userId><reason>1</reason><render>1</render><auxRender>2</auxRender>");
        // An offline event for u8, who holds no views or buffers, is still reported but releases
        // nothing.
        impl.processNotifyCallback(6, "<roomId>ro</roomId><userId>u8</userId><reason>0</reason>");
        // Only u7 is still selected, so this frame produces a single render line for u7 and none
        // for u6.
        engine.pushExternalVideoFrame(frame(1, 1, (byte) 4));
        // Fresh views take the freed slots 1 and 2, then 3, since slot 0 is still the local
        // view's.
        assertEquals(1, ViERenderer.getIndexOfSurface(view()));
        assertEquals(2, ViERenderer.getIndexOfSurface(view()));
        assertEquals(3, ViERenderer.getIndexOfSurface(view()));
        engine.leaveRoom();
        // After leaving, no frame output is left, so this frame records nothing.
        engine.pushExternalVideoFrame(frame(1, 1, (byte) 5));
        // Leaving also freed the local view's slot 0.
        assertEquals(0, ViERenderer.getIndexOfSurface(view()));
        assertEquals(Arrays.asList("onJoinRoomSuccess ro me", "onUserOffline ro u6 1", "onUserOffline ro u8 0",
            "onRenderVideoFrame ro u7 1 1 0 1 [4]", "onLeaveRoom HRTC_LEAVE_REASON_USER_LEAVE_ROOM -1 -1 -1 -1 -1"),
            handler.calls);
    }
}
