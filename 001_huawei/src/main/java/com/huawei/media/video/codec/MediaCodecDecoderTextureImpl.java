/*
 * init makes an external texture, a SurfaceTexture on it and a Surface for the decoder, then calls
 * the base startDecoder. The base onFrame drives decoding, and this class's onOutputBuffer
 * replaces the memory copy with a texture update.
 */
package com.huawei.media.video.codec;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.view.Surface;
import android.view.SurfaceView;

import com.huawei.media.video.JNIBridge;
import com.huawei.media.video.LogUtils;

/**
 * Decodes into a SurfaceTexture on an external texture and hands each frame's texture on
 * through JNIBridge.provideDecodeTexture. It runs on the native side's GL thread; the native
 * side draws the texture, so the display setters have nothing to show here.
 */
public class MediaCodecDecoderTextureImpl extends MediaCodecDecoderImpl {
    private static final String TAG = "hme_engine_java[HwDecoderTex]";

    private int mTextureId = 0;
    private SurfaceTexture mSurfaceTexture = null;
    private Surface mSurface = null;

    public MediaCodecDecoderTextureImpl() {
    }

    // wnd is not used
    @Override
    public int init(int codecType, SurfaceView wnd, int width, int height, int outputMode) {
        LogUtils.i(TAG, "init codecType:" + codecType + " width:" + width + " height:" + height);
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        mTextureId = textures[0];
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, mTextureId);
        // The GL calls here need a current context on the calling thread; the texture name stays
        // in mTextureId until uninit.
        mSurfaceTexture = new SurfaceTexture(mTextureId);
        mSurface = new Surface(mSurfaceTexture);
        return startDecoder(codecType, width, height, mSurface);
    }

    @Override
    public void uninit() {
        // The codec is stopped and released first, so nothing draws into the surface while it and
        // its texture are released.
        super.uninit();
        if (mSurface != null) {
            mSurface.release();
            mSurfaceTexture.release();
            GLES20.glDeleteTextures(1, new int[] {mTextureId}, 0);
            mSurface = null;
            mSurfaceTexture = null;
        }
    }

    @Override
    protected void onOutputBuffer(int index, MediaCodec.BufferInfo info) {
        // Rendering sends the buffer to the SurfaceTexture; updateTexImage then latches it into
        // mTextureId before native code is told.
        mCodec.releaseOutputBuffer(index, true);
        mSurfaceTexture.updateTexImage();
        // presentationTimeUs is divided by 1000, which gives back the millisecond stamp passed to
        // setFrameInfo.
        JNIBridge.provideDecodeTexture(mNativeObject, info.presentationTimeUs / 1000, mTextureId);
    }
}
