/*
 * Holds a chroma weight table, built once when the class loads, and a helper that uploads byte
 * pixel data to a 2D texture. loadTexture either creates and configures a new texture or reuses a
 * given one, then replaces its whole level-0 image. It leaves that texture bound to the active
 * unit.
 */
package com.huawei.media.video.gip;

import android.opengl.GLES20;

import java.nio.ByteBuffer;

public class GLUtils {
    /**
     * Skin-tone weight over chroma: 59 rows (V 126..184) of 61 columns (U 83..143). The weight is
     * 255 at the centre of the ellipse that fills the block and falls to 0 at its edge.
     */
    public static final int[] ellipseMap = createEllipseMap(61, 59);

    /**
     * Row k steps over V and column p over U, at index k * columns + p. a and b are the
     * half-widths, 30 and 29 for 61x59, so the centre is at p=30, k=29.
     */
    private static int[] createEllipseMap(int columns, int rows) {
        int[] map = new int[columns * rows];
        float a = (columns - 1) / 2.0f;
        float b = (rows - 1) / 2.0f;
        for (int k = 0; k < rows; k++) {
            for (int p = 0; p < columns; p++) {
                float du = (p - a) / a;
                float dv = (k - b) / b;
                // d is the squared distance from the centre, scaled so that it is 0 at the centre
                // and 1 on the ellipse. For p=45, k=29: du=0.5, dv=0, d=0.25, and the weight is
                // round(255*0.75)=191. For p=0, du=-1 and d>=1, so the weight is 0.
                float d = du * du + dv * dv;
                map[k * columns + p] = d < 1.0f ? Math.round(255.0f * (1.0f - d)) : 0;
            }
        }
        return map;
    }

    /**
     * Uploads data into a new texture when usedTexId is -1, otherwise into usedTexId, and returns
     * the texture id.
     */
    public static int loadTexture(ByteBuffer data, int width, int height, int format, int usedTexId) {
        int[] textures = new int[1];
        // An alignment of 1 lets GL read rows of any byte width, such as odd-width planes, without
        // padding.
        GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
        if (usedTexId == -1) {
            GLES20.glGenTextures(1, textures, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        } else {
            textures[0] = usedTexId;
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, usedTexId);
        }
        // format serves as both the internal and the source format, at one byte per component, so
        // data must hold width*height pixels in that format. The image is specified anew on every
        // call, so the size may differ from the last upload.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, format, width, height, 0, format,
                GLES20.GL_UNSIGNED_BYTE, data);
        return textures[0];
    }
}
