/*
 * Holds the settings and identity of one conference participant in plain mutable fields, each read
 * and written through its own getter and setter. Numeric fields start at 0 and string fields at
 * null until they are set. Only setUserInfo has logic. It copies a byte array using the length
 * stored earlier by setUserInfoLen, so those two calls must come in that order.
 */
package com.huawei.media.data;

import android.util.Log;

public class ConfInfo {
    private int    confOption          = 0;    //会议选项
    private int    confId              = 0;    //会议ID
    private int    callId              = 0;    //UA ID
    private long   userId              = 0;    //与会者ID
    private int    userType            = 0;    //与会者类型
    private String siteId;                     //帐号ID
    private String siteUrl;                    //SiteURL
    private String svrIp;                      //服务器IP
    private String svrinterIp;                 //服务器内网IP 
    private String hostKey;                    //主持人密钥
    private String confKey;                    //与会者密钥
    private String confTitle;                  //会议主题
    private String userName;                   //与会者名字
    private String userUri;                    //与会者地址
    private int    m                   = 0;   //码率控制因子M
    private int    t                   = 0;   //码率控制因子T
    /**
     * Filled only by setUserInfo, and stays null until a non-null array is passed there.
     */
    private byte[] userInfomation;
    /**
     * Must be set before setUserInfo, because that method sizes the new array and the copy by this
     * value rather than by the length of the array it is given.
     */
    private int    userInfoLen;
    private int    cooperateDetect     = 0;   //协同检测

    public int getConfOption() {
        return confOption;
    }

    public void setConfOption(int confOption) {
        this.confOption = confOption;
    }

    public int getConfId() {
        return confId;
    }

    public void setConfId(int confId) {
        this.confId = confId;
    }

    public int getCallId() {
        return callId;
    }

    public void setCallId(int callId) {
        this.callId = callId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public String getSvrIp() {
        return svrIp;
    }
	
    public void setSvrinterIp(String svrinterIp) {
        this.svrinterIp = svrinterIp;
    }

    public String getSvrinterIp() {
        return svrinterIp;
    }

    public void setSvrIp(String svrIp) {
        this.svrIp = svrIp;
    }

    public String getHostKey() {
        return hostKey;
    }

    public void setHostKey(String hostKey) {
        this.hostKey = hostKey;
    }

    public String getConfKey() {
        return confKey;
    }

    public void setConfKey(String confKey) {
        this.confKey = confKey;
    }

    public String getConfTitle() {
        return confTitle;
    }

    public void setConfTitle(String confTitle) {
        this.confTitle = confTitle;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserUri() {
        return userUri;
    }

    public void setUserUri(String userUri) {
        this.userUri = userUri;
    }

    public int getM() {
        return m;
    }

    public void setM(int m) {
        this.m = m;
    }

    public int getT() {
        return t;
    }

    public void setT(int t) {
        this.t = t;
    }

    /**
     * Returns the stored array itself, not a copy, so writes by the caller change the data held
     * here.
     */
    public byte[] getUserInfo() {
        return userInfomation;
    }

    /**
     * A null argument is ignored and leaves any earlier array in place. Otherwise a new array of
     * userInfoLen bytes receives the first userInfoLen bytes of the argument. With userInfoLen 4
     * and a 10-byte input, only bytes 0 to 3 are kept, and with the default length 0 an empty
     * array is stored. A length larger than the input makes System.arraycopy throw
     * IndexOutOfBoundsException. A negative length makes the allocation throw
     * NegativeArraySizeException.
     */
    public void setUserInfo(byte[] userInfo) {
        if ( userInfo != null ) {
            // The length is logged only while the static flag Conference.IsOpenLogPrint is true.
            if ( Conference.IsOpenLogPrint ) {
                Log.i("Conf Logic", " UserInfo Len:" + userInfoLen);
            }
            // A fresh array is allocated on every non-null call, so later changes to the caller's
            // array do not reach the stored copy.
            userInfomation = new byte[userInfoLen];
            System.arraycopy(userInfo, 0, userInfomation, 0, userInfoLen);
        }
    }

    public int getUserInfoLen() {
        return userInfoLen;
    }

    public void setUserInfoLen(int userInfoLen) {
        this.userInfoLen = userInfoLen;
    }

    public int getCooperateDetect() {
        return cooperateDetect;
    }

    public void setCooperateDetect(int cooperateDetect) {
        this.cooperateDetect = cooperateDetect;
    }

}
