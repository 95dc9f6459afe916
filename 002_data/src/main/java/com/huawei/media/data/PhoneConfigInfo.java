/*
 * A plain holder of six string fields, each with a getter and a setter. Values are stored as
 * given, with no checks, and every field stays null until it is set.
 */
package com.huawei.media.data;

public class PhoneConfigInfo {
	private String confNum;
	private String confId;
	private String hostPwd;
	private String sessFlag;
	private String attendeeNum;
	private String serverUrl;
	
	
	public String getConfNum() {
		return confNum;
	}
	public void setConfNum(String confNum) {
		this.confNum = confNum;
	}
	public String getConfId() {
		return confId;
	}
	public void setConfId(String confId) {
		this.confId = confId;
	}
	public String getHostPwd() {
		return hostPwd;
	}
	public void setHostPwd(String hostPwd) {
		this.hostPwd = hostPwd;
	}
	public String getSessFlag() {
		return sessFlag;
	}
	public void setSessFlag(String sessFlag) {
		this.sessFlag = sessFlag;
	}
	public String getAttendeeNum() {
		return attendeeNum;
	}
	public void setAttendeeNum(String attendeeNum) {
		this.attendeeNum = attendeeNum;
	}
	public String getServerUrl() {
		return serverUrl;
	}
	public void setServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
	}
}
