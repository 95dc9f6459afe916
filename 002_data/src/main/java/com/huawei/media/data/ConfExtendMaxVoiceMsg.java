package com.huawei.media.data;

/**
 * Loudest voice event (1033).
 */
public class ConfExtendMaxVoiceMsg extends ConfExtendMsg {
}
