/*
 * Holds a received-packet count keyed by a user id and the isAux flag, with every value stored as
 * it is set.
 */
package com.huawei.rtc.models;

/**
 * Packets received for a stream.
 */
public class HRTCStreamPacketInfo {
    private String userId;

    private boolean isAux;

    /**
     * A long counter; an instance that is never set reports 0 packets.
     */
    private long recvPacketCount;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean getIsAux() {
        return isAux;
    }

    public void setIsAux(boolean isAux) {
        this.isAux = isAux;
    }

    public long getRecvPacketCount() {
        return recvPacketCount;
    }

    public void setRecvPacketCount(long recvPacketCount) {
        this.recvPacketCount = recvPacketCount;
    }
}
