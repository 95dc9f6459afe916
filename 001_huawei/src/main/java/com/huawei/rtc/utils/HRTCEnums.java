/*
 * Collects every enum the SDK exchanges with its native engine into one holder that cannot be
 * instantiated. A constant crosses as its ordinal, and an incoming number turns back into a
 * constant by its position. Because position carries the meaning, each ordinal listed below is
 * part of that contract: renaming a constant is harmless, but reordering one is not.
 */
package com.huawei.rtc.utils;

/**
 * The SDK's enums. Their ordinals cross to and from the native engine, so the order of the
 * constants is fixed: add new ones only at the end.
 */
public final class HRTCEnums {
    /**
     * The private constructor leaves the class as a namespace for the nested enums only.
     */
    private HRTCEnums() {
    }

    /**
     * Call type.
     */
    public enum HRTCMediaType {
        /**
         * Video call is ordinal 0 and voice call is 1.
         */
        HRTC_VIDEO_CALL,
        HRTC_VOICE_CALL
    }

    /**
     * Video display mode.
     */
    public enum HRTCVideoDisplayMode {
        /**
         * CLIP is 0, FILL is 1 and FIT is 2.
         */
        HRTC_VIDEO_DISPLAY_MODE_CLIP,
        HRTC_VIDEO_DISPLAY_MODE_FILL,
        HRTC_VIDEO_DISPLAY_MODE_FIT
    }

    /**
     * Orientation mode of the local view; the SENSOR modes follow the device's rotation.
     */
    public enum HRTCOrientationMode {
        /**
         * The two fixed modes come first, PORTRAIT at 0 and LANDSCAPE at 1, and the three
         * sensor-driven modes follow at 2 to 4.
         */
        HRTC_ORIENTATION_MODE_PORTRAIT,
        HRTC_ORIENTATION_MODE_LANDSCAPE,
        HRTC_ORIENTATION_MODE_SENSOR,
        HRTC_ORIENTATION_MODE_SENSOR_PORTRAIT,
        HRTC_ORIENTATION_MODE_SENSOR_LANDSCAPE
    }

    /**
     * Speaker mode.
     */
    public enum HRTCSpeakerModel {
        /**
         * HRTC_SPEAKER_KEEP is 0, HRTC_OPEN is 1 and HRTC_CLOSE is 2.
         */
        HRTC_SPEAKER_KEEP,
        HRTC_OPEN,
        HRTC_CLOSE
    }

    /**
     * Encoded stream type: HD for the small stream, FHD for the large one.
     */
    public enum HRTCStreamType {
        /**
         * HD is 0 and FHD is 1; HRTCVideoEncParam uses this to choose which stream its settings
         * apply to.
         */
        HRTC_STREAM_TYPE_HD,
        HRTC_STREAM_TYPE_FHD
    }

    /**
     * Type of a subscribed remote video stream.
     */
    public enum HRTCVideoStreamType {
        /**
         * LARGE is 0, SMALL is 1 and AUTO_SWITCH is 2, so the large stream comes first here, while
         * HRTCStreamType puts the small stream first.
         */
        HRTC_LARGE_STREAM,
        HRTC_SMALL_STREAM,
        HRTC_AUTO_SWITCH_STREAM
    }

    /**
     * Render rotation.
     */
    public enum HRTCRotationType {
        /**
         * The ordinal times 90 gives the angle; for example, HRTC_ROTATION_270 has ordinal 3, and
         * 3*90 = 270.
         */
        HRTC_ROTATION_0,
        HRTC_ROTATION_90,
        HRTC_ROTATION_180,
        HRTC_ROTATION_270
    }

    /**
     * Mirror mode.
     */
    public enum HRTCVideoMirrorType {
        /**
         * DISABLE is 0 and ENABLE is 1, so the ordinal reads as a boolean flag.
         */
        HRTC_VIDEO_MIRROR_TYPE_DISABLE,
        HRTC_VIDEO_MIRROR_TYPE_ENABLE
    }

    /**
     * Encode resolution mode: follow the device, or fixed landscape or portrait.
     */
    public enum HRTCVideoEncodeResolutionMode {
        /**
         * ADAPTIVE is 0, LANDSCAPE is 1 and PORTRAIT is 2.
         */
        HRTC_VIDEO_ENCODE_RESOLUTION_MODE_ADAPTIVE,
        HRTC_VIDEO_ENCODE_RESOLUTION_MODE_LANDSCAPE,
        HRTC_VIDEO_ENCODE_RESOLUTION_MODE_PORTRAIT
    }

    /**
     * Network quality level.
     */
    public enum HRTCNetworkQualityLevel {
        /**
         * UNKNOWN takes 0, so a value of 0 carries no rating; GOOD, POOR and BAD then run from 1
         * to 3 as quality falls.
         */
        HRTC_NETWORK_QUALITY_UNKNOWN,
        HRTC_NETWORK_QUALITY_GOOD,
        HRTC_NETWORK_QUALITY_POOR,
        HRTC_NETWORK_QUALITY_BAD
    }

    /**
     * Why the local user left the room.
     */
    public enum HRTCLeaveReason {
        /**
         * USER_LEAVE_ROOM is 0 and SERVER_ERROR is 1.
         */
        HRTC_LEAVE_REASON_USER_LEAVE_ROOM,
        HRTC_LEAVE_REASON_SERVER_ERROR
    }

    /**
     * State of the connection to the server.
     */
    public enum HRTCConnStateTypes {
        /**
         * The states run from DISCONNECTED at 0 to FAILED at 4; HRTCConnChangeReason below has its
         * own separate order of five values.
         */
        HRTC_CONN_DISCONNECTED,
        HRTC_CONN_CONNECTING,
        HRTC_CONN_CONNECTED,
        HRTC_CONN_RECONNECTING,
        HRTC_CONN_FAILED
    }

    /**
     * Why the connection state changed.
     */
    public enum HRTCConnChangeReason {
        /**
         * The reasons run from CONNECTING at 0 to CONNECT_FAILED at 4.
         */
        HRTC_CONN_CHANGED_CONNECTING,
        HRTC_CONN_CHANGED_CONNECT_SUCCESS,
        HRTC_CONN_CHANGED_INTERRUPTED,
        HRTC_CONN_CHANGED_RECONNECT_SUCCESS,
        HRTC_CONN_CHANGED_CONNECT_FAILED
    }

    /**
     * Audio playback route.
     */
    public enum HRTCAudioRoute {
        /**
         * SPEAKER is 0, RECEIVER is 1 and HEADSET is 2.
         */
        HRTC_AUDIO_ROUTE_SPEAKER,
        HRTC_AUDIO_ROUTE_RECEIVER,
        HRTC_AUDIO_ROUTE_HEADSET
    }

    /**
     * State of a network test result.
     */
    public enum HRTCNetworkTestState {
        /**
         * SUCCESS is 0 and FAILED is 1; HRTCNetworkTestResult stores one of these.
         */
        HRTC_NETWORK_TEST_SUCCESS,
        HRTC_NETWORK_TEST_FAILED
    }

    /**
     * State of a remote audio stream.
     */
    public enum HRTCRemoteAudioStreamState {
        /**
         * STOPPED is 0, STARTING 1, DECODING 2 and FAILED 3; the remote video states below use the
         * same positions.
         */
        HRTC_REMOTE_AUDIO_STATE_STOPPED,
        HRTC_REMOTE_AUDIO_STATE_STARTING,
        HRTC_REMOTE_AUDIO_STATE_DECODING,
        HRTC_REMOTE_AUDIO_STATE_FAILED
    }

    /**
     * Why a remote audio stream's state changed.
     */
    public enum HRTCRemoteAudioStreamStateReason {
        /**
         * INTERNAL is 0 through REMOTE_OFFLINE at 5, matching the remote video reasons position
         * for position.
         */
        HRTC_REMOTE_AUDIO_REASON_INTERNAL,
        HRTC_REMOTE_AUDIO_REASON_LOCAL_MUTED,
        HRTC_REMOTE_AUDIO_REASON_LOCAL_UNMUTED,
        HRTC_REMOTE_AUDIO_REASON_REMOTE_MUTED,
        HRTC_REMOTE_AUDIO_REASON_REMOTE_UNMUTED,
        HRTC_REMOTE_AUDIO_REASON_REMOTE_OFFLINE
    }

    /**
     * State of a remote video stream.
     */
    public enum HRTCRemoteVideoStreamState {
        HRTC_REMOTE_VIDEO_STATE_STOPPED,
        HRTC_REMOTE_VIDEO_STATE_STARTING,
        HRTC_REMOTE_VIDEO_STATE_DECODING,
        HRTC_REMOTE_VIDEO_STATE_FAILED
    }

    /**
     * Why a remote video stream's state changed.
     */
    public enum HRTCRemoteVideoStreamStateReason {
        HRTC_REMOTE_VIDEO_REASON_INTERNAL,
        HRTC_REMOTE_VIDEO_REASON_LOCAL_MUTED,
        HRTC_REMOTE_VIDEO_REASON_LOCAL_UNMUTED,
        HRTC_REMOTE_VIDEO_REASON_REMOTE_MUTED,
        HRTC_REMOTE_VIDEO_REASON_REMOTE_UNMUTED,
        HRTC_REMOTE_VIDEO_REASON_REMOTE_OFFLINE
    }

    /**
     * State of the local audio stream.
     */
    public enum HRTCLocalAudioStreamState {
        /**
         * STOPPED is 0, RECORDING 1, ENCODING 2 and FAILED 3; the local video states use the same
         * positions, with CAPTURING in place of RECORDING.
         */
        HRTC_LOCAL_AUDIO_STATE_STOPPED,
        HRTC_LOCAL_AUDIO_STATE_RECORDING,
        HRTC_LOCAL_AUDIO_STATE_ENCODING,
        HRTC_LOCAL_AUDIO_STATE_FAILED
    }

    /**
     * Why the local audio stream's state changed.
     */
    public enum HRTCLocalAudioStreamStateReason {
        /**
         * OK is 0, FAILURE 1, DEVICE_NO_PERMISSION 2 and DEVICE_BUSY 3, the same layout as the
         * local video reasons.
         */
        HRTC_LOCAL_AUDIO_REASON_OK,
        HRTC_LOCAL_AUDIO_REASON_FAILURE,
        HRTC_LOCAL_AUDIO_REASON_DEVICE_NO_PERMISSION,
        HRTC_LOCAL_AUDIO_REASON_DEVICE_BUSY
    }

    /**
     * State of the local video stream.
     */
    public enum HRTCLocalVideoStreamState {
        HRTC_LOCAL_VIDEO_STATE_STOPPED,
        HRTC_LOCAL_VIDEO_STATE_CAPTURING,
        HRTC_LOCAL_VIDEO_STATE_ENCODING,
        HRTC_LOCAL_VIDEO_STATE_FAILED
    }

    /**
     * Why the local video stream's state changed.
     */
    public enum HRTCLocalVideoStreamStateReason {
        HRTC_LOCAL_VIDEO_REASON_OK,
        HRTC_LOCAL_VIDEO_REASON_FAILURE,
        HRTC_LOCAL_VIDEO_REASON_DEVICE_NO_PERMISSION,
        HRTC_LOCAL_VIDEO_REASON_DEVICE_BUSY
    }
}
