/*
 * Carries one frame's raw bytes together with its format, width and height. The array is kept by
 * reference, so writing to it after setVideoData changes the frame that will be pushed.
 */
package com.huawei.rtc.models;

/**
 * One externally captured video frame, filled by the app and handed to pushExternalVideoFrame.
 */
public class HRTCVideoFrame {
    /**
     * Video frame format; its ordinal goes to native code.
     */
    public enum HRTCVideoFrameFormat {
        /**
         * I420 is ordinal 0 and NV21 is 1; both are 4:2:0 layouts, so a w x h frame takes w*h*3/2
         * bytes, for example 640x480 needs 460800.
         */
        HRTC_VIDEO_FRAME_FORMAT_I420,
        HRTC_VIDEO_FRAME_FORMAT_NV21
    }

    private HRTCVideoFrameFormat format;

    private byte[] videoData;

    private int width;

    private int height;

    public HRTCVideoFrameFormat getFormat() {
        return format;
    }

    public void setFormat(HRTCVideoFrameFormat format) {
        this.format = format;
    }

    public byte[] getVideoData() {
        return videoData;
    }

    public void setVideoData(byte[] videoData) {
        this.videoData = videoData;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
