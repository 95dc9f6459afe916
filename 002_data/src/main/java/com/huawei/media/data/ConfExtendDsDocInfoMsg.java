/*
 * Carries the document id and user id of a document event. ConfInstanceTest shows a callback with
 * 5 and 6 giving docId 5 and userId 6.
 */
package com.huawei.media.data;

/**
 * Document new and delete events (2801, 2802): the document and the user.
 */
public class ConfExtendDsDocInfoMsg extends ConfExtendMsg {
    private long docId;
    private long userId;

    public void setDocId(long docId) {
        this.docId = docId;
    }

    public long getDocId() {
        return docId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }
}
