/*
 * Static entry point that native code and Java media classes go through. It builds codec, capture
 * and render objects, and it forwards frame, texture and GL calls to one of two native binding
 * sets. The static jniType picks the set. getBridgeImpl reads jniType on every forwarded call and
 * creates the matching JNIBridgeImpl the first time it is needed. After setJniType changes the
 * type, later calls go to the other binding while the earlier object stays cached.
 */
package com.huawei.media.video;

import android.content.Context;
import android.view.SurfaceView;

import com.huawei.media.video.capture.VideoCaptureDevInfoCamera2Impl;
import com.huawei.media.video.capture.VideoCaptureDevInfoCameraImpl;
import com.huawei.media.video.capture.VideoCaptureFactory;
import com.huawei.media.video.codec.MediaCodecDecoderImpl;
import com.huawei.media.video.codec.MediaCodecDecoderTextureImpl;
import com.huawei.media.video.codec.MediaCodecEncoderImpl;
import com.huawei.media.video.codec.MediaCodecUtils;
import com.huawei.media.video.render.VideoRenderGLESImpl;
import com.huawei.media.video.render.VideoRenderNoGLESImpl;
import com.huawei.media.video.utils.DeviceInfo;

import java.nio.ByteBuffer;

public class JNIBridge {
    private static final String TAG="hme_engine_java[JNIBridge]";
    // 0 - RTC, 1 - MCU (meeting)
    private static int jniType=0;
    /**
     * Indexed by jniType only after setJniType has checked the range, so the lookup cannot go out
     * of bounds.
     */
    private static  final String JNITypeStr[]={"RTC","MCU"};
    /**
     * Slot 0 holds the RTC binding and slot 1 the meeting binding; getBridgeImpl fills each slot
     * lazily and then reuses it.
     */
    private static JNIBridgeImpl[] arrImpl=new JNIBridgeImpl[2];
    
    public static int getNumberOfCPUCores(){
        return DeviceInfo.getNumberOfCPUCores();
    }
    
    public static int getNumAvailableCores(){
        return DeviceInfo.getNumAvailableCores();
    }
    
    public static boolean isAVCEncoderSupported(){
        return MediaCodecUtils.isCodecSupported(MediaCodecUtils.CodecType.ENCODER, "video/avc");
    }
    
    public static boolean isAVCDecoderSupported(){
        return MediaCodecUtils.isCodecSupported(MediaCodecUtils.CodecType.DECODER, "video/avc");
    }
    
    public static boolean isHEVCEncoderSupported(){
        return MediaCodecUtils.isCodecSupported(MediaCodecUtils.CodecType.ENCODER, "video/hevc");
    }
    
    public static boolean isHEVCDecoderSupported(){
        return MediaCodecUtils.isCodecSupported(MediaCodecUtils.CodecType.DECODER, "video/hevc");
    }
    
    public static VideoCaptureDeviceInfo createCaptureDeviceInfo(int id, Context context){
        return VideoCaptureDevInfoCameraImpl.createVideoCaptureDeviceInfoAndroid(id, context);
    }
    
    /**
     * The id argument is unused; only the context reaches the Camera2-based info object.
     */
    public static VideoCaptureDeviceInfo createCaptureDeviceInfo2(int id, Context context){
        return new VideoCaptureDevInfoCamera2Impl(context);
    }
    
    public static void deleteVideoCature(VideoCapture captureObj){
        captureObj.destroyCapture();
    }
    
    public static VideoCapture createCaptureCamera2(long client){
        return VideoCaptureFactory.createCapture2(client);
    }
    
    /**
     * Returns true only when the render object is a VideoRenderGLESImpl; a null or NoGLES render
     * gives false.
     */
    public static boolean useOpenGL2(Object object){
        return VideoRenderGLESImpl.class.isInstance(object);
    }
    
    public static MediaCodecEncoder createMediaCodecEncoder(){
        return new MediaCodecEncoderImpl();
    }
    
    /**
     * outputMode 1 (decoderOutputTexture) returns the texture decoder; every other value,
     * including unknown ones, returns the buffer-based decoder.
     */
    public static MediaCodecDecoder createMediaCodecDecoder(int outputMode){
        switch(outputMode){
        case HmeDefinitions.decoderOutputTexture:
            return new MediaCodecDecoderTextureImpl();
            
        default:
            return new MediaCodecDecoderImpl();
        }
    }
    
    public static VideoRenderNoGLES createRenderNoGLES(SurfaceView surfaceView){
        return new VideoRenderNoGLESImpl(surfaceView);
    }
    
    
    /**
     * Each forwarding method below resolves the binding on every call, so the jniType at call time
     * decides which native library receives it.
     */
    public static int createOpenGLNative(long nativeObject,int width, int height){
        return JNIBridge.getBridgeImpl().createOpenGLNative(nativeObject, width, height);
    }

    public static void drawNative(long nativeObject){
        JNIBridge.getBridgeImpl().drawNative(nativeObject);
    }

    public static void freeGlNative(long nativeObject){
        JNIBridge.getBridgeImpl().freeGlNative(nativeObject);
    }

    public static void setSurface(long surface, Object wnd){
        JNIBridge.getBridgeImpl().setSurface(surface, wnd);
    }

    public static void glReadPixels(int x, int y, int width, int height, int nFormat, int nType){
        JNIBridge.getBridgeImpl().glReadPixels(x, y, width, height, nFormat, nType);
    }
    
    public static void provideCameraFrame(byte [] bytes, int len, int rotation, long timeStamp){
        JNIBridge.getBridgeImpl().provideCameraFrame(bytes, len, rotation, timeStamp);
    }
    
    public static void provideCameraFrameBuffer(ByteBuffer data, int type, int rotation, long timeStamp){
        JNIBridge.getBridgeImpl().provideCameraFrameBuffer(data, type, rotation, timeStamp);
    }
    
    /**
     * The parameter order changes here: this method takes rotation before width and height, but
     * the binding expects width, height, then rotation, so the arguments are reordered when passed
     * on.
     */
    public static void provideCameraTexture(long handle, int textureId, int rotation,int width, int height,long ts){
        JNIBridge.getBridgeImpl().provideCameraTexture(handle, textureId, width, height, rotation, ts);
    }
    
    public static void msgSendCamera2(int len, long handle){
        JNIBridge.getBridgeImpl().msgSendCamera2(len, handle);
    }
    
    public static void provideCamera2Frame(int rotation,int type,ByteBuffer ybuf,  int ysize,
            int ylen, ByteBuffer ubuf,  int usize,  int ulen,
            ByteBuffer vbuf,  int vsize,  int vlen,  long timeStamp){
        JNIBridge.getBridgeImpl().provideCamera2Frame(rotation, type, ybuf, ysize, ylen, ubuf, usize, ulen, vbuf, vsize, vlen, timeStamp);
    }
    
    public static void provideEncodedStream(long nativeObject, int len, int mediaCodecType, int time, boolean isKeyFrame){
        JNIBridge.getBridgeImpl().provideEncodedStream(nativeObject, len, mediaCodecType, time, isKeyFrame);
    }
    
    public static void setDecodedSize(long decoder,int width,int height){
        JNIBridge.getBridgeImpl().setDecodedSize(decoder, width, height);
    }

    public static void provideDecodedYUV(long nativeObject,int length,int yStride,int uStride,int vStride){
        JNIBridge.getBridgeImpl().provideDecodedYUV(nativeObject, length, yStride, uStride, vStride);
    }

    public static void provideDecodeTexture(long nativeObject,long timeStamp,int textureId){
        JNIBridge.getBridgeImpl().provideDecodeTexture(nativeObject,timeStamp,textureId);
    }
    public static int getJniType() {
        return jniType;
    }
    
    /**
     * Only 0 and 1 are accepted; any other value is logged as an error and the current type is
     * kept. For example, setJniType(2) leaves the type at 0.
     */
    public static void setJniType(int jniType) {
        if(jniType!=0&&jniType!=1){
            LogUtils.e(TAG,"setJniType:"+jniType);
        }
        else{
            LogUtils.i(TAG,"setJniType:"+jniType+" "+JNITypeStr[jniType]);
            JNIBridge.jniType = jniType;
        }
    }

    /**
     * jniType can only be 0 or 1, because it starts at 0 and setJniType rejects anything else, so
     * one of the two branches always runs and the result is never null.
     */
    public static JNIBridgeImpl getBridgeImpl(){
        JNIBridgeImpl result=null;
        if(JNIBridge.jniType==0){
            if(arrImpl[0]==null){
                arrImpl[0]=new JNIRtcImpl();
            }
            result=arrImpl[0];
        }
        if(JNIBridge.jniType==1){
            if(arrImpl[1]==null){
                arrImpl[1]=new JNIMeetingImpl();
            }
            result=arrImpl[1];
        }
        return result;
    }
}
