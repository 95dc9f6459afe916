/*
 * One method receives each native event as its id, two numbers, text and binary payload.
 */
package com.huawei.media.data;

/**
 * Receives the native events that Conference hands on, by handle (multicallback) or to every
 * registered callback (callback).
 */
public interface IConfCallback {
    public void confMsgNotify(int msgID, int param1, long param2, String strParam, byte[] byteParam);
}
