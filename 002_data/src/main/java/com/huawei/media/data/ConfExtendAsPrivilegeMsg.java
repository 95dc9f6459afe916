package com.huawei.media.data;

/**
 * App sharing privilege event (2123).
 */
public class ConfExtendAsPrivilegeMsg extends ConfExtendMsg {
}
