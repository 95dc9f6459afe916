package com.huawei.media.data;

/**
 * Type of the callback argument of Conference.confNew.
 */
public interface Callback {
}
