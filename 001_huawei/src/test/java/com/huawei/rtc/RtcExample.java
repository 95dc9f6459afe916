/*
 * Runs a full app session against the engine in one test and prints each return code and callback
 * instead of asserting. The order follows an app's: log settings, create with an anonymous
 * handler, a local renderer view and joinRoom. Then come external video and audio capture with
 * frame output, followed by leaveRoom and destroy. The handler overrides only the four callbacks
 * whose output is of interest and keeps the base behaviour for the rest. Nothing is checked, so
 * the test passes whatever the engine returns unless a call throws.
 */
package com.huawei.rtc;

import android.content.Context;
import android.view.SurfaceView;

import com.huawei.rtc.models.HRTCLogInfo;
import com.huawei.rtc.models.HRTCStatsInfo;
import com.huawei.rtc.models.HRTCUserInfo;
import com.huawei.rtc.models.HRTCVideoFrame;
import com.huawei.rtc.utils.HRTCEnums;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * An app's use of HRTCEngine against the rtc_sdk stand-in, printing what comes back:
 * mvn -B -pl 001_huawei test -Dtest=RtcExample
 */
@RunWith(RobolectricTestRunner.class)
public class RtcExample {
    static void print(String text) {
        // The fixed prefix lets the example's lines be picked out of the other test output.
        System.out.println("RtcExample: " + text);
    }

    static HRTCVideoFrame frame(int first) {
        // A 4 by 2 I420 frame needs 8 luma bytes plus two chroma planes of a quarter of that each:
        // 8 + 2 + 2 = 12, which 4*2*3/2 gives.
        byte[] data = new byte[4 * 2 * 3 / 2];
        for (int i = 0; i < data.length; i++) {
            // Bytes count up from first, so frame(0) holds 0 to 11 and frame(100) holds 100 to
            // 111. This makes the two pushed frames tell apart in the output.
            data[i] = (byte) (first + i);
        }
        HRTCVideoFrame frame = new HRTCVideoFrame();
        frame.setFormat(HRTCVideoFrame.HRTCVideoFrameFormat.HRTC_VIDEO_FRAME_FORMAT_I420);
        frame.setWidth(4);
        frame.setHeight(2);
        frame.setVideoData(data);
        return frame;
    }

    @Test
    public void run() {
        Context context = RuntimeEnvironment.getApplication();
        HRTCLogInfo logInfo = new HRTCLogInfo();
        logInfo.setLevel(HRTCLogInfo.HRTCLogLevel.HRTC_LOG_LEVEL_INFO);
        logInfo.setPath(context.getFilesDir().getPath());
        // Log settings and the version are printed before any engine exists, the same order
        // EngineSetupTest checks.
        print("setLogParam " + HRTCEngine.setLogParam(true, logInfo) + ", version " + HRTCEngine.getVersion());

        HRTCEngine engine = HRTCEngine.create(context, "app1", "proxy01", new IHRTCEngineEventHandler() {
            @Override
            public void onJoinRoomSuccess(String roomId, String userId) {
                print("joined room " + roomId + " as " + userId);
            }

            @Override
            public void onLeaveRoom(HRTCEnums.HRTCLeaveReason reason, HRTCStatsInfo stats) {
                print("left the room: " + reason);
            }

            @Override
            public void onRenderVideoFrame(String roomId, String userId, byte[] frame, int width, int height,
                                           int renderTimeMs, int videoFrameType) {
                print("video frame of " + userId + " in " + roomId + ": " + width + "x" + height + ", type "
                    + videoFrameType + ", bytes " + Arrays.toString(frame));
            }

            @Override
            public void onPlaybackAudioFrame(String audioUserId, byte[] frame, int timeStamp, int nSampleRate,
                                             int channels, int bitsPerSample, int numberOfSamples) {
                print("playback frame in " + audioUserId + ": " + nSampleRate + " Hz, " + channels + " channel(s), "
                    + bitsPerSample + " bits, " + numberOfSamples + " samples, bytes " + Arrays.toString(frame));
            }
        });

        // The renderer comes from the static factory and is attached before joining.
        SurfaceView localView = HRTCEngine.createRenderer(context);
        print("setupLocalView " + engine.setupLocalView(localView,
            HRTCEnums.HRTCVideoDisplayMode.HRTC_VIDEO_DISPLAY_MODE_FIT));

        HRTCUserInfo user = new HRTCUserInfo();
        user.setUserId("alice");
        user.setUserName("Alice");
        user.setRole(HRTCUserInfo.HRTCRoleType.HRTC_ROLE_TYPE_ANCHOR);
        print("joinRoom " + engine.joinRoom(user, "room1", HRTCEnums.HRTCMediaType.HRTC_VIDEO_CALL));

        // Capture and output are switched on before the frames that depend on them are pushed.
        // These return codes are not printed.
        engine.setExternalVideoCapture(true);
        engine.setExternalVideoFrameOutputEnable(false, true);
        engine.selectVideoFrameOutput("bob");
        engine.pushExternalVideoFrame(frame(0));
        engine.pushExternalVideoFrame(frame(100));

        engine.setExternalAudioCapture(true, 16000, 1);
        engine.setExternalAudioFrameOutputEnable(false, true);
        engine.pushExternalAudioFrame(new byte[] {1, 0, 2, 0, 3, 0, 4, 0});

        print("leaveRoom " + engine.leaveRoom());
        // The class has no @After method, so this call is what ends the engine made above.
        HRTCEngine.destroy();
        print("destroyed");
    }
}
