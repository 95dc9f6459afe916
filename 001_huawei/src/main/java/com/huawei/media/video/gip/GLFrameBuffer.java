/*
 * Allocates an empty RGBA texture of the given size and attaches it as colour attachment 0 of a
 * new framebuffer object, leaving the default framebuffer bound afterwards. bind sends drawing
 * into it and sets the viewport to its full size; unbind goes back to the default framebuffer.
 * getTextureId exposes the texture so the next pass can sample this one's output. Every call needs
 * a current GL context, and the size is fixed at construction.
 */
package com.huawei.media.video.gip;

import android.opengl.GLES20;

/**
 * An offscreen RGBA target: a texture attached to a framebuffer object.
 */
public class GLFrameBuffer {
    private int width;
    private int height;
    private int frameBufferId;
    private int textureId;

    public GLFrameBuffer(int width, int height) {
        this.width = width;
        this.height = height;
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        textureId = ids[0];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        // Linear filtering with edge clamping lets a later pass sample the texture at any scale
        // without wrapping at the borders.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        // Null data allocates storage without uploading pixels, so the contents are undefined
        // until something is drawn.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glGenFramebuffers(1, ids, 0);
        frameBufferId = ids[0];
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBufferId);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, textureId, 0);
        // The default framebuffer is restored so that construction leaves later drawing where it
        // was.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    public void bind() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBufferId);
        // The viewport is global state that another target may have changed, so it is set on every
        // bind.
        GLES20.glViewport(0, 0, width, height);
    }

    public void unbind() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    public int getTextureId() {
        return textureId;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void release() {
        GLES20.glDeleteFramebuffers(1, new int[] { frameBufferId }, 0);
        GLES20.glDeleteTextures(1, new int[] { textureId }, 0);
    }
}
