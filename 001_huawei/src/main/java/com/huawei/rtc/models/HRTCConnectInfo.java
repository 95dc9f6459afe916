package com.huawei.rtc.models;

/**
 * 跨会议连接信息：app设置会议号和角色，事件回调中由SDK填写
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
