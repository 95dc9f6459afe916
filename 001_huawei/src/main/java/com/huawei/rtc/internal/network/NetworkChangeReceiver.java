/*
 * Keeps a static list of observers and at most one receiver registered with the system.
 * registerReceiver subscribes a single instance to CONNECTIVITY_ACTION. On each broadcast,
 * onReceive reads the current kind from HRTCLocSystem.getAccessNet and passes that same string to
 * every observer in list order. Observers can be added or removed at any time, whether or not the
 * receiver is registered.
 */
package com.huawei.rtc.internal.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.Log;

import com.huawei.rtc.utils.HRTCLocSystem;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Follows the system's connectivity broadcasts and tells every registered observer the network
 * kind that is current after each change.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    /**
     * Told of each connectivity change.
     */
    public interface NetworkChangeObserver {
        void onNetworkChanged(String accessNet);
    }

    /**
     * Copy-on-write, so onReceive iterates over a snapshot while other threads add or remove
     * observers, with no locking.
     */
    private static final CopyOnWriteArrayList<NetworkChangeObserver> observers =
        new CopyOnWriteArrayList<NetworkChangeObserver>();

    /**
     * The one receiver registered with the system, or null while none is.
     */
    private static NetworkChangeReceiver receiver;

    public static void registerObserver(NetworkChangeObserver observer) {
        // addIfAbsent keeps an observer registered twice from being told twice.
        observers.addIfAbsent(observer);
    }

    public static void unregisterObserver(NetworkChangeObserver observer) {
        observers.remove(observer);
    }

    /**
     * Synchronized with unregisterReceiver, so concurrent calls can't register two receivers or
     * unregister one twice. A call made while a receiver is registered does nothing.
     */
    public static synchronized void registerReceiver(Context context) {
        if (null == receiver) {
            receiver = new NetworkChangeReceiver();
            context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public static synchronized void unregisterReceiver(Context context) {
        if (null != receiver) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action is ignored.
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        // The kind is read once per broadcast, so every observer gets the same value.
        String accessNet = HRTCLocSystem.getAccessNet();
        Log.i("HRTCEngine", "network changed, accessNet:" + accessNet);
        for (NetworkChangeObserver observer : observers) {
            observer.onNetworkChanged(accessNet);
        }
    }
}
