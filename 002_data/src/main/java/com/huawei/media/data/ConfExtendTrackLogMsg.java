package com.huawei.media.data;

/**
 * Track log event (3001): the binary message info.
 */
public class ConfExtendTrackLogMsg extends ConfExtendMsg {
    /**
     * Stores the array without copying it, so ConfInstanceTest finds the same object it passed in.
     */
    private byte[] msgInfo;

    public void setMsgInfo(byte[] msgInfo) {
        this.msgInfo = msgInfo;
    }

    public byte[] getMsgInfo() {
        return msgInfo;
    }
}
