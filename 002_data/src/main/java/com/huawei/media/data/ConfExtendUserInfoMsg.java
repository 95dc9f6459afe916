/*
 * Holds what a user event carries. In ConfInstanceTest, the event's two numbers 1 and 2 become
 * joinFlag 1 and userRole 2, and its byte array is stored as userInfo.
 */
package com.huawei.media.data;

/**
 * User enter, leave and modify events (1109-1111): join flag, role and the binary user info.
 */
public class ConfExtendUserInfoMsg extends ConfExtendMsg {
    private int joinFlag;
    private int userRole;
    private byte[] userInfo;

    public void setJoinFlag(int joinFlag) {
        this.joinFlag = joinFlag;
    }

    public int getJoinFlag() {
        return joinFlag;
    }

    public void setUserRole(int userRole) {
        this.userRole = userRole;
    }

    public int getUserRole() {
        return userRole;
    }

    public void setUserInfo(byte[] userInfo) {
        // The array is kept by reference, so changes the caller makes later show through
        // getUserInfo.
        this.userInfo = userInfo;
    }

    public byte[] getUserInfo() {
        return userInfo;
    }
}
