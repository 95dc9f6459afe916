/*
 * Keeps one process-wide Context in a static field and uses it to query the system connectivity
 * and telephony services about the network. setContext must run before getAccessNet or getCarrier,
 * because both call methods on the stored context directly.
 */
package com.huawei.rtc.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Holds the app's context for the SDK and answers what the device knows of its network.
 */
public final class HRTCLocSystem {
    /**
     * Static and unsynchronized: the last setContext call wins for every caller.
     */
    private static Context context;

    private HRTCLocSystem() {
    }

    public static void setContext(Context ctx) {
        context = ctx;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * The kind of the active network as the system names it ("WIFI", "MOBILE", ...), or "NONE"
     * when no network is connected.
     */
    public static String getAccessNet() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A network that is present but not connected is treated the same as having no network at
        // all.
        if (null == info || !info.isConnected()) {
            return "NONE";
        }
        return info.getTypeName();
    }

    /**
     * The name of the current network operator, empty when none is known.
     */
    public static String getCarrier() {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager.getNetworkOperatorName();
    }
}
