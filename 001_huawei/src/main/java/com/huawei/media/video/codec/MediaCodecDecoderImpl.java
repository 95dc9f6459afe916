/*
 * init picks the output mode and calls startDecoder, which configures the codec with the view's
 * surface or with none. For each frame the caller fills getInputBuffer with compressed data and
 * calls setFrameInfo and then onFrame, which queues the frame and drains all ready outputs. A
 * format change records the size, stride and slice height that onOutputBuffer later uses to strip
 * padding in memory mode. The display setters keep rotation, mirror and scale in fields and apply
 * them to the view on the main thread. mNativeObject, 0 until registerNativeObject, goes with
 * every native callback.
 */
package com.huawei.media.video.codec;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceView;

import com.huawei.media.video.HmeDefinitions;
import com.huawei.media.video.JNIBridge;
import com.huawei.media.video.LogUtils;
import com.huawei.media.video.MediaCodecDecoder;

import java.nio.ByteBuffer;

/**
 * H.264/HEVC decoder on MediaCodec. In surface mode it shows the frames on the view's surface,
 * in memory mode it copies each frame as I420 into the output buffer and hands it on through
 * JNIBridge.provideDecodedYUV; in every mode the decoded size goes through setDecodedSize.
 */
public class MediaCodecDecoderImpl implements MediaCodecDecoder {
    private static final String TAG = "hme_engine_java[HwDecoder]";
    /**
     * Wait at most 10 ms for a free input buffer; MediaCodec timeouts are in microseconds.
     */
    private static final long INPUT_TIMEOUT_US = 10000;

    protected MediaCodec mCodec = null;
    protected long mNativeObject = 0;
    private int mOutputMode = HmeDefinitions.decoderOutputSurface;
    private SurfaceView mSurfaceView = null;
    private ByteBuffer mInputBuffer = null;
    private ByteBuffer mOutputBuffer = null;
    private final MediaCodec.BufferInfo mBufferInfo = new MediaCodec.BufferInfo();
    private long mTimeStamp = 0;
    private int mLength = 0;
    private int mWidth = 0;
    private int mHeight = 0;
    private int mStride = 0;
    private int mSliceHeight = 0;

    private int mRotation = 0;
    /**
     * Mirror factors are 1 or -1 and are multiplied into the view's scale.
     */
    private int mMirrorX = 1;
    private int mMirrorY = 1;
    private float mPivotX = 0;
    private float mPivotY = 0;
    private float mScaleRate = 1.0f;

    public MediaCodecDecoderImpl() {
    }

    public int init(int codecType, SurfaceView wnd, int width, int height, int outputMode) {
        LogUtils.i(TAG, "init codecType:" + codecType + " width:" + width + " height:" + height
                + " outputMode:" + outputMode);
        mOutputMode = outputMode;
        // Outside surface mode the view is dropped, so the codec gets a null surface, display
        // setters do nothing, and output buffers are released without rendering.
        mSurfaceView = outputMode == HmeDefinitions.decoderOutputSurface ? wnd : null;
        return startDecoder(codecType, width, height,
                mSurfaceView != null ? mSurfaceView.getHolder().getSurface() : null);
    }

    protected int startDecoder(int codecType, int width, int height, Surface surface) {
        String mime = MediaCodecEncoderImpl.mimeType(codecType);
        if (mime == null) {
            LogUtils.e(TAG, "unsupported codecType:" + codecType);
            return -1;
        }
        MediaFormat format = MediaFormat.createVideoFormat(mime, width, height);
        // In surface mode no color format is requested.
        if (mOutputMode == HmeDefinitions.decoderOutputMemory) {
            // the native side takes videoTypeI420
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT,
                    MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar);
        }
        try {
            mCodec = MediaCodec.createDecoderByType(mime);
            mCodec.configure(format, surface, null, 0);
            mCodec.start();
        } catch (Exception e) {
            LogUtils.e(TAG, "create decoder failed:" + e);
            // uninit releases a codec that was created before configure or start failed.
            uninit();
            return -1;
        }
        // Both buffers hold one I420 frame at the configured size, e.g. 1280x720 gives
        // 1280*720*3/2 = 1382400 bytes; the output buffer grows in onOutputBuffer when stride
        // padding needs more.
        mInputBuffer = ByteBuffer.allocateDirect(width * height * 3 / 2);
        mOutputBuffer = ByteBuffer.allocateDirect(width * height * 3 / 2);
        return 0;
    }

    public void uninit() {
        if (mCodec != null) {
            try {
                mCodec.stop();
            } catch (IllegalStateException e) {
                LogUtils.e(TAG, "stop decoder failed:" + e);
            }
            mCodec.release();
            mCodec = null;
        }
    }

    // 0 fits the whole frame into the view, any other value fills the view and crops
    public int setDisplayMode(int screenRate) {
        // Without a view the codec is left untouched and 0 is returned.
        if (mSurfaceView == null) {
            return 0;
        }
        mCodec.setVideoScalingMode(screenRate == 0 ? MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT
                : MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
        return 0;
    }

    public int setDisplayOrientation(int orientation) {
        mRotation = orientation;
        return showDisplay();
    }

    public int setDisplayMirror(int isHorFlip, int isVerFlip) {
        // A flip turns the factor to -1, so with scaleRate 2 a horizontal flip gives scaleX -2.
        mMirrorX = isHorFlip != 0 ? -1 : 1;
        mMirrorY = isVerFlip != 0 ? -1 : 1;
        return showDisplay();
    }

    public int setRenderScaleRate(float pointX, float pointY, float scaleRate) {
        mPivotX = pointX;
        mPivotY = pointY;
        mScaleRate = scaleRate;
        return showDisplay();
    }

    // The view is changed on the main thread. Without a view the native side shows the frames.
    private int showDisplay() {
        if (mSurfaceView == null) {
            return 0;
        }
        // The runnable reads the fields when it runs, so several quick calls all show the latest
        // values.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                mSurfaceView.setRotation(mRotation);
                mSurfaceView.setPivotX(mPivotX);
                mSurfaceView.setPivotY(mPivotY);
                mSurfaceView.setScaleX(mMirrorX * mScaleRate);
                mSurfaceView.setScaleY(mMirrorY * mScaleRate);
            }
        });
        return 0;
    }

    /**
     * Only the time stamp and length are kept; frameType, width and height are not used.
     */
    public void setFrameInfo(int frameType, long timeStamp, int width, int height, int length) {
        this.mTimeStamp = timeStamp;
        this.mLength = length;
    }

    // A codec error returns videoDecoderNeedKey: decoding goes on from the next key frame.
    public int onFrame() {
        try {
            int index = mCodec.dequeueInputBuffer(INPUT_TIMEOUT_US);
            if (index < 0) {
                LogUtils.e(TAG, "no input buffer, frame dropped");
                return -1;
            }
            // duplicate shares the bytes but has its own position and limit, so the buffer handed
            // out by getInputBuffer keeps its own.
            ByteBuffer frame = mInputBuffer.duplicate();
            frame.position(0).limit(mLength);
            mCodec.getInputBuffer(index).put(frame);
            // Time stamps come in as milliseconds and are passed to the codec as microseconds.
            mCodec.queueInputBuffer(index, 0, mLength, mTimeStamp * 1000, 0);

            while (true) {
                // Timeout 0 polls, so the loop drains every output ready now and stops at the
                // first INFO_TRY_AGAIN_LATER; other negative codes are ignored.
                index = mCodec.dequeueOutputBuffer(mBufferInfo, 0);
                if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                    break;
                }
                if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    outputFormatChanged(mCodec.getOutputFormat());
                } else if (index >= 0) {
                    onOutputBuffer(index, mBufferInfo);
                }
            }
        } catch (IllegalStateException e) {
            LogUtils.e(TAG, "decode failed:" + e);
            return HmeDefinitions.videoDecoderNeedKey;
        }
        return 0;
    }

    private void outputFormatChanged(MediaFormat format) {
        mWidth = format.getInteger(MediaFormat.KEY_WIDTH);
        mHeight = format.getInteger(MediaFormat.KEY_HEIGHT);
        // When stride or slice height is absent from the format, the width and height are used,
        // which means unpadded planes.
        mStride = format.containsKey(MediaFormat.KEY_STRIDE) ? format.getInteger(MediaFormat.KEY_STRIDE) : mWidth;
        mSliceHeight = format.containsKey(MediaFormat.KEY_SLICE_HEIGHT)
                ? format.getInteger(MediaFormat.KEY_SLICE_HEIGHT) : mHeight;
        LogUtils.i(TAG, "output format " + format);
        JNIBridge.setDecodedSize(mNativeObject, mWidth, mHeight);
    }

    // In memory mode the I420 planes are copied without the rows of the slice height's padding.
    protected void onOutputBuffer(int index, MediaCodec.BufferInfo info) {
        if (mOutputMode == HmeDefinitions.decoderOutputMemory) {
            ByteBuffer out = mCodec.getOutputBuffer(index);
            // Stride 640, height 360 and slice height 368 give ySize 230400, cSize 57600, uOffset
            // offset+235520 and vOffset uOffset+58880; 345600 bytes are copied.
            int ySize = mStride * mHeight;
            int cSize = (mStride / 2) * (mHeight / 2);
            int uOffset = info.offset + mStride * mSliceHeight;
            int vOffset = uOffset + (mStride / 2) * (mSliceHeight / 2);
            // Grows when the stride exceeds the width so the padded rows fit; the buffer returned
            // earlier by getOutputBuffer is then no longer the one filled.
            if (mOutputBuffer.capacity() < ySize + cSize * 2) {
                mOutputBuffer = ByteBuffer.allocateDirect(ySize + cSize * 2);
            }
            mOutputBuffer.clear();
            // Each limit and position pair selects one plane in the codec's buffer; put copies it
            // and advances mOutputBuffer's position.
            out.limit(info.offset + ySize).position(info.offset);
            mOutputBuffer.put(out);
            out.limit(uOffset + cSize).position(uOffset);
            mOutputBuffer.put(out);
            out.limit(vOffset + cSize).position(vOffset);
            mOutputBuffer.put(out);
            // The position after the three copies is the byte count passed on, together with the Y
            // stride and half of it for U and V.
            JNIBridge.provideDecodedYUV(mNativeObject, mOutputBuffer.position(), mStride, mStride / 2, mStride / 2);
        }
        // Render is true only with a view, which sends the frame to the surface; in memory mode
        // the buffer is just returned.
        mCodec.releaseOutputBuffer(index, mSurfaceView != null);
    }

    public ByteBuffer getInputBuffer() {
        return mInputBuffer;
    }

    public ByteBuffer getOutputBuffer() {
        return mOutputBuffer;
    }

    public void registerNativeObject(long nativeObject) {
        this.mNativeObject = nativeObject;
    }
}
