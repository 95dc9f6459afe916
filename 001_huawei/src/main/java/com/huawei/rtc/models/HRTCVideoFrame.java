package com.huawei.rtc.models;

/**
 * 外部采集的一帧视频，由app填写后交给pushExternalVideoFrame
 */
public class HRTCVideoFrame {
    /**
     * 视频帧格式；序号传给底层
     */
    public enum HRTCVideoFrameFormat {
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
