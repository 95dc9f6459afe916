/*
 * Mutable bean carrying the identity, signature, per-direction switches and expected bitrates for
 * one network test; every setter stores its argument unchanged, and nothing here checks that the
 * fields agree with one another.
 */
package com.huawei.rtc.models;

/**
 * Network test settings, filled by the app.
 */
public class HRTCNetworkTestConfig {
    private String userId;

    private String roomId;

    /**
     * Kept as a long next to the signature; left unset it reads 0, as the int bitrate fields below
     * do.
     */
    private long ctime;

    private String signature;

    /**
     * Both direction switches default to false, so an untouched config enables neither the uplink
     * nor the downlink test.
     */
    private boolean enableUplinkTest;

    private boolean enableDownlinkTest;

    /**
     * No unit or range is enforced on the expected bitrates; any int is stored as given, including
     * 0 or a negative value.
     */
    private int expectedUplinkBitrate;

    private int expectedDownlinkBitrate;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public long getCtime() {
        return ctime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public boolean getEnableUplinkTest() {
        return enableUplinkTest;
    }

    public void setEnableUplinkTest(boolean enableUplinkTest) {
        this.enableUplinkTest = enableUplinkTest;
    }

    public boolean getEnableDownlinkTest() {
        return enableDownlinkTest;
    }

    public void setEnableDownlinkTest(boolean enableDownlinkTest) {
        this.enableDownlinkTest = enableDownlinkTest;
    }

    public int getExpectedUplinkBitrate() {
        return expectedUplinkBitrate;
    }

    public void setExpectedUplinkBitrate(int expectedUplinkBitrate) {
        this.expectedUplinkBitrate = expectedUplinkBitrate;
    }

    public int getExpectedDownlinkBitrate() {
        return expectedDownlinkBitrate;
    }

    public void setExpectedDownlinkBitrate(int expectedDownlinkBitrate) {
        this.expectedDownlinkBitrate = expectedDownlinkBitrate;
    }
}
