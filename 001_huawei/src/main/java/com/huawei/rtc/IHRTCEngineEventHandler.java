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

import java.util.List;

/**
 * 引擎事件回调类
 */
public abstract class IHRTCEngineEventHandler {
    /**
     * SDK运行时出现的警告通知，详见{@link HRTCWarnCode}
     *
     * @param warn 警告码
     * @param msg  警告消息
     */
    public void onWarning(int warn, String msg) {
    }

    /**
     * SDK运行时出现的错误通知，详见{@link HRTCErrCode}
     *
     * @param err 错误码
     * @param msg 错误消息
     */
    public void onError(int err, String msg) {
    }

    /**
     * 本端用户成功加入会议的通知
     *
     * @param roomId 加入的会议ID
     * @param userId 加入的用户ID
     */
    public void onJoinRoomSuccess(String roomId, String userId) {
    }


    /**
     * 本端用户重连成功加入会议的通知
     *
     * @param roomId 加入的会议ID
     * @param userId 加入的用户ID
     */
    public void onRejoinRoomSuccess(String roomId, String userId) {
    }

    /**
     * 本端用户加入会议失败的通知
     *
     * @param err 错误码（参考{@link HRTCErrCode}）
     * @param msg 错误消息
     */
    public void onJoinRoomFailure(int err, String msg) {
    }

    /**
     * 本端用户离开会议通知
     * @param reason 离开原因（参考{@link HRTCLeaveReason}）
     * @param stats  通话统计
     */
    public void onLeaveRoom(HRTCEnums.HRTCLeaveReason reason, HRTCStatsInfo stats) {
    }

    /**
     * 本端用户跨会议连接通知
     * @param connectInfo 用户信息（参考{@link HRTCConnectInfo}）
     * @param result 连接结果，0表示成功，非0表示失败
     * @param msg 连接结果信息
     */
    public void onConnectOtherRoom(HRTCConnectInfo connectInfo, int result, String msg) {
    }

    /**
     * 本端用户跨会议连接后断开连接通知
     * @param connectInfo 用户信息（参考{@link HRTCConnectInfo}）
     * @param result 连接结果，0表示成功，非0表示失败
     * @param msg 连接结果信息
     */
    public void onDisconnectOtherRoom(HRTCConnectInfo connectInfo, int result, String msg) {
    }

    /**
     * 远端用户加入会议的通知
     *
     * @param roomId   加入会议标识
     * @param userId   加入远端用户标识
     * @param userName 加入远端用户名称
     */
    public void onUserJoined(String roomId, String userId, String userName) {
    }

    /**
     * 远端用户离开会议通知
     *
     * @param roomId 加入会议标识
     * @param userId 远端用户ID标识
     * @param reason 远端用户离开会议原因
     */
    public void onUserOffline(String roomId, String userId, int reason) {
    }

    /**
     * 显示用户改名通知
     *
     * @param userId   改名的用户标识
     * @param userName 改名后的新名称
     */
    public void onUserNameChanged(String userId, String userName) {
    }

    /**
     * 远端用户改名通知
     *
     * @param roomId   加入会议标识
     * @param userId   改名的用户标识
     * @param userName 改名后的新名称
     */
    public void onRemoteUserNameChanged(String roomId, String userId, String userName) {
    }

    /**
     * 第一次远端视频解码通知
     *
     * @param roomId   加入会议标识
     * @param userId 远端用户标识
     * @param width  视频宽度
     * @param height 视频高度
     */
    public void onFirstRemoteVideoDecoded(String roomId, String userId, int width, int height) {
    }

    /**
     * SDK和AS通信连接状态变化通知
     *
     * @param state 回调时网络连接的状态
     * @param reason 导致本次网络状态变化的原因
     * @param msg 原因具体的详细描述信息
     */
    public void onConnectionStateChange(HRTCEnums.HRTCConnStateTypes state,
                                        HRTCEnums.HRTCConnChangeReason reason,
                                        String msg) {
    }

    /**
     * 日志上传结果通知
     *
     * @param result 日志上传结果,0表示成功，非0表示失败
     */
    public void onLogUploadResult(int result) {
    }

    /**
     * 日志上传进度通知
     *
     * @param percent 日志上传进度 0-100
     */
    public void onLogUploadProgress(int percent) {
    }

    /**
     * 用户角色变更通知
     *
     * @param userId      用户id
     * @param oldRoleType 用户旧角色
     * @param newRoleType 用户新角色
     */
    public void onUserRoleChanged(String userId, HRTCUserInfo.HRTCRoleType oldRoleType, HRTCUserInfo.HRTCRoleType newRoleType) {
    }

    /**
     * 音频播放设备改变时会通知
     *
     * @param audioRoute 音频播放设备
     */
    public void onAudioRouteChanged(HRTCEnums.HRTCAudioRoute audioRoute) {
    }

    /**
     * 通知发送端视频统计数据，包括输出帧率，丢包率
     *
     * @param localStats 发送端视频统计信息列表
     * @param remoteStats 接收端视频统计信息列表，包括视频输入帧率，丢包率，延时
     */
    public void onVideoStats(List<HRTCLocalVideoStats> localStats,
                             List<HRTCRemoteVideoStats> remoteStats) {
    }

    /**
     * 通知发送端音频统计数据。
     *
     * @param localStats 发送端音频统计数据。
     * @param remoteStats 接收端音频统计数据。
     */
    public void onAudioStats(List<HRTCLocalAudioStats> localStats,
                             List<HRTCRemoteAudioStats> remoteStats) {
    }

    /**
     * 通知用户音量大小
     *
     * @param speakersMap 音量信息列表
     * @param totalVolume 总音量大小
     */
    public void onUserVolumeStats(List<HRTCVolumeInfo> speakersMap, int totalVolume) {
    }

    /**
     * 辅流状态通知
     *
     * @param roomId 加入会议标识
     * @param userId 远端用户标识
     * @param available 用户是否可以发射辅流
     */
    public void onUserSubStreamAvailable(String roomId, String userId, boolean available) {
    }

    /**
     * 通知发送端辅流统计数据
     *
     * @param send 发送端统计数据
     * @param recv 接收端统计数据
     */
    public void onSubStreamStats(List<HRTCLocalVideoStats> send, List<HRTCRemoteVideoStats> recv) {
    }

    /**
     * 远端显示视频帧回调
     *
     * @param roomId 加入会议标识
     * @param userId 加入远端用户标识
     * @param frame 视频帧数据
     * @param width 视频帧的宽
     * @param height 视频帧的高
     * @param renderTimeMs 视频帧预计的渲染时间值
     * @param videoFrameType 视频帧内容类型
     */
    public void onRenderVideoFrame(String roomId, String userId, byte[] frame, int width, int height, int renderTimeMs,
                                        int videoFrameType){
    }

    /**
     * 回调实时音频流进行第三方处理
     *
     * @param audioUserId 发送音频流的用户ID
     * @param frame 音频帧数据
     * @param timeStamp 时间戳(ms)
     * @param nSampleRate 音频流采样率
     * @param channels 音频的声道数目
     * @param bitsPerSample 音频采样比特
     * @param numberOfSamples 音频帧的采样数目
     */
    public void onPlaybackAudioFrame(String audioUserId, byte[] frame,
                              int timeStamp, int nSampleRate, int channels,
                              int bitsPerSample, int numberOfSamples){
    }


    /**
     * 当Signature过期的时候产生的回调
     */
    public void onSignatureExpired() {
    }

    /**
     * 通知远端音频流状态发生改变.
     *
     * @param roomId 加入会议标识
     * @param userId 远端用户id
     * @param state  可取 {@link HRTCEnums.HRTCRemoteAudioStreamState} 中的状态
     * @param reason 可取 {@link HRTCEnums.HRTCRemoteAudioStreamStateReason} 中的状态
     */
    public void onRemoteAudioStateChanged(String roomId, String userId,
                                          HRTCEnums.HRTCRemoteAudioStreamState state,
                                          HRTCEnums.HRTCRemoteAudioStreamStateReason reason) {

    }

    /**
     * 通知远端视频流状态发生改变
     *
     * @param roomId 加入会议标识
     * @param userId 远端用户id
     * @param state  可取 {@link HRTCEnums.HRTCRemoteVideoStreamState} 中的状态
     * @param reason 可取 {@link HRTCEnums.HRTCRemoteVideoStreamStateReason} 中的状态
     */
    public void onRemoteVideoStateChanged(String roomId,
                                          String userId,
                                          HRTCEnums.HRTCRemoteVideoStreamState state,
                                          HRTCEnums.HRTCRemoteVideoStreamStateReason reason) {
    }

    /**
     * 本端音频状态发生改变.
     *
     * @param state 可取{@link HRTCEnums.HRTCLocalAudioStreamState} 中的状态
     * @param error 可取{@link HRTCEnums.HRTCLocalAudioStreamStateReason} 中的状态
     */
    public void onLocalAudioStateChanged(HRTCEnums.HRTCLocalAudioStreamState state,
                                         HRTCEnums.HRTCLocalAudioStreamStateReason error) {
    }

    /**
     * 本端视频状态发生改变.
     *
     * @param state 可取{@link HRTCEnums.HRTCLocalVideoStreamState} 中的状态
     * @param error 可取{@link HRTCEnums.HRTCLocalVideoStreamStateReason} 中的状态
     */
    public void onLocalVideoStateChanged(HRTCEnums.HRTCLocalVideoStreamState state,
                                         HRTCEnums.HRTCLocalVideoStreamStateReason error) {
    }

    /**
     * startAudioFile接口操作结果通知.
     *
     * @param errCode 操作结果，{@link HRTCErrCode#HRTC_OK} 时为成功
     */
    public void onStartAudioFileNotify(int errCode) {
    }

    /**
     * stopAudioFile接口操作结果通知.
     *
     * @param errCode 操作结果，{@link HRTCErrCode#HRTC_OK} 时为成功
     */
    public void onStopAudioFileNotify(int errCode) {
    }

    /**
     * pauseAudioFile接口操作结果通知.
     *
     * @param errCode 操作结果，{@link HRTCErrCode#HRTC_OK} 时为成功
     */
    public void onPauseAudioFileNotify(int errCode) {
    }

    /**
     * resumeAudioFile接口操作结果通知.
     *
     * @param errCode 操作结果，{@link HRTCErrCode#HRTC_OK} 时为成功
     */
    public void onResumeAudioFileNotify(int errCode) {
    }

    /**
     * 测试网络质量结果通知
     *
     * @param quality 网络质量
     */
    public void onNetworkTestQuality(HRTCEnums.HRTCNetworkQualityLevel quality) {
    }

    /**
     * 测试网络详细信息结果通知
     *
     * @param testResult 探测详情
     */
    public void onNetworkTestResult(HRTCNetworkTestResult testResult) {
    }

    /**
     * 检测到啸叫.
     *
     * @param miniReportDelay 报告延时
     */
    public void onHowlingUpDetected(int miniReportDelay) {
    }

    /**
     * 检测到啸叫消失.
     *
     * @param miniReportDelay 报告延时
     */
    public void onHowlingDownDetected(int miniReportDelay) {
    }

    /**
     * 媒体质量回调
     *
     * @param local 本地网络质量信息
     * @param remote 远端网络质量信息
     */
    public void onNetworkQuality(List<HRTCQualityInfo> local, List<HRTCQualityInfo> remote){
    }

    /**
     * 间隔性发送推流信息的通知
     */
    public void onMediaStreamRecvPktNotify(List<HRTCStreamPacketInfo> packetInfoList){
    }

    /**
     * 本端是否接收用户视频数据回调
     *
     * @param userId  远端用户ID
     * @param isSuccess  是否接收视频数据成功
     */
    public void onRenderSuccessNotify(String userId, boolean isSuccess){
    }
}
