/*
 * Blend modes for a pipeline spec; PREMULTIPLIED builds premultiplied-alpha blending.
 */
package main.walksy.lib.core.render.gpu;

public enum WLBlend {
    OPAQUE, TRANSLUCENT, PREMULTIPLIED
}
