/*
 * Smooths skin in NV21 frames on the GPU. The fragment shader blurs the luma plane and derives a
 * high-pass detail value from it. It blends several softened versions of the luma and mixes the
 * result back with the original luma, weighted by a skin value read from a 256x256 lookup texture
 * indexed by each pixel's chroma pair. onDrawerInitializing must run first: it resolves the
 * uniform locations, uploads the beauty, tone, brightness and step values, and builds and uploads
 * the lookup texture. process then passes the two plane textures plus that lookup texture to the
 * inherited draw, and chroma is written out unchanged.
 */
package com.huawei.media.video.gip;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

public class GLFilterFaceBeauty extends GLFilter {
    /**
     * Last value handed to setBrightLevel; the default 0.5 maps to a brightness uniform of exactly
     * 0.
     */
    private float brightLevel = 0.5f;
    /**
     * Beauty strength read by setParams during initialization; 0.2 yields params.r = 0.88 and
     * params.g = 0.94.
     */
    private float beautyLevel = 0.2f;
    /**
     * Tone strength read by setParams during initialization; 0.47 yields params.b = params.a = 0.1
     * + 0.141 = 0.241.
     */
    private float toneLevel = 0.47f;

    /**
     * The shader source is a compile-time string constant, so it can be handed to the superclass
     * constructor before any instance field is set.
     */
    public GLFilterFaceBeauty(){
        super(fragmentShader);
    }

    /**
     * Does all GL-side setup for the program and repeats all of it on every call: samplers,
     * uniforms and the lookup texture upload. glUniform calls write to the program currently in
     * use, so they only reach this shader while it is bound.
     */
    @Override
    public void onDrawerInitializing(GLProgram program) {
        // Binds the EllipseMap sampler to texture unit 2, the same index at which ellipseMapTexId
        // sits in the array that process passes to draw.
        GLES20.glUniform1i(program.getUniformLocation("EllipseMap"), 2);

        // The setters below write to these cached locations, so the lookups must come before them;
        // otherwise the setters would write to location 0.
        paramsLocation = program.getUniformLocation("params");
        brightnessLocation = program.getUniformLocation("brightness");
        singleStepOffsetLocation = program.getUniformLocation("singleStepOffset");

        // Pushes the stored beauty, tone and brightness values into the freshly resolved uniforms,
        // so they survive a re-initialization.
        setParams(beautyLevel, toneLevel);
        setBrightLevel(brightLevel);
        // Uses the frame size inherited from GLFilter to set the step between blur taps in main.
        setTexelSize(outputWidth, outputHeight);

        // Create ellipseMap: copy the 61-wide table into rows 126..184, columns 83..143 of a 256x256 map
        if(ellipseBuff == null){
            // allocateDirect zero-fills the buffer, so every texel outside the copied block reads
            // as 0, and chroma pairs that land there get a skin weight of 0.
            ellipseBuff = ByteBuffer.allocateDirect(256 * 256);
            // Absolute puts below do not move the position, so it stays at the start for the
            // upload.
            ellipseBuff.position(0);
            // y runs over 59 rows (k = 0..58) and x over 61 columns (p = 0..60), so the highest
            // table index read is 58 * 61 + 60 = 3598.
            for (int y = 126, k = 0; y <= 184; y++, ++k) {
                for (int x = 83, p = 0; x <= 143; x++, p++) {
                    // The (byte) cast keeps the low 8 bits, which a GL_LUMINANCE texture reads
                    // back as an unsigned value from 0 to 255.
                    ellipseBuff.put(y * 256 + x, (byte)GLUtils.ellipseMap[k * 61 + p]);
                }
            }
        }

        // Runs on every initialization, even when the buffer is reused. It passes the previous id
        // (-1 before the first upload) and stores whatever id comes back.
        ellipseMapTexId = GLUtils.loadTexture(ellipseBuff, 256, 256, GLES20.GL_LUMINANCE, ellipseMapTexId);
    }

    /**
     * Renders one frame and returns the result of draw.
     */
    @Override
    public int[] process(int[] textures, GLFrameBuffer frameBuffer) {
        // textures must hold at least two entries, the luma plane and the interleaved chroma plane
        // feeding y_tex and vu_tex; fewer throws ArrayIndexOutOfBoundsException.
        return draw(
                new int[] { textures[0], textures[1], ellipseMapTexId },
                frameBuffer, InputDataFormat.NV21
        );
    }

    /**
     * main blurs y_tex with 24 taps reaching 10 steps out, weighted 22 at the center, 1 on the
     * outer twelve, 2 on the middle eight and 3 on the inner four: 22 + 12 + 16 + 12 = 62, the
     * divisor. highPass = center - blur + 0.5 is pushed toward 0 or 1 by five hardLight passes.
     * The blended result gets the brightness uniform added, then is mixed with the original by
     * BlurSkinCenter's 25-tap EllipseMap average at (vu.a, vu.r), which uses a fixed 1/1080 by
     * 1/1920 step. The output is (luma, vu.a, vu.r, 1).
     */
    public static final String fragmentShader = "precision highp float;\n" +
            "varying highp vec2 tc;\n" +
            "\n" +
            "uniform sampler2D y_tex;\n" +
            "uniform sampler2D vu_tex;\n" +
            "uniform sampler2D EllipseMap;\n" +
            "\n" +
            "uniform highp vec2 singleStepOffset;\n" +
            "uniform highp vec4 params;\n" +
            "uniform highp float brightness;\n" +
            "const highp vec3 W = vec3(0.299, 0.587, 0.114);\n" +
            "highp vec2 blurCoordinates[24];\n" +
            "\n" +
            "highp float hardLight(highp float color) {\n" +
            "    if (color <= 0.5)\n" +
            "        color = color * color * 2.0;\n" +
            "    else\n" +
            "        color = 1.0 - ((1.0 - color)*(1.0 - color) * 2.0);\n" +
            "    return color;\n" +
            "}\n" +
            "float BlurSkinCenter() \n" +
            "{ \n" +
            "   float mWidth = 1080.0; \n" +
            "   float mHeight = 1920.0; \n" +
            "   float mul_x = 1.0 / mWidth; \n" +
            "   float mul_y = 1.0 / mHeight;\n" +
            "   vec2 pStepOffset = vec2(mul_x, mul_y); \n" +
            "   float cTempu,cTempv;\n" +
            "   cTempu = texture2D(vu_tex, tc).a;\n" +
            "   cTempv = texture2D(vu_tex, tc).r; \n" +
            "   float centralColor = texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
            "   blurCoordinates[0] = tc + pStepOffset * vec2(-1.0, 1.0); \n" +
            "   blurCoordinates[1] = tc + pStepOffset * vec2(0.0,  1.0); \n" +
            "   blurCoordinates[2] = tc + pStepOffset * vec2(1.0,  1.0); \n" +
            "   blurCoordinates[3] = tc + pStepOffset * vec2(-1.0, 0.0); \n" +
            "   blurCoordinates[4] = tc + pStepOffset * vec2(1.0,  0.0); \n" +
            "   blurCoordinates[5] = tc + pStepOffset * vec2(-1.0,-1.0); \n" +
            "   blurCoordinates[6] = tc + pStepOffset * vec2(0.0, -1.0); \n" +
            "   blurCoordinates[7] = tc + pStepOffset * vec2(1.0, -1.0); \n" +
            "   blurCoordinates[8] = tc + pStepOffset * vec2(-2.0, 2.0); \n" +
            "   blurCoordinates[9] = tc + pStepOffset * vec2(-1.0, 2.0); \n" +
            "   blurCoordinates[10] = tc + pStepOffset * vec2(0.0, 2.0); \n" +
            "   blurCoordinates[11] = tc + pStepOffset * vec2(1.0, 2.0); \n" +
            "   blurCoordinates[12] = tc + pStepOffset * vec2(2.0, 2.0); \n" +
            "   blurCoordinates[13] = tc + pStepOffset * vec2(-2.0, -2.0); \n" +
            "   blurCoordinates[14] = tc + pStepOffset * vec2(-1.0,  -2.0); \n" +
            "   blurCoordinates[15] = tc + pStepOffset * vec2(0.0, -2.0); \n" +
            "   blurCoordinates[16] = tc + pStepOffset * vec2(1.0, -2.0); \n" +
            "   blurCoordinates[17] = tc + pStepOffset * vec2(2.0, -2.0); \n" +
            "   blurCoordinates[18] = tc + pStepOffset * vec2(2.0, -1.0); \n" +
            "   blurCoordinates[19] = tc + pStepOffset * vec2(-2.0, -1.0); \n" +
            "   blurCoordinates[20] = tc + pStepOffset * vec2(2.0, 1.0); \n" +
            "   blurCoordinates[21] = tc + pStepOffset * vec2(-2.0, 1.0); \n" +
            "   blurCoordinates[22] = tc + pStepOffset * vec2(2.0, 0.0); \n" +
            "   blurCoordinates[23] = tc + pStepOffset * vec2(-2.0, 0.0); \n" +
            "   float sampleColor = centralColor ; \n" +
            "   cTempu = texture2D(vu_tex, blurCoordinates[0]).a; \n" +
            "   cTempv = texture2D(vu_tex, blurCoordinates[0]).r; \n" +
            "   sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
            "   cTempu = texture2D(vu_tex, blurCoordinates[1]).a; \n" +
            "   cTempv = texture2D(vu_tex, blurCoordinates[1]).r; \n" +
            "   sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
            "   cTempu = texture2D(vu_tex, blurCoordinates[2]).a; \n" +
            "   cTempv = texture2D(vu_tex, blurCoordinates[2]).r; \n" +
            "   sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
            "   cTempu = texture2D(vu_tex, blurCoordinates[3]).a; \n" +
            "   cTempv = texture2D(vu_tex, blurCoordinates[3]).r; \n" +
            "   sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
            "   cTempu = texture2D(vu_tex, blurCoordinates[4]).a; \n" +
            "   cTempv = texture2D(vu_tex, blurCoordinates[4]).r; \n" +
            "   sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
            "   cTempu = texture2D(vu_tex, blurCoordinates[5]).a; \n" +
            "   cTempv = texture2D(vu_tex, blurCoordinates[5]).r; \n" +
            "   sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
            "   cTempu = texture2D(vu_tex, blurCoordinates[6]).a; \n" +
            "   cTempv = texture2D(vu_tex, blurCoordinates[6]).r; \n" +
            "   sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
            "   cTempu = texture2D(vu_tex, blurCoordinates[7]).a; \n" +
            "   cTempv = texture2D(vu_tex, blurCoordinates[7]).r; \n" +
            "   sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
            "   cTempu = texture2D(vu_tex, blurCoordinates[8]).a; \n" +
            "   cTempv = texture2D(vu_tex, blurCoordinates[8]).r; \n" +
            "   sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
            "   cTempu = texture2D(vu_tex, blurCoordinates[9]).a; \n" +
            "   cTempv = texture2D(vu_tex, blurCoordinates[9]).r; \n" +
            "   sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
            "   cTempu = texture2D(vu_tex, blurCoordinates[10]).a; \n" +
            "   cTempv = texture2D(vu_tex, blurCoordinates[10]).r; \n" +
            "   sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
            "   cTempu = texture2D(vu_tex, blurCoordinates[11]).a; \n" +
            "   cTempv = texture2D(vu_tex, blurCoordinates[11]).r; \n" +
            "   sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
            "   cTempu = texture2D(vu_tex, blurCoordinates[12]).a; \n" +
            "   cTempv = texture2D(vu_tex, blurCoordinates[12]).r; \n" +
            "   sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
            "   cTempu = texture2D(vu_tex, blurCoordinates[13]).a; \n" +
            "   cTempv = texture2D(vu_tex, blurCoordinates[13]).r; \n" +
            "   sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
            "   cTempu = texture2D(vu_tex, blurCoordinates[14]).a; \n" +
            "   cTempv = texture2D(vu_tex, blurCoordinates[14]).r; \n" +
            "   sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
            "   cTempu = texture2D(vu_tex, blurCoordinates[15]).a; \n" +
            "   cTempv = texture2D(vu_tex, blurCoordinates[15]).r; \n" +
            "   sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
            "   cTempu = texture2D(vu_tex, blurCoordinates[16]).a; \n" +
            "   cTempv = texture2D(vu_tex, blurCoordinates[16]).r; \n" +
            "   sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
            "   cTempu = texture2D(vu_tex, blurCoordinates[17]).a; \n" +
            "   cTempv = texture2D(vu_tex, blurCoordinates[17]).r; \n" +
            "   sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
            "   cTempu = texture2D(vu_tex, blurCoordinates[18]).a; \n" +
            "   cTempv = texture2D(vu_tex, blurCoordinates[18]).r; \n" +
            "   sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
            "   cTempu = texture2D(vu_tex, blurCoordinates[19]).a; \n" +
            "   cTempv = texture2D(vu_tex, blurCoordinates[19]).r; \n" +
            "   sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
            "   cTempu = texture2D(vu_tex, blurCoordinates[20]).a; \n" +
            "   cTempv = texture2D(vu_tex, blurCoordinates[20]).r; \n" +
            "   sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
            "   cTempu = texture2D(vu_tex, blurCoordinates[21]).a; \n" +
            "   cTempv = texture2D(vu_tex, blurCoordinates[21]).r; \n" +
            "   sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
            "   cTempu = texture2D(vu_tex, blurCoordinates[22]).a; \n" +
            "   cTempv = texture2D(vu_tex, blurCoordinates[22]).r; \n" +
            "   sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
            "   cTempu = texture2D(vu_tex, blurCoordinates[23]).a; \n" +
            "   cTempv = texture2D(vu_tex, blurCoordinates[23]).r; \n" +
            "   sampleColor += texture2D(EllipseMap, vec2(cTempu,cTempv)).r; \n" +
            "   sampleColor = sampleColor / 25.0; \n" +
            "   return sampleColor;\n" +
            "}    \n" +
            "\n" +
            "void main(){\n" +
            "    highp float centralColor = texture2D(y_tex, tc).r;\n" +
            "    blurCoordinates[0] = tc.xy + singleStepOffset * vec2(0.0, -10.0);\n" +
            "    blurCoordinates[1] = tc.xy + singleStepOffset * vec2(0.0, 10.0);\n" +
            "    blurCoordinates[2] = tc.xy + singleStepOffset * vec2(-10.0, 0.0);\n" +
            "    blurCoordinates[3] = tc.xy + singleStepOffset * vec2(10.0, 0.0);\n" +
            "    blurCoordinates[4] = tc.xy + singleStepOffset * vec2(5.0, -8.0);\n" +
            "    blurCoordinates[5] = tc.xy + singleStepOffset * vec2(5.0, 8.0);\n" +
            "    blurCoordinates[6] = tc.xy + singleStepOffset * vec2(-5.0, 8.0);\n" +
            "    blurCoordinates[7] = tc.xy + singleStepOffset * vec2(-5.0, -8.0);\n" +
            "    blurCoordinates[8] = tc.xy + singleStepOffset * vec2(8.0, -5.0);\n" +
            "    blurCoordinates[9] = tc.xy + singleStepOffset * vec2(8.0, 5.0);\n" +
            "    blurCoordinates[10] = tc.xy + singleStepOffset * vec2(-8.0, 5.0);\n" +
            "    blurCoordinates[11] = tc.xy + singleStepOffset * vec2(-8.0, -5.0);\n" +
            "    blurCoordinates[12] = tc.xy + singleStepOffset * vec2(0.0, -6.0);\n" +
            "    blurCoordinates[13] = tc.xy + singleStepOffset * vec2(0.0, 6.0);\n" +
            "    blurCoordinates[14] = tc.xy + singleStepOffset * vec2(6.0, 0.0);\n" +
            "    blurCoordinates[15] = tc.xy + singleStepOffset * vec2(-6.0, 0.0);\n" +
            "    blurCoordinates[16] = tc.xy + singleStepOffset * vec2(-4.0, -4.0);\n" +
            "    blurCoordinates[17] = tc.xy + singleStepOffset * vec2(-4.0, 4.0);\n" +
            "    blurCoordinates[18] = tc.xy + singleStepOffset * vec2(4.0, -4.0);\n" +
            "    blurCoordinates[19] = tc.xy + singleStepOffset * vec2(4.0, 4.0);\n" +
            "    blurCoordinates[20] = tc.xy + singleStepOffset * vec2(-2.0, -2.0);\n" +
            "    blurCoordinates[21] = tc.xy + singleStepOffset * vec2(-2.0, 2.0);\n" +
            "    blurCoordinates[22] = tc.xy + singleStepOffset * vec2(2.0, -2.0);\n" +
            "    blurCoordinates[23] = tc.xy + singleStepOffset * vec2(2.0, 2.0);\n" +
            "\n" +
            "    highp float sampleColor = centralColor * 22.0;               \n" +
            "    sampleColor += texture2D(y_tex, blurCoordinates[0]).r;       \n" +
            "    sampleColor += texture2D(y_tex, blurCoordinates[1]).r;       \n" +
            "    sampleColor += texture2D(y_tex, blurCoordinates[2]).r;       \n" +
            "    sampleColor += texture2D(y_tex, blurCoordinates[3]).r;       \n" +
            "    sampleColor += texture2D(y_tex, blurCoordinates[4]).r;       \n" +
            "    sampleColor += texture2D(y_tex, blurCoordinates[5]).r;       \n" +
            "    sampleColor += texture2D(y_tex, blurCoordinates[6]).r;       \n" +
            "    sampleColor += texture2D(y_tex, blurCoordinates[7]).r;       \n" +
            "    sampleColor += texture2D(y_tex, blurCoordinates[8]).r;       \n" +
            "    sampleColor += texture2D(y_tex, blurCoordinates[9]).r;       \n" +
            "    sampleColor += texture2D(y_tex, blurCoordinates[10]).r;      \n" +
            "    sampleColor += texture2D(y_tex, blurCoordinates[11]).r;      \n" +
            "    sampleColor += texture2D(y_tex, blurCoordinates[12]).r * 2.0;\n" +
            "    sampleColor += texture2D(y_tex, blurCoordinates[13]).r * 2.0;\n" +
            "    sampleColor += texture2D(y_tex, blurCoordinates[14]).r * 2.0;\n" +
            "    sampleColor += texture2D(y_tex, blurCoordinates[15]).r * 2.0;\n" +
            "    sampleColor += texture2D(y_tex, blurCoordinates[16]).r * 2.0;\n" +
            "    sampleColor += texture2D(y_tex, blurCoordinates[17]).r * 2.0;\n" +
            "    sampleColor += texture2D(y_tex, blurCoordinates[18]).r * 2.0;\n" +
            "    sampleColor += texture2D(y_tex, blurCoordinates[19]).r * 2.0;\n" +
            "    sampleColor += texture2D(y_tex, blurCoordinates[20]).r * 3.0;\n" +
            "    sampleColor += texture2D(y_tex, blurCoordinates[21]).r * 3.0;\n" +
            "    sampleColor += texture2D(y_tex, blurCoordinates[22]).r * 3.0;\n" +
            "    sampleColor += texture2D(y_tex, blurCoordinates[23]).r * 3.0;\n" +
            "\n" +
            "    sampleColor = sampleColor / 62.0;   \n" +
            "\n" +
            "    highp float highPass = centralColor - sampleColor + 0.5;   \n" +
            "\n" +
            "    for (int i = 0; i < 5; i++) {   \n" +
            "        highPass = hardLight(highPass);   \n" +
            "    }\n" +
            "\n" +
            "    highp float alpha = pow(centralColor, params.r);\n" +
            "\n" +
            "    highp float smoothColor = centralColor + (centralColor-highPass)*alpha*0.1;\n" +
            "\n" +
            "    smoothColor = clamp(pow(smoothColor, params.g), 0.0, 1.0);\n" +
            "\n" +
            "    highp float lvse = 1.0-(1.0-smoothColor)*(1.0-centralColor);\n" +
            "    highp float bianliang = max(smoothColor, centralColor);\n" +
            "    highp float rouguang = 2.0*centralColor*smoothColor + centralColor*centralColor - 2.0*centralColor*centralColor*smoothColor;  \n" +
            "\n" +
            "    gl_FragColor.r = mix(centralColor, lvse, alpha);\n" +
            "    gl_FragColor.r = mix(gl_FragColor.r, bianliang, alpha);\n" +
            "    gl_FragColor.r = mix(gl_FragColor.r, rouguang, params.b);\n" +
            "\n" +
            "    gl_FragColor.r = gl_FragColor.r + brightness;\n" +
            "    float skin = BlurSkinCenter();\n" +
            "    gl_FragColor.r = (gl_FragColor.r * skin + centralColor * (1.0 - skin));\n" +
            "    gl_FragColor = vec4(gl_FragColor.r,texture2D(vu_tex, tc).ar,1.0);\n" +
            "}";

    /**
     * Uniform locations resolved in onDrawerInitializing; they hold 0 until it runs.
     */
    private int paramsLocation;
    private int brightnessLocation;
    private int singleStepOffsetLocation;

    /**
     * Built once per instance, on the first initialization, and reused by later ones.
     */
    private ByteBuffer ellipseBuff = null;
    /**
     * Holds -1 until the first upload; it is fed back into loadTexture on each initialization.
     */
    private int ellipseMapTexId = -1;

    /**
     * Maps brightness onto an offset added to the smoothed luma: 0 gives -0.3, 0.5 gives 0 and 1.0
     * gives 0.3. Values outside that range are not clamped here.
     */
    private void setBrightLevel(float brightness){
        this.brightLevel = brightness;
        GLES20.glUniform1f(brightnessLocation, 0.6f * (-0.5f + brightness));
    }

    /**
     * params.r is the exponent in alpha = pow(luma, r), params.g is the exponent on the smoothed
     * value, and params.b is the mix weight toward the final soft blend; the shader does not read
     * params.a. Raising beauty lowers both exponents: beauty 0.2 gives 0.88 and 0.94, while beauty
     * 1.0 gives 0.4 and 0.7. Tone 0.47 gives b = 0.241.
     */
    private void setParams(float beauty, float tone){
        float[] params = new float[]{
                1.0f - 0.6f * beauty,
                1.0f - 0.3f * beauty,
                0.1f + 0.3f * tone,
                0.1f + 0.3f * tone
        };
        // Count 1 uploads one vec4 taken from the four wrapped floats.
        GLES20.glUniform4fv(paramsLocation, 1, FloatBuffer.wrap(params));
    }

    /**
     * Each offset unit in main is two texels: w = 1080 gives 2/1080 ≈ 0.00185, so the ±10 taps
     * reach 20 pixels. This is float division, so a w or h of 0 gives infinity instead of
     * throwing.
     */
    private void setTexelSize(float w, float h) {
        float[] singleStepOffset = new float[]{ 2.0f / w, 2.0f / h };
        GLES20.glUniform2fv(singleStepOffsetLocation, 1, FloatBuffer.wrap(singleStepOffset));
    }
}
