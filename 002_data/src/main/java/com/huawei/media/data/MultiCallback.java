package com.huawei.media.data;

/**
 * Type of the callback argument of Conference.confMultiNew.
 */
public interface MultiCallback {
}
