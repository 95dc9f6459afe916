package com.huawei.media.data;

/**
 * App sharing session event (2122).
 */
public class ConfExtendAsSessionMsg extends ConfExtendMsg {
}
