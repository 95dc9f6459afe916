/*
 * Contract for a hardware decoder wrapper. Callers init it with a codec, window, size and output
 * mode, pass frame metadata with setFrameInfo, exchange data through the input and output buffers,
 * and call onFrame per frame.
 */
package com.huawei.media.video;

import android.view.SurfaceView;

import java.nio.ByteBuffer;

public interface MediaCodecDecoder {
	//codecType: 0 - h264, 1 - hevc
	public int init(int codecType,SurfaceView wnd,int width,int height, int outputMode);
	public void uninit();
	public int setDisplayMode(int screenRate);
	public int setDisplayOrientation(int orientation);
	public int setDisplayMirror(int isHorFlip, int isVerFlip);
	public int setRenderScaleRate(float pointX, float pointY, float scaleRate);
	public void setFrameInfo(int frameType,long timeStamp,int width, int height,int length);
	public int onFrame();
	public ByteBuffer getInputBuffer();
	public ByteBuffer getOutputBuffer();
	public void registerNativeObject(long nativeObject);
}
