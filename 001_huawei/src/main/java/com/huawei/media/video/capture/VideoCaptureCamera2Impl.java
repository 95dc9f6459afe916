/*
 * Runs one Camera2 capture through a chain of callbacks. initCapture resolves the camera id and
 * reads its sensor orientation and facing. startCapture makes the camera thread and ImageReader
 * and asks for the camera; stateCallback.onOpened then creates a session on the reader's surface,
 * and sessionCallback.onConfigured starts a repeating request into it. captureLock guards the
 * fields shared between caller threads and those callbacks, and releaseCamera tears the chain down
 * on stop or after a failed open.
 */
package com.huawei.media.video.capture;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Range;

import com.huawei.media.video.JNIBridge;
import com.huawei.media.video.LogUtils;
import com.huawei.media.video.VideoCapture;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Camera2 capture into an ImageReader. initCapture picks the camera (index into the camera id
 * list); camera and session open on a thread of their own; each image's Y, U and V planes go to
 * native code through JNIBridge.provideCamera2Frame.
 */
public class VideoCaptureCamera2Impl implements VideoCapture, ImageReader.OnImageAvailableListener {
    private static final String TAG = "hme_engine_java[Camera2]";

    /**
     * Held by start, stop, flash and the device and session callbacks; onImageAvailable does not
     * take it.
     */
    private final ReentrantLock captureLock = new ReentrantLock();
    private CameraManager cameraManager = null;
    /**
     * Stays null until initCapture succeeds, and startCapture refuses to run without it.
     */
    private String cameraId = null;
    private CameraDevice cameraDevice = null;
    private CameraCaptureSession captureSession = null;
    private CaptureRequest.Builder requestBuilder = null;
    private ImageReader imageReader = null;
    private HandlerThread cameraThread = null;
    private Handler cameraHandler = null;

    /**
     * Becomes true as soon as openCamera is issued, before any frame arrives; callbacks that find
     * it false close whatever they were given.
     */
    private boolean isRunning = false;
    private boolean flashOn = false;
    private int width = 0;
    private int height = 0;
    private int maxFPS = 0;
    /**
     * Holds the display rotation from setPreviewRotation, which is combined with sensorOrientation
     * and frontFacing for each frame.
     */
    private int rotation = 0;
    private int sensorOrientation = 0;
    private boolean frontFacing = false;

    // The frames reach native code without the native pointer.
    public VideoCaptureCamera2Impl(long cppPtr) {
    }

    @Override
    public int initCapture(int id, Context context) {
        LogUtils.i(TAG, "InitCapture camera:" + id);
        try {
            cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            String[] ids = cameraManager.getCameraIdList();
            // The id is a position in getCameraIdList and is checked against its length on each
            // call.
            if (id < 0 || id >= ids.length) {
                LogUtils.e(TAG, "no camera " + id + " of " + ids.length);
                return -1;
            }
            cameraId = ids[id];
            CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
            Integer orientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
            Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
            // A missing characteristic counts as orientation 0 and as a camera that does not face
            // front.
            sensorOrientation = orientation != null ? orientation : 0;
            frontFacing = facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT;
        } catch (CameraAccessException e) {
            LogUtils.e(TAG, "InitCapture failed:" + e);
            return -1;
        }
        return 0;
    }

    @Override
    public int destroyCapture() {
        return stopCapture();
    }

    /**
     * Opens the camera and returns; the session starts once the camera is open.
     */
    @Override
    public int startCapture(int width, int height, int maxFrameRate, int format) {
        LogUtils.i(TAG, "StartCapture width:" + width + " height:" + height + " fps:" + maxFrameRate);
        captureLock.lock();
        try {
            // The size and rate are stored before the checks, so restartCapture retries them even
            // after a failed start.
            this.width = width;
            this.height = height;
            this.maxFPS = maxFrameRate;
            if (cameraId == null) {
                LogUtils.e(TAG, "camera not initialized");
                return -1;
            }
            if (isRunning) {
                // When already running, the new size is only stored; the open reader keeps its old
                // size until a restart.
                return 0;
            }
            // A new thread is made for each start, and its looper runs the camera, session and
            // image callbacks.
            cameraThread = new HandlerThread("Camera2Capture");
            cameraThread.start();
            cameraHandler = new Handler(cameraThread.getLooper());
            // The reader holds up to two images at once, and onImageAvailable takes only the
            // newest, dropping older ones.
            imageReader = ImageReader.newInstance(width, height, ImageFormat.YUV_420_888, 2);
            imageReader.setOnImageAvailableListener(this, cameraHandler);
            try {
                cameraManager.openCamera(cameraId, stateCallback, cameraHandler);
            } catch (CameraAccessException | SecurityException e) {
                LogUtils.e(TAG, "openCamera failed:" + e);
                // Closes the reader and quits the thread just made, so a failed open leaves
                // isRunning false and nothing held.
                releaseCamera();
                return -1;
            }
            isRunning = true;
        } finally {
            captureLock.unlock();
        }
        return 0;
    }

    @Override
    public int stopCapture() {
        captureLock.lock();
        try {
            LogUtils.i(TAG, "StopCapture isRunning:" + isRunning);
            // Closes the session before the device and the device before the reader, with the
            // thread last. A device or session callback that arrives after this finds the fields
            // null or isRunning false, and closes what it got.
            releaseCamera();
            isRunning = false;
        } finally {
            captureLock.unlock();
        }
        return 0;
    }

    private void releaseCamera() {
        if (captureSession != null) {
            captureSession.close();
            captureSession = null;
        }
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
        // With no builder, openFlashLight only records flashOn.
        requestBuilder = null;
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
        if (cameraThread != null) {
            cameraThread.quitSafely();
            cameraThread = null;
            cameraHandler = null;
        }
    }

    @Override
    public int resetCaptureFormat(int width, int height, int maxFrameRate) {
        // When not running, the values are only stored, for the next startCapture or
        // restartCapture to use.
        if (!isRunning) {
            this.width = width;
            this.height = height;
            this.maxFPS = maxFrameRate;
            return 0;
        }
        stopCapture();
        // startCapture does not read the format argument; the reader is always YUV_420_888.
        return startCapture(width, height, maxFrameRate, ImageFormat.YUV_420_888);
    }

    @Override
    public int restartCapture() {
        stopCapture();
        return startCapture(width, height, maxFPS, ImageFormat.YUV_420_888);
    }

    @Override
    public int setPreviewRotation(int rotation) {
        this.rotation = rotation;
        return 0;
    }

    /**
     * Turns the torch on or off; while capturing the running request is updated at once.
     */
    @Override
    public int openFlashLight(boolean isOpen) {
        captureLock.lock();
        try {
            // Recorded first so that a session configured later starts with this torch state.
            flashOn = isOpen;
            if (captureSession != null && requestBuilder != null) {
                requestBuilder.set(CaptureRequest.FLASH_MODE,
                        isOpen ? CaptureRequest.FLASH_MODE_TORCH : CaptureRequest.FLASH_MODE_OFF);
                // Replaces the running repeating request with one that carries the new flash mode.
                captureSession.setRepeatingRequest(requestBuilder.build(), null, cameraHandler);
            }
        } catch (CameraAccessException | IllegalStateException e) {
            LogUtils.e(TAG, "openFlashLight failed:" + e);
            return -1;
        } finally {
            captureLock.unlock();
        }
        return 0;
    }

    @Override
    public int enableBeauty(boolean isEnable, Context context) {
        LogUtils.e(TAG, "beauty is not supported on Camera2 capture");
        return -1;
    }

    private final CameraDevice.StateCallback stateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(CameraDevice camera) {
            captureLock.lock();
            try {
                // A stop between openCamera and this callback cleared isRunning and the reader, so
                // the late camera is closed unused.
                if (!isRunning || imageReader == null) {
                    camera.close();
                    return;
                }
                cameraDevice = camera;
                // The reader's surface is the session's only output.
                camera.createCaptureSession(Arrays.asList(imageReader.getSurface()), sessionCallback, cameraHandler);
            } catch (CameraAccessException | IllegalStateException e) {
                LogUtils.e(TAG, "createCaptureSession failed:" + e);
            } finally {
                captureLock.unlock();
            }
        }

        @Override
        public void onDisconnected(CameraDevice camera) {
            LogUtils.e(TAG, "camera disconnected");
            // After a disconnect or error, isRunning stays true, so only a stop or a restart opens
            // the camera again.
            closeDevice(camera);
        }

        @Override
        public void onError(CameraDevice camera, int error) {
            LogUtils.e(TAG, "camera error:" + error);
            closeDevice(camera);
        }
    };

    private void closeDevice(CameraDevice camera) {
        captureLock.lock();
        try {
            camera.close();
            // Only the current device's fields are cleared; a late callback from a camera that was
            // already replaced leaves the new one alone.
            if (cameraDevice == camera) {
                cameraDevice = null;
                captureSession = null;
            }
        } finally {
            captureLock.unlock();
        }
    }

    private final CameraCaptureSession.StateCallback sessionCallback = new CameraCaptureSession.StateCallback() {
        @Override
        public void onConfigured(CameraCaptureSession session) {
            captureLock.lock();
            try {
                // The device closed, or the capture stopped, while the session was being
                // configured.
                if (cameraDevice == null || imageReader == null) {
                    session.close();
                    return;
                }
                captureSession = session;
                requestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_RECORD);
                requestBuilder.addTarget(imageReader.getSurface());
                // Sets a fixed range, so auto exposure is asked for exactly that rate; for
                // example, maxFPS 30 gives Range(30, 30).
                requestBuilder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, new Range<Integer>(maxFPS, maxFPS));
                requestBuilder.set(CaptureRequest.FLASH_MODE,
                        flashOn ? CaptureRequest.FLASH_MODE_TORCH : CaptureRequest.FLASH_MODE_OFF);
                session.setRepeatingRequest(requestBuilder.build(), null, cameraHandler);
            } catch (CameraAccessException | IllegalStateException e) {
                LogUtils.e(TAG, "setRepeatingRequest failed:" + e);
            } finally {
                captureLock.unlock();
            }
        }

        @Override
        public void onConfigureFailed(CameraCaptureSession session) {
            // There is no retry: isRunning stays true and no frames arrive until a restart.
            LogUtils.e(TAG, "capture session configure failed");
        }
    };

    @Override
    public void onImageAvailable(ImageReader reader) {
        Image image = reader.acquireLatestImage();
        if (image == null) {
            return;
        }
        try {
            provideImage(image);
        } finally {
            // Closed in finally, even when native delivery throws, so the reader's two buffers
            // come free.
            image.close();
        }
    }

    /**
     * Hands the planes on: for each plane its buffer, row stride and byte length; type is the
     * pixel stride of the chroma planes (1 planar, 2 interleaved).
     */
    private void provideImage(Image image) {
        // YUV_420_888 always has three planes: Y first, then U and V.
        Image.Plane[] planes = image.getPlanes();
        ByteBuffer y = planes[0].getBuffer();
        ByteBuffer u = planes[1].getBuffer();
        ByteBuffer v = planes[2].getBuffer();
        // Each length is the remaining bytes of its buffer. For example, a front camera with
        // sensor 270 at display 90 gets rotation (270 + 90) % 360 = 0.
        JNIBridge.provideCamera2Frame(
                VideoCapturePreviewCallbackImpl.frameRotation(sensorOrientation, frontFacing, rotation),
                planes[1].getPixelStride(),
                y, planes[0].getRowStride(), y.remaining(),
                u, planes[1].getRowStride(), u.remaining(),
                v, planes[2].getRowStride(), v.remaining(), image.getTimestamp());
    }
}
