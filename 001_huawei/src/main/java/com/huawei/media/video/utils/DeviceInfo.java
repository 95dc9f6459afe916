/*
 * Reports two CPU counts: the cpuN entries the kernel lists in sysfs, which include offline cores,
 * and the runtime's count of processors available now, which can be lower.
 */
package com.huawei.media.video.utils;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

/**
 * CPU facts of the device for the native engine.
 */
public class DeviceInfo {
    private static final String CPU_DIR = "/sys/devices/system/cpu/";

    /**
     * Counts the cores the kernel lists (cpu0, cpu1 ...), online or not. Gives 1 when the list
     * cannot be read.
     */
    public static int getNumberOfCPUCores() {
        File[] cores = new File(CPU_DIR).listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                // The whole name must match, so cpu0 or cpu12 count, while entries such as cpufreq
                // or cpuidle do not.
                return Pattern.matches("cpu[0-9]+", file.getName());
            }
        });
        // listFiles gives null when the directory can't be read.
        if (cores == null || cores.length == 0) {
            return 1;
        }
        return cores.length;
    }

    /**
     * The cores available to this process now.
     */
    public static int getNumAvailableCores() {
        return Runtime.getRuntime().availableProcessors();
    }
}
