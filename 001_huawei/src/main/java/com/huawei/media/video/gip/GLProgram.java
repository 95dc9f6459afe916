/*
 * Compiles a vertex shader and a fragment shader from source and links them into a program whose
 * id this object wraps. Compile and link failures are only logged with GL's info log, and the
 * constructor returns normally either way. use, the location lookups and release all act on that
 * id and need a current GL context.
 */
package com.huawei.media.video.gip;

import android.opengl.GLES20;

import com.huawei.media.video.LogUtils;

/**
 * A linked vertex and fragment shader pair.
 */
public class GLProgram {
    private static final String TAG = "hme_engine_java[GLProgram]";
    private int programId = 0;

    public GLProgram(String vertexShader, String fragmentShader) {
        int vertex = loadShader(GLES20.GL_VERTEX_SHADER, vertexShader);
        int fragment = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentShader);
        programId = GLES20.glCreateProgram();
        GLES20.glAttachShader(programId, vertex);
        GLES20.glAttachShader(programId, fragment);
        GLES20.glLinkProgram(programId);
        int[] status = new int[1];
        // The link status is read once, and the info log says why linking failed.
        GLES20.glGetProgramiv(programId, GLES20.GL_LINK_STATUS, status, 0);
        if (status[0] != GLES20.GL_TRUE) {
            LogUtils.e(TAG, "link failed: " + GLES20.glGetProgramInfoLog(programId));
        }
        // The linked program keeps the shaders; they are freed with it.
        GLES20.glDeleteShader(vertex);
        GLES20.glDeleteShader(fragment);
    }

    private static int loadShader(int type, String source) {
        // The shader id is returned even when compilation fails, after its info log is written.
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] != GLES20.GL_TRUE) {
            LogUtils.e(TAG, "compile failed: " + GLES20.glGetShaderInfoLog(shader));
        }
        return shader;
    }

    public void use() {
        GLES20.glUseProgram(programId);
    }

    public int getUniformLocation(String name) {
        // GL returns -1 for a name that is not an active uniform, and glUniform calls with
        // location -1 are ignored.
        return GLES20.glGetUniformLocation(programId, name);
    }

    public int getAttribLocation(String name) {
        // GL returns -1 for a name that is not an active attribute.
        return GLES20.glGetAttribLocation(programId, name);
    }

    public void release() {
        GLES20.glDeleteProgram(programId);
        // The id is zeroed once the program is deleted.
        programId = 0;
    }
}
