package com.huawei.media.data;

/**
 * App sharing state (2121) and channel (2126) events.
 */
public class ConfExtendAsChannelMsg extends ConfExtendMsg {
}
