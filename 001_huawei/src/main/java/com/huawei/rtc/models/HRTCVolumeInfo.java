/*
 * Pairs a user id with an int volume, stored as given by the setters; unset, the id is null and
 * the volume is 0.
 */
package com.huawei.rtc.models;

/**
 * A user's volume.
 */
public class HRTCVolumeInfo {
    private String userId;

    private int volume;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }
}
