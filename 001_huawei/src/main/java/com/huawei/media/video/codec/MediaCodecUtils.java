/*
 * isCodecSupported scans every codec in MediaCodecList.ALL_CODECS and skips those whose encoder
 * flag does not match the requested CodecType. It returns true at the first codec whose supported
 * types include the MIME type, compared without case, and returns false when none match, including
 * when the list is empty.
 */
package com.huawei.media.video.codec;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

/**
 * Codec queries over the device's codec list.
 */
public class MediaCodecUtils {
    public static enum CodecType {
        ENCODER,
        DECODER
    }

    /**
     * True when a codec of the given kind lists the MIME type among its supported types.
     */
    public static boolean isCodecSupported(CodecType type, String mime) {
        MediaCodecInfo[] infos = new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos();
        for (MediaCodecInfo info : infos) {
            if (info.isEncoder() != (type == CodecType.ENCODER)) {
                continue;
            }
            for (String supported : info.getSupportedTypes()) {
                if (supported.equalsIgnoreCase(mime)) {
                    return true;
                }
            }
        }
        return false;
    }
}
