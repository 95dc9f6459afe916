/*
 * Per-user statistics for one received video stream, holding picture size, rates, network figures,
 * a buffered count and a byte total, all stored by the setters as given. It mirrors
 * HRTCRemoteAudioStats, with width, height, frame rate and buffered in place of sample rate,
 * channels and recvVEL.
 */
package com.huawei.rtc.models;

/**
 * Video statistics of a received stream.
 */
public class HRTCRemoteVideoStats {
    private String userId;

    private int width;

    private int height;

    private int bitRate;

    private int frameRate;

    private int jitter;

    private int packetLoss;

    private int delay;

    /**
     * No unit is given for buffered anywhere in this class; it keeps the int it is set to.
     */
    private int buffered;

    /**
     * Only bytes is a long; every other field is an int, and any field left unset reads 0.
     */
    private long bytes;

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

    public int getBitRate() {
        return bitRate;
    }

    public void setBitRate(int bitRate) {
        this.bitRate = bitRate;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public int getJitter() {
        return jitter;
    }

    public void setJitter(int jitter) {
        this.jitter = jitter;
    }

    public int getPacketLoss() {
        return packetLoss;
    }

    public void setPacketLoss(int packetLoss) {
        this.packetLoss = packetLoss;
    }

    public int getDelay() {
        return delay;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public int getBuffered() {
        return buffered;
    }

    public void setBuffered(int buffered) {
        this.buffered = buffered;
    }

    public long getBytes() {
        return bytes;
    }

    public void setBytes(long bytes) {
        this.bytes = bytes;
    }
}
