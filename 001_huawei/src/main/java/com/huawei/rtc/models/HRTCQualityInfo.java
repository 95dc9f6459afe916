/*
 * Ties a user id to a picture width and height and an HRTCNetworkQualityLevel; every field is a
 * plain value stored by its setter without checks.
 */
package com.huawei.rtc.models;

import com.huawei.rtc.utils.HRTCEnums;

/**
 * Media quality.
 */
public class HRTCQualityInfo {
    private String userId;

    private int width;

    private int height;

    /**
     * Null until set; once set, HRTC_NETWORK_QUALITY_UNKNOWN is the constant with ordinal 0.
     */
    private HRTCEnums.HRTCNetworkQualityLevel level;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public HRTCEnums.HRTCNetworkQualityLevel getLevel() {
        return level;
    }

    public void setLevel(HRTCEnums.HRTCNetworkQualityLevel level) {
        this.level = level;
    }
}
