/*
 * Identity, role and credentials of the user joining a room, stored as set without checks; role is
 * one of the two HRTCRoleType constants and is null until set.
 */
package com.huawei.rtc.models;

/**
 * The joining user, filled by the app.
 */
public class HRTCUserInfo {
    /**
     * Role in the room: its creator is the anchor, the others are the audience; the ordinal goes to native code.
     */
    public enum HRTCRoleType {
        /**
         * ANCHOR has ordinal 0 and AUDIENCE has 1; inserting a constant before them would change
         * the role that native code receives.
         */
        HRTC_ROLE_TYPE_ANCHOR,
        HRTC_ROLE_TYPE_AUDIENCE
    }

    private String userId;

    private String userName;

    /**
     * ctime sits next to signature as a long and reads 0 when unset, as in HRTCNetworkTestConfig.
     */
    private long ctime;

    private HRTCRoleType role;

    private String signature;

    /**
     * optionalInfo is free text held as given; it is null unless set.
     */
    private String optionalInfo;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public long getCtime() {
        return ctime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public HRTCRoleType getRole() {
        return role;
    }

    public void setRole(HRTCRoleType role) {
        this.role = role;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getOptionalInfo() {
        return optionalInfo;
    }

    public void setOptionalInfo(String optionalInfo) {
        this.optionalInfo = optionalInfo;
    }
}
