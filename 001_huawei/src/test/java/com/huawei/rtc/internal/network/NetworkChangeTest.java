/*
 * Checks that NetworkChangeReceiver passes connectivity changes to its observers only while an
 * engine exists, and only to observers still registered. switchTo sets the shadow
 * ConnectivityManager's active network, broadcasts CONNECTIVITY_ACTION and drains the main looper,
 * so the receiver has run before the next assertion. The observer is a NetworkChangeManager whose
 * getAccessNet shows the last network kind it learned, or null before any. Registration and the
 * engine are both static, so tearDown undoes both.
 */
package com.huawei.rtc.internal.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.huawei.rtc.HRTCEngine;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * While an engine exists, its receiver follows connectivity changes and its observers,
 * such as a NetworkChangeManager, learn the network kind after each.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkChangeTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final NetworkChangeManager manager = new NetworkChangeManager();

    @After
    public void tearDown() {
        // Unregisters the observer first, so a later test's engine cannot update this test's
        // manager.
        NetworkChangeReceiver.unregisterObserver(manager);
        HRTCEngine.destroy();
    }

    private void switchTo(int type, boolean connected) {
        // Builds a connected or disconnected NetworkInfo of the given type. In the shadow factory,
        // 0 is the subtype and true means available.
        NetworkInfo info = ShadowNetworkInfo.newInstance(
            connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true,
            connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        // The system names the network kind; the shadow leaves the name out.
        ReflectionHelpers.setField(info, "mTypeName", type == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(info);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Broadcasts are delivered on the main looper, so idling it runs the receiver now.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void followsConnectivityChangesWhileTheEngineExists() {
        NetworkChangeReceiver.registerObserver(manager);
        switchTo(ConnectivityManager.TYPE_WIFI, true);
        // No engine exists yet, so the broadcast changes nothing and the manager keeps null.
        assertNull(manager.getAccessNet());

        // A null handler is accepted, and creating the engine is what starts the receiver
        // following changes.
        HRTCEngine.create(context, "app1", "proxy01", null);
        switchTo(ConnectivityManager.TYPE_WIFI, true);
        assertEquals("WIFI", manager.getAccessNet());
        switchTo(ConnectivityManager.TYPE_MOBILE, false);
        // A disconnected network is reported as NONE whatever its type name.
        assertEquals("NONE", manager.getAccessNet());
        switchTo(ConnectivityManager.TYPE_MOBILE, true);
        assertEquals("MOBILE", manager.getAccessNet());

        NetworkChangeReceiver.unregisterObserver(manager);
        switchTo(ConnectivityManager.TYPE_WIFI, true);
        // Once unregistered, the manager keeps MOBILE although the network is WIFI again.
        assertEquals("MOBILE", manager.getAccessNet());

        NetworkChangeReceiver.registerObserver(manager);
        HRTCEngine.destroy();
        switchTo(ConnectivityManager.TYPE_WIFI, true);
        // The manager is registered again, but after destroy no change arrives, so it still reads
        // MOBILE.
        assertEquals("MOBILE", manager.getAccessNet());
    }
}
