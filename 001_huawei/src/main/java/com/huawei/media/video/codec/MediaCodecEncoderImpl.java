/*
 * init stores the native handle and calls reinit, which tears down any running codec and
 * configures a new one from the size, rates and input format. reinit keeps the direct buffers when
 * they are already large enough. For each frame the native side writes raw YUV into getInputBuffer
 * and calls setFrameInfo and then onFrame, which queues the frame and drains every encoded output
 * that is ready. mimeType is shared with the decoder.
 */
package com.huawei.media.video.codec;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Bundle;

import com.huawei.media.video.HmeDefinitions;
import com.huawei.media.video.JNIBridge;
import com.huawei.media.video.LogUtils;
import com.huawei.media.video.MediaCodecEncoder;

import java.nio.ByteBuffer;

/**
 * H.264/HEVC encoder on MediaCodec with byte-buffer input. The native side fills the input
 * buffer with one frame, calls setFrameInfo and onFrame; every encoded output is copied into
 * the output buffer and handed on through JNIBridge.provideEncodedStream.
 */
public class MediaCodecEncoderImpl implements MediaCodecEncoder {
    private static final String TAG = "hme_engine_java[HwEncoder]";
    /**
     * Wait at most 10 ms for a free input buffer; MediaCodec timeouts are in microseconds.
     */
    private static final long INPUT_TIMEOUT_US = 10000;

    private MediaCodec mCodec = null;
    private long mNativeObj = 0;
    private int mFrameSize = 0;
    private ByteBuffer mInputBuffer = null;
    private ByteBuffer mOutputBuffer = null;
    private final MediaCodec.BufferInfo mBufferInfo = new MediaCodec.BufferInfo();
    private long mTimeStamp = 0;
    private int mMediaCodecType = 0;

    public MediaCodecEncoderImpl() {
    }

    public int init(long nativeObj, int width, int height, int frameRate, int bitRate, int gop,
            int codecType, int mediaCodecType, int profile) {
        this.mNativeObj = nativeObj;
        return reinit(width, height, frameRate, bitRate, gop, codecType, mediaCodecType, profile);
    }

    // mediaCodecType is the input format (HmeDefinitions.videoType*); profile is only logged.
    public int reinit(int width, int height, int frameRate, int bitRate, int gop, int codecType,
            int mediaCodecType, int profile) {
        LogUtils.i(TAG, "reinit width:" + width + " height:" + height + " fps:" + frameRate
                + " bitRate:" + bitRate + " gop:" + gop + " codecType:" + codecType
                + " mediaCodecType:" + mediaCodecType + " profile:" + profile);
        // Releasing first lets reinit change the size or codec without leaving the old codec
        // running; an unsupported codecType then leaves no codec at all.
        uninit();
        String mime = mimeType(codecType);
        if (mime == null) {
            LogUtils.e(TAG, "unsupported codecType:" + codecType);
            return -1;
        }
        MediaFormat format = MediaFormat.createVideoFormat(mime, width, height);
        // NV12 maps to the semi-planar format, any other value to the planar one.
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, mediaCodecType == HmeDefinitions.videoTypeNV12
                ? MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar
                : MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
        // gop counts frames, the key-frame interval of MediaCodec is in seconds
        format.setFloat(MediaFormat.KEY_I_FRAME_INTERVAL, (float) gop / frameRate);
        try {
            mCodec = MediaCodec.createEncoderByType(mime);
            mCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            mCodec.start();
        } catch (Exception e) {
            LogUtils.e(TAG, "create encoder failed:" + e);
            uninit();
            return -1;
        }
        // One 4:2:0 frame, e.g. 640x480 gives 460800 bytes; onFrame always queues exactly this
        // many bytes.
        mFrameSize = width * height * 3 / 2;
        mMediaCodecType = mediaCodecType;
        // the native side may keep the buffers' addresses, so big enough ones are kept
        if (mInputBuffer == null || mInputBuffer.capacity() < mFrameSize) {
            mInputBuffer = ByteBuffer.allocateDirect(mFrameSize);
            mOutputBuffer = ByteBuffer.allocateDirect(mFrameSize);
        }
        return 0;
    }

    // codecType as HmeDefinitions.videoCodecType*, null for any other
    static String mimeType(int codecType) {
        switch (codecType) {
        case HmeDefinitions.videoCodecTypeAVC:
            return "video/avc";
        case HmeDefinitions.videoCodecTypeHEVC:
            return "video/hevc";
        default:
            return null;
        }
    }

    public void uninit() {
        if (mCodec != null) {
            try {
                mCodec.stop();
            } catch (IllegalStateException e) {
                LogUtils.e(TAG, "stop encoder failed:" + e);
            }
            mCodec.release();
            mCodec = null;
        }
    }

    // The frame rate of a running codec follows the time stamps; the bit rate is set on it.
    public void setRate(int frameRate, int bitRate) {
        LogUtils.i(TAG, "setRate fps:" + frameRate + " bitRate:" + bitRate);
        Bundle params = new Bundle();
        params.putInt(MediaCodec.PARAMETER_KEY_VIDEO_BITRATE, bitRate);
        mCodec.setParameters(params);
    }

    public void setFrameInfo(int frameType, long timeStamp, int mediaCodecType) {
        this.mTimeStamp = timeStamp;
        // mediaCodecType here changes only the type reported with each encoded output; the
        // configured color format stays as reinit set it.
        this.mMediaCodecType = mediaCodecType;
    }

    // Texture input needs an input surface, which this byte-buffer encoder does not offer.
    public int onTextureMsg(long instance, int ts) {
        LogUtils.e(TAG, "onTextureMsg: texture input is not supported");
        return -1;
    }

    public int onFrame() {
        int index = mCodec.dequeueInputBuffer(INPUT_TIMEOUT_US);
        if (index < 0) {
            LogUtils.e(TAG, "no input buffer, frame dropped");
            return -1;
        }
        // duplicate leaves the position and limit of mInputBuffer, which the native side holds,
        // untouched.
        ByteBuffer frame = mInputBuffer.duplicate();
        frame.position(0).limit(mFrameSize);
        mCodec.getInputBuffer(index).put(frame);
        // Milliseconds become microseconds here; the output side divides by 1000 again.
        mCodec.queueInputBuffer(index, 0, mFrameSize, mTimeStamp * 1000, 0);

        while (true) {
            // Polling with timeout 0 drains every ready output until INFO_TRY_AGAIN_LATER.
            index = mCodec.dequeueOutputBuffer(mBufferInfo, 0);
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                break;
            }
            if (index < 0) {
                // output format or buffers changed
                continue;
            }
            ByteBuffer out = mCodec.getOutputBuffer(index);
            out.position(mBufferInfo.offset).limit(mBufferInfo.offset + mBufferInfo.size);
            // mOutputBuffer is cleared for each output, so each callback's bytes start at index 0
            // and number mBufferInfo.size.
            mOutputBuffer.clear();
            mOutputBuffer.put(out);
            // The codec buffer is released as soon as it is copied, before native code is called,
            // so the codec can reuse it while native code works on the copy.
            mCodec.releaseOutputBuffer(index, false);
            // Presentation time goes back to milliseconds and is cast to int; the key-frame flag
            // comes from the codec's buffer flags.
            JNIBridge.provideEncodedStream(mNativeObj, mBufferInfo.size, mMediaCodecType,
                    (int) (mBufferInfo.presentationTimeUs / 1000),
                    (mBufferInfo.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0);
        }
        return 0;
    }

    public ByteBuffer getInputBuffer() {
        return mInputBuffer;
    }

    public ByteBuffer getOutputBuffer() {
        return mOutputBuffer;
    }
}
