package com.huawei.media.audio;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.IBinder;
import android.util.Log;

public class AudioDeviceAndroidService extends Service {
	private native void setAndroidObjects(String strClassName);
	private static AudioDeviceAndroid headsetReceiver = new AudioDeviceAndroid();
	private static AudioDeviceAndroidService instance = new AudioDeviceAndroidService();
	/**
	 * Before onCreate runs, this returns the object built by the static initializer; once the
	 * system creates the service, onCreate replaces it with that instance, and after onDestroy
	 * this returns null.
	 */
	public static AudioDeviceAndroidService getInstance() {
		return instance;
	}

	private static Service mService;
	
	/**
	 * The native side receives AudioDeviceAndroid's class name in JNI slash form before the
	 * service records itself in mService and instance.
	 */
	public void onCreate() {
		String strClassName = "com/huawei/media/audio/AudioDeviceAndroid";
		
        Log.i("VoipService", "AudioDeviceAndroidService onCreate in");
		setAndroidObjects(strClassName);
		mService = this;
		instance = this;
		registerReceiver(headsetReceiver, new IntentFilter(AudioManager.ACTION_HEADSET_PLUG));
        Log.i("VoipService", "AudioDeviceAndroidService onCreate out");
	}

	/**
	 * With START_NOT_STICKY, Android does not recreate the service after killing it unless start
	 * intents are still pending.
	 */
	public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("VoipService", "AudioDeviceAndroidService onStartCommand");
		return START_NOT_STICKY;
	}

	public void onDestroy() {
        Log.i("VoipService", "AudioDeviceAndroidService onDestroy in");
		unregisterReceiver(headsetReceiver);
		mService = null;
		instance = null;
        Log.i("VoipService", "AudioDeviceAndroidService onDestroy out");
	}

    /**
     * Returning null means the service can be started but not bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
