/*
 * Filter a pass samples a texture with, overriding the texture's own sampler.
 */
package main.walksy.lib.core.render.gpu;

public enum WLFilter {
    LINEAR, NEAREST
}
