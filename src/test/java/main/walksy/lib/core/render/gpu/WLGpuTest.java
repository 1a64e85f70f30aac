/*
 * Checks the GPU helpers by running them and comparing the exact call log in RenderSystem.CALLS,
 * so both order and arguments count. One test covers pipeline building and its cache. One covers
 * vertex-buffer growth and quad drawing, and one covers a pass's bindings, clear, copy and close
 * order.
 */
package main.walksy.lib.core.render.gpu;

import static com.mojang.blaze3d.systems.RenderSystem.CALLS;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.textures.*;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.resources.Identifier;

import org.joml.Matrix4f;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class WLGpuTest {
    @BeforeEach
    void clearCalls() {
        // CALLS is static and shared, so clearing it first limits each expected list to that
        // test's own calls.
        CALLS.clear();
    }

    @Test
    void pipelineIsBuiltPrecompiledAndCachedByName() {
        var pipeline = WLGpu.pipeline(new WLPipelineSpec("p", "v", "f", List.of("U"), List.of("S"),
                WLVertexFormat.POSITION_COLOR, WLBlend.PREMULTIPLIED)).pipeline();
        // Name p becomes walksylib:pipeline/p, shaders go into the walksylib namespace, and each
        // uniform becomes a uniform buffer. The format is drawn as QUADS, and PREMULTIPLIED
        // becomes premultiplied-alpha blending.
        assertEquals("walksylib:pipeline/p [vertex walksylib:v, fragment walksylib:f, UNIFORM_BUFFER U, sampler S, "
                + "QUADS POSITION_COLOR, blend TRANSLUCENT_PREMULTIPLIED_ALPHA]", pipeline.toString());
        // A spec with the same name but other contents must return the same pipeline, so the cache
        // is keyed by name alone.
        assertSame(pipeline, WLGpu.pipeline(new WLPipelineSpec("p", "x", "x", List.of(), List.of(),
                WLVertexFormat.POSITION, WLBlend.OPAQUE)).pipeline());
        // Only one precompile is logged across both calls.
        assertEquals(List.of("precompilePipeline(walksylib:pipeline/p)"), CALLS);
        assertTrue(WLGpu.renderTargetsBottomUp());
    }

    @Test
    void vertexBufferGrowsOnlyAndDrawsQuads() {
        WLVertexBuffer vertices = WLGpu.vertexBuffer("v");
        try (WLMapping mapping = vertices.map(10)) {
            // A 10-byte map still gets a 65,536-byte buffer.
            assertEquals(65_536, mapping.data().capacity());
            mapping.data().putFloat(7);
        }
        GpuBuffer first = vertices.buffer();
        // Closing the mapping unmaps the buffer, and the float written through it lands in the
        // buffer's own bytes.
        assertFalse(first.mapped);
        assertEquals(7, first.data.getFloat(0));
        vertices.map(65_536).close();
        // Mapping again, even at a size that fits, must hand out another buffer object.
        assertNotSame(first, vertices.buffer());
        vertices.map(1_200_000).close();
        // Growth is exact: the new capacity equals the size asked for.
        assertEquals(1_200_000, vertices.buffer().data.capacity());
        // 100,000 vertices at the smallest stride need 150,000 four-byte indices.
        assertTrue(RenderSystem.getSequentialBuffer(VertexFormat.Mode.QUADS).getBuffer(0).data.capacity() >= 600_000);
        try (WLTexture main = WLGpu.mainTarget(); WLPass pass = WLGpu.pass(() -> "p", main)) {
            // The expected drawIndexed(20, 0, 6, 1) takes base vertex 480 / 24 = 20, since 96
            // bytes for 4 vertices means 24-byte vertices, and draws the one quad as 6 indices.
            pass.drawQuads(vertices, 480, 96, 4);
            // A draw of zero vertices adds nothing to the log.
            pass.drawQuads(vertices, 0, 0, 0);
        }
        assertEquals(List.of("closeBuffer(v #0)", "closeBuffer(v #1)", "closeBuffer(v #2)",
                "createRenderPass(p, view of main, OptionalInt.empty)", "setVertexBuffer(0, v #0)",
                "setIndexBuffer(quad_indices, INT)", "drawIndexed(20, 0, 6, 1)", "closePass()"), CALLS);
    }

    @Test
    void passBindsUniformsAndTexturesDrawsAndCopiesTheMainTarget() {
        GpuTextureView icon = new GpuTextureView(new GpuTexture("icon", 5, TextureFormat.RGBA8, 16, 16, 1, 1));
        Identifier id = Identifier.fromNamespaceAndPath("t", "icon");
        Minecraft.getInstance().getTextureManager().put(id,
                new AbstractTexture(icon, RenderSystem.getSamplerCache().getClampToEdge(FilterMode.NEAREST)));
        WLTexture texture = WLGpu.texture(id);
        WLTransform transform = WLGpu.transform(new Matrix4f());
        // Each transform call takes a fresh entry, so equal matrices still give different slices.
        assertNotEquals(transform.slice(), WLGpu.transform(new Matrix4f()).slice());
        try (WLUniformBuffer uniforms = WLGpu.uniformBuffer("u", 16); WLTexture target = WLGpu.colorTexture("c", 3, 5)) {
            assertEquals(new GpuTexture("c", 13, TextureFormat.RGBA8, 3, 5, 1, 1), target.view().texture());
            try (WLMapping mapping = uniforms.map()) {
                mapping.data().putFloat(0.5F);
            }
            assertEquals(0.5F, uniforms.buffer().data.getFloat(0));
            try (WLPass pass = WLGpu.pass(() -> "p", target)) {
                pass.uniform("U", uniforms).transforms(transform).defaultUniforms()
                        .texture("A", texture, null).texture("B", texture, WLFilter.LINEAR)
                        .texture("C", WLTexture.wrap(icon, null), null)
                        .texture("D", WLGpu.withFilter(texture, WLFilter.LINEAR), null)
                        .scissor(1, 2, 3, 4).noScissor().drawFullscreenQuad();
            }
            WLGpu.clear(target);
            WLGpu.copyMainTo(target);
        }
        assertEquals(List.of(854, 480), List.of(WLGpu.targetWidth(), WLGpu.targetHeight()));
        String sampler = "view of icon, GpuSampler[filter=";
        // A null filter binds the texture's own sampler, here NEAREST as registered, or LINEAR for
        // a view wrapped without one; an explicit filter or withFilter binds LINEAR. Closing logs
        // the target's view and texture before u, the reverse of opening.
        assertEquals(List.of("createRenderPass(p, view of c, OptionalInt.empty)", "setUniform(U, u)",
                "setUniform(DynamicTransforms, " + transform.slice() + ")", "setUniform(Projection, projection)",
                "bindTexture(A, " + sampler + "NEAREST])", "bindTexture(B, " + sampler + "LINEAR])",
                "bindTexture(C, " + sampler + "LINEAR])", "bindTexture(D, " + sampler + "LINEAR])",
                "enableScissor(1, 2, 3, 4)", "disableScissor()", "setVertexBuffer(0, walksylib_quad_vbo)",
                "setIndexBuffer(quad_indices, INT)", "drawIndexed(0, 0, 6, 1)", "closePass()", "clearColorTexture(c, 0)",
                "copyTextureToTexture(main, c, 0, 0, 0, 0, 0, 854, 480)", "closeView(c)", "closeTexture(c)", "closeBuffer(u)"), CALLS);
    }
}
