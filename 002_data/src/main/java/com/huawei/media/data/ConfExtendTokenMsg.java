package com.huawei.media.data;

/**
 * Token event (3000).
 */
public class ConfExtendTokenMsg extends ConfExtendMsg {
}
