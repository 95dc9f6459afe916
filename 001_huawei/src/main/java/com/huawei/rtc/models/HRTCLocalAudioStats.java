/*
 * A mutable holder for sent-audio statistics, with one getter and one setter per field and no
 * validation or unit conversion. Every field starts at 0, and each value is whatever the last
 * setter call stored.
 */
package com.huawei.rtc.models;

/**
 * Audio statistics of the sent stream.
 */
public class HRTCLocalAudioStats {
    private int sampleRate;

    private int channels;

    private int sendVEL;

    private int bitRate;

    private int jitter;

    private int packetLoss;

    private int delay;

    /**
     * A long, unlike the other fields, so it can hold counts above 2147483647.
     */
    private long bytes;

    public int getSampleRate() {
        return sampleRate;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public int getChannels() {
        return channels;
    }

    public void setChannels(int channels) {
        this.channels = channels;
    }

    public int getSendVEL() {
        return sendVEL;
    }

    public void setSendVEL(int sendVEL) {
        this.sendVEL = sendVEL;
    }

    public int getBitRate() {
        return bitRate;
    }

    public void setBitRate(int bitRate) {
        this.bitRate = bitRate;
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

    public long getBytes() {
        return bytes;
    }

    /**
     * Stored as given, like every setter here, with no range check; a negative value is kept as it
     * is.
     */
    public void setBytes(long bytes) {
        this.bytes = bytes;
    }
}
