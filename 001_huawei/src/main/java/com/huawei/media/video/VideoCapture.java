/*
 * Camera capture lifecycle: initCapture, then startCapture and stopCapture, with format reset,
 * restart, preview rotation, flash and beauty controls, and destroyCapture at the end.
 */
package com.huawei.media.video;

import android.content.Context;

public interface VideoCapture {
	
	public int initCapture(int id, Context context);
	public int destroyCapture();
	public int startCapture(int width,int height,int maxFrameRate,int format);
	public int stopCapture();
	public int resetCaptureFormat(int width, int height,int maxFrameRate);
	public int restartCapture();
	public int setPreviewRotation(int rotation);
	public int openFlashLight(boolean isOpen);
	public int enableBeauty(boolean isEnable, Context context);
	
}
