/*
 * Pairs a user id with a ByteBuffer, both fixed at construction and never replaced; the buffer's
 * contents stay writable because getByteBuffer returns that same object.
 */
package com.huawei.rtc.models;

import java.nio.ByteBuffer;

/**
 * A user's video frame output buffer; native code writes that user's frames into it.
 */
public class HRTCVideoFrameBuffer {
    private final String userId;

    private final ByteBuffer byteBuffer;

    public HRTCVideoFrameBuffer(String userId, ByteBuffer byteBuffer) {
        this.userId = userId;
        this.byteBuffer = byteBuffer;
    }

    public String getUserId() {
        return userId;
    }

    public ByteBuffer getByteBuffer() {
        return byteBuffer;
    }
}
