/*
 * Overrides the base class's per-camera hooks with CameraManager lookups, so the base init builds
 * the device list from Camera2 facts while name lookups and the other queries stay inherited.
 * allocateCamera also differs: it makes a Camera2 capture instead of opening a Camera1 camera.
 */
package com.huawei.media.video.capture;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Range;
import android.util.Size;

import com.huawei.media.video.CaptureCapabilityAndroid;
import com.huawei.media.video.LogUtils;
import com.huawei.media.video.VideoCapture;

/**
 * The Camera2 devices, listed over CameraManager in camera id order: named like the Camera1
 * devices after their camera id, offering every YUV_420_888 output size at the highest target
 * frame rate. Their captures come from VideoCaptureFactory.createCapture2.
 */
public class VideoCaptureDevInfoCamera2Impl extends VideoCaptureDevInfoCameraImpl {
    private static final String TAG = "hme_engine_java[Cam2DevInfo]";

    private Context context;
    private CameraManager cameraManager;

    public VideoCaptureDevInfoCamera2Impl(Context context) {
        this.context = context;
        this.cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        // Must come after cameraManager is set, because init calls the overridden hooks, which use
        // it.
        init();
        LogUtils.i(TAG, "devices:" + deviceList.size());
    }

    @Override
    protected int getNumberOfCameras() {
        try {
            return cameraManager.getCameraIdList().length;
        } catch (CameraAccessException e) {
            LogUtils.e(TAG, "getCameraIdList failed:" + e);
            // An access failure counts as no cameras, so the list stays empty.
            return 0;
        }
    }

    private CameraCharacteristics getCharacteristics(int index) throws CameraAccessException {
        // The id list is fetched again on each call, and index is a position in it.
        return cameraManager.getCameraCharacteristics(cameraManager.getCameraIdList()[index]);
    }

    @Override
    protected AndroidVideoCaptureDevice makeDevice(int index) {
        try {
            CameraCharacteristics characteristics = getCharacteristics(index);
            Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
            Integer orientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
            return makeDevice(index, facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT,
                    orientation != null ? orientation : 0);
        } catch (CameraAccessException | RuntimeException e) {
            // RuntimeException also covers an index past the end of the id list; in that case the
            // camera is left out.
            LogUtils.e(TAG, "camera " + index + " unknown:" + e);
            return null;
        }
    }

    @Override
    protected CaptureCapabilityAndroid[] queryCapabilities(AndroidVideoCaptureDevice device) {
        try {
            // device.index is the camera's position in the id list, set by makeDevice.
            CameraCharacteristics characteristics = getCharacteristics(device.index);
            int maxFPS = 0;
            Range<Integer>[] ranges = characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
            if (ranges != null) {
                for (Range<Integer> range : ranges) {
                    // Camera2 ranges are in frames per second, so there is no division as in
                    // Camera1; for example, ranges [15,15] and [7,30] give 30.
                    maxFPS = Math.max(maxFPS, range.getUpper());
                }
            }
            StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            // No map or no YUV sizes gives an empty array, which is not null, so init still lists
            // the device with no capabilities.
            Size[] sizes = map != null ? map.getOutputSizes(ImageFormat.YUV_420_888) : null;
            if (sizes == null) {
                sizes = new Size[0];
            }
            CaptureCapabilityAndroid[] capabilities = new CaptureCapabilityAndroid[sizes.length];
            for (int i = 0; i < sizes.length; i++) {
                capabilities[i] = makeCapability(sizes[i].getWidth(), sizes[i].getHeight(), maxFPS);
            }
            return capabilities;
        } catch (CameraAccessException | RuntimeException e) {
            LogUtils.e(TAG, "capabilities of camera " + device.index + " failed:" + e);
            return null;
        }
    }

    /**
     * Makes the Camera2 capture of deviceUniqueIdUTF8, initialised on its camera; device (the
     * capture kind of Camera1) does not apply.
     */
    @Override
    public VideoCapture allocateCamera(int id, long context, int device, String deviceUniqueIdUTF8) {
        LogUtils.i(TAG, "AllocateCamera " + deviceUniqueIdUTF8);
        AndroidVideoCaptureDevice captureDevice = getDevice(deviceUniqueIdUTF8);
        if (captureDevice == null) {
            LogUtils.e(TAG, "AllocateCamera: unknown device");
            return null;
        }
        // The native pointer context goes to the factory, while initCapture gets the Android
        // context stored by the constructor.
        VideoCapture capture = VideoCaptureFactory.createCapture2(context);
        // When init fails, the capture is dropped and null is returned.
        if (capture.initCapture(captureDevice.index, this.context) != 0) {
            return null;
        }
        return capture;
    }
}
