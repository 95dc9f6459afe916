package com.huawei.rtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.SurfaceView;

import com.huawei.media.video.ViERenderer;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Jobs 4 to 14: an app's calls into HRTCEngine, against the rtc_sdk stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RtcJobsTest {
    /** Records what these jobs bring back to the app, one line a call. */
    static class Out extends IHRTCEngineEventHandler {
        final List<String> calls = new ArrayList<String>();

        @Override
        public void onJoinRoomSuccess(String roomId, String userId) {
            calls.add("join " + roomId + " " + userId);
        }

        @Override
        public void onUserOffline(String roomId, String userId, int reason) {
            calls.add("offline " + roomId + " " + userId + " " + reason);
        }

        @Override
        public void onRenderVideoFrame(String roomId, String userId, byte[] frame, int width, int height,
                                       int renderTimeMs, int videoFrameType) {
            calls.add("video " + roomId + " " + userId + " " + width + "x" + height + " " + renderTimeMs + " "
                + videoFrameType + " " + Arrays.toString(frame));
        }

        @Override
        public void onPlaybackAudioFrame(String audioUserId, byte[] frame, int timeStamp, int nSampleRate,
                                         int channels, int bitsPerSample, int numberOfSamples) {
            calls.add("audio " + audioUserId + " " + timeStamp + " " + nSampleRate + " " + channels + " "
                + bitsPerSample + " " + numberOfSamples + " " + Arrays.toString(frame));
        }
    }

    final Context context = RuntimeEnvironment.getApplication();
    final Out out = new Out();
    HRTCEngine engine;

    @Before
    public void setUp() {
        engine = HRTCEngine.create(context, "app1", "proxy01", out);
        ViERenderer.clearSurfaceList();
    }

    @After
    public void tearDown() {
        engine.setLayoutDirect(HRTCEnums.HRTCOrientationMode.HRTC_ORIENTATION_MODE_PORTRAIT);
        engine.leaveRoom();
        HRTCEngine.destroy();
    }

    int join(String roomId) {
        HRTCUserInfo user = new HRTCUserInfo();
        user.setUserId("me");
        user.setUserName("Me");
        user.setRole(HRTCUserInfo.HRTCRoleType.HRTC_ROLE_TYPE_ANCHOR);
        return engine.joinRoom(user, roomId, HRTCEnums.HRTCMediaType.HRTC_VIDEO_CALL);
    }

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

    static HRTCVideoEncParam encParam(HRTCEnums.HRTCStreamType type, int width, int height) {
        HRTCVideoEncParam param = new HRTCVideoEncParam();
        param.setStreamType(type);
        param.setWidth(width);
        param.setHeight(height);
        param.setFrameRate(15);
        param.setBitrate(width * 2);
        return param;
    }

    // Job 4
    @Test
    public void localView() {
        SurfaceView view = HRTCEngine.createRenderer(context);
        assertTrue(view instanceof GLSurfaceView);
        assertEquals(0, engine.setupLocalView(view));
        assertEquals(0, engine.setupLocalView(view, HRTCEnums.HRTCVideoDisplayMode.HRTC_VIDEO_DISPLAY_MODE_FIT));
        assertEquals(0, engine.setLocalViewMirror(HRTCEnums.HRTCVideoMirrorType.HRTC_VIDEO_MIRROR_TYPE_ENABLE)
            | engine.setVideoEncoderMirror(HRTCEnums.HRTCVideoMirrorType.HRTC_VIDEO_MIRROR_TYPE_DISABLE)
            | engine.setLocalViewDisplayMode(HRTCEnums.HRTCVideoDisplayMode.HRTC_VIDEO_DISPLAY_MODE_FILL));
        assertEquals(0, engine.setupLocalView(null));
        assertEquals(90000005, engine.setupLocalView(null));
    }

    // Job 5: stopping the views frees their slots (1 and 2); u1's slot 0 stays taken.
    @Test
    public void remoteViews() {
        assertEquals(0, engine.setupRemoteView("u1", view()));
        SurfaceView main = view();
        assertEquals(0, engine.startRemoteStreamView("u2", main, HRTCEnums.HRTCStreamType.HRTC_STREAM_TYPE_FHD));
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
        assertEquals(1, ViERenderer.getIndexOfSurface(view()));
        assertEquals(2, ViERenderer.getIndexOfSurface(view()));
        assertEquals(3, ViERenderer.getIndexOfSurface(view()));
    }

    // Job 6
    @Test
    public void previewAndCameraOrientation() {
        HRTCVideoOrientation orientation = HRTCVideoOrientation.getInstance();
        assertEquals(0, engine.startPreview());
        assertEquals(1, orientation.getCurCameraIndex());
        assertEquals(0, engine.switchCamera());
        assertEquals(0, orientation.getCurCameraIndex());
        engine.setLayoutDirect(HRTCEnums.HRTCOrientationMode.HRTC_ORIENTATION_MODE_LANDSCAPE);
        assertEquals(0, engine.switchCamera());
        assertEquals(1, orientation.getCurCameraIndex());
        assertEquals(0, engine.stopPreview());
    }

    // Job 7
    @Test
    public void localAudioAndVideoControls() {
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

    // Job 8
    @Test
    public void remoteAudioAndVideoControls() {
        assertEquals(0, engine.muteRemoteAudio("u1", true) | engine.muteAllRemoteAudio(false)
            | engine.muteRemoteVideo("u1", true) | engine.muteAllRemoteVideo(false)
            | engine.setRemoteAudioTopNVoice(3) | engine.enableUserVolumeNotify(300));
    }

    // Job 9
    @Test
    public void encoderSettings() {
        HRTCVideoEncParam big = encParam(HRTCEnums.HRTCStreamType.HRTC_STREAM_TYPE_FHD, 1280, 720);
        HRTCVideoEncParam small = encParam(HRTCEnums.HRTCStreamType.HRTC_STREAM_TYPE_HD, 320, 180);
        assertEquals(0, engine.setVideoEncParam(0, Arrays.asList(big, small)));
        assertEquals(0, engine.setVideoEncParam(big));
        assertEquals(0, engine.enableSmallVideoStream(true, small));
        assertEquals(0, engine.enableSmallVideoStream(false, null));
    }

    // Job 10
    @Test
    public void externalCapture() {
        assertEquals(0, engine.setExternalVideoCapture(true));
        assertEquals(0, engine.setExternalAudioCapture(true, 16000, 1));
        assertEquals(0, engine.pushExternalVideoFrame(frame(2, 1, new byte[3])));
        assertEquals(0, engine.pushExternalAudioFrame(new byte[320]));
        assertEquals(0, engine.setExternalVideoCapture(false) | engine.setExternalAudioCapture(false, 16000, 1));
    }

    // Job 11: each frame arrives with its own bytes, in the handler's argument order, until unselected.
    @Test
    public void rawFrameOutput() {
        assertEquals(0, join("r11"));
        assertEquals(0, engine.setExternalVideoFrameOutputEnable(false, true));
        assertEquals(0, engine.setExternalAudioFrameOutputEnable(false, true));
        assertEquals(0, engine.setExternalDataFrameOutputEnable(false, false));
        assertEquals(0, engine.selectVideoFrameOutput("u11"));
        engine.setExternalAudioCapture(true, 16000, 1);
        engine.pushExternalVideoFrame(frame(2, 1, (byte) 1, (byte) 2, (byte) 3));
        engine.pushExternalVideoFrame(frame(2, 1, (byte) 9, (byte) 8));
        engine.pushExternalAudioFrame(new byte[] {1, 2, 3, 4});
        assertEquals(0, engine.unSelectVideoFrameOutput("u11"));
        engine.pushExternalVideoFrame(frame(2, 1, (byte) 7, (byte) 7, (byte) 7));
        assertEquals(Arrays.asList("join r11 me", "video r11 u11 2x1 0 1 [1, 2, 3]", "video r11 u11 2x1 0 1 [9, 8]",
            "audio r11 1 16000 1 16 2 [1, 2, 3, 4]"), out.calls);
    }

    // Job 12
    @Test
    public void audioFilePlayback() {
        assertEquals(0, engine.startAudioFile("/sdcard/music.mp3", 1, 1, 2));
        assertEquals(0, engine.pauseAudioFile());
        assertEquals(0, engine.resumeAudioFile());
        assertEquals(0, engine.stopAudioFile());
    }

    // Job 13
    @Test
    public void networkTest() {
        HRTCNetworkTestConfig config = new HRTCNetworkTestConfig();
        config.setUserId("me");
        config.setRoomId("r13");
        config.setSignature("sig");
        config.setEnableUplinkTest(true);
        config.setExpectedUplinkBitrate(500);
        assertEquals(0, engine.startNetworkTest(config));
        assertEquals(0, engine.stopNetworkTest());
    }

    // Job 14
    @Test
    public void sessionExtras() {
        assertEquals(0, engine.logUpload() | engine.renewSignature("sig2", 1700000000L)
            | engine.setUserRole(HRTCUserInfo.HRTCRoleType.HRTC_ROLE_TYPE_AUDIENCE)
            | engine.setUserRole("me", HRTCUserInfo.HRTCRoleType.HRTC_ROLE_TYPE_ANCHOR)
            | engine.setParameters("{\"a\":1}") | engine.disableRejoinRooom(true)
            | engine.enableStreamRecvPacketNotify(true, 1000));
    }
}
