/*
 * Four int measurements for one link direction, stored as the setters give them;
 * HRTCNetworkTestResult keeps one instance for the uplink and one for the downlink.
 */
package com.huawei.rtc.models;

/**
 * Network test result of one direction.
 */
public class HRTCNetworkTestResultParam {
    /**
     * No unit or range is enforced on any of these, and an unset field reads 0.
     */
    private int bitRate;

    private int packetLoss;

    private int jitter;

    private int delay;

    public int getBitRate() {
        return bitRate;
    }

    public void setBitRate(int bitRate) {
        this.bitRate = bitRate;
    }

    public int getPacketLoss() {
        return packetLoss;
    }

    public void setPacketLoss(int packetLoss) {
        this.packetLoss = packetLoss;
    }

    public int getJitter() {
        return jitter;
    }

    public void setJitter(int jitter) {
        this.jitter = jitter;
    }

    public int getDelay() {
        return delay;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }
}
