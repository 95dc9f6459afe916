/*
 * Holds one process-wide static flag, off until setOpenLogcat(true), that is read and written
 * without synchronization.
 */
package com.huawei.media.video;

/**
 * Switch for the default logger of LogUtils: while it is off, nothing reaches logcat.
 */
public class LogFile {
    private static boolean openLogcat = false;

    public static boolean isOpenLogcat() {
        return openLogcat;
    }

    public static void setOpenLogcat(boolean open) {
        openLogcat = open;
    }
}
