/*
 * RTC (type 0) variant of the video JNI binding. Every abstract method is native, so the native
 * library that provides these JNIRtcImpl symbols must be loaded before any call. JNIBridge creates
 * it on first use while its jniType is 0, which is the default.
 */
package com.huawei.media.video;

import java.nio.ByteBuffer;

class JNIRtcImpl extends JNIBridgeImpl{
    /**
     * Tags the instance with type 0, the slot JNIBridge fills by default.
     */
    JNIRtcImpl(){
        setJniType(0);
    }

    @Override
    public native int createOpenGLNative(long nativeObject,int width, int height);
    @Override
    public native void drawNative(long nativeObject);
    @Override
    public native void freeGlNative(long nativeObject);
    @Override
    public native void setSurface(long surface, Object wnd);
    @Override
    public native void glReadPixels(int x, int y, int width, int height, int nFormat, int nType) ;
    @Override
    public native void provideCameraFrame(byte [] bytes, int len, int rotation, long timeStamp);
    
    @Override
    public native void provideCameraFrameBuffer(ByteBuffer frame, int length,
            int rotation, long timeStamp);
    /**
     * Argument order is width, height, rotation, so the values JNIBridge receives are reordered
     * before they reach this method.
     */
    @Override
      public native void provideCameraTexture(long handle,int textureId,int width,int height,int rotation, long timeStamp);
    @Override
    public native void provideEncodedStream(long nativeObject, int len, int mediaCodecType, int time, boolean isKeyFrame);
    @Override
     public native void msgSendCamera2(int len, long handle);
    @Override
    public native void provideCamera2Frame(int rotation,int type,ByteBuffer ybuf,  int ysize,
            int ylen, ByteBuffer ubuf,  int usize,  int ulen,
            ByteBuffer vbuf,  int vsize,  int vlen,  long timeStamp);
    @Override
    public native void setDecodedSize(long decoder,int width,int height);
    @Override
    public native void provideDecodedYUV(long nativeObject,int length,int yStride,int uStride,int vStride);
    @Override
    public native void provideDecodeTexture(long nativeObject,long timeStamp,int textureId);


}
