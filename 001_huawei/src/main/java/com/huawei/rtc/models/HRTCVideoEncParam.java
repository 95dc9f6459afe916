/*
 * Encoding settings for one stream type: target size, frame rate and bitrate with their minimums,
 * plus a switch on resolution adjustment. The setters store values as given; nothing here checks
 * that a minimum stays below its target or that the width and height are positive.
 */
package com.huawei.rtc.models;

import com.huawei.rtc.utils.HRTCEnums;

/**
 * Video encoding parameters, filled by the app.
 */
public class HRTCVideoEncParam {
    /**
     * Selects whether these settings apply to the HD or the FHD stream; null until set.
     */
    private HRTCEnums.HRTCStreamType streamType;

    private int width;

    private int height;

    private int frameRate;

    private int minFrameRate;

    private int bitrate;

    private int minBitrate;

    /**
     * Defaults to false, so resolution adjustment stays allowed unless this is set to true.
     */
    private boolean disableAdjustRes;

    public HRTCEnums.HRTCStreamType getStreamType() {
        return streamType;
    }

    public void setStreamType(HRTCEnums.HRTCStreamType streamType) {
        this.streamType = streamType;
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

    public int getFrameRate() {
        return frameRate;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public int getMinFrameRate() {
        return minFrameRate;
    }

    public void setMinFrameRate(int minFrameRate) {
        this.minFrameRate = minFrameRate;
    }

    public int getBitrate() {
        return bitrate;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public int getMinBitrate() {
        return minBitrate;
    }

    public void setMinBitrate(int minBitrate) {
        this.minBitrate = minBitrate;
    }

    public boolean getDisableAdjustRes() {
        return disableAdjustRes;
    }

    public void setDisableAdjustRes(boolean disableAdjustRes) {
        this.disableAdjustRes = disableAdjustRes;
    }
}
