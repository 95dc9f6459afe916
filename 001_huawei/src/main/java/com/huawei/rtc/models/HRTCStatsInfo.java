/*
 * Five long totals about freezes and active time: mild and severe freezes each have a count and a
 * total time. The values are stored as given, and nothing here relates the counts to the times or
 * checks that freeze time stays within the active time.
 */
package com.huawei.rtc.models;

/**
 * Call statistics.
 */
public class HRTCStatsInfo {
    /**
     * Counts and times are long so they can hold totals beyond the int range; an unset field reads
     * 0.
     */
    private long mildlyFrozenCounts;

    private long severelyFrozenCounts;

    private long totalMildlyFrozenTime;

    private long totalSeverelyFrozenTime;

    private long totalActiveTime;

    public long getMildlyFrozenCounts() {
        return mildlyFrozenCounts;
    }

    public void setMildlyFrozenCounts(long mildlyFrozenCounts) {
        this.mildlyFrozenCounts = mildlyFrozenCounts;
    }

    public long getSeverelyFrozenCounts() {
        return severelyFrozenCounts;
    }

    public void setSeverelyFrozenCounts(long severelyFrozenCounts) {
        this.severelyFrozenCounts = severelyFrozenCounts;
    }

    public long getTotalMildlyFrozenTime() {
        return totalMildlyFrozenTime;
    }

    public void setTotalMildlyFrozenTime(long totalMildlyFrozenTime) {
        this.totalMildlyFrozenTime = totalMildlyFrozenTime;
    }

    public long getTotalSeverelyFrozenTime() {
        return totalSeverelyFrozenTime;
    }

    public void setTotalSeverelyFrozenTime(long totalSeverelyFrozenTime) {
        this.totalSeverelyFrozenTime = totalSeverelyFrozenTime;
    }

    public long getTotalActiveTime() {
        return totalActiveTime;
    }

    public void setTotalActiveTime(long totalActiveTime) {
        this.totalActiveTime = totalActiveTime;
    }
}
