/*
 * Runs the GPU and font helpers once, in the order a caller needs them. It builds a pipeline, then
 * fills a uniform buffer and a vertex buffer through mappings that close before any pass reads
 * them. It then draws into an offscreen texture sized to the main target. The outer try releases
 * the buffers and the texture after the pass, the clear and the copy. Text then goes into a fresh
 * GuiRenderState clipped to 101 by 40 pixels, and the logged calls, the text width and the
 * submitted elements are printed.
 */
package main.walksy.lib.example;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;

import main.walksy.lib.core.render.WLGraphics2D;
import main.walksy.lib.core.render.gpu.*;
import main.walksy.lib.core.render.texture.VanillaFont;

import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.renderer.state.gui.GuiRenderState;

import org.joml.Matrix3x2f;
import org.joml.Matrix4f;

/** Plays a mod's part on the stand-in host (stubs/) and prints what the host recorded. */
public final class Example {
    public static void main(String[] args) {
        WLPipeline pipeline = WLGpu.pipeline(new WLPipelineSpec("tint", "core/tint", "core/tint",
                List.of("Tint"), List.of("Sampler0"), WLVertexFormat.POSITION, WLBlend.TRANSLUCENT));
        System.out.println(pipeline.pipeline() + ", bottom-up targets: " + WLGpu.renderTargetsBottomUp());
        try (WLUniformBuffer tint = WLGpu.uniformBuffer("tint", 16);
             WLVertexBuffer quads = WLGpu.vertexBuffer("quads");
             WLTexture canvas = WLGpu.colorTexture("canvas", WLGpu.targetWidth(), WLGpu.targetHeight())) {
            try (WLMapping mapping = tint.map()) {
                // Four floats fill all 16 bytes the buffer was created with.
                mapping.data().asFloatBuffer().put(new float[]{1, 0.5F, 0.5F, 1});
            }
            try (WLMapping mapping = quads.map(96)) {
                // Two quads of four vertices, three floats each: 8 × 12 = 96 bytes, the size
                // mapped here and passed to drawQuads.
                mapping.data().asFloatBuffer().put(new float[]{0, 0, 0, 16, 0, 0, 16, 16, 0, 0, 16, 0,
                        20, 0, 0, 36, 0, 0, 36, 16, 0, 20, 16, 0});
            }
            try (WLPass pass = WLGpu.pass(() -> "example", canvas)) {
                pass.pipeline(pipeline).defaultUniforms().uniform("Tint", tint)
                        .transforms(WLGpu.transform(new Matrix4f().translate(10, 10, 0)))
                        .texture("Sampler0", WLGpu.mainTarget(), WLFilter.NEAREST)
                        .scissor(0, 0, 160, 120)
                        .drawQuads(quads, 0, 96, 8);
                // Turning the scissor off keeps the full-screen quad from being clipped to the 160
                // by 120 box.
                pass.noScissor().drawFullscreenQuad();
            }
            WLGpu.clear(canvas);
            WLGpu.copyMainTo(canvas);
        }
        GuiRenderState gui = new GuiRenderState();
        VanillaFont.extract(new WLGraphics2D(gui, new Matrix3x2f(), new ScreenRectangle(0, 0, 101, 40)),
                "Hi!", 4, 4, -1, true);
        RenderSystem.CALLS.forEach(System.out::println);
        System.out.println("width of Hi!: " + VanillaFont.width("Hi!"));
        gui.forEach(System.out::println);
    }
}
