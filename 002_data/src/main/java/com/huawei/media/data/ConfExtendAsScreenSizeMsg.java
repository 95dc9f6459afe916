package com.huawei.media.data;

/**
 * App sharing screen size event (2112).
 */
public class ConfExtendAsScreenSizeMsg extends ConfExtendMsg {
}
