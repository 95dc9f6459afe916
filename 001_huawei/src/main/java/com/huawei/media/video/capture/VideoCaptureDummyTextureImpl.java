/*
 * Captures camera preview frames through a preview callback, with the camera's preview output sent
 * to an off-screen SurfaceTexture so that no visible surface is needed. startCapture sets up the
 * NV21-to-NV21 beauty processor, whose output comes back to this object, and records the requested
 * capability. It then attaches the texture and the callback, applies the parameters and starts the
 * preview. stopCapture undoes these steps. startCapture, stopCapture and setPreviewRotation all
 * run under captureSysLock, which comes from the parent class.
 */
package com.huawei.media.video.capture;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import com.huawei.media.video.LogUtils;
import com.huawei.media.video.VideoCaptureDeviceInfo;
import com.huawei.media.video.gip.GLBeautyProcessNv21ToNv21;

public class VideoCaptureDummyTextureImpl extends VideoCapturePreviewCallbackImpl {
    private static final String TAG = "hme_engine_java[CamTex]";
    private int config_PIXEL_FORMAT = ImageFormat.NV21;

    /**
     * Texture name given to the SurfaceTexture; this class never creates a GL texture for it.
     */
    private int dummyTextureId = 305441741;
    private SurfaceTexture mSurfaceTexture = null;
    private Camera cameraInfo = null;

    public VideoCaptureDummyTextureImpl(int captureId, long cppPtr, Camera info,
            VideoCaptureDeviceInfo.AndroidVideoCaptureDevice device) {
        super(captureId, cppPtr, info, device);
        this.cameraInfo = info;
    }

    @Override
    public int restartCapture(){
        // Uses the Camera passed to the constructor rather than the inherited camera field. It
        // restarts the preview without taking the lock and without reapplying parameters, and
        // returns -1 when the constructor got no Camera.
        if(this.cameraInfo != null){
            this.cameraInfo.stopPreview();
            this.cameraInfo.startPreview();
            return 0;
        }
        LogUtils.i(TAG,"camera is unavailable!");
        return -1;

    }
    /*
     * nothing to initialize here, just return 0
     */
    @Override
    public int initCapture(int camera, Context context) {
        return 0;
    }

    @Override
    public int startCapture(final int width, final int height, final int maxFPS, int previewImageType) {
        LogUtils.i(TAG,"StartCapture width:" + width + " height:" + height + " fps:" + maxFPS
                + " previewImageType:" + previewImageType);
        captureSysLock.lock();
        try {
            // The processor is made once and reused by later starts until stopCapture drops it; it
            // is started only when pre-processing is enabled.
            if (beautyProcess == null)
                beautyProcess = new GLBeautyProcessNv21ToNv21();
            beautyProcess.setOutputCallback(this);
            beautyProcess.configureOutputSize(width, height);
            if (enablePreProcess) {
                beautyProcess.enableBeauty(true);
                beautyProcess.start();
            }

            // The capability is recorded before the camera null check, so it changes even when
            // this call returns -1.
            currentCapability.width = width;
            currentCapability.height = height;
            currentCapability.maxFPS = maxFPS;
            if (camera == null) {
                LogUtils.e(TAG, "Camera not initialized camera:" + captureID);
                return -1;
            }

            // Made when none is left from an earlier start (stopCapture releases it); a second
            // start while running keeps the texture the camera uses.
            if (mSurfaceTexture == null)
                mSurfaceTexture = new SurfaceTexture(dummyTextureId);
            if(mSurfaceTexture == null){
                LogUtils.e(TAG,"SurfaceTexture is null");
            }
            // Clears any frame listener; frames arrive through the preview callback set below
            // instead.
            mSurfaceTexture.setOnFrameAvailableListener(null);

            // If the camera is already running, nothing below happens and 0 is returned. A new
            // size or rate then reaches only the capability and the processor's output size, not
            // the camera.
            if (!isRunning) {
                try {

                    camera.setPreviewTexture(mSurfaceTexture);
                    camera.setPreviewCallback(this);

                } catch (Exception ex) {
                    LogUtils.e(TAG, "startCapture exception:" + ex);
                    return -1;
                }

                if (setParam(config_PIXEL_FORMAT, width, height, maxFPS) != 0) {
                    LogUtils.e(TAG, "setParam err");
                    return -1;
                }

                // For example, 640x480 with 12 bits per pixel (as for NV21) gives 640*480*12/8 =
                // 460800 bytes.
                expectedFrameSize = width * height * pixelFormat.bitsPerPixel / 8;

                try {
                    camera.startPreview();
                } catch (Exception ex) {
                    LogUtils.e(TAG, "startPreview failed:" + ex);
                    return -1;
                }

                isRunning = true;
            }
        } finally {
            // The finally block releases the lock on every early return above as well.
            captureSysLock.unlock();
        }
        return 0;
    }

    @Override
    public int stopCapture() {
        captureSysLock.lock();
        try {
            LogUtils.i(TAG,"Enter java StopCapture! isRunning:" + isRunning);
            // The processor is dropped so that the next startCapture builds a fresh one.
            if (beautyProcess != null) {
                 beautyProcess.stop();
                beautyProcess = null;
            }
            if (camera != null) {
                // The callback is cleared before the preview stops, so no further frames are sent
                // to this object.
                camera.setPreviewCallback(null);
                camera.stopPreview();
                isRunning = false;
            }
            // The texture is released after the preview has stopped, and set to null so the next
            // start makes a new one.
            if (mSurfaceTexture != null) {
                mSurfaceTexture.release();
                mSurfaceTexture = null;
            }
        } finally {
            captureSysLock.unlock();
        }

        return 0;
    }

    @Override
    public int destroyCapture() {

        return super.destroyCapture();
    }

    @Override
    public int resetCaptureFormat(int width, int height, int pixelformat) {

        // Ignores its arguments; the format cannot be changed here.
        return 0;
    }

    @Override
    public int openFlashLight(boolean bopen) {

        return controlFlashLight(bopen);
    }

    /**
     * Set the PreviewRotation
     * @param rotationDegree 屏幕的显示角度0/90/180/270度。
     * @return 0
     */
    @Override
    public int setPreviewRotation(int rotationDegree) {
        LogUtils.i(TAG,"SetPreviewRotation start, rotation=" + rotationDegree);
        captureSysLock.lock();
        try{
            // Any failure is logged and ignored; the method always returns 0.
            // getParameters() returns a copy, so the change is written back with setParameters.
            Camera.Parameters parameters = this.camera.getParameters();
            parameters.setRotation(rotationDegree);
            this.camera.setParameters(parameters);
        }catch (Exception e){
           LogUtils.e(TAG,"SetPreviewRotation fail..");
        }finally {
            captureSysLock.unlock();
        }
        return 0;
    }
}
