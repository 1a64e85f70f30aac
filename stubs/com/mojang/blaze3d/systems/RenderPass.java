// Stand-in for Minecraft's Blaze3D render pass: draws nothing, records each call in RenderSystem.CALLS.
package com.mojang.blaze3d.systems;

import static com.mojang.blaze3d.systems.RenderSystem.record;

import com.mojang.blaze3d.buffers.*;
import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.textures.*;
import com.mojang.blaze3d.vertex.VertexFormat;

/**
 * Every method here only logs a line in RenderSystem.CALLS, unlike Minecraft's pass, which sends
 * draw commands to the GPU.
 */
public final class RenderPass implements AutoCloseable {
    public void setPipeline(RenderPipeline pipeline) { record("setPipeline", pipeline.location); }

    public void setUniform(String name, GpuBuffer buffer) { record("setUniform", name, buffer); }

    public void setUniform(String name, GpuBufferSlice slice) { record("setUniform", name, slice); }

    public void bindTexture(String name, GpuTextureView view, GpuSampler sampler) {
        record("bindTexture", name, view, sampler);
    }

    public void enableScissor(int x, int y, int width, int height) { record("enableScissor", x, y, width, height); }

    public void disableScissor() { record("disableScissor"); }

    public void setVertexBuffer(int slot, GpuBuffer buffer) { record("setVertexBuffer", slot, buffer); }

    public void setIndexBuffer(GpuBuffer buffer, VertexFormat.IndexType type) { record("setIndexBuffer", buffer, type); }

    public void drawIndexed(int baseVertex, int firstIndex, int indexCount, int instances) {
        record("drawIndexed", baseVertex, firstIndex, indexCount, instances);
    }

    public void close() { record("closePass"); }
}
