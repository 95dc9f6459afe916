/*
 * Set with ConfInstance.setConfUI. ConfInstanceTest shows that events sent while no UI is set are
 * dropped.
 */
package com.huawei.media.data;

/**
 * The app's side of one conference: ConfInstance delivers each event here. extendMsg is null for
 * events that carry no extended message.
 */
public interface IConferenceUI {
    public void confMsgNotify(ConfMsg confMsg, ConfExtendMsg extendMsg);
}
