package com.huawei.rtc.internal;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.SurfaceView;

import com.huawei.media.audio.AudioDeviceAndroid;
import com.huawei.media.video.ViERenderer;
import com.huawei.rtc.HRTCEngine;
import com.huawei.rtc.IHRTCEngineEventHandler;
import com.huawei.rtc.internal.network.NetworkChangeManager;
import com.huawei.rtc.internal.network.NetworkChangeReceiver;
import com.huawei.rtc.models.HRTCConnectInfo;
import com.huawei.rtc.models.HRTCLocalAudioStats;
import com.huawei.rtc.models.HRTCLocalVideoStats;
import com.huawei.rtc.models.HRTCLogInfo;
import com.huawei.rtc.models.HRTCNetworkTestConfig;
import com.huawei.rtc.models.HRTCNetworkTestResult;
import com.huawei.rtc.models.HRTCNetworkTestResultParam;
import com.huawei.rtc.models.HRTCQualityInfo;
import com.huawei.rtc.models.HRTCRemoteAudioStats;
import com.huawei.rtc.models.HRTCRemoteVideoStats;
import com.huawei.rtc.models.HRTCStatsInfo;
import com.huawei.rtc.models.HRTCStreamPacketInfo;
import com.huawei.rtc.models.HRTCUserInfo;
import com.huawei.rtc.models.HRTCVideoEncParam;
import com.huawei.rtc.models.HRTCVideoFrame;
import com.huawei.rtc.models.HRTCVideoFrameBuffer;
import com.huawei.rtc.models.HRTCVolumeInfo;
import com.huawei.rtc.utils.HRTCEnums;
import com.huawei.rtc.utils.HRTCLocSystem;
import com.huawei.rtc.utils.HRTCParser;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Engine实现类
 */
public class HRTCEngineImpl extends HRTCEngine {

    /**
     * Log settings shared by every instance. setLogParam fills in the level and path, and the
     * constructor reads them once, so a change made after construction only reaches native code
     * through engines built later.
     */
    private static HRTCLogInfo logInfo = new HRTCLogInfo();

    /**
     * Whether the log document sent by the constructor turns logging on. It stays false until
     * setLogParam succeeds with enable true; that method rejects an empty path only when enabling.
     */
    private static boolean logEnable = false;

    /**
     * Statistics switch that the constructor passes to jniEnableRtcStats. Three methods write it,
     * and only enableRtcStatsAftInit also pushes the new value to native code at once.
     */
    private static boolean rtcStatsEnable = true;

    /**
     * Path of a model file. The constructor loads it through jniLoadVideoSuperResolutionModel only
     * when it is non-null and not blank after trimming, so it must be set before the engine is
     * built.
     */
    private static String modelPath;

    /**
     * Guards loadLibs so that System.loadLibrary runs only once. The flag is read and written only
     * inside that synchronized static method.
     */
    private static boolean initialized = false;

    /**
     * Capacity given to every per-user video frame buffer: 1920 × 1080 × 3 / 2 = 3,110,400 bytes.
     * A frame size larger than this makes limit() throw in onRenderVideoFrame.
     */
    private static final int VIDEO_MAX_BUFFER_SIZE = 1920*1080*3/2;

    /**
     * Capacity of the single audio playback buffer. onPlaybackAudioFrame fails when
     * bytes_per_sample × sample × number_of_channels exceeds 2048.
     */
    private static final int AUDIO_MAX_BUFFER_SIZE = 2048;

    /**
     * A single observer shared by all instances. Each constructor registers it with
     * NetworkChangeReceiver, and doDestroy unregisters it.
     */
    private static NetworkChangeManager networkManager = new NetworkChangeManager();

    /**
     * Receives every callback. notifyCallback logs and returns early when it is null, but the two
     * frame callbacks call it with no such check.
     */
    private IHRTCEngineEventHandler mEventHandler;

    /**
     * Renderer slot of the local view, or -1 when there is none. setupLocalView sets it, and
     * onLeaveRoomProcess resets it because clearSurfaceList drops every slot.
     */
    private int localViewIndex = -1;

    /**
     * Gets one entry per selectVideoFrameOutput call, pairing a user id with its direct buffer; a
     * null id matches every user. The copy-on-write list lets unSelectVideoFrameOutput and
     * removeAllBuffer remove entries while they iterate. It also lets onRenderVideoFrame iterate a
     * stable snapshot while another thread selects or unselects, because those methods do not take
     * the engine lock.
     */
    private final CopyOnWriteArrayList<HRTCVideoFrameBuffer> videoFrameBufferArrayList =
        new CopyOnWriteArrayList<HRTCVideoFrameBuffer>();

    /**
     * One direct buffer serves all playback audio. It is created with the instance and registered
     * with native code by setAudioFramePlaybackBuffer. Direct allocation places its memory outside
     * the Java heap, where native code can address it. onPlaybackAudioFrame resets its position
     * and limit after each frame.
     */
    private ByteBuffer audioPlaybackByteBuffer = ByteBuffer.allocateDirect(AUDIO_MAX_BUFFER_SIZE);


    /**
     * Static so that it can be set before any engine exists; the constructor reads it back through
     * getModelPath. A null or blank value skips model loading.
     */
    public static void setModelPath(String path) {
        modelPath = path;
    }

    public static String getModelPath() {
        return modelPath;
    }


    /**
     * Copies one rendered frame out of each matching buffer entry into a new array and passes it
     * to the handler. A frame for user A therefore reaches A's own entries and every entry
     * selected with a null id. size must not exceed 3,110,400 bytes. The method is synchronized on
     * the engine, so it never overlaps onPlaybackAudioFrame.
     */
    public synchronized void onRenderVideoFrame(String roomId, String userId, int format,
        int width, int height, int size) {

        for (HRTCVideoFrameBuffer frameBuffer : videoFrameBufferArrayList) {
            // Entries for the same user selected twice each produce their own copy and their own
            // handler call for the same frame.
            if (frameBuffer.getUserId() == null || frameBuffer.getUserId().equals(userId)) {
                byte[] buffer = new byte[size];
                // limit followed by get reads bytes 0 to size-1. flip then sets the limit to size
                // and the position back to 0, so the next frame is read from the start of the
                // buffer again. Example: size 460,800 reads 460,800 bytes and leaves the position
                // at 0.
                frameBuffer.getByteBuffer().limit(size);
                frameBuffer.getByteBuffer().get(buffer);
                frameBuffer.getByteBuffer().flip();
                // The handler takes width, height, render time and frame type; no render time comes
                // from native code, so it gets 0.
                mEventHandler.onRenderVideoFrame(roomId, userId, buffer, width, height, 0, format);
            }
        }
    }

    /**
     * Copies one playback audio frame from audioPlaybackByteBuffer into a new array. The byte
     * count is bytes_per_sample × sample × number_of_channels, sample being the samples of one
     * channel. For example, 2 × 480 × 2 = 1920 bytes fits the 2048-byte buffer, while
     * 2 × 480 × 3 = 2880 would make limit() throw.
     */
    public synchronized void onPlaybackAudioFrame(String roomId,
        int sampleRate,
        int bytes_per_sample,
        int number_of_channels,
        int sample,
        int time_stamp) {

        byte[] buffer = new byte[bytes_per_sample * sample * number_of_channels];
        audioPlaybackByteBuffer.limit(bytes_per_sample * sample * number_of_channels);
        audioPlaybackByteBuffer.get(buffer);
        // Without flip the position would stay at the frame length, and the next get would start
        // reading where this frame ended instead of at byte 0.
        audioPlaybackByteBuffer.flip();

        // In the handler's order: time stamp, sample rate, channels, bits per sample, samples.
        mEventHandler.onPlaybackAudioFrame(roomId, buffer, time_stamp, sampleRate,
            number_of_channels, bytes_per_sample * 8, sample);
    }

    /**
     * Entry point for notifications. Any Exception thrown by parsing or by the handler is logged
     * and swallowed, so the caller never sees it. For example, a missing state tag gives -1,
     * values()[-1] throws ArrayIndexOutOfBoundsException, and the handler receives nothing for
     * that message.
     */
    public void processNotifyCallback(int msgType, String info) {
        try {
            notifyCallback(msgType, info);
        } catch (Exception e) {
            Log.e("HRTCEngine", "processNotifyCallback:" + e.toString());
        }
    }

    /**
     * Fills one received-packet entry from tags ending in its index i, e.g.
     * streamRecvPacketInfoUserId0 for i = 0. A missing isAux tag parses to the -1 fallback, which
     * is not 0 and so reads as true. A missing packet count gives -1.
     */
    private void getStreamRecvPacketInfo(String info, HRTCStreamPacketInfo packetInfo, int i) {
        String userId = "streamRecvPacketInfoUserId";
        packetInfo.setUserId(HRTCParser.findStringElement(info,
            "<" + userId + i + ">", "</" + userId + i + ">", ""));

        String isAux = "isAux";
        boolean bIsAux = 0 !=HRTCParser.stringToInt(HRTCParser.findStringElement(info,
            "<" + isAux + i + ">", "</" +isAux + i + ">", ""), -1);
        packetInfo.setIsAux(bIsAux);

        String pktNums = "streamRecvPacketInfoNums";
        packetInfo.setRecvPacketCount(HRTCParser.stringToLong(HRTCParser.findStringElement(info,
            "<" + pktNums + i + ">", "</" + pktNums + i + ">", ""), -1));
    }


    /**
     * Reads the i-th local quality entry from encode-prefixed tags, the same tag names the stats
     * helpers read in other messages. The level is an ordinal into HRTCNetworkQualityLevel. A
     * missing level tag gives -1, values()[-1] throws, and the exception is left to
     * processNotifyCallback.
     */
    private void getLocalNetworkQualityInfo(String info, HRTCQualityInfo qualityInfo,int i) {
        String userId = "encodeUserId";
        qualityInfo.setUserId(HRTCParser.findStringElement(info,
            "<" + userId + i + ">", "</" + userId + i + ">", ""));

        String netLevel = "encodeLevel";
        int level = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
            "<" + netLevel + i + ">", "</" + netLevel + i + ">", ""), -1);

        String width = "encodeWidth";
        int encodeWidth = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                "<" + width + i + ">", "</" + width + i + ">", ""), -1);
        qualityInfo.setWidth(encodeWidth);

        String height = "encodeHeight";
        int encodeHeight = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                "<" + height + i + ">", "</" + height + i + ">", ""), -1);
        qualityInfo.setHeight(encodeHeight);

        qualityInfo.setLevel(HRTCEnums.HRTCNetworkQualityLevel.values()[level]);
    }


    /**
     * Remote counterpart of the local quality helper. It reads decode-prefixed tags with the index
     * appended, e.g. decodeLevel1 for the second remote entry, and fails the same way on a missing
     * or out-of-range level.
     */
    private void getRemoteNetworkQualityInfo(String info, HRTCQualityInfo qualityInfo,int i) {
        String userId = "decodeUserId";
        qualityInfo.setUserId(HRTCParser.findStringElement(info,
            "<" + userId + i + ">", "</" + userId + i + ">", ""));

        String netLevel = "decodeLevel";
        int level = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
            "<" + netLevel + i + ">", "</" + netLevel + i + ">", ""), -1);

        String width = "decodeWidth";
        int decodeWidth = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                "<" + width + i + ">", "</" + width + i + ">", ""), -1);
        qualityInfo.setWidth(decodeWidth);

        String height = "decodeHeight";
        int decodeHeight = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                "<" + height + i + ">", "</" + height + i + ">", ""), -1);
        qualityInfo.setHeight(decodeHeight);

        qualityInfo.setLevel(HRTCEnums.HRTCNetworkQualityLevel.values()[level]);
    }

    /**
     * Copies eight encode-side values for stream i into videoStats. Each missing tag becomes -1,
     * and bytes is stored as a long. No user id is read, unlike in the remote helper.
     */
    private void getLocalVideoStatsInfo(String info, HRTCLocalVideoStats videoStats,int i) {
        String width = "encodeWidth";
        int encodeWidth = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                "<" + width + i + ">", "</" + width + i + ">", ""), -1);
        videoStats.setWidth(encodeWidth);

        String height = "encodeHeight";
        int encodeHeight = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                "<" + height + i + ">", "</" + height + i + ">", ""), -1);
        videoStats.setHeight(encodeHeight);

        String bitrate = "encodeBitRate";
        int encodeBitrate = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                "<" + bitrate + i + ">", "</" + bitrate + i + ">", ""), -1);
        videoStats.setBitRate(encodeBitrate);

        String frameRate = "encodeFrameRate";
        int encodeFrameRate = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                "<" + frameRate + i + ">", "</" + frameRate + i + ">", ""), -1);
        videoStats.setFrameRate(encodeFrameRate);

        String jitter = "encodeJitter";
        int encodeJitter = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                "<" + jitter + i + ">", "</" + jitter + i + ">", ""), -1);
        videoStats.setJitter(encodeJitter);

        String packet = "encodePacketLoss";
        int encodePacketLoss = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                "<" + packet + i + ">", "</" + packet + i + ">", ""), -1);
        videoStats.setPacketLoss(encodePacketLoss);

        String delay = "encodeDelay";
        int encodeDelay = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                "<" + delay + i + ">", "</" + delay + i + ">", ""), -1);
        videoStats.setDelay(encodeDelay);

        String encodeBytes = "encodeBytes";
        long encodeByte = HRTCParser.stringToLong(HRTCParser.findStringElement(info,
                "<" + encodeBytes + i + ">", "</" + encodeBytes + i + ">", ""), -1);
        videoStats.setBytes(encodeByte);
    }


    /**
     * Reads the decode-side video values for remote stream i, plus the user id and the buffered
     * amount. A missing number becomes -1 and a missing user id becomes "".
     */
    private void getRemoteVideoStatsInfo(String info, HRTCRemoteVideoStats videoStats,int i) {
        String userId = "decodeUserId";
        videoStats.setUserId(HRTCParser.findStringElement(info,
            "<" + userId + i + ">", "</" + userId + i + ">", ""));

        String width = "decodeWidth";
        int decodeWidth = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                "<" + width + i + ">", "</" + width + i + ">", ""), -1);
        videoStats.setWidth(decodeWidth);

        String height = "decodeHeight";
        int decodeHeight = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                "<" + height + i + ">", "</" + height + i + ">", ""), -1);
        videoStats.setHeight(decodeHeight);

        String bitrate = "decodeBitRate";
        int decodeBitrate = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                "<" + bitrate + i + ">", "</" + bitrate + i + ">", ""), -1);
        videoStats.setBitRate(decodeBitrate);

        String frameRate = "decodeFrameRate";
        int decodeFrameRate = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                "<" + frameRate + i + ">", "</" + frameRate + i + ">", ""), -1);
        videoStats.setFrameRate(decodeFrameRate);

        String jitter = "decodeJitter";
        int decodeJitter = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                "<" + jitter + i + ">", "</" + jitter + i + ">", ""), -1);
        videoStats.setJitter(decodeJitter);

        String packet = "decodePacketLoss";
        int decodePacketLoss = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                "<" + packet + i + ">", "</" + packet + i + ">", ""), -1);
        videoStats.setPacketLoss(decodePacketLoss);

        String delay = "decodeDelay";
        int decodeDelay = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                "<" + delay + i + ">", "</" + delay + i + ">", ""), -1);
        videoStats.setDelay(decodeDelay);

        String buffer = "decodeBuffered";
        int decodeBuffered = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                "<" + buffer + i + ">", "</" + buffer + i + ">", ""), -1);
        videoStats.setBuffered(decodeBuffered);

        String decodeBytes = "decodeBytes";
        long decodeByte = HRTCParser.stringToLong(HRTCParser.findStringElement(info,
                "<" + decodeBytes + i + ">", "</" + decodeBytes+ i + ">", ""), -1);
        videoStats.setBytes(decodeByte);
    }

    /**
     * Reads the encode-side audio values for stream i and stores the VEL value as sendVEL. Missing
     * tags become -1.
     */
    private void getLocalAudioStatsInfo(String info, HRTCLocalAudioStats audioStats,int i) {
        String sampleRate = "encodeSampleRate";
        int encodeSampleRate = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                "<" + sampleRate + i + ">", "</" + sampleRate + i + ">", ""), -1);
        audioStats.setSampleRate(encodeSampleRate);

        String channels = "encodeChannels";
        int encodeChannels = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                "<" + channels + i + ">", "</" + channels + i + ">", ""), -1);
        audioStats.setChannels(encodeChannels);

        String vel = "encodeVEL";
        int encodeVEL = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                "<" + vel + i + ">", "</" + vel + i + ">", ""), -1);
        audioStats.setSendVEL(encodeVEL);

        String bitrate = "encodeBitRate";
        int encodeBitrate = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                "<" + bitrate + i + ">", "</" + bitrate + i + ">", ""), -1);
        audioStats.setBitRate(encodeBitrate);

        String jitter = "encodeJitter";
        int encodeJitter = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                "<" + jitter + i + ">", "</" + jitter + i + ">", ""), -1);
        audioStats.setJitter(encodeJitter);

        String packet = "encodePacketLoss";
        int encodePacketLoss = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                "<" + packet + i + ">", "</" + packet + i + ">", ""), -1);
        audioStats.setPacketLoss(encodePacketLoss);

        String delay = "encodeDelay";
        int encodeDelay = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                "<" + delay + i + ">", "</" + delay + i + ">", ""), -1);
        audioStats.setDelay(encodeDelay);

        String encodeBytes = "encodeBytes";
        long encodeByte = HRTCParser.stringToLong(HRTCParser.findStringElement(info,
                "<" + encodeBytes + i + ">", "</" + encodeBytes + i + ">", ""), -1);
        audioStats.setBytes(encodeByte);
    }


    /**
     * Reads the decode-side audio values for remote stream i. The VEL value is stored as recvVEL
     * and the user id comes from decodeUserId.
     */
    private void getRemoteAudioStatsInfo(String info, HRTCRemoteAudioStats audioStats,int i) {
        String userId = "decodeUserId";
        audioStats.setUserId(HRTCParser.findStringElement(info,
            "<" + userId + i + ">", "</" + userId + i + ">", ""));

        String sampleRate = "decodeSampleRate";
        int decodeSampleRate = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                "<" + sampleRate + i + ">", "</" + sampleRate + i + ">", ""), -1);
        audioStats.setSampleRate(decodeSampleRate);


        String channels = "decodeChannels";
        int decodeChannels = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                "<" + channels + i + ">", "</" + channels + i + ">", ""), -1);
        audioStats.setChannels(decodeChannels);


        String vel = "decodeVEL";
        int decodeVEL = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                "<" + vel + i + ">", "</" + vel + i + ">", ""), -1);
        audioStats.setRecvVEL(decodeVEL);


        String bitrate = "decodeBitRate";
        int decodeBitrate = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                "<" + bitrate + i + ">", "</" + bitrate + i + ">", ""), -1);
        audioStats.setBitRate(decodeBitrate);


        String jitter = "decodeJitter";
        int decodeJitter = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                "<" + jitter + i + ">", "</" + jitter + i + ">", ""), -1);
        audioStats.setJitter(decodeJitter);


        String packet = "decodePacketLoss";
        int decodePacketLoss = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                "<" + packet + i + ">", "</" + packet + i + ">", ""), -1);
        audioStats.setPacketLoss(decodePacketLoss);


        String delay = "decodeDelay";
        int decodeDelay = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                "<" + delay + i + ">", "</" + delay + i + ">", ""), -1);
        audioStats.setDelay(decodeDelay);


        String decodeBytes = "decodeBytes";
        long decodeByte = HRTCParser.stringToLong(HRTCParser.findStringElement(info,
                "<" + decodeBytes + i + ">", "</" + decodeBytes + i + ">", ""), -1);
        audioStats.setBytes(decodeByte);
    }


    /**
     * Maps one message number to one handler call. Each field is taken from between an opening and
     * a closing tag in info; strings fall back to "" and numbers to -1. Enums are rebuilt by
     * ordinal through values(), so the native numbering must match each enum's declaration order.
     * Any number without a case, e.g. 9, reaches default and is only logged.
     */
    private void notifyCallback(int msgType, String info) {
        Log.d("HRTCEngine", "MsgType = " + msgType);
        if (null == mEventHandler) {
            Log.e("HRTCEngine", "mEventHandler is null");
            return;
        }

        switch (msgType) {
            // Message 1 is accepted and ignored; it produces no handler call.
            case 1: {
                break;
            }

            // Message 2 carries an error code, -1 when the tag is absent, and its text in the msg
            // tag.
            case 2: {
                Log.i("HRTCEngine", "on error");
                String errorCode = "error";
                int code = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                    "<" + errorCode + ">", "</" + errorCode + ">", ""), -1);

                String errorDesc = "msg";
                String description = HRTCParser.findStringElement(info,
                    "<" + errorDesc + ">", "</" + errorDesc + ">", "");
                mEventHandler.onError(code, description);
                break;
            }


            // Message 3 reports a successful join with room and user id; either falls back to ""
            // when its tag is missing.
            case 3: {
                Log.i("HRTCEngine", "join room success");
                String room = "roomId";
                String roomId = HRTCParser.findStringElement(info,
                    "<" + room + ">", "</" + room + ">", "");

                String user = "userId";
                String userId = HRTCParser.findStringElement(info,
                    "<" + user + ">", "</" + user + ">", "");

                mEventHandler.onJoinRoomSuccess(roomId, userId);
                break;
            }


            // Message 4 runs the local teardown before any parsing. Buffers, surfaces and
            // orientation hooks are therefore released even if a later lookup throws and the
            // handler is never told.
            case 4: {
                Log.i("HRTCEngine", "leave room success");
                onLeaveRoomProcess();

                HRTCStatsInfo statsInfo = new HRTCStatsInfo();
                String leaveReason = "reason";
                int reason = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                    "<" + leaveReason + ">", "</" + leaveReason + ">", ""), -1);
                // A missing reason gives -1 and throws here, before any of the statistics below
                // are read.
                HRTCEnums.HRTCLeaveReason leaveReasonEnum = HRTCEnums.HRTCLeaveReason.values()[reason];

                // These keys lack the leading '<'. In text such as
                // <mildlyFrozenCounts>5</mildlyFrozenCounts> the key first occurs as the tail of
                // the opening tag, and the closing key is the full closing tag.
                String totalMildlyFrozenCount = "mildlyFrozenCounts>";
                long mildlyFrozenCounts = HRTCParser.stringToLong(HRTCParser.findStringElement(info,
                    totalMildlyFrozenCount, "</" + totalMildlyFrozenCount, ""), -1);
                statsInfo.setMildlyFrozenCounts(mildlyFrozenCounts);

                String totalSeverelyFrozenCount = "severelyFrozenCounts>";
                long severelyFrozenCounts = HRTCParser.stringToLong(HRTCParser.findStringElement(info,
                    totalSeverelyFrozenCount, "</" + totalSeverelyFrozenCount, ""), -1);
                statsInfo.setSeverelyFrozenCounts(severelyFrozenCounts);

                String totalMildlyFrozenTime = "totalMildlyFrozenTime>";
                long mildlyFrozenTime = HRTCParser.stringToLong(HRTCParser.findStringElement(info,
                    totalMildlyFrozenTime, "</" +totalMildlyFrozenTime, ""), -1);
                statsInfo.setTotalMildlyFrozenTime(mildlyFrozenTime);

                String totalSeverelyFrozenTime = "totalSeverelyFrozenTime>";
                long severelyFrozenTime = HRTCParser.stringToLong(HRTCParser.findStringElement(info,
                    totalSeverelyFrozenTime, "</" + totalSeverelyFrozenTime, ""), -1);
                statsInfo.setTotalSeverelyFrozenTime(severelyFrozenTime);

                String totalActiveTime = "totalActiveTime>";
                long activeTime = HRTCParser.stringToLong(HRTCParser.findStringElement(info,
                    totalActiveTime, "</" + totalActiveTime, ""), -1);
                statsInfo.setTotalActiveTime(activeTime);

                mEventHandler.onLeaveRoom(leaveReasonEnum, statsInfo);
                break;
            }


            // Message 5 reports a joining user's room, id and display name, each "" when absent.
            case 5: {
                Log.i("HRTCEngine", "user joined");
                String room = "roomId";
                String roomId = HRTCParser.findStringElement(info,
                    "<" + room + ">", "</" + room + ">", "");

                String user = "userId";
                String userId = HRTCParser.findStringElement(info,
                    "<" + user + ">", "</" + user + ">", "");

                String name = "userName";
                String userName = HRTCParser.findStringElement(info,
                    "<" + name + ">", "</" + name + ">", "");

                mEventHandler.onUserJoined(roomId, userId, userName);
                break;
            }


            case 6: {
                Log.i("HRTCEngine", "user offline");

                String room = "roomId";
                String roomId = HRTCParser.findStringElement(info,
                    "<" + room + ">", "</" + room + ">", "");

                String user = "userId";
                String userId = HRTCParser.findStringElement(info,
                    "<" + user + ">", "</" + user + ">", "");

                String reasonStr = "reason";
                int reason = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                    "<" + reasonStr + ">", "</" + reasonStr + ">", ""), -1);

                String render = "render";
                int index = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                    "<" + render + ">", "</" + render + ">", ""), -1);
                // A missing render or auxRender gives -1, which releases no slot. Both surfaces
                // are released and frame output is deselected before onUserOffline, so the
                // application is told only after the views are detached.
                ViERenderer.setSurfaceNullFromIndex(index);

                String auxRender = "auxRender";
                int auxIndex = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                    "<" + auxRender + ">", "</" + auxRender + ">", ""), -1);
                ViERenderer.setSurfaceNullFromIndex(auxIndex);

                // A missing userId gives "". That matches no buffer entry, but the native detach
                // call is still made with "".
                unSelectVideoFrameOutput(userId);
                mEventHandler.onUserOffline(roomId, userId, reason);
                break;
            }


            // Message 7 gives the size of the first decoded remote frame; width and height are -1
            // when their tags are absent.
            case 7: {
                Log.i("HRTCEngine", "remote video decoded");
                String room = "roomId";
                String roomId = HRTCParser.findStringElement(info,
                    "<" + room + ">", "</" + room + ">", "");

                String user = "userId";
                String userId = HRTCParser.findStringElement(info,
                    "<" + user + ">", "</" + user + ">", "");

                String widthStr = "width";
                int width = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                    "<" + widthStr + ">", "</" + widthStr + ">", ""), -1);

                String heightStr = "height";
                int height = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                    "<" + heightStr + ">", "</" + heightStr + ">", ""), -1);
                mEventHandler.onFirstRemoteVideoDecoded(roomId, userId, width, height);
                break;
            }


            // Message 8 carries the connection state and reason as ordinals. trackNetworkChanged
            // runs first. A failed connection then triggers the same local teardown as leaving,
            // all before the handler hears of the change.
            case 8: {
                Log.i("HRTCEngine", "conn state changed");

                String description = "description";
                String desp = HRTCParser.findStringElement(info,
                    "<" + description + ">", "</" + description + ">", "");

                String stateStr = "state";
                int state = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                    "<" + stateStr + ">", "</" + stateStr + ">", ""), -1);

                String reasonStr = "reason";
                int reason = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                    "<" + reasonStr + ">", "</" + reasonStr + ">", ""), -1);

                HRTCEnums.HRTCConnStateTypes type = HRTCEnums.HRTCConnStateTypes.values()[state];
                HRTCEnums.HRTCConnChangeReason connReason = HRTCEnums.HRTCConnChangeReason.values()[reason];

                // Its return code is ignored here. The call only reports the access network after
                // a successful reconnect.
                trackNetworkChanged(type, connReason);

                if (HRTCEnums.HRTCConnStateTypes.HRTC_CONN_FAILED == type) {
                    onLeaveRoomProcess();
                }

                mEventHandler.onConnectionStateChange(type, connReason, desp);
                break;
            }


            // Messages 11 and 12 each carry a single number, for the log upload result and the log
            // upload progress; each is -1 when absent.
            case 11: {
                Log.i("HRTCEngine", "log upload result");
                String resultStr = "result";
                int result = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                    "<" + resultStr + ">", "</" + resultStr + ">", ""), -1);
                mEventHandler.onLogUploadResult(result);
                break;
            }


            case 12: {
                Log.i("HRTCEngine", "log upload progress");
                String progressStr = "progress";
                int progress = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                    "<" + progressStr + ">", "</" + progressStr + ">", ""), -1);
                mEventHandler.onLogUploadProgress(progress);
                break;
            }


            // Message 16 carries the audio route number as an ordinal into HRTCAudioRoute; a
            // missing route throws before the handler is called.
            case 16: {
                Log.i("HRTCEngine", "mobile route changed");

                String audioRouteStr = "route";
                int audioRoute = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                    "<" + audioRouteStr + ">", "</" + audioRouteStr + ">", ""), -1);

                HRTCEnums.HRTCAudioRoute route = HRTCEnums.HRTCAudioRoute.values()[audioRoute];
                mEventHandler.onAudioRouteChanged(route);
                break;
            }


            // Message 17: encodeCounts and decodeCounts give the sizes of the two lists, and entry
            // i is read from tags ending in i. Example: encodeCounts 1 and decodeCounts 2 read the
            // encode tags ending in 0 and the decode tags ending in 0 and 1. A missing count gives
            // -1, so its loop runs zero times and the handler receives an empty list.
            case 17: {
                Log.i("HRTCEngine", "video stats notify");
                List<HRTCLocalVideoStats> localStats = new ArrayList<HRTCLocalVideoStats>();
                List<HRTCRemoteVideoStats> remoteStats = new ArrayList<HRTCRemoteVideoStats>();
                String encodeCountsStr = "encodeCounts";
                int encodeCounts = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                    "<" + encodeCountsStr + ">", "</" + encodeCountsStr + ">", ""), -1);

                String decodeCountsStr = "decodeCounts";
                int decodeCounts = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                    "<" + decodeCountsStr + ">", "</" + decodeCountsStr + ">", ""), -1);

                for(int i = 0; i < encodeCounts; i++) {
                    HRTCLocalVideoStats stats = new HRTCLocalVideoStats();
                    getLocalVideoStatsInfo(info, stats, i);
                    localStats.add(stats);
                }

                for(int i = 0; i < decodeCounts; i++) {
                    HRTCRemoteVideoStats stats = new HRTCRemoteVideoStats();
                    getRemoteVideoStatsInfo(info, stats, i);
                    remoteStats.add(stats);
                }

                mEventHandler.onVideoStats(localStats, remoteStats);
                break;
            }

            // Message 18 reports a join failure and is parsed like message 2: error code and msg
            // text.
            case 18: {
                Log.i("HRTCEngine", "join room failure");
                String error = "error";
                int errorCode = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                    "<" + error + ">", "</" + error + ">", ""), -1);

                String msg = "msg";
                String description = HRTCParser.findStringElement(info,
                    "<" + msg + ">", "</" + msg + ">", "");

                mEventHandler.onJoinRoomFailure(errorCode, description);
                break;
            }

            // Message 19 uses the same counting scheme as message 17 but fills audio stats
            // objects.
            case 19: {
                Log.i("HRTCEngine", "audio stats notify");
                List<HRTCLocalAudioStats> localStats = new ArrayList<HRTCLocalAudioStats>();
                List<HRTCRemoteAudioStats> remoteStats = new ArrayList<HRTCRemoteAudioStats>();
                String encodeCountsStr = "encodeCounts";
                int encodeCounts = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                    "<" + encodeCountsStr + ">", "</" + encodeCountsStr + ">", ""), -1);

                String decodeCountsStr = "decodeCounts";
                int decodeCounts = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                    "<" + decodeCountsStr + ">", "</" + decodeCountsStr + ">", ""), -1);

                for(int i = 0; i < encodeCounts; i++) {
                    HRTCLocalAudioStats stats = new HRTCLocalAudioStats();
                    getLocalAudioStatsInfo(info, stats, i);
                    localStats.add(stats);
                }

                for(int i = 0; i < decodeCounts; i++) {
                    HRTCRemoteAudioStats stats = new HRTCRemoteAudioStats();
                    getRemoteAudioStatsInfo(info, stats, i);
                    remoteStats.add(stats);
                }

                mEventHandler.onAudioStats(localStats, remoteStats);
                break;
            }

            // Message 22: any nonzero available value, including the -1 of a missing tag, reports
            // the substream as available. The substream slot is released only when the value is 0,
            // and there the fallback is 0, so a missing subRender tag releases slot 0.
            case 22: {
                Log.i("HRTCEngine", "aux stream");
                String room = "roomId";
                String roomId = HRTCParser.findStringElement(info,
                    "<" + room + ">", "</" + room + ">", "");

                String user = "userId";
                String userId = HRTCParser.findStringElement(info,
                    "<" + user + ">", "</" + user + ">", "");

                String availableStr = "available";
                int available = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                    "<" + availableStr + ">", "</" + availableStr + ">", ""), -1);

                String subRenderStr = "subRender";

                boolean bAvailable = false;
                if (0 != available) {
                    bAvailable = true;
                } else {
                    int index = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                            "<" + subRenderStr + ">", "</" + subRenderStr + ">", ""), 0);
                    ViERenderer.setSurfaceNullFromIndex(index);
                }

                mEventHandler.onUserSubStreamAvailable(roomId, userId, bAvailable);
                break;
            }

            // Message 23 applies the video stats scheme of message 17 and delivers the lists as
            // substream statistics.
            case 23: {
                Log.i("HRTCEngine", "substream stats notify");
                List<HRTCLocalVideoStats> localStats = new ArrayList<HRTCLocalVideoStats>();
                List<HRTCRemoteVideoStats> remoteStats = new ArrayList<HRTCRemoteVideoStats>();
                String encodeCountsStr = "encodeCounts";
                int encodeCounts = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                    "<" + encodeCountsStr + ">", "</" + encodeCountsStr + ">", ""), -1);

                String decodeCountsStr = "decodeCounts";
                int decodeCounts = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                    "<" + decodeCountsStr + ">", "</" + decodeCountsStr + ">", ""), -1);

                for(int i = 0; i < encodeCounts; i++) {
                    HRTCLocalVideoStats stats = new HRTCLocalVideoStats();
                    getLocalVideoStatsInfo(info, stats, i);
                    localStats.add(stats);
                }

                for(int i = 0; i < decodeCounts; i++) {
                    HRTCRemoteVideoStats stats = new HRTCRemoteVideoStats();
                    getRemoteVideoStatsInfo(info, stats, i);
                    remoteStats.add(stats);
                }

                mEventHandler.onSubStreamStats(localStats, remoteStats);
                break;
            }

            case 24: {
                mEventHandler.onSignatureExpired();
                break;
            }

            // Message 26 carries the role as an ordinal into HRTCRoleType. The error code and text
            // are passed alongside an HRTCConnectInfo that holds only the role and the room.
            case 26: {
                Log.i("HRTCEngine", "onConnectOtherRoom");
                String room = "roomId";
                String roomId = HRTCParser.findStringElement(info,
                        "<" + room + ">", "</" + room + ">", "");

                String roleStr = "role";
                int role = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                        "<" + roleStr + ">", "</" + roleStr + ">", ""), -1);

                String error = "error";
                int errorCode = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                        "<" + error + ">", "</" + error + ">", ""), -1);

                String msg = "msg";
                String description = HRTCParser.findStringElement(info,
                        "<" + msg + ">", "</" + msg + ">", "");

                HRTCConnectInfo roomInfo = new HRTCConnectInfo();
                roomInfo.setRole(HRTCUserInfo.HRTCRoleType.values()[role]);
                roomInfo.setRoomId(roomId);

                mEventHandler.onConnectOtherRoom(roomInfo, errorCode, description);
                break;
            }

            // Message 27 has the same fields as message 26 and is reported as a disconnect from
            // the other room.
            case 27: {
                Log.i("HRTCEngine", "onDisConnectOtherRoom");
                String room = "roomId";
                String roomId = HRTCParser.findStringElement(info,
                        "<" + room + ">", "</" + room + ">", "");

                String roleStr = "role";
                int role = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                        "<" + roleStr + ">", "</" + roleStr + ">", ""), -1);

                String error = "error";
                int errorCode = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                        "<" + error + ">", "</" + error + ">", ""), -1);

                String msg = "msg";
                String description = HRTCParser.findStringElement(info,
                        "<" + msg + ">", "</" + msg + ">", "");

                HRTCConnectInfo roomInfo = new HRTCConnectInfo();
                roomInfo.setRole(HRTCUserInfo.HRTCRoleType.values()[role]);
                roomInfo.setRoomId(roomId);

                mEventHandler.onDisconnectOtherRoom(roomInfo, errorCode, description);
                break;
            }

            // Message 28 carries both roles as ordinals; if either is missing, the lookup throws
            // before the handler is called.
            case 28: {
                Log.i("HRTCEngine", "onUserRoleChangedWithRoomId");
                String room = "roomId";
                String roomId = HRTCParser.findStringElement(info,
                        "<" + room + ">", "</" + room + ">", "");

                String oldRoleStr = "oldRole";
                int oldRole = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                        "<" + oldRoleStr + ">", "</" + oldRoleStr + ">", ""), -1);

                String newRoleStr = "newRole";
                int newRole = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                        "<" + newRoleStr + ">", "</" + newRoleStr + ">", ""), -1);

                mEventHandler.onUserRoleChanged(roomId, HRTCUserInfo.HRTCRoleType.values()[oldRole],
                        HRTCUserInfo.HRTCRoleType.values()[newRole]);
                break;
            }

            // Message 29 reports a rejoin with room and user id, parsed like message 3.
            case 29: {
                Log.i("HRTCEngine", "onRejoinRoomSuccess");
                String room = "roomId";
                String roomId = HRTCParser.findStringElement(info,
                        "<" + room + ">", "</" + room + ">", "");

                String user = "userId";
                String userId = HRTCParser.findStringElement(info,
                        "<" + user + ">", "</" + user + ">", "");

                mEventHandler.onRejoinRoomSuccess(roomId, userId);
                break;
            }

            // Message 31: the state and reason map to the remote audio stream enums by ordinal.
            case 31: {
                Log.i("HRTCEngine", "onRemoteAudioStateChanged");
                String room = "roomId";
                String roomId = HRTCParser.findStringElement(info,
                        "<" + room + ">", "</" + room + ">", "");

                String user = "userId";
                String userId = HRTCParser.findStringElement(info,
                        "<" + user + ">", "</" + user + ">", "");

                String stateStr = "state";
                int state = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                        "<" + stateStr + ">", "</" + stateStr + ">", ""), -1);

                String reasonStr = "reason";
                int reason = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                        "<" + reasonStr + ">", "</" + reasonStr + ">", ""), -1);

                mEventHandler.onRemoteAudioStateChanged(roomId, userId,
                        HRTCEnums.HRTCRemoteAudioStreamState.values()[state],
                        HRTCEnums.HRTCRemoteAudioStreamStateReason.values()[reason]);
                break;
            }

            // Message 32 is the video counterpart of message 31 and uses the remote video stream
            // enums.
            case 32: {
                Log.i("HRTCEngine", "onRemoteVideoStateChanged");
                String room = "roomId";
                String roomId = HRTCParser.findStringElement(info,
                        "<" + room + ">", "</" + room + ">", "");

                String user = "userId";
                String userId = HRTCParser.findStringElement(info,
                        "<" + user + ">", "</" + user + ">", "");

                String stateStr = "state";
                int state = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                        "<" + stateStr + ">", "</" + stateStr + ">", ""), -1);

                String reasonStr = "reason";
                int reason = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                        "<" + reasonStr + ">", "</" + reasonStr + ">", ""), -1);

                mEventHandler.onRemoteVideoStateChanged(roomId, userId,
                        HRTCEnums.HRTCRemoteVideoStreamState.values()[state],
                        HRTCEnums.HRTCRemoteVideoStreamStateReason.values()[reason]);
                break;
            }

            // Message 33: userNumber entries are read from userId0 and volume0, then userId1 and
            // volume1, and so on. A missing count gives -1 and an empty list. totalVolume is read
            // after the list and is -1 when absent.
            case 33: {
                List<HRTCVolumeInfo> volumeInfos = new ArrayList<HRTCVolumeInfo>();
                String countStr = "userNumber";
                int count = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                        "<" + countStr + ">", "</" + countStr + ">", ""), -1);

                for(int i = 0; i < count; i++) {
                    HRTCVolumeInfo volumeInfo = new HRTCVolumeInfo();
                    String userId = "userId";
                    String userIdStr = HRTCParser.findStringElement(info,
                            "<" + userId + i + ">", "</" + userId + i + ">", "");
                    volumeInfo.setUserId(userIdStr);

                    String volume = "volume";
                    int volumeValue = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                            "<" + volume + i + ">", "</" + volume + i + ">", ""), -1);
                    volumeInfo.setVolume(volumeValue);

                    volumeInfos.add(volumeInfo);
                }

                String totalStr = "totalVolume";
                int totalVolume = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                        "<" + totalStr + ">", "</" + totalStr + ">", ""), -1);
                mEventHandler.onUserVolumeStats(volumeInfos, totalVolume);
                break;
            }

            // Messages 34 to 37 each carry one result number, for the start, stop, pause and
            // resume audio file notices.
            case 34: {
                Log.i("HRTCEngine", "start audio file result");
                String resultStr = "result";
                int result = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                        "<" + resultStr + ">", "</" + resultStr + ">", ""), -1);
                mEventHandler.onStartAudioFileNotify(result);
                break;
            }

            case 35: {
                Log.i("HRTCEngine", "stop audio file result");
                String resultStr = "result";
                int result = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                        "<" + resultStr + ">", "</" + resultStr + ">", ""), -1);
                mEventHandler.onStopAudioFileNotify(result);
                break;
            }

            case 36: {
                Log.i("HRTCEngine", "pause audio file result");
                String resultStr = "result";
                int result = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                        "<" + resultStr + ">", "</" + resultStr + ">", ""), -1);
                mEventHandler.onPauseAudioFileNotify(result);
                break;
            }

            case 37: {
                Log.i("HRTCEngine", "resume audio file result");
                String resultStr = "result";
                int result = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                        "<" + resultStr + ">", "</" + resultStr + ">", ""), -1);
                mEventHandler.onResumeAudioFileNotify(result);
                break;
            }

            // Message 38 maps the local audio state and reason by ordinal; message 39 does the
            // same for local video.
            case 38: {
                Log.i("HRTCEngine", "onLocalAudioStateChanged");
                String stateStr = "state";
                int state = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                        "<" + stateStr + ">", "</" + stateStr + ">", ""), -1);

                String reasonStr = "reason";
                int reason = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                        "<" + reasonStr + ">", "</" + reasonStr + ">", ""), -1);
                mEventHandler.onLocalAudioStateChanged(
                        HRTCEnums.HRTCLocalAudioStreamState.values()[state],
                        HRTCEnums.HRTCLocalAudioStreamStateReason.values()[reason]);
                break;
            }

            case 39: {
                Log.i("HRTCEngine", "onLocalVideoStateChanged");
                String stateStr = "state";
                int state = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                        "<" + stateStr + ">", "</" + stateStr + ">", ""), -1);

                String reasonStr = "reason";
                int reason = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                        "<" + reasonStr + ">", "</" + reasonStr + ">", ""), -1);
                mEventHandler.onLocalVideoStateChanged(
                        HRTCEnums.HRTCLocalVideoStreamState.values()[state],
                        HRTCEnums.HRTCLocalVideoStreamStateReason.values()[reason]);
                break;
            }

            // Message 40: uplink_ tags fill the upload result (encodeParam) and downlink_ tags
            // fill the download result (decodeParam). testState is an ordinal and throws when
            // missing, before any bitrate is read.
            case 40: {
                Log.i("HRTCEngine", "network test result");
                HRTCNetworkTestResult networkResult = new HRTCNetworkTestResult();
                HRTCNetworkTestResultParam encodeParam = new HRTCNetworkTestResultParam();
                HRTCNetworkTestResultParam decodeParam = new HRTCNetworkTestResultParam();

                String networkState = "testState";
                int state = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                        "<" + networkState + ">", "</" + networkState + ">", ""), -1);
                networkResult.setNetworkTestState(HRTCEnums.HRTCNetworkTestState.values()[state]);

                String downlinkBitrate = "downlink_bitRate";
                int downlinkBitrateValue = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                        "<" + downlinkBitrate + ">", "</" + downlinkBitrate + ">", ""), -1);
                decodeParam.setBitRate(downlinkBitrateValue);

                String downlinkPacketLoss = "downlink_packetLoss";
                int downlinkPacketLossValue = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                        "<" + downlinkPacketLoss + ">", "</" + downlinkPacketLoss + ">", ""), -1);
                decodeParam.setPacketLoss(downlinkPacketLossValue);


                String downlinkJitter = "downlink_jitter";
                int downlinkJitterValue = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                        "<" + downlinkJitter + ">", "</" + downlinkJitter + ">", ""), -1);
                decodeParam.setJitter(downlinkJitterValue);


                String downlinkDelay = "downlink_delay";
                int downlinkDelayValue = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                        "<" + downlinkDelay + ">", "</" + downlinkDelay + ">", ""), -1);
                decodeParam.setDelay(downlinkDelayValue);


                String uplinkBitrate = "uplink_bitRate";
                int uplinkBitrateValue = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                        "<" + uplinkBitrate + ">", "</" + uplinkBitrate + ">", ""), -1);
                encodeParam.setBitRate(uplinkBitrateValue);


                String uplinkPacketLoss = "uplink_packetLoss";
                int uplinkPacketLossValue = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                        "<" + uplinkPacketLoss + ">", "</" + uplinkPacketLoss + ">", ""), -1);
                encodeParam.setPacketLoss(uplinkPacketLossValue);


                String uplinkDelay = "uplink_delay";
                int uplinkDelayValue = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                        "<" + uplinkDelay + ">", "</" + uplinkDelay + ">", ""), -1);
                encodeParam.setDelay(uplinkDelayValue);


                String uplinkJitter = "uplink_jitter";
                int uplinkJitterValue = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                        "<" + uplinkJitter + ">", "</" + uplinkJitter + ">", ""), -1);
                encodeParam.setJitter(uplinkJitterValue);

                Log.i("HRTCEngine","networkresult encode"+encodeParam.getBitRate()+", "+encodeParam.getPacketLoss()+", "
                    +encodeParam.getDelay()+", "+encodeParam.getJitter());

                Log.i("HRTCEngine","networkresult decode"+decodeParam.getBitRate()+", "+decodeParam.getPacketLoss()+", "
                    +decodeParam.getDelay()+", "+decodeParam.getJitter());

                networkResult.setUpLinkResult(encodeParam);
                networkResult.setDownLinkResult(decodeParam);
                mEventHandler.onNetworkTestResult(networkResult);
                break;
            }

            // Message 41 carries one quality level as an HRTCNetworkQualityLevel ordinal.
            case 41: {
                Log.i("HRTCEngine", "network test quality");
                String levelStr = "level";
                int level = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                        "<" + levelStr + ">", "</" + levelStr + ">", ""), -1);
                HRTCEnums.HRTCNetworkQualityLevel qualityLevel =
                        HRTCEnums.HRTCNetworkQualityLevel.values()[level];
                mEventHandler.onNetworkTestQuality(qualityLevel);
                break;
            }
            // Messages 42 and 43 carry a howling detection result number, -1 when absent.
            case 42: {
                Log.i("HRTCEngine", "on howl up flag");
                String resultStr = "result";
                int result = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                    "<" + resultStr + ">", "</" + resultStr + ">", ""), -1);
                mEventHandler.onHowlingUpDetected(result);
                break;
            }


            case 43: {
                Log.i("HRTCEngine", "on howl down flag");
                String resultStr = "result";
                int result = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                    "<" + resultStr + ">", "</" + resultStr + ">", ""), -1);
                mEventHandler.onHowlingDownDetected(result);
                break;
            }

            // Message 44 builds local entries from encode tags and remote entries from decode
            // tags, each list sized by its own count as in message 17.
            case 44: {
                Log.i("HRTCEngine", "network quality notify");
                List<HRTCQualityInfo> localQualityInfos = new ArrayList<HRTCQualityInfo>();
                List<HRTCQualityInfo> remoteQualityInfos = new ArrayList<HRTCQualityInfo>();
                String encodeCountsStr = "encodeCounts";
                int encodeCounts = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                    "<" + encodeCountsStr + ">", "</" + encodeCountsStr + ">", ""), -1);

                String decodeCountsStr = "decodeCounts";
                int decodeCounts = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                    "<" + decodeCountsStr + ">", "</" + decodeCountsStr + ">", ""), -1);

                for(int i = 0; i < encodeCounts; i++) {
                    HRTCQualityInfo qualityInfo = new HRTCQualityInfo();
                    getLocalNetworkQualityInfo(info, qualityInfo, i);
                    localQualityInfos.add(qualityInfo);
                }

                for(int i = 0; i < decodeCounts; i++) {
                    HRTCQualityInfo qualityInfo = new HRTCQualityInfo();
                    getRemoteNetworkQualityInfo(info, qualityInfo, i);
                    remoteQualityInfos.add(qualityInfo);
                }

                mEventHandler.onNetworkQuality(localQualityInfos, remoteQualityInfos);
                break;
            }

            // Message 45 puts video and aux entries in a single list, indexed 0 to total-1, with
            // isAux telling them apart. Example: 3 video and 2 aux counts read entries 0 to 4. If
            // the aux count is missing, the total is 3 + (-1) = 2.
            case 45: {
                Log.i("HRTCEngine", "recv media stream packet notify");
                List<HRTCStreamPacketInfo> remoteStreamRecvPktInfos = new ArrayList<HRTCStreamPacketInfo>();
                String videoStreamRecvPacketNums = "videoStreamRecvPacketCounts";
                int videoStreamRecvPacketCounts = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                    "<" + videoStreamRecvPacketNums + ">", "</" + videoStreamRecvPacketNums + ">", ""), -1);

                String auxStreamRecvPktNums = "auxStreamRecvPacketCounts";
                int auxStreamRecvPktCounts = HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                    "<" + auxStreamRecvPktNums + ">", "</" + auxStreamRecvPktNums + ">", ""), -1);

                for(int i = 0; i < (videoStreamRecvPacketCounts + auxStreamRecvPktCounts); i++) {
                    HRTCStreamPacketInfo remoteStreamRecvPktInfo = new HRTCStreamPacketInfo();
                    getStreamRecvPacketInfo(info, remoteStreamRecvPktInfo, i);
                    remoteStreamRecvPktInfos.add(remoteStreamRecvPktInfo);
                }

                mEventHandler.onMediaStreamRecvPktNotify(remoteStreamRecvPktInfos);
                break;
            }
            // Message 46 carries a user id and an aux flag. A missing isAux tag reads as true
            // because -1 is nonzero.
            case 46: {
                Log.i("HRTCEngine", "render success notify");
                String user = "userId";
                String userId = HRTCParser.findStringElement(info,
                    "<" + user + ">", "</" + user + ">", "");

                String isAuxStr = "isAux";
                boolean bIsAux = 0 !=HRTCParser.stringToInt(HRTCParser.findStringElement(info,
                    "<" + isAuxStr + ">", "</" +isAuxStr + ">", ""), -1);

                mEventHandler.onRenderSuccessNotify(userId, bIsAux);
                break;
            }

            // Message 48 reuses the key variable for the second tag; both names fall back to "".
            case 48: {
                Log.i("HRTCEngine", "local user name changed");
                String user = "oldUserName";
                String oldUserName = HRTCParser.findStringElement(info,
                        "<" + user + ">", "</" + user + ">", "");

                user = "newUserName";
                String newUserName = HRTCParser.findStringElement(info,
                        "<" + user + ">", "</" + user + ">", "");

                mEventHandler.onUserNameChanged(oldUserName, newUserName);
                break;
            }

            // Message 49 reports a remote user's new name with room and user id.
            case 49: {
                Log.i("HRTCEngine", "remote user name changed");
                String room = "roomId";
                String roomId = HRTCParser.findStringElement(info,
                        "<" + room + ">", "</" + room + ">", "");

                String user = "userId";
                String userId = HRTCParser.findStringElement(info,
                        "<" + user + ">", "</" + user + ">", "");

                String name = "userName";
                String userName = HRTCParser.findStringElement(info,
                        "<" + name + ">", "</" + name + ">", "");

                mEventHandler.onRemoteUserNameChanged(roomId, userId, userName);
                break;
            }

            default: {
                Log.e("HRTCEngine", "unmatched msgType:" + msgType);
                break;
            }
        }
    }


    /**
     * Checks the path only when enabling: enable true with a null, empty or blank path returns
     * 90000005 and changes nothing. Otherwise the flag, level and path are stored for the next
     * constructor, and disabling still copies the level and path. Example: (true, path "  ")
     * fails, while (false, path null) succeeds and stores null.
     */
    public static int setLogParam(boolean enable, HRTCLogInfo info) {
        if (enable && (null == info.getPath() || info.getPath().trim().equals(""))) {
            Log.e("HRTCEngine", "invalid log path");
            return 90000005;
        }
        logEnable = enable;
        logInfo.setLevel(info.getLevel());
        logInfo.setPath(info.getPath());
        return 0;
    }

    /**
     * Only stores the flag for the next constructor. Nothing is sent to native code, and the
     * result is always 0.
     */
    public static int enableRtcStatsBfrInit(boolean enable) {
        rtcStatsEnable = enable;
        return 0;
    }

    /**
     * Private and empty, so code outside the class can build an engine only through the
     * four-argument constructor.
     */
    private HRTCEngineImpl() {
    }

    /**
     * Builds the log document sent by the constructor. The disabled form holds only the enable
     * tag: <rtc><logInfo><enable>0</enable></logInfo></rtc>. The enabled form adds the level
     * ordinal and the path; e.g. ordinal 2 and path logs give
     * <enable>1</enable><level>2</level><path>logs</path> inside the same wrapper.
     */
    private String getLogParam(boolean enable, int level, String path) {
        StringBuilder stringBuilder = new StringBuilder();
        if(!enable) {
            stringBuilder.append("<rtc>")
                    .append("<logInfo>")
                    .append("<enable>")
                    .append(0)
                    .append("</enable>")
                    .append("</logInfo>")
                    .append("</rtc>");
        } else {
            stringBuilder.append("<rtc>")
                    .append("<logInfo>")
                    .append("<enable>")
                    .append(1)
                    .append("</enable>")
                    .append("<level>")
                    .append(level)
                    .append("</level>")
                    .append("<path>")
                    .append(path)
                    .append("</path>")
                    .append("</logInfo>")
                    .append("</rtc>");
        }
        return stringBuilder.toString();
    }

    /**
     * 构造函数
     *
     * @param context Android上下文
     * @param appId   应用ID
     * @param appKey  应用密钥
     * @param handler 回调
     */
    public HRTCEngineImpl(Context context, String appId, String appKey, IHRTCEngineEventHandler handler) {
        // The context is stored first because setAndroidObjects and later methods read it back
        // from HRTCLocSystem. jniInit comes before every other native call here.
        HRTCLocSystem.setContext(context);
        mEventHandler = handler;

        jniInit();

        //Android下游一些必须的对象
        setAndroidObjects();

        // A null or blank appKey skips all native configuration and jniRtcInit. The network
        // observer and receiver below are still registered in that case.
        if (null == appKey || appKey.trim().equals("")) {
            Log.w("HRTCEngine", "appId null");
        } else {
            //设置日志参数
            if(null != logInfo.getLevel()) {
                int res = jniSetLogParam(
                    getLogParam(logEnable, logInfo.getLevel().ordinal(), logInfo.getPath()));
                if (0 != res) {
                    Log.e("HRTCEngine", "jniSetLogParam failed! ret:" + res);
                }
            }

            // This local shadows the static field, and its value comes from setModelPath. A load
            // failure is only logged and does not stop construction.
            String modelPath = getModelPath();
            if (modelPath != null && !modelPath.trim().equals("")) {
                int ret = jniLoadVideoSuperResolutionModel(modelPath);
                if (0 != ret) {
                    Log.e("HRTCEngine", "jniLoadVideoSuperResolutionModel failed! ret:" + ret);
                }
            }

            // Native default logs go under the app's rtcLog external files directory; this path is
            // set before jniRtcInit.
            String logPath = context.getExternalFilesDir("rtcLog").getPath();
            int logRet = jniSetDefaultLogPath(logPath);
            if (0 != logRet) {
                Log.e("HRTCEngine", "jniSetDefaultLogPath failed! ret:" + logRet);
            }

            //设置是否收集rtc性能统计
            int statsRet = jniEnableRtcStats(rtcStatsEnable);
            if (0 != statsRet) {
                Log.e("HRTCEngine", "jniEnableRtcStats failed! ret:" + statsRet);
            }

            // Init runs last, after logging, the model, the log path and statistics are
            // configured. A failure is only logged and the constructor still completes.
            int res = jniRtcInit(appId, appKey);
            if (0 != res) {
                Log.e("HRTCEngine", "jniRtcInit failed! ret:" + res);
            }
        }
        // Runs whatever the appKey check decided, so every constructed engine is subscribed to
        // network changes until doDestroy.
        NetworkChangeReceiver.registerObserver(networkManager);
        NetworkChangeReceiver.registerReceiver(context);
    }


    /**
     * This class's native methods can only link once a library that supplies them is loaded. The
     * synchronized check makes concurrent callers load rtc_sdk once.
     */
    public static synchronized void loadLibs() {
        if(!initialized) {
            System.loadLibrary("rtc_sdk");
            initialized = true;
        }
    }

    /**
     * Replaces the handler for every later callback; with null, notifyCallback drops messages.
     */
    public void setEventHandler(IHRTCEngineEventHandler handler) {
        mEventHandler = handler;
    }

    /**
     * Undoes the constructor's setup: the orientation hook, then the network observer and
     * receiver, then jniRtcUninit. The receiver is unregistered with the context HRTCLocSystem
     * currently holds. A nonzero native result is only logged.
     */
    public void doDestroy() {
        HRTCVideoOrientation.getInstance().removeOrientationEvent(this);
        NetworkChangeReceiver.unregisterObserver(networkManager);
        NetworkChangeReceiver.unregisterReceiver(HRTCLocSystem.getContext());
        int res = jniRtcUninit();
        if (0 == res) {
            Log.i("HRTCEngine", "jniRtcUninit successfully done!");
        } else {
            Log.e("HRTCEngine", "jniRtcInit failed! ret:" + res);
        }
    }

    /**
     * Pairs the constructor's jniInit with jniUninit when the object is collected; this is
     * separate from the jniRtcUninit call in doDestroy.
     */
    @Override
    protected void finalize() throws Throwable {
        jniUninit();
    }

    /**
     * Returns 1 when no context is stored. Track info is sent before the join document: access
     * net, carrier, "android " plus the release string, and BRAND-MODEL. A nonzero code from
     * either step is returned as is and skips the orientation setup. On success, camera index 1 is
     * set before onJoinRoomProcess so its first orientation update uses it.
     */
    @Override
    public int joinRoom(HRTCUserInfo userInfo, String roomId, HRTCEnums.HRTCMediaType mediaType) {
        if (null == HRTCLocSystem.getContext()) {
            return 1;
        }
        String param = getJoinRoomParam(userInfo, roomId, mediaType);
        String os = "android " + Build.VERSION.RELEASE;
        String useragent = Build.BRAND + "-" + Build.MODEL;
        String trackparam = getBasicTrackInfo(HRTCLocSystem.getAccessNet(), HRTCLocSystem.getCarrier(), os, useragent);
        int ret = jniSetBasicTrackInfo(trackparam);
        if (0 != ret) {
            return ret;
        }

        ret = jniJoinRoom(param);
        if (0 != ret) {
            return ret;
        }
        HRTCVideoOrientation.getInstance().setCurCameraIndex(1);
        onJoinRoomProcess();

        return 0;
    }

    /**
     * The local teardown runs before the native call, so it happens even when jniLeaveRoom fails;
     * the native code is returned.
     */
    @Override
    public int leaveRoom() {
        onLeaveRoomProcess();
        return jniLeaveRoom();
    }

    /**
     * Attaches, replaces or removes the local view. A null view needs an existing slot (else
     * 90000005); that slot is released and index 0 is then sent with the mode. A full slot list
     * returns 90000007. Example: with slot 2 in use and a new view placed in slot 3, slot 2 is
     * released, localViewIndex becomes 3 and native code gets 3. On native failure the sent index
     * is released and localViewIndex resets to -1.
     */
    @Override
    public int setupLocalView(SurfaceView view, HRTCEnums.HRTCVideoDisplayMode displayMode) {
        int index = 0;
        if (null == view) {
            Log.d("HRTCEngine", "input local view is null, remove local video.");
            if (-1 == localViewIndex) {
                Log.e("HRTCEngine", "local video does not exist!");
                return 90000005;
            }
            ViERenderer.setSurfaceNullFromIndex(localViewIndex);
            localViewIndex = -1;
        } else {
            index = ViERenderer.getIndexOfSurface(view);
            if (-1 == index) {
                Log.e("HRTCEngine", "surfaceview exceeds maximum number!");
                return 90000007;
            }
            // The same view again keeps its slot; only another view's slot is released.
            if (-1 != localViewIndex && index != localViewIndex) {
                Log.w("HRTCEngine", "local video already exists, replace it!");
                ViERenderer.setSurfaceNullFromIndex(localViewIndex);
            }
            localViewIndex = index;
        }
        int res = jniSetupLocalVideoEx(index, displayMode.ordinal());
        if (0 != res) {
            ViERenderer.setSurfaceNullFromIndex(index);
            localViewIndex = -1;
            return res;
        }
        return 0;
    }

    /**
     * Same slot bookkeeping as the overload with a display mode, but it sends only the index
     * through jniSetupLocalVideo.
     */
    @Override
    public int setupLocalView(SurfaceView view) {
        int index = 0;
        if (null == view) {
            Log.d("HRTCEngine", "input local view is null, remove local video.");
            if (-1 == localViewIndex) {
                Log.e("HRTCEngine", "local video does not exist!");
                return 90000005;
            }
            ViERenderer.setSurfaceNullFromIndex(localViewIndex);
            localViewIndex = -1;
        } else {
            index = ViERenderer.getIndexOfSurface(view);
            if (-1 == index) {
                Log.e("HRTCEngine", "surfaceview exceeds maximum number!");
                return 90000007;
            }
            // The same view again keeps its slot; only another view's slot is released.
            if (-1 != localViewIndex && index != localViewIndex) {
                Log.w("HRTCEngine", "local video already exists, replace it!");
                ViERenderer.setSurfaceNullFromIndex(localViewIndex);
            }
            localViewIndex = index;
        }
        int res = jniSetupLocalVideo(index);
        if (0 != res) {
            ViERenderer.setSurfaceNullFromIndex(index);
            localViewIndex = -1;
            return res;
        }
        return 0;
    }

    /**
     * A null view releases the slot that native code reports for the user's main stream, then
     * sends index 0. Otherwise the view's slot is sent, and a full slot list returns 90000045, a
     * different code from setupLocalView. On native failure the sent index is released.
     */
    @Override
    public int setupRemoteView(String userId, SurfaceView view) {
        int index = 0;
        if (null == view) {
            ViERenderer.setSurfaceNullFromIndex(jniGetRemoteViewFromUserId(userId, false));
        } else {
            index = ViERenderer.getIndexOfSurface(view);
            if (-1 == index) {
                Log.e("HRTCEngine", "surfaceview exceeds maximum number!");
                return 90000045;
            }
        }

        int res = jniSetupRemoteView(userId, index);
        if (0 != res) {
            ViERenderer.setSurfaceNullFromIndex(index);
            return res;
        }
        return 0;
    }

    /**
     * Gives the native audio and video layers the stored context, and gives native code the device
     * model. The context must already be stored, which the constructor does before calling this.
     */
    private void setAndroidObjects() {
        jniSetAndroidObjectsForAudio(HRTCLocSystem.getContext());
        AudioDeviceAndroid.SetContext(HRTCLocSystem.getContext());
        jniSetAndroidObjectsForVideo(HRTCLocSystem.getContext());
        jniSetAndroidDeviceModel(Build.MODEL);
    }

    /**
     * Builds the join document in a fixed tag order: user id, name, ctime, role ordinal,
     * signature, optional info, room and media type ordinal. A null role or media type gives an
     * empty tag such as <roleType></roleType>. Other null fields are appended as the text null by
     * StringBuilder.
     */
    private String getJoinRoomParam(HRTCUserInfo userInfo, String roomId, HRTCEnums.HRTCMediaType mediaType) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("<rtc>")
            .append("<joinRoomParam>")
            .append("<userId>")
            .append(userInfo.getUserId())
            .append("</userId>")
            .append("<userName>")
            .append(userInfo.getUserName())
            .append("</userName>")
            .append("<ctime>")
            .append(userInfo.getCtime())
            .append("</ctime>")
            .append("<roleType>")
            .append(userInfo.getRole() == null ? "" : userInfo.getRole().ordinal())
            .append("</roleType>")
            .append("<signature>")
            .append(userInfo.getSignature())
            .append("</signature>")
            .append("<optionalInfo>")
            .append(userInfo.getOptionalInfo())
            .append("</optionalInfo>")
            .append("<roomId>")
            .append(roomId)
            .append("</roomId>")
            .append("<mediaType>")
            .append(mediaType == null ? "" : mediaType.ordinal())
            .append("</mediaType>")
            .append("</joinRoomParam>")
            .append("</rtc>");
        return stringBuilder.toString();
    }

    /**
     * Only forwards to the orientation singleton; no native call is made here.
     */
    @Override
    public void setLayoutDirect(HRTCEnums.HRTCOrientationMode direct) {
        HRTCVideoOrientation.getInstance().setLayoutDirect(direct);
    }

    /**
     * Toggles the camera index between 0 and 1: (1 + 1) % 2 = 0 and (0 + 1) % 2 = 1. It returns
     * the result of the orientation update and makes no direct native call.
     */
    @Override
    public int switchCamera() {
        HRTCVideoOrientation orientation = HRTCVideoOrientation.getInstance();
        orientation.setCurCameraIndex((orientation.getCurCameraIndex() + 1) % 2);

        return orientation.orientationChanged(false, true);
    }

    @Override
    public int muteLocalAudio(boolean mute) {
        return jniMuteLocalAudio(mute);
    }

    /**
     * Sends the enum ordinal, so the native numbering must follow HRTCSpeakerModel's declaration
     * order; the same holds for the default model below.
     */
    @Override
    public int setSpeakerModel(HRTCEnums.HRTCSpeakerModel model) {
        return jniSetSpeakerModel(model.ordinal());
    }

    @Override
    public int setDefaultSpeakerModel(HRTCEnums.HRTCSpeakerModel model) {
        return jniSetDefaultSpeakerModel(model.ordinal());
    }

    /**
     * Registers this engine for orientation events and forces one immediate update. It is called
     * only after a successful join or preview.
     */
    private void onJoinRoomProcess() {
        HRTCVideoOrientation.getInstance().addOrientationEvent(this);
        HRTCVideoOrientation.getInstance().orientationChanged(true,false);
    }

    /**
     * Shared teardown for leaveRoom, stopPreview, message 4 and a failed connection. Buffers are
     * detached from native code first, then orientation events stop and every renderer slot is
     * cleared. localViewIndex is reset so that a later setupLocalView does not release a stale
     * slot.
     */
    private void onLeaveRoomProcess() {
        removeAllBuffer();
        HRTCVideoOrientation.getInstance().removeOrientationEvent(this);
        ViERenderer.clearSurfaceList();
        localViewIndex = -1;
    }

    @Override
    public int muteLocalVideo(boolean mute) {
        return jniMuteLocalVideo(mute);
    }

    /**
     * Passes the path and the media type through, logging a nonzero native code before returning
     * it.
     */
    @Override
    public int setVideoMuteImage(String imagePath, int mediaType) {
        int res = jniSetVideoMuteImage(imagePath, mediaType);
        if (0 != res) {
            Log.e("HRTCEngine", "jniSetVideoMuteImage fail:" + res);
            return res;
        }
        return 0;
    }

    /**
     * Builds the track document. The platform and useragent values come from joinRoom, and
     * newUseragent is always native-android.
     */
    private String getBasicTrackInfo(String accessNet, String carrier, String platform, String useragent) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("<rtc>")
            .append("<basicTrackInfo>")
            .append("<accessNet>")
            .append(accessNet)
            .append("</accessNet>")
            .append("<carrier>")
            .append(carrier)
            .append("</carrier>")
            .append("<platform>")
            .append(platform)
            .append("</platform>")
            .append("<useragent>")
            .append(useragent)
            .append("</useragent>")
            .append("<newUseragent>")
            .append("native-android")
            .append("</newUseragent>")
            .append("</basicTrackInfo>")
            .append("</rtc>");
        return stringBuilder.toString();
    }

    @Override
    public int logUpload() {
        return jniLogUpload();
    }

    /**
     * Builds the multi-stream encoder document: a count, then per-stream tags ending in the
     * stream's index. Example: two params give <counts>2</counts>, then streamType0 through
     * disableAdjustRes0, then the same names ending in 1. disableAdjustRes is written as 1 or 0.
     * An empty list sends counts 0 and no stream tags.
     */
    @Override
    public int setVideoEncParam(int streamIndex, List<HRTCVideoEncParam> encParams) {
        StringBuilder stringBuilder = new StringBuilder();
        int videoStreamProductCount = encParams.size();
        stringBuilder.append("<rtc>").append("<allVideoEncParam>");
        stringBuilder.append("<counts>").append(videoStreamProductCount).append("</counts>");
        for(int i = 0; i <videoStreamProductCount; i++) {
            HRTCVideoEncParam encParam = encParams.get(i);
            stringBuilder.append("<streamType" + i + ">").append(encParam.getStreamType().ordinal()).
                append("</streamType" + i + ">");
            stringBuilder.append("<width" + i + ">").append(encParam.getWidth()).append("</width" + i + ">");
            stringBuilder.append("<height" + i + ">").append(encParam.getHeight()).append("</height" + i + ">");
            stringBuilder.append("<frameRate" + i + ">").append(encParam.getFrameRate()).append("</frameRate" + i + ">");
            stringBuilder.append("<minFrameRate" + i + ">").append(encParam.getMinFrameRate()).append("</minFrameRate" + i + ">");
            stringBuilder.append("<bitrate" + i + ">").append(encParam.getBitrate()).append("</bitrate" + i + ">");
            stringBuilder.append("<minBitrate" + i + ">").append(encParam.getMinBitrate()).append("</minBitrate" + i + ">");
            if(encParam.getDisableAdjustRes()) {
                stringBuilder.append("<disableAdjustRes" + i + ">").append(1).append("</disableAdjustRes" + i + ">");
            } else {
                stringBuilder.append("<disableAdjustRes" + i + ">").append(0).append("</disableAdjustRes" + i + ">");
            }
        }
        stringBuilder.append("</allVideoEncParam>").append("</rtc>");

        return jniSetVideoEncoder(streamIndex, stringBuilder.toString());
    }

    /**
     * Always labels the stream HRTC_STREAM_TYPE_FHD and does not read encParam's stream type. The
     * document is sent with enable true.
     */
    @Override
    public int setVideoEncParam(HRTCVideoEncParam encParam) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("<rtc>").append("<videoEncParam>");
        stringBuilder.append("<streamType>").append(HRTCEnums.HRTCStreamType.HRTC_STREAM_TYPE_FHD.ordinal())
                .append("</streamType>");
        stringBuilder.append("<width>").append(encParam.getWidth()).append("</width>");
        stringBuilder.append("<height>").append(encParam.getHeight()).append("</height>");
        stringBuilder.append("<frameRate>").append(encParam.getFrameRate()).append("</frameRate>");
        stringBuilder.append("<minFrameRate>").append(encParam.getMinFrameRate())
                .append("</minFrameRate>");
        stringBuilder.append("<bitrate>").append(encParam.getBitrate()).append("</bitrate>");
        stringBuilder.append("<minBitrate>").append(encParam.getMinBitrate()).append("</minBitrate>");
        if(encParam.getDisableAdjustRes()) {
            stringBuilder.append("<disableAdjustRes>").append(1).append("</disableAdjustRes>");
        } else {
            stringBuilder.append("<disableAdjustRes>").append(0).append("</disableAdjustRes>");
        }

        stringBuilder.append("</videoEncParam>").append("</rtc>");

        return jniSetVideoEncoderForDualStream(true, stringBuilder.toString());
    }

    /**
     * Labels the small stream HRTC_STREAM_TYPE_HD. With enable false only the stream type tag is
     * sent and encParam is never read, so it may then be null.
     */
    @Override
    public int enableSmallVideoStream(boolean enable, HRTCVideoEncParam encParam) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("<rtc>").append("<videoEncParam>");
        stringBuilder.append("<streamType>").append(HRTCEnums.HRTCStreamType.HRTC_STREAM_TYPE_HD.ordinal())
                .append("</streamType>");
        if(enable) {
            stringBuilder.append("<width>").append(encParam.getWidth()).append("</width>");
            stringBuilder.append("<height>").append(encParam.getHeight()).append("</height>");
            stringBuilder.append("<frameRate>").append(encParam.getFrameRate()).append("</frameRate>");
            stringBuilder.append("<minFrameRate>").append(encParam.getMinFrameRate())
                    .append("</minFrameRate>");
            stringBuilder.append("<bitrate>").append(encParam.getBitrate()).append("</bitrate>");
            stringBuilder.append("<minBitrate>").append(encParam.getMinBitrate()).append("</minBitrate>");
            if(encParam.getDisableAdjustRes()) {
                stringBuilder.append("<disableAdjustRes>").append(1).append("</disableAdjustRes>");
            } else {
                stringBuilder.append("<disableAdjustRes>").append(0).append("</disableAdjustRes>");
            }
        }
        stringBuilder.append("</videoEncParam>").append("</rtc>");

        return jniSetVideoEncoderForDualStream(enable, stringBuilder.toString());
    }

    /**
     * Sends the role ordinal. The overload below adds a room id so the role applies to that room.
     */
    @Override
    public int setUserRole(HRTCUserInfo.HRTCRoleType roleType) {
        return jniSetUserRole(roleType.ordinal());
    }

    @Override
    public int setUserRole(String roomId, HRTCUserInfo.HRTCRoleType roleType) {
        return jniSetUserRoleWithRoomId(roomId, roleType.ordinal());
    }

    /**
     * Reports the access network only for the CONNECTED state with reason RECONNECT_SUCCESS. Any
     * other pair returns 0 without a native call.
     */
    private int trackNetworkChanged(HRTCEnums.HRTCConnStateTypes connStateTypes,
        HRTCEnums.HRTCConnChangeReason reason) {
        if (HRTCEnums.HRTCConnStateTypes.HRTC_CONN_CONNECTED == connStateTypes &&
                HRTCEnums.HRTCConnChangeReason.HRTC_CONN_CHANGED_RECONNECT_SUCCESS == reason) {
            return jniTrackNetworkChanged(HRTCLocSystem.getAccessNet());
        }
        return 0;
    }

    @Override
    public int adjustRecordingVolume(int volume) {
        return jniAdjustRecordingVolume(volume);
    }

    @Override
    public int adjustPlaybackVolume(int volume) {
        return jniAdjustPlaybackVolume(volume);
    }

    /**
     * After native success, does the same hookup as joinRoom: camera index 1, then orientation
     * registration. A native failure returns its code and changes nothing locally.
     */
    @Override
    public int startPreview() {
        int ret = jniStartPreview();
        if (0 != ret) {
            return ret;
        }
        HRTCVideoOrientation.getInstance().setCurCameraIndex(1);
        onJoinRoomProcess();
        return 0;
    }

    /**
     * Runs the same local teardown as leaveRoom before jniStopPreview, whose code is returned.
     */
    @Override
    public int stopPreview() {
        onLeaveRoomProcess();
        return jniStopPreview();
    }

    /**
     * Playback frames are read from the shared direct buffer, so it is registered before the
     * enable call; the registration's return code is ignored. Disabling playback leaves the buffer
     * registered.
     */
    @Override
    public int setExternalAudioFrameOutputEnable(boolean capturerEnabled, boolean playbackEnabled) {
        Log.i("HRTCEngine", "setExternalAudioFrameOutputEnable localEnable:" + capturerEnabled + "  remoteEnable:" + playbackEnabled);
        if (playbackEnabled) {
            setAudioFramePlaybackBuffer();
        }
        return jniSetExternalAudioFrameOutputEnable(capturerEnabled, playbackEnabled);
    }

    @Override
    public int setExternalVideoFrameOutputEnable(boolean capturerEnabled, boolean rendererEnabled) {
        Log.i("HRTCEngine", "setExternalVideoFrameOutputEnable localEnable:" + capturerEnabled + "  remoteEnable:" + rendererEnabled);
        return jniSetExternalVideoFrameOutputEnable(capturerEnabled, rendererEnabled);
    }

    @Override
    public int setExternalDataFrameOutputEnable(boolean localData, boolean remoteData) {
        Log.i("HRTCEngine", "setExternalDataFrameOutputEnable localEnable:" + localData + "  remoteEnable:" + remoteData);
        return jniSetExternalDataFrameOutputEnable(localData, remoteData);
    }

    /**
     * Each call allocates a new 3,110,400-byte direct buffer and adds an entry, even if the user
     * already has one. Repeated calls for one user therefore cause repeated copies in
     * onRenderVideoFrame. A null userId entry receives every user's frames.
     */
    @Override
    public int selectVideoFrameOutput(String userId) {
        Log.i("HRTCEngine", "selectVideoFrameOutput userId:" + userId);

        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(VIDEO_MAX_BUFFER_SIZE);
        HRTCVideoFrameBuffer frameBuffer = new HRTCVideoFrameBuffer(userId, byteBuffer);
        videoFrameBufferArrayList.add(frameBuffer);

        return jniSetVideoFrameByteBuffer(userId, byteBuffer, VIDEO_MAX_BUFFER_SIZE);
    }

    /**
     * Registers the shared playback buffer with its 2048-byte capacity. The method is public and
     * is also called by setExternalAudioFrameOutputEnable when playback is enabled.
     */
    public int setAudioFramePlaybackBuffer() {
        Log.i("HRTCEngine", "setAudioFramePlaybackBuffer!");
        return jniSetAuidoFramePlaybackBuffer(audioPlaybackByteBuffer, AUDIO_MAX_BUFFER_SIZE);
    }

    /**
     * Removes every entry for userId (every entry for a null userId), then detaches the user with
     * null and size 0. Native code is called even when no entry matched.
     */
    @Override
    public int unSelectVideoFrameOutput(String userId) {
        Log.i("HRTCEngine", "unSelectVideoFrameOutput userId:" + userId);
        // Iterating the copy-on-write snapshot makes removal inside the loop legal; a plain
        // ArrayList iterator would throw ConcurrentModificationException here.
        for(HRTCVideoFrameBuffer frameBuffer : videoFrameBufferArrayList) {
            if(userId == null || userId.equals(frameBuffer.getUserId())) {
                Log.i("HRTCEngine", " unSelectVideoFrameOutput remove userId:" + userId);
                videoFrameBufferArrayList.remove(frameBuffer);
            }
        }
        return jniSetVideoFrameByteBuffer(userId, null, 0);
    }

    /**
     * Detaches each buffer from native code before dropping it, so native code gets a null buffer
     * and size 0 for every selected user. A user selected twice is detached twice.
     */
    private void removeAllBuffer() {
        for(HRTCVideoFrameBuffer frameBuffer : videoFrameBufferArrayList) {
            Log.i("HRTCEngine", " removeAllBuffer remove userId:" + frameBuffer.getUserId());

            jniSetVideoFrameByteBuffer(frameBuffer.getUserId(), null, 0);
            videoFrameBufferArrayList.remove(frameBuffer);
        }
    }

    /**
     * Passes the enable switch, sample rate and channel count through, logging a nonzero native
     * code before returning it.
     */
    @Override
    public int setExternalAudioCapture(boolean enable, int samplerate, int channels) {
        int res = jniSetExternalAudioCapture(enable, samplerate, channels);
        if (0 != res) {
            Log.e("HRTCEngine", "jniSetExternalAudioCapture fail, ret:" + res);
            return res;
        }
        return 0;
    }

    @Override
    public int setExternalVideoCapture(boolean enable) {
        int res = jniSetExternalVideoCapture(enable);
        if (0 != res) {
            Log.e("HRTCEngine", "jniSetExternalVideoCapture fail, ret:" + res);
            return res;
        }
        return 0;
    }

    @Override
    public int pushExternalAudioFrame(byte[] frame) {
        int ret = jniPushExternalAudioFrame(frame);
        if (0 != ret) {
            Log.e("HRTCEngine", "jniPushExternalAudioFrame fail, ret:" + ret);
            return ret;
        }
        return 0;
    }

    /**
     * Sends the frame format as an ordinal together with the raw bytes and the dimensions.
     */
    @Override
    public int pushExternalVideoFrame(HRTCVideoFrame frame) {
        int ret = jniPushExternalVideoFrame(frame.getFormat().ordinal(), frame.getVideoData(),
            frame.getWidth(), frame.getHeight());
        if (0 != ret) {
            Log.e("HRTCEngine", "jniPushExternalVideoFrame fail, ret:" + ret);
            return ret;
        }
        return 0;
    }

    @Override
    public int renewSignature(String token, long ctime) {
        return jniRenewSignature(token, ctime);
    }

    /**
     * A null view sends index 0; a full slot list returns 90000008. On native failure the sent
     * index is released, which is slot 0 for a null view. This overload passes isFirstSubscribe as
     * false.
     */
    @Override
    public int startRemoteStreamView(String userId, SurfaceView view, HRTCEnums.HRTCStreamType streamType) {
        int index = 0;
        if (null == view) {
            index = 0;
        } else {
            index = ViERenderer.getIndexOfSurface(view);
            if (-1 == index) {
                Log.e("HRTCEngine", "surfaceview exceeds maximum number!");
                return 90000008;
            }
        }

        int res = jniStartRemoteStreamView(userId, index, streamType.ordinal(), false);
        if (0 != res) {
            Log.e("HRTCEngine", "jniStartRemoteStreamView fail:" + res);
            ViERenderer.setSurfaceNullFromIndex(index);
            return res;
        }
        return 0;
    }

    /**
     * Same flow as the three-argument overload, but passes the caller's isFirstSubscribe value.
     */
    @Override
    public int startRemoteStreamView(String userId,
        SurfaceView view,
        HRTCEnums.HRTCStreamType streamType,
        boolean isFirstSubscribe) {
        int index = 0;
        if (null == view) {
            index = 0;
        } else {
            index = ViERenderer.getIndexOfSurface(view);
            if (-1 == index) {
                Log.e("HRTCEngine", "surfaceview exceeds maximum number!");
                return 90000008;
            }
        }

        int res = jniStartRemoteStreamView(userId, index, streamType.ordinal(), isFirstSubscribe);
        if (0 != res) {
            Log.e("HRTCEngine", "jniStartRemoteStreamView fail:" + res);
            ViERenderer.setSurfaceNullFromIndex(index);
            return res;
        }
        return 0;
    }

    /**
     * Sends the stream type ordinal, which sets the preference for all remote users; the method
     * below sets it for one user.
     */
    @Override
    public int setPriorRemoteVideoStreamType(HRTCEnums.HRTCVideoStreamType streamType) {
        int ret = jniSetPriorRemoteVideoStreamType(streamType.ordinal());
        if (0 != ret) {
            Log.e("HRTCEngine", "jniSetPriorRemoteVideoStreamType fail:" + ret);
            return ret;
        }
        return 0;
    }

    @Override
    public int setRemoteVideoStreamType(String userId, HRTCEnums.HRTCVideoStreamType streamType) {
        int ret = jniSetRemoteVideoStreamType(userId, streamType.ordinal());
        if (0 != ret) {
            Log.e("HRTCEngine", "setRemoteVideoStreamType fail:" + ret);
            return ret;
        }
        return 0;
    }

    @Override
    public int setRemoteVideoAdjustResolution(boolean enable) {
        int ret = jniSetRemoteVideoAdjustResolution(enable);
        if (0 != ret) {
            Log.e("HRTCEngine", "setRemoteVideoAdjustResolution fail:" + ret);
            return ret;
        }
        return 0;
    }

    /**
     * The slot lookup uses false for the main stream. The surface is released before the native
     * stop, whatever that stop returns.
     */
    @Override
    public int stopRemoteStreamView(String userId) {
        //移除userId对应的surfaceview
        int index = jniGetRemoteViewFromUserId(userId, false);
        ViERenderer.setSurfaceNullFromIndex(index);

        int res = jniStopRemoteStreamView(userId);
        if (0 != res) {
            Log.e("HRTCEngine", "jniStopRemoteStreamView fail:" + res);
            return res;
        }
        return 0;
    }

    @Override
    public int setRemoteViewDisplayMode(String userId, HRTCEnums.HRTCVideoDisplayMode displayMode) {
        int res = jniSetRemoteViewDisplayMode(userId, displayMode.ordinal());
        if (0 != res) {
            Log.e("HRTCEngine", "jniSetRemoteViewDisplayMode fail:" + res);
            return res;
        }
        return 0;
    }

    /**
     * A null view returns 90000005 without any native call. Otherwise the slot is looked up, a
     * full list returns 90000008, and the slot is released on native failure.
     */
    @Override
    public int startRemoteSubStreamView(String userId, SurfaceView view) {
        if (null == view) {
            return 90000005;
        } else {
            int index = ViERenderer.getIndexOfSurface(view);
            if (-1 == index) {
                Log.e("HRTCEngine", "surfaceview exceeds maximum number!");
                return 90000008;
            }

            int res = jniStartRemoteSubStreamView(userId, index);
            if (0 != res) {
                Log.e("HRTCEngine", "jniStartRemoteSubStreamView fail:" + res);
                ViERenderer.setSurfaceNullFromIndex(index);
                return res;
            }
            return 0;
        }
    }

    /**
     * true selects the substream's slot. The release happens before the native stop, as in
     * stopRemoteStreamView.
     */
    @Override
    public int stopRemoteSubStreamView(String userId) {
        //移除userId对应的surfaceview
        int index = jniGetRemoteViewFromUserId(userId, true);
        ViERenderer.setSurfaceNullFromIndex(index);

        int res = jniStopRemoteSubStreamView(userId);
        if (0 != res) {
            Log.e("HRTCEngine", "jniStopRemoteSubStreamView fail:" + res);
            return res;
        }
        return 0;
    }

    @Override
    public int setRemoteSubStreamViewRotation(String userId, HRTCEnums.HRTCRotationType rotation) {
        int ret = jniSetRemoteSubStreamViewRotation(userId, rotation.ordinal());

        if (0 != ret) {
            Log.e("HRTCEngine", "SetRemoteSubStreamViewRotation fail:" + ret);
            return ret;
        }

        return 0;
    }

    @Override
    public int setRemoteSubStreamViewDisplayMode(String userId, HRTCEnums.HRTCVideoDisplayMode displayMode) {
        int res = jniSetRemoteSubStreamViewDisplayMode(userId, displayMode.ordinal());
        if (0 != res) {
            Log.e("HRTCEngine", "jniSetRemoteSubStreamViewDisplayMode fail:" + res);
            return res;
        }
        return 0;
    }

    /**
     * Sends the room id and role ordinal. Message 26 in notifyCallback is what calls the handler's
     * onConnectOtherRoom.
     */
    @Override
    public int connectOtherRoom(HRTCConnectInfo roomInfo) {
        int ret = jniConnectOtherRoom(roomInfo.getRoomId(), roomInfo.getRole().ordinal());
        if (0 != ret) {
            Log.e("HRTCEngine", "jniConnectOtherRoom fail:" + ret);
            return ret;
        }
        return 0;
    }

    @Override
    public int disconnectOtherRoom(HRTCConnectInfo roomInfo) {
        int ret = jniDisconnectOtherRoom(roomInfo.getRoomId(), roomInfo.getRole().ordinal());
        if (0 != ret) {
            Log.e("HRTCEngine", "jniDisconnectOtherRoom fail:" + ret);
            return ret;
        }
        return 0;
    }

    @Override
    public int setRemoteAudioTopNVoice(int topN) {
        int ret = jniSetRemoteAudioTopNVoice(topN);
        if (0 != ret) {
            Log.e("HRTCEngine", "jniSetRemoteAudioTopNVoice fail:" + ret);
            return ret;
        }
        return 0;
    }

    @Override
    public int muteRemoteAudio(String userId, boolean mute) {
        int ret = jniMuteRemoteAudio(userId, mute);
        if (0 != ret) {
            Log.e("HRTCEngine", "jniMuteRemoteAudio fail:" + ret);
            return ret;
        }
        return 0;
    }



    @Override
    public int setLocalViewMirror(HRTCEnums.HRTCVideoMirrorType mirrorType) {
        int ret = jniSetLocalViewMirror(mirrorType.ordinal());
        if (0 != ret) {
            Log.e("HRTCEngine", "jniSetLocalViewMirror fail:" + ret);
            return ret;
        }
        return 0;
    }

    @Override
    public int setVideoEncoderMirror(HRTCEnums.HRTCVideoMirrorType mirrorType) {
        int ret = jniSetVideoEncoderMirror(mirrorType.ordinal());
        if (0 != ret) {
            Log.e("HRTCEngine", "jniSetVideoEncoderMirror fail:" + ret);
            return ret;
        }
        return 0;
    }

    @Override
    public int setLocalViewDisplayMode(HRTCEnums.HRTCVideoDisplayMode displayMode) {
        int ret = jniSetLocalViewDisplayMode(displayMode.ordinal());
        if (0 != ret) {
            Log.e("HRTCEngine", "jniSetLocalViewDisplayMode fail:" + ret);
            return ret;
        }
        return 0;
    }


    /**
     * Messages 34 to 37 in notifyCallback call the handler's start, stop, pause and resume audio
     * file notices.
     */
    @Override
    public int startAudioFile(String audioPath, int loopcount, int startPos, int endPos) {
        int ret = jniStartAudioFile(audioPath, loopcount, startPos, endPos);
        if (0 != ret) {
            Log.e("HRTCEngine", "jniStartAudioFile fail:" + ret);
            return ret;
        }
        return 0;
    }

    @Override
    public int stopAudioFile() {
        int ret = jniStopAudioFile();
        if (0 != ret) {
            Log.e("HRTCEngine", "jniStopAudioFile fail:" + ret);
            return ret;
        }
        return 0;
    }

    @Override
    public int pauseAudioFile() {
        int ret = jniPauseAudioFile();
        if (0 != ret) {
            Log.e("HRTCEngine", "jniPauseAudioFile fail:" + ret);
            return ret;
        }
        return 0;
    }

    @Override
    public int resumeAudioFile() {
        int ret = jniResumeAudioFile();
        if (0 != ret) {
            Log.e("HRTCEngine", "jniResumeAudioFile fail:" + ret);
            return ret;
        }
        return 0;
    }


    @Override
    public int muteAllRemoteAudio(boolean mute) {
        int ret = jniMuteAllRemoteAudio(mute);
        if (0 != ret) {
            Log.e("HRTCEngine", "jniMuteAllRemoteAudio fail:" + ret);
            return ret;
        }
        return 0;
    }


    @Override
    public int enableLocalVideo(boolean enable) {
        int ret = jniEnableLocalVideo(enable);
        if (0 != ret) {
            Log.e("HRTCEngine", "jniEnableLocalVideo fail:" + ret);
            return ret;
        }
        return 0;
    }



    @Override
    public int enableLocalAudio(boolean enable) {
        int ret = jniEnableLocalAudio(enable);
        if (0 != ret) {
            Log.e("HRTCEngine", "jniEnableLocalAudio fail:" + ret);
            return ret;
        }
        return 0;
    }



    /**
     * Message 33 in notifyCallback builds the onUserVolumeStats call; the interval is passed
     * through unchanged.
     */
    @Override
    public int enableUserVolumeNotify(int intervalMs) {
        int ret = jniEnableUserVolumeNotify(intervalMs);
        if (0 != ret) {
            Log.e("HRTCEngine", "jniEnableUserVolumeNotify fail:" + ret);
            return ret;
        }
        return 0;
    }


    /**
     * This method and those below that return ret directly give the same result as the return-0
     * style: 0 on success, the native code otherwise.
     */
    @Override
    public int muteRemoteVideo(String userId, boolean mute) {
        int ret = jniMuteRemoteVideo(userId, mute);
        if (0 != ret) {
            Log.e("HRTCEngine", "jniMuteRemoteVideo fail:" + ret);
        }
        return ret;
    }



    @Override
    public int muteAllRemoteVideo(boolean mute) {
        int ret = jniMuteAllRemoteVideo(mute);
        if (0 != ret) {
            Log.e("HRTCEngine", "jniMuteAllRemoteVideo fail:" + ret);
        }
        return ret;
    }


    /**
     * Same effect as enableRtcStatsBfrInit: it stores the flag for the next constructor only and
     * always returns 0.
     */
    public static int enableRtcStats(boolean enable) {
        rtcStatsEnable = enable;
        return 0;
    }

    /**
     * Stores the flag and then sends it to native code. On failure the flag is set to the opposite
     * of the request and the code is returned. For example, a failed enable true leaves
     * rtcStatsEnable false, which later constructors will send.
     */
    public int enableRtcStatsAftInit(boolean enable) {
        rtcStatsEnable = enable;
        int ret = jniEnableRtcStats(enable);
        if (0 != ret) {
            Log.e("HRTCEngine", "jniEnableRtcStats fail:" + ret);
            rtcStatsEnable = !enable;
            return ret;
        }
        return 0;
    }


    /**
     * Builds the network test document. The two test switches become 1 or 0, and the other values
     * are appended as the config returns them. Results come back as messages 40 and 41.
     */
    @Override
    public int startNetworkTest(HRTCNetworkTestConfig test) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("<rtc>")
            .append("<networkTestParam>")
            .append("<userId>")
            .append(test.getUserId())
            .append("</userId>")
            .append("<roomId>")
            .append(test.getRoomId())
            .append("</roomId>")
            .append("<ctime>")
            .append(test.getCtime())
            .append("</ctime>")
            .append("<signature>")
            .append(test.getSignature())
            .append("</signature>")
            .append("<enableUplinkTest>")
            .append(test.getEnableUplinkTest() ? 1 : 0)
            .append("</enableUplinkTest>")
            .append("<enableDownlinkTest>")
            .append(test.getEnableDownlinkTest() ? 1 : 0)
            .append("</enableDownlinkTest>")
            .append("<expectedUplinkBitrate>")
            .append(test.getExpectedUplinkBitrate())
            .append("</expectedUplinkBitrate>")
            .append("<expectedDownlinkBitrate>")
            .append(test.getExpectedDownlinkBitrate())
            .append("</expectedDownlinkBitrate>")
            .append("</networkTestParam>")
            .append("</rtc>");

        return jniStartNetworkTest(stringBuilder.toString());
    }

    @Override
    public int stopNetworkTest() {
        return jniStopNetworkTest();
    }

    /**
     * Messages 42 and 43 in notifyCallback report the howling detection results.
     */
    @Override
    public int enableHowlingDetect(boolean enable) {
        int ret = jniEnableHowlingDetect(enable);
        if (0 != ret) {
            Log.e("HRTCEngine", "jniEnableHowlingDetect fail:" + ret);
            return ret;
        }
        return 0;
    }

    @Override
    public int enableVideoBeauty(boolean enable) {
        int ret = jniEnableVideoBeauty(enable);
        if (0 != ret) {
            Log.e("HRTCEngine", "jniEnableVideoBeauty fail:" + ret);
        }
        return ret;
    }

    @Override
    public int setDefaultImage(String defaultImage) {
        int ret = jniSetDefaultImage(defaultImage);
        if (0 != ret) {
            Log.e("HRTCEngine", "jniSetDefaultImage fail:" + ret);
        }
        return ret;
    }

    @Override
    public int disableRejoinRooom(boolean disable) {
        int ret = jniDisableRejoinRoom(disable);
        if (0 != ret) {
            Log.e("HRTCEngine", "jniDisableRejoinRoom fail:" + ret);
        }
        return ret;
    }

    @Override
    public int setDefaultMuteAllRemoteVideoStreams(boolean mute) {
        int ret = jniSetDefaultMuteAllRemoteVideoStreams(mute);
        if (0 != ret) {
            Log.e("HRTCEngine", "jniSetDefaultMuteAllRemoteVideoStreams fail:" + ret);
        }
        return ret;
    }

    @Override
    public int setDefaultMuteLocalVideoStreams(boolean mute) {
        int ret = jniSetDefaultMuteLocalVideoStreams(mute);
        if (0 != ret) {
            Log.e("HRTCEngine", "jniSetDefaultMuteLocalVideoStreams fail:" + ret);
        }
        return ret;
    }

    @Override
    public int setVideoEncodeResolutionMode(HRTCEnums.HRTCVideoEncodeResolutionMode mode) {
        int ret = jniSetVideoEncodeResolutionMode(mode.ordinal());
        if (0 != ret) {
            Log.e("HRTCEngine", "jniSetVideoEncodeResolutionMode fail:" + ret);
        }
        return ret;
    }

    /**
     * Passes the parameter string to native code unchanged.
     */
    @Override
    public int setParameters(String parameter) {
        int ret = jniSetParameters(parameter);
        if (0 != ret) {
            Log.e("HRTCEngine", "jniSetParameters fail:" + ret);
            return ret;
        }
        return 0;
    }

    /**
     * Message 45 in notifyCallback delivers the packet lists this enables, at the given interval.
     */
    @Override
    public int enableStreamRecvPacketNotify(boolean enable, int intervalMs) {
        int ret = jniEnableStreamRecvPacketNotify(enable, intervalMs);
        if (0 != ret) {
            Log.e("HRTCEngine", "jniEnableStreamRecvPacketNotify fail:" + ret);
            return ret;
        }
        return 0;
    }

    @Override
    public int enableVideoSuperResolution(boolean enable) {
        int ret = jniEnableVideoSuperResolution(enable);
        if (0 != ret) {
            Log.e("HRTCEngine", "jniEnableVideoSuperResolution fail:" + ret);
        }
        return ret;
    }

    private native void jniInit();

    private native void jniUninit();

    private native int jniSetLogParam(String logInfo);

    private native int jniSetDefaultLogPath(String logPath);

    private native int jniRtcInit(String appId, String appKey);

    private native int jniRtcUninit();

    private native int jniSetAndroidDeviceModel(String deviceModel);

    private native int jniSetAndroidObjectsForAudio(Context context);

    private native int jniSetAndroidObjectsForVideo(Context context);

    private native int jniJoinRoom(String param);

    private native int jniLeaveRoom();

    private native int jniSetupLocalVideo(int index);

    private native int jniSetupLocalVideoEx(int index, int displayMode);

    private native int jniSetupRemoteView(String userId, int index);

    private native int jniSetupRemoteVideo(int index, int displayMode, int rotation, String userId);

    private native int jniMuteLocalAudio(boolean mute);

    private native int jniSetSpeakerModel(int model);

    private native int jniSetDefaultSpeakerModel(int model);

    /**
     * false asks for the main stream's slot and true for the substream's. Callers pass the result
     * straight to setSurfaceNullFromIndex.
     */
    private native int jniGetRemoteViewFromUserId(String userId, boolean isSubStream);

    private native int jniMuteLocalVideo(boolean mute);

    private native int jniSetVideoMuteImage(String filePath, int imageType);

    private native int jniSetBasicTrackInfo(String trackParam);

    private native int jniLogUpload();

    private native int jniSetVideoEncoder(int streamIndex, String params);

    private native int jniTrackNetworkChanged(String accessNet);

    private native int jniSetUserRole(int roleType);

    private native int jniSetUserRoleWithRoomId(String roomId, int roleType);

    private native int jniAdjustRecordingVolume(int volume);

    private native int jniAdjustPlaybackVolume(int volume);

    private native int jniStartPreview();

    private native int jniStopPreview();

    private native int jniSetExternalAudioFrameOutputEnable(boolean capturerEnabled, boolean playbackEnabled);

    private native int jniSetExternalVideoFrameOutputEnable(boolean capturerEnabled, boolean rendererEnabled);

    private native int jniSetExternalDataFrameOutputEnable(boolean localData, boolean remoteData);

    /**
     * A null buffer with size 0 detaches the user; unSelectVideoFrameOutput and removeAllBuffer
     * call it that way.
     */
    private native int jniSetVideoFrameByteBuffer(String userId, ByteBuffer buffer, int max_size);

    private native int jniSetAuidoFramePlaybackBuffer(ByteBuffer buffer, int max_size);

    private native int jniSetExternalAudioCapture(boolean enable, int samplerate, int channels);

    private native int jniSetExternalVideoCapture(boolean enable);

    private native int jniPushExternalAudioFrame(byte[] frame);

    private native int jniPushExternalVideoFrame(int format, byte[] videoData, int width, int height);

    private native int jniRenewSignature(String token, long ctime);

    private native int jniStartRemoteStreamView(String userId, int index, int streamType, boolean isFirstSubscribe);

    private native int jniStopRemoteStreamView(String userId);

    private native int jniSetRemoteViewDisplayMode(String userId, int displayMode);

    private native int jniStartRemoteSubStreamView(String userId, int index);

    private native int jniStopRemoteSubStreamView(String userId);

    private native int jniSetRemoteSubStreamViewRotation(String userId, int rotation);

    private native int jniSetRemoteSubStreamViewDisplayMode(String userId, int displayMode);

    private native int jniConnectOtherRoom(String roomId, int role);

    private native int jniDisconnectOtherRoom(String roomId, int role);

    private native  int jniSetRemoteAudioTopNVoice(int topNVoice);

    private native int jniMuteRemoteAudio(String userId, boolean mute);

    private native int jniMuteAllRemoteAudio(boolean mute);

    private native int jniMuteRemoteVideo(String userId, boolean mute);

    private native int jniMuteAllRemoteVideo(boolean mute);

    private native int jniSetLocalViewMirror(int mirrorType);

    private native int jniSetVideoEncoderMirror(int mirrorType);

    private native int jniSetLocalViewDisplayMode(int displayMode);

    private native int jniStartAudioFile(String audioPath, int loopcount, int startPos, int endPos);

    private native int jniStopAudioFile();

    private native int jniPauseAudioFile();

    private native int jniResumeAudioFile();

    private native int jniEnableLocalVideo(boolean enable);

    private native int jniEnableLocalAudio(boolean enable);

    private native  int jniEnableUserVolumeNotify(int intervalMs);

    private native  int jniEnableRtcStats(boolean enable);

    private native int jniStartNetworkTest(String test);

    private native int jniStopNetworkTest();

    private native int jniEnableHowlingDetect(boolean enable);

    private native int jniEnableVideoBeauty(boolean enable);

    private native int jniSetDefaultImage(String defaultImage);

    private native int jniSetPriorRemoteVideoStreamType(int prior);

    private native int jniSetRemoteVideoStreamType(String userId, int streamType);

    private native int jniSetVideoEncoderForDualStream(boolean enable, String param);

    private native int jniSetRemoteVideoAdjustResolution(boolean enable);

    private native int jniDisableRejoinRoom(boolean disable);

    private native int jniSetDefaultMuteAllRemoteVideoStreams(boolean mute);

    private native int jniSetDefaultMuteLocalVideoStreams(boolean mute);

    private native int jniSetVideoEncodeResolutionMode(int mode);

    private native int jniSetParameters(String parameter);

    /**
     * Static, so it can be called without an engine once the library is loaded.
     */
    public native static String jniGetVersion();

    private native int jniEnableStreamRecvPacketNotify(boolean enable, int intervalMs);

    private native int jniLoadVideoSuperResolutionModel(String modelPath);

    private native int jniUnloadVideoSuperResolutionModel();

    private native int jniEnableVideoSuperResolution(boolean enable);
}
