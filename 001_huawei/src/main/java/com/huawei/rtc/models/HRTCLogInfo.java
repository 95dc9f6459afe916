package com.huawei.rtc.models;

/**
 * 日志配置，由app填写后交给setLogParam
 */
public class HRTCLogInfo {
    /**
     * 日志级别；序号传给底层
     */
    public enum HRTCLogLevel {
        HRTC_LOG_LEVEL_DEBUG,
        HRTC_LOG_LEVEL_INFO,
        HRTC_LOG_LEVEL_WARNING,
        HRTC_LOG_LEVEL_ERROR
    }

    private HRTCLogLevel level;

    private String path;

    public HRTCLogLevel getLevel() {
        return level;
    }

    public void setLevel(HRTCLogLevel level) {
        this.level = level;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
