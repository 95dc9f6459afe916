/*
 * Runs the native engine's codec and camera paths and prints their results instead of asserting
 * them. codec registers fake AVC codecs, encodes one flat 16x16 I420 frame, decodes the stream and
 * prints a sample from each plane. camera registers one back camera, prints its capabilities,
 * starts a capture, fires one preview frame through the camera's shadow and stops the capture.
 * Each test loads rtc_sdk first so that native calls resolve.
 */
package com.huawei.media.video;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import com.huawei.media.video.capture.VideoCaptureFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.util.ReflectionHelpers;

import java.nio.ByteBuffer;

/**
 * The native engine's part, run against the rtc_sdk stand-in, which prints a line for each call
 * that reaches native code.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoEngineExample {
    private static void print(String line) {
        System.out.println(line);
        // Flushing right away puts each line out before the next call runs.
        System.out.flush();
    }

    // A device with an AVC encoder and decoder. This 16x16 "codec" keeps one byte a plane of a
    // flat frame and gives the flat I420 picture back.
    private static void addAvcCodecs() {
        for (int i = 0; i < 2; i++) {
            final boolean encoder = i == 0;
            ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder()
                    .setName(encoder ? "example.avc.encoder" : "example.avc.decoder").setIsEncoder(encoder)
                    .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                            .setMediaFormat(MediaFormat.createVideoFormat("video/avc", 16, 16))
                            .setColorFormats(new int[] {MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar})
                            .setIsEncoder(encoder).build())
                    .build());
        }
        ShadowMediaCodec.addEncoder("video/avc", new ShadowMediaCodec.CodecConfig(1024, 1024,
                new ShadowMediaCodec.CodecConfig.Codec() {
                    public void process(ByteBuffer in, ByteBuffer out) {
                        out.put(in.get(0)).put(in.get(256)).put(in.get(320));
                    }
                }));
        ShadowMediaCodec.addDecoder("video/avc", new ShadowMediaCodec.CodecConfig(1024, 1024,
                new ShadowMediaCodec.CodecConfig.Codec() {
                    public void process(ByteBuffer in, ByteBuffer out) {
                        for (int i = 0; i < 384; i++) {
                            out.put(in.get(i < 256 ? 0 : i < 320 ? 1 : 2));
                        }
                    }
                }));
    }

    @Test
    public void codec() {
        System.loadLibrary("rtc_sdk");
        addAvcCodecs();
        print("AVC encoder supported: " + JNIBridge.isAVCEncoderSupported());

        MediaCodecEncoder encoder = JNIBridge.createMediaCodecEncoder();
        // The init results are not checked; a failure shows up in the encode and decode lines that
        // are printed.
        encoder.init(1, 16, 16, 15, 300000, 30, HmeDefinitions.videoCodecTypeAVC, HmeDefinitions.videoTypeI420, 0);
        ByteBuffer frame = encoder.getInputBuffer();
        // Y is 100, U is 50 and V is 200, so the encoded stream is the 3 bytes 100, 50 and 200.
        for (int i = 0; i < 384; i++) {
            frame.put(i, (byte) (i < 256 ? 100 : i < 320 ? 50 : 200));
        }
        encoder.setFrameInfo(0, 40, HmeDefinitions.videoTypeI420);
        print("encode: " + encoder.onFrame());
        ByteBuffer stream = encoder.getOutputBuffer();

        MediaCodecDecoder decoder = JNIBridge.createMediaCodecDecoder(HmeDefinitions.decoderOutputMemory);
        decoder.registerNativeObject(2);
        decoder.init(HmeDefinitions.videoCodecTypeAVC, null, 16, 16, HmeDefinitions.decoderOutputMemory);
        // Absolute puts copy the 3 stream bytes, and 3 is passed as the input length.
        decoder.getInputBuffer().put(0, stream.get(0)).put(1, stream.get(1)).put(2, stream.get(2));
        decoder.setFrameInfo(0, 40, 16, 16, 3);
        print("decode: " + decoder.onFrame());
        ByteBuffer yuv = decoder.getOutputBuffer();
        // 200 stored in a byte reads back as -56, so V is masked with 0xff; the expected line is
        // 100 50 200.
        print("decoded Y U V: " + yuv.get(0) + " " + yuv.get(256) + " " + (yuv.get(320) & 0xff));
        decoder.uninit();
        encoder.uninit();
    }

    // The camera: list the cameras and their capabilities, capture from the first one, and let the
    // camera stand-in deliver one preview frame, which the rtc_sdk stand-in prints.
    @Test
    public void camera() {
        System.loadLibrary("rtc_sdk");
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        // Camera 0 is a back camera with orientation 90, which getOrientation should report.
        ShadowCamera.addCameraInfo(0, back);

        VideoCaptureDeviceInfo info = JNIBridge.createCaptureDeviceInfo(0, RuntimeEnvironment.getApplication());
        for (int i = 0; i < info.numberOfDevices(); i++) {
            String name = info.getDeviceUniqueName(i);
            StringBuilder line = new StringBuilder(name + ": orientation " + info.getOrientation(name) + ",");
            for (CaptureCapabilityAndroid cap : info.getCapabilityArray(name)) {
                line.append(" " + cap.width + "x" + cap.height + "@" + cap.maxFPS);
            }
            print(line.toString());
        }
        // The capture type is passed as its ordinal, since the call takes an int.
        VideoCapture capture = info.allocateCamera(0, 1, VideoCaptureFactory.CaptureType.CAP_ORDINARY.ordinal(),
                info.getDeviceUniqueName(0));
        print("start 320x240@15: " + capture.startCapture(320, 240, 15, ImageFormat.NV21));
        // Reads the capture's private camera field to reach the Camera it opened, so that its
        // shadow can fire the preview callback.
        Camera camera = ReflectionHelpers.getField(capture, "camera");
        print("the camera delivers one 320x240 NV21 preview frame");
        // 320*240*3/2 = 115200 bytes, the size of one NV21 frame at 320x240, all zero.
        shadowOf(camera).invokePreviewCallback(new byte[320 * 240 * 3 / 2]);
        print("stop: " + capture.stopCapture());
        // The capture is deleted only after stopCapture, so the camera is no longer delivering
        // frames.
        JNIBridge.deleteVideoCature(capture);
    }
}
