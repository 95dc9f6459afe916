/*
 * Robolectric tests that drive the Camera1 and Camera2 capture paths, from JNIBridge device info
 * through start, frame delivery and stop, with the rtc_sdk library loaded and RecordingBridge
 * installed so each frame call reaching native code is also logged as a string. Cameras are
 * registered through ShadowCamera in setUp or through the CameraManager shadow inside a test. Each
 * test then compares the await(n) strings with the expected sizes, rotation and first Y byte.
 * Because frames may arrive on capture or GL threads, await blocks the test until the n-th call
 * has been logged.
 */
package com.huawei.media.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.Image;
import android.os.HandlerThread;
import android.util.Range;

import com.huawei.media.video.capture.VideoCaptureFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

/**
 * The native engine's use of the cameras JNIBridge lists and the captures
 * they make, on Robolectric's camera, CameraManager and GL stand-ins, against the rtc_sdk
 * stand-in; the frames that reach native code are also recorded.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraCaptureTest {
    /** Also records the camera frame calls before they go on to the stand-in. */
    static class RecordingBridge extends RecordingRtcImpl {
        /**
         * Synchronized and ending in notifyAll, so a call logged on a camera or GL thread wakes
         * any await waiting on this object.
         */
        private synchronized void add(String call) {
            calls.add(call);
            notifyAll();
        }

        /** Waits up to 5 s for the n-th recorded call and returns it. */
        synchronized String await(int n) throws InterruptedException {
            // A fixed deadline is used, so early wakeups do not stretch the wait beyond the 5 s
            // limit.
            long end = System.currentTimeMillis() + 5000;
            // The size is checked again after every wake; wait(100) releases the monitor, which
            // lets add run in the meantime.
            while (calls.size() < n && System.currentTimeMillis() < end) {
                wait(100);
            }
            // On timeout the list holds fewer than n entries, so get throws
            // IndexOutOfBoundsException and the test fails here rather than on a string
            // comparison.
            return calls.get(n - 1);
        }

        @Override
        public void provideCameraFrame(byte[] bytes, int len, int rotation, long timeStamp) {
            // The log keeps the array length, the len argument, the rotation and the first Y byte;
            // for example, a 320x240 NV21 frame from the back camera logs "frame 115200 115200 90
            // y0".
            add("frame " + bytes.length + " " + len + " " + rotation + " y" + bytes[0]);
            super.provideCameraFrame(bytes, len, rotation, timeStamp);
        }

        @Override
        public void provideCameraTexture(long handle, int textureId, int width, int height, int rotation, long timeStamp) {
            // handle is the value given to allocateCamera, for example 7, so the test can see
            // which capture sent the texture.
            add("texture " + handle + " " + width + "x" + height + " " + rotation);
            super.provideCameraTexture(handle, textureId, width, height, rotation, timeStamp);
        }

        @Override
        public void provideCamera2Frame(int rotation, int type, ByteBuffer ybuf, int ysize, int ylen,
                ByteBuffer ubuf, int usize, int ulen, ByteBuffer vbuf, int vsize, int vlen, long timeStamp) {
            // Each plane is logged as a size/len pair in argument order, followed by the
            // timestamp.
            add("camera2 " + rotation + " " + type + " " + ysize + "/" + ylen + " " + usize + "/" + ulen
                    + " " + vsize + "/" + vlen + " " + timeStamp);
            super.provideCamera2Frame(rotation, type, ybuf, ysize, ylen, ubuf, usize, ulen, vbuf, vsize, vlen, timeStamp);
        }
    }

    /**
     * These are the unique names device info builds for the two cameras that setUp registers.
     */
    private static final String BACK = "Camera 0, Facing back, Orientation 90";
    private static final String FRONT = "Camera 1, Facing front, Orientation 270";
    private final Context context = RuntimeEnvironment.getApplication();
    private final RecordingBridge bridge = new RecordingBridge();

    @Before
    public void setUp() throws Exception {
        System.loadLibrary("rtc_sdk");
        bridge.install();
        for (int i = 0; i < 2; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            // Index 0 has facing 0 (back) at 90 degrees and index 1 has facing 1 (front) at 270,
            // which yields the BACK and FRONT names above.
            info.facing = i;
            info.orientation = i == 0 ? 90 : 270;
            ShadowCamera.addCameraInfo(i, info);
        }
    }

    @After
    public void tearDown() throws Exception {
        // Runs after every test, so the bridge installed in setUp is removed even when a test
        // fails.
        bridge.uninstall();
    }

    private static ShadowCamera cameraOf(VideoCapture capture) {
        // Reads the capture's private camera field, so take the shadow before stopCapture or
        // delete when it is still needed afterwards.
        return shadowOf((Camera) ReflectionHelpers.getField(capture, "camera"));
    }

    // Device info lists the Camera1 cameras; each capture kind starts on the back camera,
    // hands one preview frame to native code and stops.
    @Test
    public void camera1CaptureKindsDeliverFrames() throws Exception {
        VideoCaptureDeviceInfo info = JNIBridge.createCaptureDeviceInfo(0, context);
        // Both cameras registered in setUp appear here, listed by index.
        assertEquals(2, info.numberOfDevices());
        assertEquals(BACK, info.getDeviceUniqueName(0));
        assertEquals(FRONT, info.getDeviceUniqueName(1));
        assertEquals(270, info.getOrientation(FRONT));
        CaptureCapabilityAndroid[] caps = info.getCapabilityArray(BACK);
        assertEquals(2, caps.length);
        assertEquals("320x240@30", caps[0].width + "x" + caps[0].height + "@" + caps[0].maxFPS);

        // n counts recorded calls across all capture kinds, because await(n) indexes one shared
        // call list.
        int n = 0;
        for (VideoCaptureFactory.CaptureType kind : VideoCaptureFactory.CaptureType.values()) {
            VideoCapture capture = info.allocateCamera(kind.ordinal(), 7, kind.ordinal(), BACK);
            assertEquals(0, capture.initCapture(0, context));
            // NV21 at 320x240 implies a buffer of 320*240*3/2 = 115200 bytes.
            assertEquals(0, capture.startCapture(320, 240, 15, ImageFormat.NV21));
            assertTrue(cameraOf(capture).isPreviewing());
            // The surface-texture kind delivers through provideCameraTexture; every other kind
            // delivers byte frames through provideCameraFrame.
            if (kind == VideoCaptureFactory.CaptureType.CAP_SURFACETEXTURE) {
                // The camera stand-in draws no picture: post the frame event a producer posts.
                SurfaceTexture texture = ReflectionHelpers.getField(capture, "surfaceTexture");
                ReflectionHelpers.callStaticMethod(SurfaceTexture.class, "postEventFromNative",
                        ClassParameter.from(WeakReference.class, new WeakReference<SurfaceTexture>(texture)));
                assertEquals("texture 7 320x240 90", bridge.await(++n));
            } else {
                cameraOf(capture).invokePreviewCallback(new byte[320 * 240 * 3 / 2]);
                // y0 is the first byte of the all-zero buffer, and 90 is the back camera's
                // orientation from setUp.
                assertEquals("frame 115200 115200 90 y0", bridge.await(++n));
            }
            // Taken before stop and delete, so the preview and release state can still be checked
            // after the capture lets go of its camera.
            ShadowCamera camera = cameraOf(capture);
            assertEquals(0, capture.stopCapture());
            assertFalse(camera.isPreviewing());
            JNIBridge.deleteVideoCature(capture);
            assertTrue(camera.isReleased());
        }

        // The dummy-texture kind: a second start leaves the running camera as it is; without a
        // camera, start fails.
        VideoCapture dummy = info.allocateCamera(1, 7, VideoCaptureFactory.CaptureType.CAP_DUMMY_TEXTURE.ordinal(), FRONT);
        // Index 1 with FRONT selects the front camera, whose orientation 270 shows up in the frame
        // below.
        assertEquals(0, dummy.startCapture(320, 240, 15, ImageFormat.NV21));
        // Returns 0 but keeps the 320x240 preview, as the 115200 length of the next frame shows.
        assertEquals(0, dummy.startCapture(640, 480, 15, ImageFormat.NV21));
        cameraOf(dummy).invokePreviewCallback(new byte[320 * 240 * 3 / 2]);
        assertEquals("frame 115200 115200 270 y0", bridge.await(++n));
        dummy.destroyCapture();
        // Created through the factory with null for the last two arguments, this capture has no
        // camera, so start reports -1 while stop still returns 0.
        VideoCapture noCamera = VideoCaptureFactory.createCapture(VideoCaptureFactory.CaptureType.CAP_DUMMY_TEXTURE,
                2, 7, null, null);
        assertEquals(-1, noCamera.startCapture(320, 240, 15, ImageFormat.NV21));
        assertEquals(0, noCamera.stopCapture());
    }

    // Device info lists the CameraManager cameras; the capture opens the camera, runs a
    // session into its image reader and hands each image's planes to native code.
    @Test
    public void camera2CaptureDeliversFrames() throws Exception {
        // Builds one front camera at 270 degrees with a 15 to 30 fps range, and registers it with
        // the CameraManager shadow under id "0".
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT);
        shadowOf(characteristics).set(CameraCharacteristics.SENSOR_ORIENTATION, 270);
        shadowOf(characteristics).set(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES,
                new Range[] { new Range<Integer>(15, 30) });
        shadowOf(context.getSystemService(CameraManager.class)).addCamera("0", characteristics);

        // The Camera2 device info lists only the CameraManager camera, not the two Camera1 cameras
        // from setUp.
        VideoCaptureDeviceInfo info = JNIBridge.createCaptureDeviceInfo2(0, context);
        assertEquals(1, info.numberOfDevices());
        // The name follows the Camera1 pattern, with the CameraManager id "0" as its index.
        assertEquals(FRONT.replace('1', '0'), info.getDeviceUniqueName(0));
        assertEquals(270, info.getOrientation(info.getDeviceUniqueName(0)));
        VideoCapture capture = info.allocateCamera(3, 8, 0, info.getDeviceUniqueName(0));
        assertEquals(0, capture.setPreviewRotation(90));
        assertEquals(0, capture.startCapture(4, 2, 15, ImageFormat.YUV_420_888));
        HandlerThread thread = ReflectionHelpers.getField(capture, "cameraThread");
        // Opening the camera and building the session run on the capture's own camera thread;
        // idling that looper runs them, so captureSession is set before the check.
        shadowOf(thread.getLooper()).idle();
        assertTrue(ReflectionHelpers.getField(capture, "captureSession") != null);

        // The reader stand-in's images carry no planes: hand the capture one as the reader would.
        ReflectionHelpers.callInstanceMethod(capture, "provideImage", ClassParameter.from(Image.class, image(4, 2)));
        // The plane figures come from image(4, 2): every plane reports row stride 4, the Y buffer
        // holds 4*2 = 8 bytes, each chroma buffer holds 4*2/2-1 = 3 bytes, and 123 is the image
        // timestamp.
        assertEquals("camera2 0 2 4/8 4/3 4/3 123", bridge.await(1));
        assertEquals(0, capture.stopCapture());
        // Stopping releases the image reader, which leaves the field null.
        assertNull(ReflectionHelpers.getField(capture, "imageReader"));

        // Made directly, the capture takes its camera by index.
        VideoCapture direct = JNIBridge.createCaptureCamera2(9);
        // Before initCapture the direct capture has no camera, so start returns -1.
        assertEquals(-1, direct.startCapture(4, 2, 15, 0));
        // Index 1 is out of range with only camera "0" registered, so init fails; index 0 then
        // succeeds.
        assertEquals(-1, direct.initCapture(1, context));
        assertEquals(0, direct.initCapture(0, context));
        assertEquals(0, direct.startCapture(4, 2, 15, 0));
        assertEquals(0, direct.stopCapture());
    }

    // Device info rules: unknown names, indexes and capture kinds; a device added by hand
    // replaces the listed one of the same camera.
    @Test
    public void deviceInfoRules() {
        VideoCaptureDeviceInfo info = JNIBridge.createCaptureDeviceInfo(0, context);
        // Index 2 is past the two registered cameras; an unknown name gives null capabilities,
        // orientation -1 and no capture.
        assertNull(info.getDeviceUniqueName(2));
        assertNull(info.getCapabilityArray("Camera 9"));
        assertEquals(-1, info.getOrientation("Camera 9"));
        assertNull(info.allocateCamera(0, 7, 0, "Camera 9"));
        // A kind equal to the number of CaptureType values is one past the last kind, so no
        // capture is made.
        assertNull(info.allocateCamera(0, 7, VideoCaptureFactory.CaptureType.values().length, BACK));

        // The last argument selects a camera: 5 matches none and returns -1, while 1 replaces the
        // front camera's entry, so the count stays 2 and FRONT keeps only the one capability added
        // here.
        assertEquals(-1, info.addAndroidVideoCaptureDevice(640, 480, 20, 5));
        assertEquals(0, info.addAndroidVideoCaptureDevice(640, 480, 20, 1));
        assertEquals(2, info.numberOfDevices());
        CaptureCapabilityAndroid[] caps = info.getCapabilityArray(FRONT);
        assertEquals(1, caps.length);
        assertEquals("640x480@20", caps[0].width + "x" + caps[0].height + "@" + caps[0].maxFPS);
    }

    // Capture controls: rotation, flash, a new format while running, frames of another size or
    // after stop, restart.
    @Test
    public void captureControls() throws Exception {
        VideoCaptureDeviceInfo info = JNIBridge.createCaptureDeviceInfo(0, context);
        VideoCapture capture = info.allocateCamera(0, 7, 0, BACK);
        assertEquals(0, capture.setPreviewRotation(90));
        assertEquals(0, capture.startCapture(320, 240, 15, ImageFormat.NV21));
        ShadowCamera camera = cameraOf(capture);
        Camera.Parameters parameters = ((Camera) ReflectionHelpers.getField(capture, "camera")).getParameters();
        // Camera1's preview-fps-range is given in thousandths of a frame per second, so 15 fps
        // appears as 15000 for both minimum and maximum; replace normalizes the separator.
        assertEquals("15000-15000", parameters.get("preview-fps-range").replace(',', '-'));

        // the stand-in's camera has no torch until one is added
        assertEquals(-1, capture.openFlashLight(true));
        shadowOf(parameters).setSupportedFlashModes("torch", "off");
        // Once the shadow lists torch, the same call succeeds and sets torch as the flash mode on
        // the shared parameters.
        assertEquals(0, capture.openFlashLight(true));
        assertEquals("torch", parameters.getFlashMode());

        assertEquals(0, capture.resetCaptureFormat(640, 480, 15));
        assertEquals(640, shadowOf(parameters).getPreviewWidth());
        // After reformatting to 640x480, this 320x240 frame is not passed on, and only the
        // 640*480*3/2 = 460800 byte frame is recorded.
        camera.invokePreviewCallback(new byte[320 * 240 * 3 / 2]);
        camera.invokePreviewCallback(new byte[640 * 480 * 3 / 2]);
        assertEquals("frame 460800 460800 0 y0", bridge.await(1));

        assertEquals(0, capture.restartCapture());
        assertTrue(camera.isPreviewing());
        capture.stopCapture();
        // A frame sent after stop is not handed on, so the count stays at the one frame recorded
        // above.
        camera.invokePreviewCallback(new byte[640 * 480 * 3 / 2]);
        assertEquals(1, bridge.calls.size());
        capture.destroyCapture();
    }

    /** A width x height YUV_420_888 image with interleaved chroma (pixel stride 2). */
    private static Image image(final int width, final int height) {
        final Image.Plane[] planes = new Image.Plane[3];
        for (int i = 0; i < 3; i++) {
            // Y takes width*height bytes, and each interleaved chroma plane with pixel stride 2
            // ends on its last sample, one byte short of width*height/2; a 4x2 image gives 8 and
            // 3.
            final int size = i == 0 ? width * height : width * height / 2 - 1;
            final int pixelStride = i == 0 ? 1 : 2;
            planes[i] = new Image.Plane() {
                public int getRowStride() { return width; }
                public int getPixelStride() { return pixelStride; }
                // Each call allocates a new direct buffer of the plane's size, so its contents are
                // all zeros.
                public ByteBuffer getBuffer() { return ByteBuffer.allocateDirect(size); }
            };
        }
        return new Image() {
            public int getFormat() { return ImageFormat.YUV_420_888; }
            public int getWidth() { return width; }
            public int getHeight() { return height; }
            // A fixed timestamp of 123, which ends the logged camera2 line.
            public long getTimestamp() { return 123; }
            public int getTransform() { return 0; }
            public int getScalingMode() { return 0; }
            public Image.Plane[] getPlanes() { return planes; }
            public void close() { }
        };
    }

    // With beauty on, the dummy-texture capture's frames go through the beauty process,
    // which runs the face beauty filter in its own GL context and hands each NV21 frame on.
    @Test
    public void beautyProcessHandsFramesOn() throws Exception {
        VideoCaptureDeviceInfo info = JNIBridge.createCaptureDeviceInfo(0, context);
        VideoCapture capture = info.allocateCamera(0, 7, VideoCaptureFactory.CaptureType.CAP_DUMMY_TEXTURE.ordinal(), BACK);
        assertEquals(0, capture.enableBeauty(true, context));
        assertEquals(0, capture.startCapture(320, 240, 15, ImageFormat.NV21));
        byte[] frame = new byte[320 * 240 * 3 / 2];
        // A nonzero first Y byte shows whether the raw frame or the filter's output is handed on;
        // the expected y0 shows it is the output.
        frame[0] = 100;
        cameraOf(capture).invokePreviewCallback(frame);
        // The GL stand-in reads back zeros: the frame handed on is the filter's output.
        assertEquals("frame 115200 115200 90 y0", bridge.await(1));
        capture.destroyCapture();
    }
}
