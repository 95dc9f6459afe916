/*
 * Runs one fragment shader over a full-frame quad to render input textures into a GLFrameBuffer.
 * Subclasses supply the fragment source and implement process. draw compiles the program on its
 * first call, so it needs a current GL context, and it sets the sampler units and the subclass
 * uniforms again whenever the output size changes. The vertex shader passes texCoord through as
 * tc. release drops the program and the size, so the next draw rebuilds and reinitialises both.
 */
package com.huawei.media.video.gip;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * A full-frame pass of one fragment shader. The shader reads its input at varying tc; draw
 * renders it into a frame buffer and returns that buffer's texture.
 */
public abstract class GLFilter {
    private static final String vertexShader = "attribute vec4 position;\n" +
            "attribute vec2 texCoord;\n" +
            "varying highp vec2 tc;\n" +
            "void main() {\n" +
            "    gl_Position = position;\n" +
            "    tc = texCoord;\n" +
            "}";

    /**
     * Triangle-strip corners in the order bottom-left, bottom-right, top-left, top-right, covering
     * clip space from -1 to 1.
     */
    private static final float[] vertices = { -1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f };
    /**
     * One texture coordinate per vertex, so tc runs from 0 to 1 across the frame, with (0,0) at
     * the bottom-left vertex.
     */
    private static final float[] texCoords = { 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f };

    private final String fragmentShader;
    private GLProgram program = null;
    private FloatBuffer vertexBuffer;
    private FloatBuffer texCoordBuffer;

    // Size of the frame buffer the filter was last initialised for.
    protected int outputWidth = 0;
    protected int outputHeight = 0;

    public GLFilter(String fragmentShader) {
        this.fragmentShader = fragmentShader;
        vertexBuffer = floatBuffer(vertices);
        texCoordBuffer = floatBuffer(texCoords);
    }

    private static FloatBuffer floatBuffer(float[] values) {
        // Four bytes per float; glVertexAttribPointer reads from a direct buffer in native byte
        // order.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        // put leaves the position at the end, so it is rewound to 0 for GL to read from the first
        // value.
        buffer.put(values).position(0);
        return buffer;
    }

    /**
     * Called with the program in use, after the output size is known, to set uniforms.
     */
    public abstract void onDrawerInitializing(GLProgram program);

    public abstract int[] process(int[] textures, GLFrameBuffer frameBuffer);

    /**
     * Binds textures[i] to texture unit i and draws into frameBuffer. The samplers of format take
     * the first units; the filter binds any further sampler itself in onDrawerInitializing.
     */
    protected int[] draw(int[] textures, GLFrameBuffer frameBuffer, InputDataFormat format) {
        // The program is created here rather than in the constructor, so building a filter needs
        // no current GL context.
        if (program == null) {
            program = new GLProgram(vertexShader, fragmentShader);
        }
        // This must come before glUniform1i and onDrawerInitializing, because both set uniforms on
        // the program in use.
        program.use();
        // Initialised again when the output size changes, since uniforms depend on it.
        if (outputWidth != frameBuffer.getWidth() || outputHeight != frameBuffer.getHeight()) {
            // Both sizes are 0 after construction or release, so the first draw into any non-empty
            // buffer runs this block.
            outputWidth = frameBuffer.getWidth();
            outputHeight = frameBuffer.getHeight();
            // Sampler i gets unit i, matching the binding loop below. For NV21, y_tex is unit 0
            // and vu_tex is unit 1, so the Y texture must come first in textures.
            String[] samplers = format.getSamplerNames();
            for (int i = 0; i < samplers.length; i++) {
                GLES20.glUniform1i(program.getUniformLocation(samplers[i]), i);
            }
            onDrawerInitializing(program);
        }

        frameBuffer.bind();
        for (int i = 0; i < textures.length; i++) {
            // Unit i gets textures[i]. There may be more textures than format samplers, and the
            // extra units serve samplers the subclass binds.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[i]);
        }
        int position = program.getAttribLocation("position");
        int texCoord = program.getAttribLocation("texCoord");
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(texCoord);
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);
        // Four vertices as a triangle strip make two triangles that cover the whole buffer.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(texCoord);
        // The loop left the last unit active, so unit 0 is made active again.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        frameBuffer.unbind();
        // The result is the frame buffer's own texture, so the next draw into the same buffer
        // overwrites it.
        return new int[] { frameBuffer.getTextureId() };
    }

    public void release() {
        if (program != null) {
            program.release();
            program = null;
        }
        // Zeroing the size makes the next draw, with a new program, set the samplers and uniforms
        // again.
        outputWidth = 0;
        outputHeight = 0;
    }
}
