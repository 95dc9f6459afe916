/*
 * Base class of every extended event message. parseXml keeps references to the text and byte array
 * without parsing or copying them. Subclasses add the fields that ConfInstance sets.
 */
package com.huawei.media.data;

/**
 * Extra content of an event, made by ConfInstance for the ids it knows. parseXml keeps the event's
 * XML text and binary payload as they came, for the UI to read.
 */
public class ConfExtendMsg {
    private String xml;
    private byte[] payload;

    public void parseXml(String strParam, byte[] byteParam) {
        this.xml = strParam;
        this.payload = byteParam;
    }

    public String getXml() {
        return xml;
    }

    public byte[] getPayload() {
        return payload;
    }
}
