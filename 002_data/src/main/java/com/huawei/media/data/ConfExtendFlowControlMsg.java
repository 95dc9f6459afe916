package com.huawei.media.data;

/**
 * Flow control event (1010).
 */
public class ConfExtendFlowControlMsg extends ConfExtendMsg {
}
