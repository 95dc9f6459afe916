/*
 * Audio JNI variant that tags itself with type 1; all three abstract methods are bound to native
 * code.
 */
package com.huawei.media.audio;

class JNIAudioDeviceMeetingImpl extends JNIAudioDeviceImpl{

    JNIAudioDeviceMeetingImpl(){
        setJniType(1);
    }

    @Override
    public native void setVision(String language, int mode, String baseUrl,
            String realm);
    @Override
    public native void setSTBDev(int mode);
    @Override
    public native void Notify(int type,int val);
}
