/*
 * A plain holder for a room id and a role, both null until their setters are called, with no
 * checks on either.
 */
package com.huawei.rtc.models;

/**
 * Connection to another room: the app sets room id and role; in events the SDK fills it.
 */
public class HRTCConnectInfo {
    private String roomId;

    private HRTCUserInfo.HRTCRoleType role;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public HRTCUserInfo.HRTCRoleType getRole() {
        return role;
    }

    public void setRole(HRTCUserInfo.HRTCRoleType role) {
        this.role = role;
    }
}
