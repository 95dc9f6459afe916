/*
 * Groups the outcome state of a network test with one HRTCNetworkTestResultParam per direction;
 * each part is set on its own, so either direction stays null until its setter is called.
 */
package com.huawei.rtc.models;

import com.huawei.rtc.utils.HRTCEnums;

/**
 * Details of a network test.
 */
public class HRTCNetworkTestResult {
    /**
     * Holds one of the two HRTCNetworkTestState constants, success at ordinal 0 or failed at 1, or
     * null when never set.
     */
    private HRTCEnums.HRTCNetworkTestState networkTestState;

    private HRTCNetworkTestResultParam upLinkResult;

    private HRTCNetworkTestResultParam downLinkResult;

    public HRTCEnums.HRTCNetworkTestState getNetworkTestState() {
        return networkTestState;
    }

    public void setNetworkTestState(HRTCEnums.HRTCNetworkTestState networkTestState) {
        this.networkTestState = networkTestState;
    }

    public HRTCNetworkTestResultParam getUpLinkResult() {
        return upLinkResult;
    }

    public void setUpLinkResult(HRTCNetworkTestResultParam upLinkResult) {
        this.upLinkResult = upLinkResult;
    }

    public HRTCNetworkTestResultParam getDownLinkResult() {
        return downLinkResult;
    }

    public void setDownLinkResult(HRTCNetworkTestResultParam downLinkResult) {
        this.downLinkResult = downLinkResult;
    }
}
