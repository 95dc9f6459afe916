/*
 * Tests the encoder and decoders that JNIBridge creates, running on fake ShadowMediaCodec codecs
 * built by codec(). The RecordingBridge, installed in the RTC slot, records each output callback
 * the codecs make toward native code. The fields configured, configuredMime, picture, sliceHeight
 * and corrupt are shared between the test bodies and the fake codec callbacks: a test sets
 * picture, sliceHeight or corrupt before a decoder runs, and onConfigured stores what the code
 * under test configured. setUp loads the library, installs the bridge and registers AVC and HEVC
 * codecs; tearDown undoes both steps.
 */
package com.huawei.media.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceView;

import com.huawei.media.video.codec.MediaCodecDecoderImpl;
import com.huawei.media.video.codec.MediaCodecDecoderTextureImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaCodec;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * The native engine's use of the MediaCodec encoder and decoders made by
 * JNIBridge, on ShadowMediaCodec codecs, against the rtc_sdk stand-in; the calls that reach
 * native code are also recorded.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaCodecTest {
    /** Also records the codec output calls before they go on to the stand-in. */
    static class RecordingBridge extends RecordingRtcImpl {
        /**
         * Each override records one space-separated line and then calls super, so the native side
         * still receives the call; the tests compare these exact strings.
         */
        @Override
        public void provideEncodedStream(long nativeObject, int len, int mediaCodecType, int time, boolean isKeyFrame) {
            calls.add("provideEncodedStream " + nativeObject + " " + len + " " + mediaCodecType + " " + time + " " + isKeyFrame);
            super.provideEncodedStream(nativeObject, len, mediaCodecType, time, isKeyFrame);
        }

        @Override
        public void setDecodedSize(long decoder, int width, int height) {
            calls.add("setDecodedSize " + decoder + " " + width + " " + height);
            super.setDecodedSize(decoder, width, height);
        }

        @Override
        public void provideDecodedYUV(long nativeObject, int length, int yStride, int uStride, int vStride) {
            calls.add("provideDecodedYUV " + nativeObject + " " + length + " " + yStride + " " + uStride + " " + vStride);
            super.provideDecodedYUV(nativeObject, length, yStride, uStride, vStride);
        }

        @Override
        public void provideDecodeTexture(long nativeObject, long timeStamp, int textureId) {
            calls.add("provideDecodeTexture " + nativeObject + " " + timeStamp + " " + textureId);
            super.provideDecodeTexture(nativeObject, timeStamp, textureId);
        }
    }

    /**
     * JUnit creates a new instance for each test, so every test starts with an empty calls list.
     */
    private final RecordingBridge bridge = new RecordingBridge();
    // what the fake codecs saw and give
    private MediaFormat configured;
    private String configuredMime;
    private byte[] picture;
    private int sliceHeight;
    /**
     * When sliceHeight is 0, onConfigured leaves the format alone; any value above 0 adds a stride
     * of 16 and that slice height. When corrupt is set, the fake decoder throws instead of
     * producing output.
     */
    private boolean corrupt;

    /** A device codec: the encoder keeps 4 bytes of each frame, the decoder gives picture. */
    private ShadowMediaCodec.CodecConfig codec(final boolean encoder, final String mime) {
        // Input and output buffers are 4096 bytes. The encoder copies the 4 bytes that start at
        // the input's position, so the first byte the test filled comes back as output byte 0.
        return new ShadowMediaCodec.CodecConfig(4096, 4096, new ShadowMediaCodec.CodecConfig.Codec() {
            public void process(ByteBuffer in, ByteBuffer out) {
                if (encoder) {
                    for (int i = 0; i < 4; i++) {
                        out.put(in.get(in.position() + i));
                    }
                } else if (corrupt) {
                    throw new IllegalStateException("corrupt stream");
                } else {
                    out.put(picture);
                }
            }

            // Runs when the code under test configures a codec; the format it receives is the one
            // the test later reads keys from.
            public void onConfigured(MediaFormat format, Surface surface, MediaCrypto crypto, int flags) {
                configured = format;
                configuredMime = mime;
                if (sliceHeight > 0) {
                    format.setInteger(MediaFormat.KEY_STRIDE, 16);
                    format.setInteger(MediaFormat.KEY_SLICE_HEIGHT, sliceHeight);
                }
            }
        });
    }

    @Before
    public void setUp() throws Exception {
        // The library must be loaded before install, because the recorder's super calls reach
        // native methods.
        System.loadLibrary("rtc_sdk");
        bridge.install();
        ShadowMediaCodec.addEncoder("video/avc", codec(true, "video/avc"));
        ShadowMediaCodec.addEncoder("video/hevc", codec(true, "video/hevc"));
        ShadowMediaCodec.addDecoder("video/avc", codec(false, "video/avc"));
        ShadowMediaCodec.addDecoder("video/hevc", codec(false, "video/hevc"));
    }

    @After
    public void tearDown() throws Exception {
        bridge.uninstall();
        ShadowMediaCodec.clearCodecs();
    }

    /**
     * clear resets the position to 0 before the bytes are written, so fill(buf, 0, 0, 0, 1) always
     * leaves the buffer at position 4 with those 4 bytes at the start.
     */
    private static void fill(ByteBuffer buffer, int... bytes) {
        buffer.clear();
        for (int b : bytes) {
            buffer.put((byte) b);
        }
    }

    // Y plane of 1, U of 2, V of 3, each plane followed by rows of 9 up to the slice height
    private static byte[] picture(int height, int slice) {
        // Worked layout for picture(12, 16), 384 bytes: Y is 1 in 0..191 and 9 in 192..255; U
        // starts at 256 with 48 bytes of 2 (256..303) followed by 9 up to 319; V starts at 320
        // with 48 bytes of 3. For picture(12, 12), 288 bytes, the planes start at 0, 192 and 240
        // with no padding between them.
        byte[] p = new byte[16 * slice * 3 / 2];
        Arrays.fill(p, (byte) 9);
        Arrays.fill(p, 0, 16 * height, (byte) 1);
        Arrays.fill(p, 16 * slice, 16 * slice + 8 * height / 2, (byte) 2);
        Arrays.fill(p, 16 * slice * 5 / 4, 16 * slice * 5 / 4 + 8 * height / 2, (byte) 3);
        return p;
    }

    private static void decode(MediaCodecDecoder decoder, int expect) {
        // The input content does not matter, because the fake decoder always writes picture; 40 is
        // the timestamp that texture mode passes on, and 4 is the number of bytes filled.
        fill(decoder.getInputBuffer(), 0, 0, 0, 1);
        decoder.setFrameInfo(0, 40, 16, 16, 4);
        assertEquals(expect, decoder.onFrame());
    }

    @Test
    public void encoderEncodesFramesToNative() {
        MediaCodecEncoder encoder = JNIBridge.createMediaCodecEncoder();
        // Native object 77, 16x16 at 15 fps and 300000 bit/s; the format the codec received must
        // carry those values and an I-frame interval of 2.0.
        assertEquals(0, encoder.init(77, 16, 16, 15, 300000, 30, HmeDefinitions.videoCodecTypeAVC,
                HmeDefinitions.videoTypeI420, 0));
        assertEquals(16, configured.getInteger(MediaFormat.KEY_WIDTH));
        assertEquals(300000, configured.getInteger(MediaFormat.KEY_BIT_RATE));
        assertEquals(15, configured.getInteger(MediaFormat.KEY_FRAME_RATE));
        assertEquals(2.0f, configured.getFloat(MediaFormat.KEY_I_FRAME_INTERVAL), 0);
        // Frame i starts with byte i, so output byte 0 is i. Each frame sends 4 bytes to object 77
        // at time 40*i, with type 0 and key frame false.
        for (int i = 1; i <= 2; i++) {
            fill(encoder.getInputBuffer(), i, 5, 6, 7);
            encoder.setFrameInfo(0, 40 * i, HmeDefinitions.videoTypeI420);
            assertEquals(0, encoder.onFrame());
            assertEquals(i, encoder.getOutputBuffer().get(0));
        }
        assertEquals(Arrays.asList("provideEncodedStream 77 4 0 40 false",
                "provideEncodedStream 77 4 0 80 false"), bridge.calls);

        // rate on the running codec, then the same encoder again at another size
        encoder.setRate(10, 200000);
        assertEquals(0, encoder.reinit(32, 32, 10, 200000, 20, HmeDefinitions.videoCodecTypeAVC,
                HmeDefinitions.videoTypeI420, 0));
        assertEquals(32, configured.getInteger(MediaFormat.KEY_HEIGHT));
        fill(encoder.getInputBuffer(), 3, 5, 6, 7);
        encoder.setFrameInfo(0, 120, HmeDefinitions.videoTypeI420);
        assertEquals(0, encoder.onFrame());
        assertEquals("provideEncodedStream 77 4 0 120 false", bridge.calls.get(2));
        encoder.uninit();
    }

    @Test
    public void decodersDecodeToNative() {
        picture = picture(16, 16);
        MediaCodecDecoder decoder = JNIBridge.createMediaCodecDecoder(HmeDefinitions.decoderOutputMemory);
        // The object is registered before init; 88 is the value the callbacks carry.
        decoder.registerNativeObject(88);
        assertEquals(0, decoder.init(HmeDefinitions.videoCodecTypeAVC, null, 16, 16,
                HmeDefinitions.decoderOutputMemory));
        decode(decoder, 0);
        // setDecodedSize comes before the pixel data. The length is 16*16*3/2 = 384, and the
        // strides are 16 for Y and 8 for U and V.
        assertEquals(Arrays.asList("setDecodedSize 88 16 16", "provideDecodedYUV 88 384 16 8 8"),
                bridge.calls);
        ByteBuffer yuv = decoder.getOutputBuffer();
        // Bytes 255, 256 and 383 are the last Y, the first U and the last V byte of the unpadded
        // 16x16 picture.
        assertEquals(1, yuv.get(255));
        assertEquals(2, yuv.get(256));
        assertEquals(3, yuv.get(383));
        decoder.uninit();

        bridge.calls.clear();
        decoder = JNIBridge.createMediaCodecDecoder(HmeDefinitions.decoderOutputTexture);
        assertTrue(decoder instanceof MediaCodecDecoderTextureImpl);
        decoder.registerNativeObject(99);
        assertEquals(0, decoder.init(HmeDefinitions.videoCodecTypeAVC, null, 16, 16,
                HmeDefinitions.decoderOutputTexture));
        decode(decoder, 0);
        assertEquals(2, bridge.calls.size());
        assertEquals("setDecodedSize 99 16 16", bridge.calls.get(0));
        // In texture mode only a texture id goes to native code; it must be a positive integer,
        // and the time is the 40 that decode set.
        assertTrue(bridge.calls.get(1), bridge.calls.get(1).matches("provideDecodeTexture 99 40 [1-9]\\d*"));
        decoder.uninit();
    }

    @Test
    public void codecRulesAndErrors() {
        // codec types: only AVC and HEVC, each on its own MIME type
        MediaCodecEncoder encoder = JNIBridge.createMediaCodecEncoder();
        // Type 7 is neither AVC nor HEVC, so init returns -1; the same encoder can still be
        // initialised afterwards with HEVC, which configures the video/hevc codec.
        assertEquals(-1, encoder.init(1, 16, 16, 15, 300000, 30, 7, HmeDefinitions.videoTypeI420, 0));
        assertEquals(0, encoder.init(1, 16, 16, 15, 300000, 30, HmeDefinitions.videoCodecTypeHEVC,
                HmeDefinitions.videoTypeI420, 0));
        assertEquals("video/hevc", configuredMime);
        encoder.uninit();
        MediaCodecDecoder decoder = JNIBridge.createMediaCodecDecoder(HmeDefinitions.decoderOutputMemory);
        // The decoder rejects type 7 in the same way; the same decoder object is initialised again
        // below.
        assertEquals(-1, decoder.init(7, null, 16, 16, HmeDefinitions.decoderOutputMemory));

        // memory mode drops the padding rows of the slice height from each plane
        picture = picture(12, 16);
        sliceHeight = 16;
        assertEquals(0, decoder.init(HmeDefinitions.videoCodecTypeHEVC, null, 16, 12,
                HmeDefinitions.decoderOutputMemory));
        assertEquals("video/hevc", configuredMime);
        decode(decoder, 0);
        // For 16x12 with slice height 16: the length is 16*12*3/2 = 288, the strides are 16, 8 and
        // 8, and the object is 0 because none was registered. Index 1 follows the setDecodedSize
        // call.
        assertEquals("provideDecodedYUV 0 288 16 8 8", bridge.calls.get(1));
        byte[] yuv = new byte[288];
        // The position is reset so that the bulk read takes bytes 0..287, which must equal the
        // unpadded picture(12, 12).
        decoder.getOutputBuffer().position(0);
        decoder.getOutputBuffer().get(yuv);
        byte[] expect = picture(12, 12);
        assertTrue(Arrays.equals(expect, yuv));

        // a codec error asks the native side for a key frame
        corrupt = true;
        // When the codec throws, onFrame returns videoDecoderNeedKey so the native side can ask
        // for a key frame.
        decode(decoder, HmeDefinitions.videoDecoderNeedKey);
        corrupt = false;
        decoder.uninit();

        // surface mode shows on the view: only the size goes to native code
        sliceHeight = 0;
        picture = picture(16, 16);
        bridge.calls.clear();
        SurfaceView view = new SurfaceView(RuntimeEnvironment.getApplication());
        decoder = JNIBridge.createMediaCodecDecoder(HmeDefinitions.decoderOutputSurface);
        // Surface mode returns exactly MediaCodecDecoderImpl, not the texture subclass.
        assertEquals(MediaCodecDecoderImpl.class, decoder.getClass());
        assertEquals(0, decoder.init(HmeDefinitions.videoCodecTypeAVC, view, 16, 16,
                HmeDefinitions.decoderOutputSurface));
        decode(decoder, 0);
        // Object 0 is used because nothing was registered; surface mode sends no pixel data or
        // texture to native code.
        assertEquals(Arrays.asList("setDecodedSize 0 16 16"), bridge.calls);
        // Mirror (1, 0) together with scale 2 gives scaleX -2 and scaleY 2; the pivot X of 5 comes
        // from the scale call, and the rotation is 90. These view changes are read only after the
        // main looper has run its pending tasks.
        assertEquals(0, decoder.setDisplayMirror(1, 0));
        assertEquals(0, decoder.setRenderScaleRate(5, 6, 2));
        assertEquals(0, decoder.setDisplayOrientation(90));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-2f, view.getScaleX(), 0);
        assertEquals(2f, view.getScaleY(), 0);
        assertEquals(5f, view.getPivotX(), 0);
        assertEquals(90f, view.getRotation(), 0);
        decoder.uninit();
    }
}
