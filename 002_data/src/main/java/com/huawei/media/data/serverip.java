/*
 * Pair of addresses fixed at construction, since there are no setters. Neither address is checked,
 * so nulls are kept as given.
 */
package com.huawei.media.data;

/**
 * One server of ConfInstance.setipmap: its inner (intranet) and outer address.
 */
public class serverip {
    private String interIp;
    private String outerIp;

    public serverip(String interIp, String outerIp) {
        this.interIp = interIp;
        this.outerIp = outerIp;
    }

    public String getInterIp() {
        return interIp;
    }

    public String getOuterIp() {
        return outerIp;
    }
}
