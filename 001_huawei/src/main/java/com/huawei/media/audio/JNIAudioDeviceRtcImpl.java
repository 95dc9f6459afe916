/*
 * Audio JNI variant that tags itself with type 0; the native library must supply its three
 * methods.
 */
package com.huawei.media.audio;

class JNIAudioDeviceRtcImpl  extends JNIAudioDeviceImpl{

    JNIAudioDeviceRtcImpl(){
        setJniType(0);
    }

    @Override
    public native void setVision(String language, int mode, String baseUrl,
            String realm);
    @Override
    public native void setSTBDev(int mode);
    @Override
    public native void Notify(int type,int val);

}
