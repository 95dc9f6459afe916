/*
 * Robolectric test that puts a recording JNIAudioDeviceRtcImpl into slot 0 of AudioDeviceAndroid's
 * private arrImpl array, starts AudioDeviceAndroidService, and sends headset plug broadcasts to
 * see which of them reach Notify. tearDown restores the saved slot and resets the jni type to 0,
 * so neither the swap nor a jni type change carries over into other tests.
 */
package com.huawei.media.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;

import com.huawei.media.video.JNIBridge;
import com.huawei.rtc.internal.HRTCEngineImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AudioDeviceAndroidTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Each Notify call is recorded as "type,val", so the whole list can be compared as one string
     * at the end.
     */
    private final List<String> notified = new ArrayList<String>();
    private JNIAudioDeviceImpl[] slots;
    private JNIAudioDeviceImpl saved;

    @After
    public void tearDown() {
        JNIBridge.setJniType(0);
        if (slots != null) {
            // The slot is restored only when the test got as far as reading the array; a test that
            // failed earlier leaves slots null.
            slots[0] = saved;
        }
    }

    private void plug(int state) {
        context.sendBroadcast(new Intent(AudioManager.ACTION_HEADSET_PLUG).putExtra("state", state));
        // Sending only queues the broadcast; idling the main looper delivers it before plug
        // returns, so each plug state arrives in order.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The started service hands the native side the device class and listens for
    // headset changes, which reach Notify of the current jni type's natives while it runs.
    @Test
    public void serviceStartsAndRouteChangesReachNative() throws Exception {
        HRTCEngineImpl.loadLibs();
        Field field = AudioDeviceAndroid.class.getDeclaredField("arrImpl");
        field.setAccessible(true);
        slots = (JNIAudioDeviceImpl[]) field.get(null);
        saved = slots[0];
        slots[0] = new JNIAudioDeviceRtcImpl() {
            @Override
            public void Notify(int type, int val) {
                notified.add(type + "," + val);
                super.Notify(type, val);
            }
        };
        AudioDeviceAndroid.SetContext(context);

        ServiceController<AudioDeviceAndroidService> controller =
                Robolectric.buildService(AudioDeviceAndroidService.class).create();
        assertSame(controller.get(), AudioDeviceAndroidService.getInstance());
        plug(1);
        plug(0);
        // With the meeting jni type the change goes to the meeting natives instead.
        JNIBridge.setJniType(1);
        plug(1);
        JNIBridge.setJniType(0);
        controller.destroy();
        plug(1);
        // Only the first two plugs are recorded: the third ran under jni type 1, and the last came
        // after destroy.
        assertEquals("[0,1, 0,0]", notified.toString());
    }
}
