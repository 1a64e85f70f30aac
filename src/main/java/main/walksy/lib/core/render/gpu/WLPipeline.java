/*
 * Holds the built, precompiled render pipeline that a pass binds.
 */
package main.walksy.lib.core.render.gpu;

import com.mojang.blaze3d.pipeline.RenderPipeline;

public record WLPipeline(RenderPipeline pipeline) {
}
