/*
 * Vertex layouts for a pipeline spec, each drawn as quads.
 */
package main.walksy.lib.core.render.gpu;

public enum WLVertexFormat {
    POSITION, POSITION_COLOR, POSITION_TEX_COLOR
}
