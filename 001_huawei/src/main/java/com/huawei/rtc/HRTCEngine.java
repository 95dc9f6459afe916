package com.huawei.rtc;

import android.content.Context;
import android.view.SurfaceView;

import com.huawei.media.video.ViERenderer;
import com.huawei.rtc.internal.HRTCEngineImpl;
import com.huawei.rtc.models.HRTCConnectInfo;
import com.huawei.rtc.models.HRTCLogInfo;
import com.huawei.rtc.models.HRTCNetworkTestConfig;
import com.huawei.rtc.models.HRTCUserInfo;
import com.huawei.rtc.models.HRTCVideoEncParam;
import com.huawei.rtc.models.HRTCVideoFrame;
import com.huawei.rtc.utils.HRTCEnums;

import java.util.List;

/**
 * Static entry point of the SDK. create() hands out one HRTCEngineImpl shared by the whole
 * process, and that instance serves every abstract method below. The static helpers (setLogParam,
 * getVersion, enableRtcStats, createRenderer) can be called when no engine exists.
 */
public abstract class HRTCEngine {
    //内部实例
    private static HRTCEngineImpl mEngineInstance = null;

    /**
     * 日志设置接口，在调用SDK其他接口前调用此接口初始化日志模块.
     *
     * @param consoleEnable 控制台输出是否可用，默认为关闭，即不打印log
     * @param logInfo 配置日志的相关信息
     * @return 0表示成功，非0表示失败, 错误码参考{@link HRTCErrCode}
     */
    public static int setLogParam(boolean consoleEnable, HRTCLogInfo logInfo) {
        // Goes straight to the static implementation, so it can be called before create() and does
        // not depend on the engine instance.
        return HRTCEngineImpl.setLogParam(consoleEnable, logInfo);
    }


    /**
     * 获取SDK版本号
     *
     * @return 版本号
     */
    public static String getVersion() {
        // The version comes from the native library, which may not be loaded yet when no engine exists.
        HRTCEngineImpl.loadLibs();
        return HRTCEngineImpl.jniGetVersion();
    }

    /**
     * 开关统计信息上报，引擎创建前后均可调用.
     *
     * @param enable 是否开启统计信息上报
     * @return 0表示成功，非0表示失败，错误码参考{@link HRTCErrCode}
     */
    public static synchronized int enableRtcStats(boolean enable) {
        // With no engine (before create() or after destroy()) the switch goes through the static
        // pre-init path. Once an engine exists it goes to that instance, so the call is accepted
        // at either stage.
        if (mEngineInstance == null) {
            return HRTCEngineImpl.enableRtcStatsBfrInit(enable);
        } else {
            return mEngineInstance.enableRtcStatsAftInit(enable);
        }
    }

    /**
     * create 初始化
     *
     * @param context 上下文信息
     * @param appId   appId: 应用标识
     * @param proxyId proxyId: 分配的Proxy编号，入参数据举例：“proxy01”
     * @param handler 回调接口对象
     * @return 返回HRTCEngine对象，为null表示初始化失败
     */
    public static synchronized HRTCEngine create(Context context,
                                                 String appId,
                                                 String proxyId,
                                                 IHRTCEngineEventHandler handler) {
        // A null context is rejected before any native library is loaded or the engine state is
        // touched. The caller gets null and an existing engine is left as it was.
        if (null == context) {
            return null;
        }

        // 加载底层依赖库
        HRTCEngineImpl.loadLibs();

        // Only the first create() builds the engine. Later calls, until destroy(), return the same
        // object and only replace the event handler. The appId and proxyId passed on those later
        // calls are not applied.
        if (null == mEngineInstance) {
            mEngineInstance = new HRTCEngineImpl(context, appId, proxyId, handler);
        } else {
            mEngineInstance.setEventHandler(handler);
        }

        // Returned through the abstract type, so callers see only the public API and never the
        // implementation class.
        return mEngineInstance;
    }

    /**
     * 释放资源
     */
    public static synchronized void destroy() {
        // Synchronized with create(), so a destroy cannot interleave with building or reusing the
        // instance. Calling it when no engine exists does nothing.
        if (mEngineInstance != null) {
            mEngineInstance.doDestroy();
            // Cleared after doDestroy() so the next create() builds a new engine instead of
            // returning the released one.
            mEngineInstance = null;
        }
    }

    /**
     * 加入会议，用户跟当前会议建立连接并可以同会议内的其他用户互动
     *
     * @param userInfo  用户信息，包括:userId 用户的ID标识；userName 用户名称
     * @param token  用户token
     * @param mediaType 视频呼叫时使用HRTC_VIDEO_CALL，语音呼叫使用HRTC_VOICE_CALL
     * @return 0表示成功，非0表示失败，错误码参考{@link HRTCErrCode}
     */
    public abstract int joinRoom(HRTCUserInfo userInfo, String token, HRTCEnums.HRTCMediaType mediaType);

    /**
     * 离开会议，并释放相关资源
     *
     * @return 0表示成功，非0表示失败，错误码参考{@link HRTCErrCode}
     */
    public abstract int leaveRoom();

    /**
     * 跨会议连接其他会议.
     *
     * @param connectInfo 连接会议信息，包括: roomId 要连接的会议号; userId 自己的ID标识;blob 用户私有数据.
     * @return 0表示成功，非0表示失败，错误码参考{@link HRTCErrCode}
     */
    public abstract int connectOtherRoom(HRTCConnectInfo connectInfo);

    /**
     * 跨会议连接会议后断开连接.
     *
     * @param connectInfo 会议连接信息，包括: roomId与连接时的会议号相同, userId 自己的ID标识;
     *                    blob 用户私有数据.
     * @return 0表示成功，非0表示失败，错误码参考{@link HRTCErrCode}
     */
    public abstract int disconnectOtherRoom(HRTCConnectInfo connectInfo);

    /**
     * 创建视频渲染表面，并返回一个SurfaceView，该SurfaceView可用于视频预览或渲染.
     *
     * @param context 上下文信息
     * @return 返回SurfaceView对象, 失败返回null, 失败原因可能是取不到Context
     */
    public static SurfaceView createRenderer(Context context) {
        // Static and independent of the engine, so a view can be created before create() and later
        // passed to setupLocalView or setupRemoteView.
        return ViERenderer.createRenderer(context, true);
    }

    /**
     * 调节本地音频录制信号音量.
     *
     * @param volume 音量大小, range:[0,100]
     * @return 0表示成功，非0表示失败，错误码参考{@link HRTCErrCode}
     */
    public abstract int adjustRecordingVolume(int volume);

    /**
     * 调节远端音频播放信号音量.
     *
     * @param volume 音量大小, range:[0,100]
     * @return 0表示成功，非0表示失败，错误码参考{@link HRTCErrCode}
     */
    public abstract int adjustPlaybackVolume(int volume);

    /**
     * 设置本地视频渲染视图.
     *
     * @param view     视频渲染视图
     * @param mode     视频显示模式
     * @return 0表示成功，非0表示失败，错误码参考{@link HRTCErrCode}
     */
    public abstract int setupLocalView(SurfaceView view, HRTCEnums.HRTCVideoDisplayMode mode);

    /**
     * 设置本地视频渲染视图.
     *
     * @param view 视频渲染视图
     * @return 0表示成功，非0表示失败，错误码参考{@link HRTCErrCode}
     */
    public abstract int setupLocalView(SurfaceView view);

    /**
     * 设置远端用户视频渲染视图.
     *
     * @param userInfo 远端用户ID
     * @param view     远端用户视频渲染视图
     * @return 0表示成功，非0表示失败，错误码参考{@link HRTCErrCode}
     */
    public abstract int setupRemoteView(String userInfo, SurfaceView view);

    /**
     * 设置本地视图方向模式，横屏变竖屏，竖屏变横屏，不受系统影响的选择，可以动态根据应用视图方向切换
     *
     * @param direct 视图方向模式，如果是SENSOR_PORTRAIT,SENSOR_LANDSCAPE，可以自动根据重力感应翻转
     */
    public abstract void setLayoutDirect(HRTCEnums.HRTCOrientationMode direct);

    /**
     * 切换前后置摄像头,默认启动时为前置摄像头
     *
     * @return 0表示成功，非0表示失败，错误码参考{@link HRTCErrCode}
     */
    public abstract int switchCamera();

    /**
     * 静音本地音频流.
     *
     * @param flag 是否静音
     * @return 0表示成功，非0表示失败，错误码参考{@link HRTCErrCode}
     */
    public abstract int muteLocalAudio(boolean flag);

    /**
     * 使用扬声器播放.
     *
     * @param speakerModel HRTC_OPEN，打开扬声器播放
     *                     HRTC_CLOSE：关闭扬声器播放
     * @return 0表示成功，非0表示失败，错误码参考{@link HRTCErrCode}
     */
    public abstract int setSpeakerModel(HRTCEnums.HRTCSpeakerModel speakerModel);

    /**
     * 设置默认使用扬声器播放，即在加入房间后生效，调用该方法后调用setSpeakerModel会失败
     *
     * @param speakerModel 扬声器播放模式，HRTC_SPEAKER_KEEP：使用用户设置的扬声器状态;
     *                     HRTC_OPEN：打开扬声器播放;
     *                     HRTC_CLOSE：关闭扬声器播放
     * @return 0表示成功，非0表示失败，错误码参考{@link HRTCErrCode}
     */
    public abstract int setDefaultSpeakerModel(HRTCEnums.HRTCSpeakerModel speakerModel);

    /**
     * 静音本地视频流.
     *
     * @param mute 是否静音
     * @return 0表示成功，非0表示失败，错误码参考{@link HRTCErrCode}
     */
    public abstract int muteLocalVideo(boolean mute);

    /**
     * 设置视频静音图标
     *
     * @param imagePath JPG图片存放路径, mute_image文件夹中提供了一路静音的JPG图片
     * @param mediaType {@link HRTCMediaType#HRTC_VIDEO_CALL}视频会议；
     *                  {@link HRTCMediaType#HRTC_VOICE_CALL}语音会议。非该值为无效
     * @return 0表示成功，非0表示失败，错误码参考{@link HRTCErrCode}
     */
    public abstract int setVideoMuteImage(String imagePath, int mediaType);

    /**
     * 主动向业务后台上传日志.
     *
     * @return 0表示成功，非0表示失败，错误码参考{@link HRTCErrCode}
     */
    public abstract int logUpload();

    /**
     * 设置媒体流编码参数
     *
     * @param streamType 码流类型
     * @param encParams 编码参数列表，其中encParams[0]用于本地编码；
     *                  encParams[1...]用于设置近端的小流
     * @return 0表示成功，非0表示失败，错误码参考{@link HRTCErrCode}
     */
    public abstract int setVideoEncParam(int streamType, List<HRTCVideoEncParam> encParams);

    /**
     * 设置本地视频编码参数
     *
     * @param encParam 视频编码参数
     * @return 0表示成功，非0表示失败，错误码参考{@link HRTCErrCode}
     */
    public abstract int setVideoEncParam(HRTCVideoEncParam encParam);

    /**
     * 开启发送小流.
     *
     * @param enable   是否打开发送小流功能，true:打开；false：关闭。
     * @param encParam 小流视频编码参数。
     * @return 0表示成功，非0表示失败，错误码参考{@link HRTCErrCode}。
     */
    public abstract int enableSmallVideoStream(boolean enable, HRTCVideoEncParam encParam);

    /**
     * 改变主播模式.
     *
     * @param hrtcRoleType 会议中的角色，会议创建者为主播, 其他为观众
     * @return 0表示成功，非0表示失败，错误码参考{@link HRTCErrCode}
     */
    public abstract int setUserRole(HRTCUserInfo.HRTCRoleType hrtcRoleType);

    /**
     * 设置用户模式.
     *
     * @param userId       用户ID
     * @param hrtcRoleType 会议中的角色，会议创建者为主播, 其他为观众
     * @return 0表示成功，非0表示失败，错误码参考{@link HRTCErrCode}
     */
    public abstract int setUserRole(String userId, HRTCUserInfo.HRTCRoleType hrtcRoleType);

    /**
     * 启动本地采集预览.
     *
     * @return 0表示成功，非0表示失败，错误码参考{@link HRTCErrCode}
     */
    public abstract int startPreview();

    /**
     * 停止本地采集预览.
     *
     * @return 0表示成功，非0表示失败，错误码参考{@link HRTCErrCode}
     */
    public abstract int stopPreview();

    /**
     * 设置自定义音频帧使能.
     *
     * @param enable 表示是否允许外部导出音频帧
     * @param onlyRecord false:表示音频帧包含近端和远端，true:表示只包含近端音
     * @return 0表示成功，非0表示失败，错误码参考{@link HRTCErrCode}
     */
    public abstract int setExternalAudioFrameOutputEnable(boolean enable, boolean onlyRecord);

    /**
     * 设置自定义视频帧使能.
     *
     * @param enable 表示是否允许外部导出视频帧
     * @param onlyCapture false:表示视频帧包含近端和远端，true:表示只包含近端采集视频帧
     * @return 0表示成功，非0表示失败，错误码参考{@link HRTCErrCode}
     */
    public abstract int setExternalVideoFrameOutputEnable(boolean enable, boolean onlyCapture);

    /**
     * 设置自定义数据帧使能.
     *
     * @param enable 表示参数是否允许外部导出数据帧
     * @param onlyRecord false：表示数据帧包含近端和远端，true：表示只包含近端录制数据帧
     * @return 0表示成功，非0表示失败，错误码参考{@link HRTCErrCode}
     */
    public abstract int setExternalDataFrameOutputEnable(boolean enable, boolean onlyRecord);

    /**
     * 选择要导出视频的用户，可设置多个.
     *
     * @param userId 用户id，为null时代表全部用户
     * @return 0表示成功，非0表示失败，错误码参考{@link HRTCErrCode}
     */
    public abstract int selectVideoFrameOutput(String userId);

    /**
     * 去除要导出视频的用户，可设置多个.
     *
     * @param userId 用户id，为null时代表全部用户
     * @return 0表示成功，非0表示失败，错误码参考{@link HRTCErrCode}
     */
    public abstract int unSelectVideoFrameOutput(String userId);

    /**
     * 设置是否使用外部音频采集模块.
     *
     * @param enabled 表示参数为true时表示使用外部采集模块，false表示不使用外部采集模块
     * @param sampleRate 采样率，单位为赫兹(Hz)
     * @param channels 声道数，1为单声道，2为双声道
     * @return 0表示成功，非0表示失败，错误码参考{@link HRTCErrCode}
     */
    public abstract int setExternalAudioCapture(boolean enabled, int sampleRate, int channels);

    /**
     * 设置是否使用外部视频采集模块.
     *
     * @param enabled 表示参数为true时表示使用外部采集模块，false表示不使用外部采集模块
     * @return 0表示成功，非0表示失败，错误码参考{@link HRTCErrCode}
     */
    public abstract int setExternalVideoCapture(boolean enabled);

    /**
     * 设置自定义音频帧.
     *
     * @param data 音频帧数据
     * @return 0表示成功，非0表示失败，错误码参考{@link HRTCErrCode}
     */
    public abstract int pushExternalAudioFrame(byte[] data);

    /**
     * 设置自定义视频帧.
     *
     * @param frame 视频帧数据
     * @return 0表示成功，非0表示失败，错误码参考{@link HRTCErrCode}
     */
    public abstract int pushExternalVideoFrame(HRTCVideoFrame frame);


    /**
     * 更新鉴权串.
     *
     * @param signature AS下发的鉴权串(会议开始或更新时的token)
     * @param timestamp 新鉴权串的过期时间，单位为秒, 是utc时间
     * @return 0表示成功，非0表示失败，错误码参考{@link HRTCErrCode}
     */
    public abstract int renewSignature(String signature, long timestamp);

    /**
     * 开始显示远端码流视图.
     * 本接口中选择的流类型是同步切换。若选择流类型成功，HRTC会在底层直接切换流类型，并且SDK会同时把远端的流的类型通过回调接口{@link IHRTCEngineEventHandler#onRemoteVideoStateChanged(String, String, HRTCEnums.HRTCRemoteVideoStreamState, HRTCEnums.HRTCRemoteVideoStreamStateReason)}上报给用户。
     * 切换大小流后，如果在弱网情况下出现卡顿情况，可以调用{@link #setPriorRemoteVideoStreamType(HRTCEnums.HRTCVideoStreamType)}接口将远端流类型设置为小流,设置为小流后，不能再通过本接口进行切换流类型，只有使用
     * {@link #setPriorRemoteVideoStreamType(HRTCEnums.HRTCVideoStreamType)}接口并指出streamtype值为{@link HRTCVideoStreamType#HRTC_AUTO_SWITCH_STREAM}才能正常切换双流
     *
     * @param userId 要显示视频流的用户id
     * @param view 播放视频的SurfaceView
     * @param streamType 显示的视频流类型，大流或者小流
     * @return 0表示成功，非0表示失败，错误码参考{@link HRTCErrCode}
     */
    public abstract int startRemoteStreamView(String userId, SurfaceView view,
                                              HRTCEnums.HRTCStreamType streamType);

    /**
     * 开始显示远端码流视图
     *
     * @param userId 要显示视频流的用户id
     * @param view 播放视频的SurfaceView
     * @param streamType 显示的视频流类型，大流或者小流
     * @param isAudioOrVideo  是音频还是视频，true表示视频，false表示音频
     * @return 0表示成功，非0表示失败，错误码参考{@link HRTCErrCode}
     */
    public abstract int startRemoteStreamView(String userId, SurfaceView view,
                                              HRTCEnums.HRTCStreamType streamType,
                                              boolean isAudioOrVideo);

    /**
     * 设置优先订阅的码流类型，例如优先小流，在带宽足够的情况下也会订阅大流.
     * 本接口设置完远端的流类型之后需要通过设置{@link #setRemoteVideoStreamType(String, HRTCEnums.HRTCVideoStreamType)}或者
     * {@link #startRemoteStreamView(String, SurfaceView, HRTCEnums.HRTCStreamType)}接口将流类型设置为
     * {@link HRTCEnums.HRTCVideoStreamType#HRTC_AUTO_SWITCH_STREAM} 才会生效。
     *
     * @param streamType HRTCStreamType.HRTC_LARGE_STREAM 优先订阅大流；
     *                   HRTCStreamType.HRTC_SMALL_STREAM 优先订阅小流
     * @return 0表示成功，非0表示失败，错误码参考{@link HRTCErrCode}
     */
    public abstract int setPriorRemoteVideoStreamType(HRTCEnums.HRTCVideoStreamType streamType);

    /**
     * 设置播放的视频是大流还是小流，切换过程会有短暂的黑屏情况。
     * 注意事项
     * 1. 本接口需在用户进入房间后再调用。
     * 2. 该功能仅在用户将视频rtc模式设置为 {@link HRTCVideoRtcMode#HRTC_VIDEO_RTC_MODE_MULTI}的多流模式后生效。
     *
     * @param userId 要显示视频流的用户id
     * @param streamType 显示的视频流类型，可取 {@link HRTCEnums.HRTCVideoStreamType} 中的大流、小流或者自适应
     * @return 0表示成功，非0表示失败，错误码参考{@link HRTCErrCode}
     */
    public abstract int setRemoteVideoStreamType(String userId, HRTCEnums.HRTCVideoStreamType streamType);

    /**
     * 设置是否支持本地显示视图的分辨率与编码的视频宽高动态匹配
     * 1. 本接口调用时机没有限制，可在用户加入房间前后使用。
     * 2. 多人会议不支持，使用{@link #setVideoEncParam(HRTCVideoEncParam)}能够改变大流编码码率并生效。单人会议非预览状态下能够生效。
     * 3. 直连不支持。
     * 4. 横竖屏切换不支持。
     * 5. 该功能仅在用户将视频rtc模式设置为 {@link HRTCVideoRtcMode#HRTC_VIDEO_RTC_MODE_SINGLE}的单流模式后生效。
     *
     * @param enable 是否开启分辨率动态匹配
     * @return 0表示成功，非0表示失败，错误码参考{@link HRTCErrCode}
     */
    public abstract int setRemoteVideoAdjustResolution(boolean enable);

    /**
     * 关闭显示远端码流视图.
     *
     * @param userId 要显示视频流的用户id
     * @return 0表示成功，非0表示失败，错误码参考{@link HRTCErrCode}
     */
    public abstract int stopRemoteStreamView(String userId);

    /**
     * 设置远端视频渲染的显示模式——渲染接口.
     *
     * @param userId 远端用户ID
     * @param mode   视频流视图显示模式，目前有以下模式:
     *               HRTC_VIDEO_DISPLAY_MODE_CLIP：图像按其原始大小等比例缩放，可能有部分被截减
     *               HRTC_VIDEO_DISPLAY_MODE_FILL：图像铺满容器显示，可能会被拉伸
     *               HRTC_VIDEO_DISPLAY_MODE_FIT：图像按原始大小完整显示，有可能会有黑边
     * @return 0表示成功，非0表示失败，错误码参考{@link HRTCErrCode}
     */
    public abstract int setRemoteViewDisplayMode(String userId,
                                                 HRTCEnums.HRTCVideoDisplayMode mode);

    /**
     * 开始显示远端辅流图像.
     *
     * @param userId 远端用户ID
     * @param view 视频渲染视图
     * @return 0表示成功，非0表示失败，错误码参考{@link HRTCErrCode}
     */
    public abstract int startRemoteSubStreamView(String userId, SurfaceView view);

    /**
     * 停止显示远端辅流图像.
     *
     * @param userId 远端用户ID
     * @return 0表示成功，非0表示失败，错误码参考{@link HRTCErrCode}
     */
    public abstract int stopRemoteSubStreamView(String userId);

    /**
     * 设置远端辅流图像的渲染旋转角度.
     *
     * @param userId 远端用户ID
     * @param mode 旋转角度
     * @return 0表示成功，非0表示失败，错误码参考{@link HRTCErrCode}
     */
    public abstract int setRemoteSubStreamViewRotation(String userId,
                                                       HRTCEnums.HRTCRotationType mode);

    /**
     * 设置远端辅流图像的渲染模式.
     *
     * @param userId 远端用户ID
     * @param mode 视频流视图显示模式，目前有以下模式:
     *             HRTC_VIDEO_DISPLAY_MODE_CLIP：图像按其原始大小等比例缩放，可能有部分被截减
     *             HRTC_VIDEO_DISPLAY_MODE_FILL：图像铺满容器显示，可能会被拉伸
     *             HRTC_VIDEO_DISPLAY_MODE_FIT：图像按原始大小完整显示，有可能会有黑边
     * @return 0表示成功，非0表示失败，错误码参考{@link HRTCErrCode}
     */
    public abstract int setRemoteSubStreamViewDisplayMode(String userId,
                                                          HRTCEnums.HRTCVideoDisplayMode mode);

    /**
     * 取出top音量的远端用户的音频.
     *
     * @param topN 取出top音量的远端用户的音频（topN<=N，N为加入会议的最大音频会场数）
     * @return 0表示成功，非0表示失败，错误码参考{@link HRTCErrCode}
     */
    public abstract int setRemoteAudioTopNVoice(int topN);

    /**
     * 本端不播放指定用户当前音频流.
     *
     * @param userId 需要静音音频流的用户id
     * @param mute     远端用户是否静音
     * @return 0表示成功，非0表示失败，错误码参考{@link HRTCErrCode}
     */
    public abstract int muteRemoteAudio(String userId, boolean mute);

    /**
     * 本端不播放所有用户当前音频流.
     *
     * @param mute 所有用户是否静音
     * @return 0表示成功，非0表示失败，错误码参考{@link HRTCErrCode}
     */
    public abstract int muteAllRemoteAudio(boolean mute);

    /**
     * 设置本地视图镜像模式.
     *
     * @param mirrorMode 本地视图镜像模式
     * @return 0表示成功，非0表示失败，错误码参考{@link HRTCErrCode}
     */
    public abstract int setLocalViewMirror(HRTCEnums.HRTCVideoMirrorType mirrorMode);

    /**
     * 设置本地视图镜像编码.
     *
     * @param mirrorMode 本地视图镜像模式
     * @return 0表示成功，非0表示失败，错误码参考{@link HRTCErrCode}
     */
    public abstract int setVideoEncoderMirror(HRTCEnums.HRTCVideoMirrorType mirrorMode);

    /**
     * 设置本地视图显示模式.
     *
     * @param mode 本地视图显示模式
     * @return 0表示成功，非0表示失败，错误码参考{@link HRTCErrCode}
     */
    public abstract int setLocalViewDisplayMode(HRTCEnums.HRTCVideoDisplayMode mode);

    /**
     * 开启伴奏.
     *
     * @param audioPath 伴奏文件路径
     * @param broadcast 是否播放伴奏给所有人
     * @param speaker 伴奏是否从扬声器输出
     * @param times 伴奏循环播放次数
     * @return 0表示成功，非0表示失败，错误码参考{@link HRTCErrCode}
     */
    public abstract int startAudioFile(String audioPath, int broadcast, int speaker, int times);

    /**
     * 停止伴奏.
     *
     * @return 0表示成功，非0表示失败，错误码参考{@link HRTCErrCode}
     */
    public abstract int stopAudioFile();

    /**
     * 暂停伴奏.
     *
     * @return 0表示成功，非0表示失败，错误码参考{@link HRTCErrCode}
     */
    public abstract int pauseAudioFile();

    /**
     * 恢复伴奏.
     *
     * @return 0表示成功，非0表示失败，错误码参考{@link HRTCErrCode}
     */
    public abstract int resumeAudioFile();

    /**
     * 开关采集本端的视频流.
     *
     * @param enable false：本端不发送视频数据，
     *               true：本端发送视频数据。
     * @return 0表示成功，非0表示失败，错误码参考{@link HRTCErrCode}
     */
    public abstract int enableLocalVideo(boolean enable);

    /**
     * 开关采集本端的音频流.
     *
     * @param enable false：本端不发送音频数据，
     *               true：本端发送音频数据。
     * @return 0表示成功，非0表示失败，错误码参考{@link HRTCErrCode}
     */
    public abstract int enableLocalAudio(boolean enable);

    /**
     * 定期的音量提示.
     *
     * @param interval (单位：毫秒)<=0: 禁用音量指示; > 0: 提示间隔
     * @return 0表示成功，非0表示失败，错误码参考{@link HRTCErrCode}
     */
    public abstract int enableUserVolumeNotify(int interval);

    /**
     * 本端不接收指定用户的视频流
     *
     * @param userId  远端用户ID
     * @param mute 是否接收指定远端用户视频流
     * @return 0表示成功，非0表示失败，错误码参考{@link HRTCErrCode}
     */
    public abstract int muteRemoteVideo(String userId, boolean mute);

    /**
     * 本端不接收所有用户的视频流
     *
     * @param mute 是否接收所有远端用户视频流
     * @return 0表示成功，非0表示失败，错误码参考{@link HRTCErrCode}
     */
    public abstract int muteAllRemoteVideo(boolean mute);

    /**
     * 开始网络质量探测
     *
     * @param testConfig 探测参数设置．
     * @return 0表示成功，非0表示失败，错误码参考{@link HRTCErrCode}
     */
    public abstract int startNetworkTest(HRTCNetworkTestConfig testConfig);


    /**
     * 停止网络质量探测
     *
     * @return 0表示成功，非0表示失败，错误码参考{@link HRTCErrCode}
     */
    public abstract int stopNetworkTest();

    /**
     * 启动啸叫检测功能，对音频啸叫进行检测
     *
     * @param enable 是否启用啸叫检测
     * @return 0表示成功，非0表示失败，错误码参考{@link HRTCErrCode}
     */
    public abstract int enableHowlingDetect(boolean enable);

    /**
     * 美颜设置.
     *
     * @param enable true：开启美颜功能；false：关闭美颜功能
     * @return 0表示成功，非0表示失败，错误码参考{@link HRTCErrCode}
     */
    public abstract int enableVideoBeauty(boolean enable);

    /**
     * 设置默认图像
     *
     * @param imagePath 图像路径
     * @return 0表示成功，非0表示失败，错误码参考{@link HRTCErrCode}
     */
    public abstract int setDefaultImage(String imagePath);

    /**
     * 设置是否禁用断网重连.
     *
     * @param enabled 是否禁用断网重连
     * @return 0表示成功，非0表示失败，错误码参考{@link HRTCErrCode}
     */
    public abstract int disableRejoinRooom(boolean enabled);

    /**
     * 设置默认接收所有视频流状态
     *
     * @param enabled 是否禁用接收所有远端用户视频流
     * @return 0表示成功，非0表示失败，错误码参考{@link HRTCErrCode}
     */
    public abstract int setDefaultMuteAllRemoteVideoStreams(boolean enabled);

    /**
     * 设置默认发送视频流状态
     *
     * @param mute 是否不采集本端视频数据
     * @return 0表示成功，非0表示失败，错误码参考{@link HRTCErrCode}
     */
    public abstract int setDefaultMuteLocalVideoStreams(boolean mute);

    /**
     * 设置视频编码分辨率模式
     *
     * @param mode 设置视频编码分辨率
     * @return 0表示成功，非0表示失败，错误码参考{@link HRTCErrCode}
     */
    public abstract int setVideoEncodeResolutionMode(HRTCEnums.HRTCVideoEncodeResolutionMode mode);

    /**
     * 开关接收流间隔发送的通知
     *
     * @param enable 是否开启功能
     * @param intervalMs 开关功能上报间隔
     * @return 0表示成功，非0表示失败，错误码参考{@link HRTCErrCode}
     */
    public abstract int enableStreamRecvPacketNotify(boolean enable, int intervalMs);

    /**
     * @param parameters 参数
     * @return 0表示成功，非0表示失败，错误码参考{@link HRTCErrCode}
     *
     * 扩展功能，控制一些sdk自定义的配置，key不可重复
     * 例子：api.setParameters("{\"a\":abc}");
     */
    public abstract int setParameters(String parameters);

    /**
     * @param enable 参数
     * @return 0表示成功，非0表示失败，错误码参考{@link HRTCErrCode}
     *
     * 接口备注：
     *   该接口用于控制视频超分辨率功能，需要设置成true才会打开。
     */
    public abstract int enableVideoSuperResolution(boolean enable);
}
