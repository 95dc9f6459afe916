/*
 * The fields are public and mutable, and each stays zero until its creator sets it.
 */
package com.huawei.media.video;

/**
 * One capture mode of a camera: frame size and highest frame rate.
 */
public class CaptureCapabilityAndroid {
    public int width = 0;
    public int height = 0;
    public int maxFPS = 0;
}
