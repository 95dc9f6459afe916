/*
 * Each constant lists its sampler names in texture-unit order. GLFilter.draw assigns name i to
 * unit i, so the textures passed to it must follow that order.
 */
package com.huawei.media.video.gip;

/**
 * The layout of the textures a filter samples, with the sampler name of each texture in order.
 */
public enum InputDataFormat {
    // Y plane as luminance, interleaved VU plane as luminance-alpha (.r is V, .a is U)
    NV21(new String[] { "y_tex", "vu_tex" });

    private final String[] samplerNames;

    InputDataFormat(String[] samplerNames) {
        this.samplerNames = samplerNames;
    }

    public String[] getSamplerNames() {
        return samplerNames;
    }
}
