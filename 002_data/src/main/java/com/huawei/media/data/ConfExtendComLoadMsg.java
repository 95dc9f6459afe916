package com.huawei.media.data;

/**
 * Component load event (1031).
 */
public class ConfExtendComLoadMsg extends ConfExtendMsg {
}
