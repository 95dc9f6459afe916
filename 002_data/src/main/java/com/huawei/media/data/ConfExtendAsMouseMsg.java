package com.huawei.media.data;

/**
 * App sharing drawing control event (2153).
 */
public class ConfExtendAsMouseMsg extends ConfExtendMsg {
}
