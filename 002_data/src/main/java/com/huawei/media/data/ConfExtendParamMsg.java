package com.huawei.media.data;

/**
 * Message update (1008) and audio share update (1025).
 */
public class ConfExtendParamMsg extends ConfExtendMsg {
}
