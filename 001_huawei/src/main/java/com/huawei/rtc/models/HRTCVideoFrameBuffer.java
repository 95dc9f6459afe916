package com.huawei.rtc.models;

import java.nio.ByteBuffer;

/**
 * 一个用户的视频帧导出缓冲区，底层把该用户的帧写入其中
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
