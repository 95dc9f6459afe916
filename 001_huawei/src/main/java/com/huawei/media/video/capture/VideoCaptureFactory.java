/*
 * Chooses a capture implementation for a capture type. The three camera-object types are all built
 * from the same id, native pointer, Camera and device description. createCapture2 builds a
 * separate implementation from the native pointer alone.
 */
package com.huawei.media.video.capture;

import android.hardware.Camera;

import com.huawei.media.video.VideoCapture;
import com.huawei.media.video.VideoCaptureDeviceInfo;

//Android相机创建工厂类
public class VideoCaptureFactory {

    /****************************************************************************************
     * CAP_ORDINARY，普通相机采集
     * CAP_DUMMY_TEXTURE，相机通过设置一个离屏纹理来采集图像
     * CAP_SURFACETEXTURE，相机通过设置一个SurfaceTexture来采集图像
     * **************************************************************************************/
    public static enum CaptureType {
        CAP_ORDINARY, CAP_DUMMY_TEXTURE, CAP_SURFACETEXTURE
    }

    public static VideoCapture createCapture(CaptureType captype, int id, long cppPtr, Camera info,
            VideoCaptureDeviceInfo.AndroidVideoCaptureDevice device) {
        // Checked with ==, so a null type matches no branch and the method returns null; callers
        // must handle that.
        if (captype == CaptureType.CAP_SURFACETEXTURE)
            return new VideoCaptureSurfaceTextureImpl(id, cppPtr, info, device);
        else if (captype == CaptureType.CAP_DUMMY_TEXTURE) {
            return new VideoCaptureDummyTextureImpl(id, cppPtr, info, device);
        } else if (captype == CaptureType.CAP_ORDINARY)
            return new VideoCapturePreviewCallbackImpl(id, cppPtr, info, device);
        else
            return null;
    }

    /**
     * No Camera, id or device is passed; the result depends only on cppPtr.
     */
    public static VideoCapture createCapture2(long cppPtr){
        return new VideoCaptureCamera2Impl(cppPtr);
    }
}
