package com.huawei.media.video;

/**
 * A renderer that draws on its view's Canvas, without GL. JNIBridge.createRenderNoGLES hands it
 * to the native side.
 */
public interface VideoRenderNoGLES extends VideoRender {
}
