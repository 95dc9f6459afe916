/*
 * Drives the Camera1 camera given to the constructor. startCapture sets the preview parameters and
 * registers this object as the preview callback. onPreviewFrame checks each frame's size and
 * either feeds the beauty process or calls native code directly, and onOutputFrame forwards the
 * processed result. captureSysLock serializes start, stop, beauty switching, flash and frame
 * delivery, so no frame is forwarded halfway through a stop. destroyCapture stops the capture and
 * then releases the camera for good.
 */
package com.huawei.media.video.capture;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.hardware.Camera;

import com.huawei.media.video.CaptureCapabilityAndroid;
import com.huawei.media.video.JNIBridge;
import com.huawei.media.video.LogUtils;
import com.huawei.media.video.VideoCapture;
import com.huawei.media.video.VideoCaptureDeviceInfo;
import com.huawei.media.video.gip.GLBeautyProcessNv21ToNv21;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Camera1 capture through the preview callback. Each NV21 preview frame goes to native code
 * through JNIBridge.provideCameraFrame, through the beauty process first while beauty is on; this
 * object is the beauty process's output callback.
 */
public class VideoCapturePreviewCallbackImpl implements VideoCapture, Camera.PreviewCallback,
        GLBeautyProcessNv21ToNv21.OutputCallback {
    private static final String TAG = "hme_engine_java[CamPreview]";

    /**
     * Protected so that subclasses share it; it is held across start, stop, destroy, beauty, flash
     * and each preview frame.
     */
    protected ReentrantLock captureSysLock = new ReentrantLock();
    protected GLBeautyProcessNv21ToNv21 beautyProcess = null;
    protected boolean enablePreProcess = false;
    /**
     * Holds the last requested format, stored even when a start fails; restartCapture and the
     * beauty output size read it.
     */
    protected CaptureCapabilityAndroid currentCapability = new CaptureCapabilityAndroid();
    protected Camera camera = null;
    protected int captureID = -1;
    protected long context = 0;
    protected VideoCaptureDeviceInfo.AndroidVideoCaptureDevice currentDevice = null;
    protected boolean isRunning = false;
    /**
     * Holds the number of bytes in one frame at the current format; preview frames of any other
     * length are dropped.
     */
    protected int expectedFrameSize = 0;
    protected PixelFormat pixelFormat = new PixelFormat();
    // Display rotation set by setPreviewRotation: 0, 90, 180 or 270.
    protected int previewRotation = 0;

    public VideoCapturePreviewCallbackImpl(int captureId, long cppPtr, Camera info,
            VideoCaptureDeviceInfo.AndroidVideoCaptureDevice device) {
        this.captureID = captureId;
        this.context = cppPtr;
        this.camera = info;
        this.currentDevice = device;
    }

    /*
     * the camera was opened by allocateCamera, nothing to initialize here
     */
    @Override
    public int initCapture(int id, Context context) {
        return 0;
    }

    @Override
    public int startCapture(int width, int height, int maxFPS, int previewImageType) {
        LogUtils.i(TAG, "StartCapture width:" + width + " height:" + height + " fps:" + maxFPS);
        captureSysLock.lock();
        try {
            currentCapability.width = width;
            currentCapability.height = height;
            currentCapability.maxFPS = maxFPS;
            if (camera == null) {
                LogUtils.e(TAG, "Camera not initialized camera:" + captureID);
                return -1;
            }
            if (!isRunning) {
                // Only the first start configures the camera; a start while running just stores
                // the format and may start beauty.
                if (setParam(ImageFormat.NV21, width, height, maxFPS) != 0) {
                    LogUtils.e(TAG, "setParam err");
                    return -1;
                }
                // NV21 has 12 bits per pixel, so 640 x 480 gives 640 * 480 * 12 / 8 = 460800
                // bytes.
                expectedFrameSize = width * height * pixelFormat.bitsPerPixel / 8;
                try {
                    // The callback is set before the preview starts so that the first frame
                    // reaches it.
                    camera.setPreviewCallback(this);
                    camera.startPreview();
                } catch (RuntimeException ex) {
                    LogUtils.e(TAG, "startPreview failed:" + ex);
                    return -1;
                }
                isRunning = true;
            }
            if (enablePreProcess) {
                startBeautyProcess();
            }
        } finally {
            captureSysLock.unlock();
        }
        return 0;
    }

    @Override
    public int stopCapture() {
        captureSysLock.lock();
        try {
            LogUtils.i(TAG, "StopCapture isRunning:" + isRunning);
            // The beauty process is dropped, so the next start with beauty on makes a fresh one.
            if (beautyProcess != null) {
                beautyProcess.stop();
                beautyProcess = null;
            }
            if (camera != null) {
                // The callback is cleared before the preview stops so that no further frame is
                // delivered to this object.
                camera.setPreviewCallback(null);
                camera.stopPreview();
                isRunning = false;
            }
        } finally {
            captureSysLock.unlock();
        }
        return 0;
    }

    @Override
    public int destroyCapture() {
        LogUtils.i(TAG, "DestroyCapture camera:" + captureID);
        stopCapture();
        captureSysLock.lock();
        try {
            if (camera != null) {
                camera.release();
                // With camera null, startCapture and controlFlashLight return -1 from then on.
                camera = null;
            }
        } finally {
            captureSysLock.unlock();
        }
        return 0;
    }

    /**
     * Takes the new format at once while running, otherwise at the next start.
     */
    @Override
    public int resetCaptureFormat(int width, int height, int maxFPS) {
        // When not running, the values are only stored, for the next startCapture or
        // restartCapture to use.
        if (!isRunning) {
            currentCapability.width = width;
            currentCapability.height = height;
            currentCapability.maxFPS = maxFPS;
            return 0;
        }
        stopCapture();
        return startCapture(width, height, maxFPS, ImageFormat.NV21);
    }

    @Override
    public int restartCapture() {
        stopCapture();
        return startCapture(currentCapability.width, currentCapability.height, currentCapability.maxFPS,
                ImageFormat.NV21);
    }

    @Override
    public int setPreviewRotation(int rotation) {
        LogUtils.i(TAG, "SetPreviewRotation rotation=" + rotation);
        previewRotation = rotation;
        return 0;
    }

    @Override
    public int openFlashLight(boolean isOpen) {
        return controlFlashLight(isOpen);
    }

    /**
     * While running, the beauty process starts or stops at once; otherwise at the next start.
     */
    @Override
    public int enableBeauty(boolean isEnable, Context context) {
        LogUtils.i(TAG, "EnableBeauty:" + isEnable);
        captureSysLock.lock();
        try {
            enablePreProcess = isEnable;
            // If beauty is enabled while stopped, only the flag is set, and startCapture starts
            // the process later.
            if (isEnable && isRunning) {
                startBeautyProcess();
            } else if (!isEnable && beautyProcess != null) {
                beautyProcess.stop();
                beautyProcess = null;
            }
        } finally {
            captureSysLock.unlock();
        }
        return 0;
    }

    private void startBeautyProcess() {
        // An existing process is reused and reconfigured to the current capture size.
        if (beautyProcess == null)
            beautyProcess = new GLBeautyProcessNv21ToNv21();
        beautyProcess.setOutputCallback(this);
        beautyProcess.configureOutputSize(currentCapability.width, currentCapability.height);
        beautyProcess.enableBeauty(true);
        beautyProcess.start();
    }

    /**
     * Sets preview size, format and the supported frame rate range nearest to maxFPS.
     */
    protected int setParam(int format, int width, int height, int maxFPS) {
        try {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setPreviewSize(width, height);
            parameters.setPreviewFormat(format);
            List<int[]> ranges = parameters.getSupportedPreviewFpsRange();
            int[] best = null;
            if (ranges != null) {
                for (int[] range : ranges) {
                    // Picks the range whose upper bound, in thousandths, is nearest to maxFPS. For
                    // maxFPS 25 with [15000,30000] and [24000,24000], the distances are 5000 and
                    // 1000, so [24000,24000] wins; on a tie the earlier range stays.
                    if (best == null || Math.abs(range[1] - maxFPS * 1000) < Math.abs(best[1] - maxFPS * 1000))
                        best = range;
                }
            }
            // Without supported ranges, the camera keeps its current range.
            if (best != null)
                parameters.setPreviewFpsRange(best[0], best[1]);
            camera.setParameters(parameters);
        } catch (RuntimeException e) {
            LogUtils.e(TAG, "setParam failed:" + e);
            // An unsupported size or format makes setParameters throw, which ends up here.
            return -1;
        }
        // Filled only after the camera accepted the parameters, and startCapture computes
        // expectedFrameSize from it.
        PixelFormat.getPixelFormatInfo(format, pixelFormat);
        return 0;
    }

    protected int controlFlashLight(boolean open) {
        captureSysLock.lock();
        try {
            if (camera == null) {
                return -1;
            }
            Camera.Parameters parameters = camera.getParameters();
            String mode = open ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
            List<String> modes = parameters.getSupportedFlashModes();
            // A null list means the camera has no flash modes to set.
            if (modes == null || !modes.contains(mode)) {
                LogUtils.e(TAG, "flash mode not supported:" + mode);
                return -1;
            }
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        } catch (RuntimeException e) {
            LogUtils.e(TAG, "controlFlashLight failed:" + e);
            return -1;
        } finally {
            captureSysLock.unlock();
        }
        return 0;
    }

    protected int getFrameRotation() {
        // Without a device, the frame is treated as coming from a back camera at orientation 0.
        int orientation = currentDevice != null ? currentDevice.orientation : 0;
        boolean front = currentDevice != null
                && currentDevice.frontCameraType != VideoCaptureDeviceInfo.FrontFacingCameraType.None;
        return frameRotation(orientation, front, previewRotation);
    }

    /**
     * The rotation that turns a frame upright: the sensor orientation against the display
     * rotation, mirrored for a front camera.
     */
    static int frameRotation(int sensorOrientation, boolean front, int displayRotation) {
        // For example, front 270 at display 90 gives 0, and back 90 at display 270 gives (90 - 270
        // + 360) % 360 = 180.
        if (front)
            return (sensorOrientation + displayRotation) % 360;
        return (sensorOrientation - displayRotation + 360) % 360;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        captureSysLock.lock();
        try {
            // Frames that arrive while stopped, empty frames and wrong-sized frames, such as those
            // left from a previous format, are dropped.
            if (!isRunning || data == null || data.length != expectedFrameSize) {
                return;
            }
            // A true result ends delivery here and leaves the output to onOutputFrame, the beauty
            // process's callback; a false result sends the raw frame on.
            if (enablePreProcess && beautyProcess != null
                    && beautyProcess.processFrame(data, currentCapability.width, currentCapability.height, System.nanoTime())) {
                return;
            }
            // The timestamp is taken at delivery, not at capture.
            JNIBridge.provideCameraFrame(data, expectedFrameSize, getFrameRotation(), System.nanoTime());
        } finally {
            captureSysLock.unlock();
        }
    }

    @Override
    public void onOutputFrame(byte[] data, int width, int height, long timeStamp) {
        // Runs without captureSysLock; the length comes from the processed buffer and the
        // timestamp from the beauty process.
        JNIBridge.provideCameraFrame(data, data.length, getFrameRotation(), timeStamp);
    }
}
