/*
 * Plain holder of a log level and a path; the setters store what they are given without checks, so
 * an unset field stays null.
 */
package com.huawei.rtc.models;

/**
 * Log settings, filled by the app and handed to setLogParam.
 */
public class HRTCLogInfo {
    /**
     * Log level; its ordinal goes to native code.
     */
    public enum HRTCLogLevel {
        /**
         * Reordering these constants changes the ordinal each level sends, so add new levels only
         * at the end.
         */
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
