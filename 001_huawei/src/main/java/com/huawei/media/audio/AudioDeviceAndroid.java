/*
 * Forwards wired headset plug changes to native code: onReceive keeps only ACTION_HEADSET_PLUG
 * broadcasts, reads their state and passes it to Notify of the JNIAudioDeviceImpl for the current
 * jni type. SetContext stores one context in a static field that all instances share.
 */
package com.huawei.media.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.util.Log;

import com.huawei.media.video.JNIBridge;

/**
 * Keeps the context for the native audio device, and, as AudioDeviceAndroidService's receiver,
 * tells the native side of headset plugs through Notify of the bridge chosen by jni type.
 */
public class AudioDeviceAndroid extends BroadcastReceiver {
    private static final String TAG = "hme_engine_java[AudioDevice]";
    // Notify type of a wired headset change; its value is 1 when plugged, 0 when pulled.
    public static final int NOTIFY_HEADSET_PLUG = 0;
    private static Context context = null;
    /**
     * Holds one cached impl per jni type, so getJniType must return 0 or 1 to index it.
     */
    private static JNIAudioDeviceImpl[] arrImpl = new JNIAudioDeviceImpl[2];

    public AudioDeviceAndroid() {
    }

    public static void SetContext(Context ctx) {
        context = ctx;
    }

    /**
     * Same choice as JNIBridge.getBridgeImpl: 0 is RTC, 1 is meeting, each made on first use.
     */
    private static JNIAudioDeviceImpl getAudioImpl() {
        int type = JNIBridge.getJniType();
        if (arrImpl[type] == null) {
            arrImpl[type] = (type == 0) ? new JNIAudioDeviceRtcImpl() : new JNIAudioDeviceMeetingImpl();
        }
        return arrImpl[type];
    }

    @Override
    public void onReceive(Context ctx, Intent intent) {
        if (AudioManager.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
            // A broadcast without the state extra counts as 0, the same as a pulled headset.
            int state = intent.getIntExtra("state", 0);
            Log.i(TAG, "headset plug state:" + state);
            getAudioImpl().Notify(NOTIFY_HEADSET_PLUG, state);
        }
    }
}
