/*
 * The ping id and address in each answer let answers to one pingIpList call be matched.
 */
package com.huawei.media.data;

/**
 * Receives one answer of Conference.pingIpList per address.
 */
public interface PingCallback {
    public void pingMsgNotify(int nPingID, String dst_addr, int nType, int trip, int packetsize, int svr_status);
}
