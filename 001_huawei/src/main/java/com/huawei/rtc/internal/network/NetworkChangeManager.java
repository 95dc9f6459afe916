/*
 * Stores the access network kind that each connectivity change delivers, and logs only when it
 * differs from the stored one. The stored value starts as null, so the first change always logs.
 */
package com.huawei.rtc.internal.network;

import android.util.Log;

/**
 * The engine's network observer: keeps the network kind the last change reported. The engine
 * itself reads the network through HRTCLocSystem.getAccessNet when it joins and after a
 * reconnect.
 */
public class NetworkChangeManager implements NetworkChangeReceiver.NetworkChangeObserver {
    private String accessNet;

    @Override
    public void onNetworkChanged(String accessNet) {
        if (!accessNet.equals(this.accessNet)) {
            Log.i("HRTCEngine", "access network changed from " + this.accessNet + " to " + accessNet);
        }
        // Stored even when unchanged, so it always matches the latest report.
        this.accessNet = accessNet;
    }

    /**
     * The network kind of the last change, or null before any.
     */
    public String getAccessNet() {
        return accessNet;
    }
}
