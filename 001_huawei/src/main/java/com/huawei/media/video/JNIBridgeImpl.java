/*
 * Abstract contract for the native video bindings that JNIBridge forwards to. It covers GL setup
 * and drawing, camera frame delivery in byte-array, ByteBuffer, texture and planar Camera2 form,
 * encoded stream output and decoded output. Each subclass sets jniType in its constructor.
 */
package com.huawei.media.video;

import java.nio.ByteBuffer;

abstract class JNIBridgeImpl {
	
	public abstract int createOpenGLNative(long nativeObject,int width, int height);
	public abstract void drawNative(long nativeObject);	
	public abstract void freeGlNative(long nativeObject);
	public abstract void setSurface(long surface, Object wnd);
	public abstract void glReadPixels(int x, int y, int width, int height, int nFormat, int nType);
	public abstract void provideCameraFrame(byte [] bytes, int len, int rotation, long timeStamp);
	
	public abstract void provideCameraFrameBuffer(ByteBuffer frame, int length,
			int rotation, long timeStamp);
	  /**
	   * Takes width and height before rotation, unlike JNIBridge.provideCameraTexture, which swaps
	   * the order when it calls this.
	   */
	  public abstract void provideCameraTexture(long handle,int textureId,int width,int height,int rotation, long timeStamp);
	public abstract void provideEncodedStream(long nativeObject, int len, int mediaCodecType, int time, boolean isKeyFrame);
	 public  abstract void msgSendCamera2(int len, long handle);
	public abstract void provideCamera2Frame(int rotation,int type,ByteBuffer ybuf,  int ysize,
			int ylen, ByteBuffer ubuf,  int usize,  int ulen,
			ByteBuffer vbuf,  int vsize,  int vlen,  long timeStamp);
	/**
	 * Set to 0 for RTC or 1 for meeting by the subclass constructors; nothing else writes it.
	 */
	protected int jniType;

	public abstract void setDecodedSize(long decoder,int width,int height);
	public abstract void provideDecodedYUV(long nativeObject,int length,int yStride,int uStride,int vStride);
	public abstract void provideDecodeTexture(long nativeObject,long timeStamp,int textureId);
	public int getJniType(){
		return this.jniType;
	}
	
	protected void setJniType(int type){
		this.jniType=type;
	}
}
