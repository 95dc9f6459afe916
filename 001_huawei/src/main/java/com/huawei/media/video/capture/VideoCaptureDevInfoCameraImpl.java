/*
 * init walks the camera indices through three hooks, getNumberOfCameras, makeDevice and
 * queryCapabilities, which the Camera2 subclass overrides, and keeps only the devices whose
 * capabilities could be read. The rest of the class answers queries by unique name from that list.
 * allocateCamera opens the Camera1 camera and leaves building the capture to VideoCaptureFactory.
 * The list is a plain ArrayList without locking, and init appends to it without clearing it.
 */
package com.huawei.media.video.capture;

import android.content.Context;
import android.hardware.Camera;

import com.huawei.media.video.CaptureCapabilityAndroid;
import com.huawei.media.video.LogUtils;
import com.huawei.media.video.VideoCapture;
import com.huawei.media.video.VideoCaptureDeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The Camera1 devices: each camera is named "Camera i, Facing front|back, Orientation o" and
 * offers every supported preview size at its highest supported frame rate.
 */
public class VideoCaptureDevInfoCameraImpl implements VideoCaptureDeviceInfo {
    private static final String TAG = "hme_engine_java[CamDevInfo]";

    /**
     * Filled by init and addAndroidVideoCaptureDevice; numberOfDevices and getDeviceUniqueName
     * count by list position, not by camera index.
     */
    protected List<AndroidVideoCaptureDevice> deviceList = new ArrayList<AndroidVideoCaptureDevice>();

    protected VideoCaptureDevInfoCameraImpl() {
    }

    public static VideoCaptureDeviceInfo createVideoCaptureDeviceInfoAndroid(int id, Context context) {
        // The id is only logged.
        VideoCaptureDevInfoCameraImpl self = new VideoCaptureDevInfoCameraImpl();
        self.init();
        LogUtils.i(TAG, "CreateVideoCaptureDeviceInfo id:" + id + " devices:" + self.deviceList.size());
        return self;
    }

    /**
     * Lists every camera whose facts and capabilities can be read.
     */
    protected void init() {
        int count = getNumberOfCameras();
        for (int i = 0; i < count; i++) {
            AndroidVideoCaptureDevice device = makeDevice(i);
            // Skipped cameras leave gaps, so camera 2 may sit at list position 1.
            if (device == null) {
                continue;
            }
            device.captureCapabilies = queryCapabilities(device);
            // Null means the camera could not be opened or read; an empty array is still kept.
            if (device.captureCapabilies != null) {
                deviceList.add(device);
            }
        }
    }

    protected int getNumberOfCameras() {
        return Camera.getNumberOfCameras();
    }

    /**
     * The device of camera index without capabilities, or null when the camera is unknown.
     */
    protected AndroidVideoCaptureDevice makeDevice(int index) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        try {
            Camera.getCameraInfo(index, info);
        } catch (RuntimeException e) {
            LogUtils.e(TAG, "getCameraInfo " + index + " failed:" + e);
            return null;
        }
        return makeDevice(index, info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT, info.orientation);
    }

    protected static AndroidVideoCaptureDevice makeDevice(int index, boolean front, int orientation) {
        AndroidVideoCaptureDevice device = new AndroidVideoCaptureDevice();
        device.index = index;
        device.orientation = orientation;
        // Every front camera gets Android23 and every other camera gets None; getFrameRotation
        // treats anything but None as front.
        device.frontCameraType = front ? FrontFacingCameraType.Android23 : FrontFacingCameraType.None;
        // Builds a name such as "Camera 1, Facing front, Orientation 270", which getDevice matches
        // as a whole string.
        device.deviceUniqueName = "Camera " + index + ", Facing " + (front ? "front" : "back")
                + ", Orientation " + orientation;
        return device;
    }

    protected CaptureCapabilityAndroid[] queryCapabilities(AndroidVideoCaptureDevice device) {
        Camera camera = null;
        try {
            // The camera is opened only to read its parameters; Camera.open throws
            // RuntimeException when the camera is in use, and that device is then left out.
            camera = Camera.open(device.index);
            Camera.Parameters parameters = camera.getParameters();
            int maxFPS = 0;
            List<int[]> ranges = parameters.getSupportedPreviewFpsRange();
            if (ranges != null) {
                for (int[] range : ranges) {
                    // Camera1 rates are in thousandths of a frame per second, so an upper bound of
                    // 30000 gives 30.
                    maxFPS = Math.max(maxFPS, range[Camera.Parameters.PREVIEW_FPS_MAX_INDEX] / 1000);
                }
            }
            List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
            CaptureCapabilityAndroid[] capabilities = new CaptureCapabilityAndroid[sizes.size()];
            for (int i = 0; i < sizes.size(); i++) {
                capabilities[i] = makeCapability(sizes.get(i).width, sizes.get(i).height, maxFPS);
            }
            return capabilities;
        } catch (RuntimeException e) {
            LogUtils.e(TAG, "capabilities of camera " + device.index + " failed:" + e);
            return null;
        } finally {
            // Released in finally so that probing never keeps the camera open.
            if (camera != null) {
                camera.release();
            }
        }
    }

    protected static CaptureCapabilityAndroid makeCapability(int width, int height, int maxFPS) {
        CaptureCapabilityAndroid capability = new CaptureCapabilityAndroid();
        capability.width = width;
        capability.height = height;
        capability.maxFPS = maxFPS;
        return capability;
    }

    protected AndroidVideoCaptureDevice getDevice(String deviceUniqueId) {
        for (AndroidVideoCaptureDevice device : deviceList) {
            // The match is exact and case-sensitive, and a null deviceUniqueId matches nothing.
            if (device.deviceUniqueName.equals(deviceUniqueId)) {
                return device;
            }
        }
        return null;
    }

    @Override
    public int numberOfDevices() {
        return deviceList.size();
    }

    @Override
    public String getDeviceUniqueName(int index) {
        // index is a list position.
        if (index < 0 || index >= deviceList.size()) {
            return null;
        }
        return deviceList.get(index).deviceUniqueName;
    }

    @Override
    public CaptureCapabilityAndroid[] getCapabilityArray(String deviceUniqueId) {
        AndroidVideoCaptureDevice device = getDevice(deviceUniqueId);
        return device != null ? device.captureCapabilies : null;
    }

    @Override
    public int getOrientation(String deviceUniqueIdUTF8) {
        AndroidVideoCaptureDevice device = getDevice(deviceUniqueIdUTF8);
        // Returns -1 for an unknown device, a value distinct from any orientation in degrees.
        return device != null ? device.orientation : -1;
    }

    /**
     * Opens the camera of deviceUniqueIdUTF8 and makes its capture; device is the capture kind,
     * the ordinal of VideoCaptureFactory.CaptureType. Returns null on an unknown device or kind
     * or when the camera does not open.
     */
    @Override
    public VideoCapture allocateCamera(int id, long context, int device, String deviceUniqueIdUTF8) {
        LogUtils.i(TAG, "AllocateCamera " + deviceUniqueIdUTF8 + " kind:" + device);
        AndroidVideoCaptureDevice captureDevice = getDevice(deviceUniqueIdUTF8);
        VideoCaptureFactory.CaptureType captype = null;
        // Ordinals are unique, so at most one type matches; a device number outside them leaves
        // captype null.
        for (VideoCaptureFactory.CaptureType type : VideoCaptureFactory.CaptureType.values()) {
            if (type.ordinal() == device) {
                captype = type;
            }
        }
        if (captureDevice == null || captype == null) {
            LogUtils.e(TAG, "AllocateCamera: unknown device or capture kind");
            return null;
        }
        Camera camera;
        try {
            // The opened camera is passed on to createCapture along with the device; a failed open
            // returns null.
            camera = Camera.open(captureDevice.index);
        } catch (RuntimeException e) {
            LogUtils.e(TAG, "open camera " + captureDevice.index + " failed:" + e);
            return null;
        }
        return VideoCaptureFactory.createCapture(captype, id, context, camera, captureDevice);
    }

    /**
     * Adds camera index with the one given capability, replacing a device of the same name.
     */
    @Override
    public int addAndroidVideoCaptureDevice(int width, int height, int frameRate, int index) {
        AndroidVideoCaptureDevice device = makeDevice(index);
        if (device == null) {
            return -1;
        }
        // This one capability replaces whatever a probe would have found.
        device.captureCapabilies = new CaptureCapabilityAndroid[] { makeCapability(width, height, frameRate) };
        // When no device has that name, getDevice gives null and remove finds no null entry, so
        // nothing is removed; the new device always goes to the end.
        deviceList.remove(getDevice(device.deviceUniqueName));
        deviceList.add(device);
        return 0;
    }
}
