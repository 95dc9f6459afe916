/*
 * Abstract base for the audio JNI bindings: subclasses declare setVision, setSTBDev and Notify as
 * native methods and record their variant number in jniType when constructed.
 */
package com.huawei.media.audio;

abstract class JNIAudioDeviceImpl {
	
	public abstract void setVision(String language, int mode, String baseUrl,
			String realm);
	public abstract void setSTBDev(int mode);
	public abstract void Notify(int type,int val);
	
    /**
     * Holds 0 or 1, and is set only by the subclass constructors.
     */
    protected int jniType;
    
    public int getJniType(){
        return this.jniType;
    }
    
    protected void setJniType(int type){
        this.jniType=type;
    }

}
