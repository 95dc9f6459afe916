package com.huawei.rtc.utils;

/**
 * The SDK's enums. Their ordinals cross to and from the native engine, so the order of the
 * constants is fixed: add new ones only at the end.
 */
public final class HRTCEnums {
    private HRTCEnums() {
    }

    /**
     * 呼叫类型
     */
    public enum HRTCMediaType {
        HRTC_VIDEO_CALL,
        HRTC_VOICE_CALL
    }

    /**
     * 视频显示模式
     */
    public enum HRTCVideoDisplayMode {
        HRTC_VIDEO_DISPLAY_MODE_CLIP,
        HRTC_VIDEO_DISPLAY_MODE_FILL,
        HRTC_VIDEO_DISPLAY_MODE_FIT
    }

    /**
     * 本地视图方向模式，SENSOR开头的模式随重力感应翻转
     */
    public enum HRTCOrientationMode {
        HRTC_ORIENTATION_MODE_PORTRAIT,
        HRTC_ORIENTATION_MODE_LANDSCAPE,
        HRTC_ORIENTATION_MODE_SENSOR,
        HRTC_ORIENTATION_MODE_SENSOR_PORTRAIT,
        HRTC_ORIENTATION_MODE_SENSOR_LANDSCAPE
    }

    /**
     * 扬声器播放模式
     */
    public enum HRTCSpeakerModel {
        HRTC_SPEAKER_KEEP,
        HRTC_OPEN,
        HRTC_CLOSE
    }

    /**
     * 编码码流类型：HD用于小流，FHD用于大流
     */
    public enum HRTCStreamType {
        HRTC_STREAM_TYPE_HD,
        HRTC_STREAM_TYPE_FHD
    }

    /**
     * 订阅的远端视频流类型
     */
    public enum HRTCVideoStreamType {
        HRTC_LARGE_STREAM,
        HRTC_SMALL_STREAM,
        HRTC_AUTO_SWITCH_STREAM
    }

    /**
     * 渲染旋转角度
     */
    public enum HRTCRotationType {
        HRTC_ROTATION_0,
        HRTC_ROTATION_90,
        HRTC_ROTATION_180,
        HRTC_ROTATION_270
    }

    /**
     * 镜像模式
     */
    public enum HRTCVideoMirrorType {
        HRTC_VIDEO_MIRROR_TYPE_DISABLE,
        HRTC_VIDEO_MIRROR_TYPE_ENABLE
    }

    /**
     * 视频编码分辨率模式：随设备方向，或固定横屏、竖屏
     */
    public enum HRTCVideoEncodeResolutionMode {
        HRTC_VIDEO_ENCODE_RESOLUTION_MODE_ADAPTIVE,
        HRTC_VIDEO_ENCODE_RESOLUTION_MODE_LANDSCAPE,
        HRTC_VIDEO_ENCODE_RESOLUTION_MODE_PORTRAIT
    }

    /**
     * 网络质量等级
     */
    public enum HRTCNetworkQualityLevel {
        HRTC_NETWORK_QUALITY_UNKNOWN,
        HRTC_NETWORK_QUALITY_GOOD,
        HRTC_NETWORK_QUALITY_POOR,
        HRTC_NETWORK_QUALITY_BAD
    }

    /**
     * 本端离开会议原因
     */
    public enum HRTCLeaveReason {
        HRTC_LEAVE_REASON_USER_LEAVE_ROOM,
        HRTC_LEAVE_REASON_SERVER_ERROR
    }

    /**
     * 与服务端的连接状态
     */
    public enum HRTCConnStateTypes {
        HRTC_CONN_DISCONNECTED,
        HRTC_CONN_CONNECTING,
        HRTC_CONN_CONNECTED,
        HRTC_CONN_RECONNECTING,
        HRTC_CONN_FAILED
    }

    /**
     * 连接状态变化原因
     */
    public enum HRTCConnChangeReason {
        HRTC_CONN_CHANGED_CONNECTING,
        HRTC_CONN_CHANGED_CONNECT_SUCCESS,
        HRTC_CONN_CHANGED_INTERRUPTED,
        HRTC_CONN_CHANGED_RECONNECT_SUCCESS,
        HRTC_CONN_CHANGED_CONNECT_FAILED
    }

    /**
     * 音频播放设备
     */
    public enum HRTCAudioRoute {
        HRTC_AUDIO_ROUTE_SPEAKER,
        HRTC_AUDIO_ROUTE_RECEIVER,
        HRTC_AUDIO_ROUTE_HEADSET
    }

    /**
     * 网络探测结果状态
     */
    public enum HRTCNetworkTestState {
        HRTC_NETWORK_TEST_SUCCESS,
        HRTC_NETWORK_TEST_FAILED
    }

    /**
     * 远端音频流状态
     */
    public enum HRTCRemoteAudioStreamState {
        HRTC_REMOTE_AUDIO_STATE_STOPPED,
        HRTC_REMOTE_AUDIO_STATE_STARTING,
        HRTC_REMOTE_AUDIO_STATE_DECODING,
        HRTC_REMOTE_AUDIO_STATE_FAILED
    }

    /**
     * 远端音频流状态变化原因
     */
    public enum HRTCRemoteAudioStreamStateReason {
        HRTC_REMOTE_AUDIO_REASON_INTERNAL,
        HRTC_REMOTE_AUDIO_REASON_LOCAL_MUTED,
        HRTC_REMOTE_AUDIO_REASON_LOCAL_UNMUTED,
        HRTC_REMOTE_AUDIO_REASON_REMOTE_MUTED,
        HRTC_REMOTE_AUDIO_REASON_REMOTE_UNMUTED,
        HRTC_REMOTE_AUDIO_REASON_REMOTE_OFFLINE
    }

    /**
     * 远端视频流状态
     */
    public enum HRTCRemoteVideoStreamState {
        HRTC_REMOTE_VIDEO_STATE_STOPPED,
        HRTC_REMOTE_VIDEO_STATE_STARTING,
        HRTC_REMOTE_VIDEO_STATE_DECODING,
        HRTC_REMOTE_VIDEO_STATE_FAILED
    }

    /**
     * 远端视频流状态变化原因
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
     * 本端音频流状态
     */
    public enum HRTCLocalAudioStreamState {
        HRTC_LOCAL_AUDIO_STATE_STOPPED,
        HRTC_LOCAL_AUDIO_STATE_RECORDING,
        HRTC_LOCAL_AUDIO_STATE_ENCODING,
        HRTC_LOCAL_AUDIO_STATE_FAILED
    }

    /**
     * 本端音频流状态变化原因
     */
    public enum HRTCLocalAudioStreamStateReason {
        HRTC_LOCAL_AUDIO_REASON_OK,
        HRTC_LOCAL_AUDIO_REASON_FAILURE,
        HRTC_LOCAL_AUDIO_REASON_DEVICE_NO_PERMISSION,
        HRTC_LOCAL_AUDIO_REASON_DEVICE_BUSY
    }

    /**
     * 本端视频流状态
     */
    public enum HRTCLocalVideoStreamState {
        HRTC_LOCAL_VIDEO_STATE_STOPPED,
        HRTC_LOCAL_VIDEO_STATE_CAPTURING,
        HRTC_LOCAL_VIDEO_STATE_ENCODING,
        HRTC_LOCAL_VIDEO_STATE_FAILED
    }

    /**
     * 本端视频流状态变化原因
     */
    public enum HRTCLocalVideoStreamStateReason {
        HRTC_LOCAL_VIDEO_REASON_OK,
        HRTC_LOCAL_VIDEO_REASON_FAILURE,
        HRTC_LOCAL_VIDEO_REASON_DEVICE_NO_PERMISSION,
        HRTC_LOCAL_VIDEO_REASON_DEVICE_BUSY
    }
}
