package com.huawei.media.data;

/**
 * App sharing parameter event (2160).
 */
public class ConfExtendAsParamMsg extends ConfExtendMsg {
}
