/*
 * Pulls delimited fields out of text using plain indexOf searches, and converts numeric fields to
 * int or long, returning a default supplied by the caller instead of throwing.
 */
package com.huawei.rtc.utils;

/**
 * Reads the fields of the engine's notification texts, e.g. "<roomId>R</roomId>".
 */
public final class HRTCParser {
    private HRTCParser() {
    }

    /**
     * Gives the text between the first begin marker and the next end marker after it, or
     * defaultValue when either is missing.
     */
    public static String findStringElement(String text, String begin, String end, String defaultValue) {
        if (null == text) {
            return defaultValue;
        }
        int start = text.indexOf(begin);
        if (-1 == start) {
            return defaultValue;
        }
        start += begin.length();
        // The search for end starts after begin, so an end marker earlier in the text is skipped;
        // for "<a>5</a>" with markers "<a>" and "</a>", start is 3, stop is 4 and the result is
        // "5".
        int stop = text.indexOf(end, start);
        if (-1 == stop) {
            return defaultValue;
        }
        return text.substring(start, stop);
    }

    /**
     * Gives the number in text, or defaultValue when text holds none.
     */
    public static int stringToInt(String text, int defaultValue) {
        try {
            // Only NumberFormatException is caught, so text must not be null; " 42 " gives 42
            // after trim, and "4x" gives defaultValue.
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Gives the number in text, or defaultValue when text holds none.
     */
    public static long stringToLong(String text, long defaultValue) {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
