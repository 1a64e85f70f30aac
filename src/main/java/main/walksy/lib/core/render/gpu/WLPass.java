/*
 * Wraps one Blaze3D render pass and offers chainable setters for the pipeline, uniforms, textures
 * and scissor, each returning this. The two draw methods bind their own vertex and index buffers
 * and index the shared sequential quad buffer, turning every four vertices into six indices.
 * Closing the wrapper closes the pass.
 */
package main.walksy.lib.core.render.gpu;

import com.mojang.blaze3d.systems.RenderPass;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.textures.GpuSampler;
import com.mojang.blaze3d.vertex.VertexFormat;

import org.jetbrains.annotations.Nullable;

/** Wraps a render pass; closing it closes the pass. */
public final class WLPass implements AutoCloseable {
    private final RenderPass pass;

    public WLPass(RenderPass pass) {
        this.pass = pass;
    }

    public WLPass pipeline(WLPipeline pipeline) {
        this.pass.setPipeline(pipeline.pipeline());
        return this;
    }

    public WLPass uniform(String name, WLUniformBuffer buffer) {
        this.pass.setUniform(name, buffer.buffer());
        return this;
    }

    public WLPass transforms(WLTransform transform) {
        this.pass.setUniform("DynamicTransforms", transform.slice());
        return this;
    }

    public WLPass defaultUniforms() {
        RenderSystem.bindDefaultUniforms(this.pass);
        return this;
    }

    public WLPass texture(String name, WLTexture texture, @Nullable WLFilter overrideFilter) {
        // Sampler precedence is the explicit override, then the texture's own sampler, then linear
        // filtering for textures such as colorTexture results that carry none.
        GpuSampler sampler = overrideFilter != null
                ? WLGpu.sampler(overrideFilter)
                : texture.sampler() != null ? texture.sampler() : WLGpu.sampler(WLFilter.LINEAR);
        this.pass.bindTexture(name, texture.view(), sampler);
        return this;
    }

    public WLPass scissor(int x, int y, int width, int height) {
        this.pass.enableScissor(x, y, width, height);
        return this;
    }

    public WLPass noScissor() {
        this.pass.disableScissor();
        return this;
    }

    public void drawQuads(WLVertexBuffer vertices, int byteOffset, int byteLength, int vertexCount) {
        // Returning early also avoids dividing by zero when deriving the stride.
        if (vertexCount <= 0) return;
        // Stride is inferred from the byte range, e.g. 128 bytes for 8 vertices gives 16 bytes per
        // vertex.
        int stride = byteLength / vertexCount;
        // 8 vertices give 2 quads and 12 indices; vertices beyond a multiple of four are not
        // drawn.
        int indexCount = vertexCount / 4 * 6;
        RenderSystem.AutoStorageIndexBuffer indices =
                RenderSystem.getSequentialBuffer(VertexFormat.Mode.QUADS);
        this.pass.setVertexBuffer(0, vertices.buffer());
        this.pass.setIndexBuffer(indices.getBuffer(indexCount), indices.type());
        // The byte offset becomes a vertex index, e.g. 320 / 16 = 20, so the range must start on a
        // vertex boundary.
        this.pass.drawIndexed(byteOffset / stride, 0, indexCount, 1);
    }

    public void drawFullscreenQuad() {
        RenderSystem.AutoStorageIndexBuffer indices =
                RenderSystem.getSequentialBuffer(VertexFormat.Mode.QUADS);
        // The shared quad holds only 3-float positions, so it matches a pipeline built with the
        // POSITION format.
        this.pass.setVertexBuffer(0, WLGpu.quadVertices());
        this.pass.setIndexBuffer(indices.getBuffer(6), indices.type());
        this.pass.drawIndexed(0, 0, 6, 1);
    }

    @Override
    public void close() {
        this.pass.close();
    }
}
