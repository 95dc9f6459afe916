/*
 * Contract for a hardware encoder wrapper. Callers init it with a native object and stream
 * settings, and can change it later through reinit or setRate. Each frame passes through
 * setFrameInfo, the buffers and onFrame, or through onTextureMsg for texture input.
 */
package com.huawei.media.video;

import java.nio.ByteBuffer;

public interface MediaCodecEncoder {
	public int init(long nativeObj,int width,int height,int frameRate,int bitRate,int gop,int codecType, int mediaCodecType, int profile);
	public int reinit(int width,int height,int frameRate,int bitRate,int gop,int codecType, int mediaCodecType, int profile);
	public void uninit();
	public void setRate(int frameRate, int bitRate);
	public void setFrameInfo(int frameType,long timeStamp, int mediaCodecType);
	public int onTextureMsg(long instance,int ts); //TEXTURE
	public int onFrame();
	public ByteBuffer getInputBuffer();
	public ByteBuffer getOutputBuffer();
}
