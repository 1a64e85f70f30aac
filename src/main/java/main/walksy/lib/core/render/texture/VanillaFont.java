/*
 * Measures and emits text with the client's vanilla font. extract lays out the string once and
 * wraps each glyph and effect in a VanillaElement submitted to the given graphics, all sharing one
 * snapshot of the pose and scissor.
 */
package main.walksy.lib.core.render.texture;

import main.walksy.lib.core.render.GuiContext;
import main.walksy.lib.core.render.WLGraphics2D;
import main.walksy.lib.core.render.element.VanillaElement;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.font.TextRenderable;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.renderer.state.gui.GlyphRenderState;

import org.joml.Matrix3x2f;

/** Client-font service implemented with Minecraft's glyph-render states. */
public final class VanillaFont {
    private VanillaFont() {
    }

    public static int width(String text) {
        Font font = font();
        // Yields 0 when no client or font exists yet, or the text is null.
        return font == null || text == null ? 0 : font.width(text);
    }

    private static Font font() {
        Minecraft client = Minecraft.getInstance();
        return client == null ? null : client.font;
    }

    public static void extract(WLGraphics2D graphics, String text, float x, float y, int color,
                               boolean shadow) {
        Font font = font();
        // Skips work when the top (alpha) byte is zero, e.g. 0x00FFFFFF is dropped while
        // 0xFF000000 is drawn.
        if (font == null || text == null || text.isEmpty() || color >>> 24 == 0) return;
        // Copied so later changes to the graphics pose do not move glyphs already submitted.
        Matrix3x2f pose = new Matrix3x2f(graphics.pose());
        // Converted once and shared by every glyph and effect of this string.
        ScreenRectangle scissor = GuiContext.screen(graphics.scissor());
        font.prepareText(text, x, y, color, shadow, 0).visit(new Font.GlyphVisitor() {
            @Override
            public void acceptGlyph(TextRenderable.Styled glyph) {
                graphics.submit(new VanillaElement(new GlyphRenderState(pose, glyph, scissor)));
            }

            @Override
            public void acceptEffect(TextRenderable effect) {
                graphics.submit(new VanillaElement(new GlyphRenderState(pose, effect, scissor)));
            }
        });
    }
}
