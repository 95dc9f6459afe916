package com.huawei.media.video;

/**
 * The native side attaches and detaches through registerNativeObject and deRegisterNativeObject.
 */
public interface VideoRender {

	/**
	 * surfaceCreated后绘制
	 * @param surfaceIndex 主要用来防止并发时绘制是一个SurfaceView画面
	 * @param isMirror 绘制是否需要镜像
	 * @param width 绑定纹理的宽度
	 * @param height 绑定纹理的高度
	 * @param textureId 纹理ID
	 * @param isDefaultPic 是否需要显示缺省头像
	 * @param isforceDraw 强制绘制
	 * @param rotate 旋转角度
	 */
	public void  drawFrame(int surfaceIndex,boolean isMirror,int width,int height,int textureId,boolean isDefaultPic,boolean isforceDraw,long rotate);
	
	public void reDraw();
	public void getRemoteSurface();
	public void registerNativeObject( long nativeObj);
	/**
	 * Takes no handle, so it cannot name which registered object to drop.
	 */
	public void deRegisterNativeObject();
	public void javaUpdateResFreeFlag();
	
}
