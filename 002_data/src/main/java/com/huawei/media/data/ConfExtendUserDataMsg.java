package com.huawei.media.data;

/**
 * User message event (1112).
 */
public class ConfExtendUserDataMsg extends ConfExtendMsg {
}
