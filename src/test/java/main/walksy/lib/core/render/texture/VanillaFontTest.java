/*
 * Checks text width and glyph extraction, with every glyph 6 pixels wide and a GUI scale of 2.
 */
package main.walksy.lib.core.render.texture;

import static org.junit.jupiter.api.Assertions.*;

import main.walksy.lib.core.render.WLGraphics2D;

import net.minecraft.client.gui.font.TextRenderable;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.renderer.state.gui.GlyphRenderState;
import net.minecraft.client.renderer.state.gui.GuiRenderState;

import org.joml.Matrix3x2f;
import org.junit.jupiter.api.Test;

class VanillaFontTest {
    @Test
    void widthIsTheFontsAndZeroForNull() {
        // Three characters at 6 pixels each give 18.
        assertEquals(18, VanillaFont.width("abc"));
        // Null text measures 0.
        assertEquals(0, VanillaFont.width(null));
    }

    @Test
    void extractSubmitsOneGlyphStateEachWithPoseCopyAndClipInGuiUnits() {
        GuiRenderState gui = new GuiRenderState();
        Matrix3x2f pose = new Matrix3x2f().translate(5, 5);
        // At GUI scale 2, pixels 3..13 by 4..14 round outwards to units 1..7 by 2..7.
        WLGraphics2D graphics = new WLGraphics2D(gui, pose, new ScreenRectangle(3, 4, 10, 10));
        VanillaFont.extract(graphics, "ab", 1, 2, 0xFF00FF00, false);
        // Empty text and the zero-alpha colour below submit nothing, so only a, b and d are
        // counted.
        VanillaFont.extract(graphics, "", 1, 2, 0xFF00FF00, false);
        VanillaFont.extract(graphics, "c", 1, 2, 0x00FFFFFF, false);
        VanillaFont.extract(new WLGraphics2D(gui, pose, null), "d", 1, 2, 0xFF00FF00, true);
        // Moving the pose after extraction must not move the glyphs, so each glyph keeps a copy.
        pose.translate(1, 1);
        assertEquals(3, gui.size());
        GlyphRenderState b = (GlyphRenderState) gui.get(1);
        // b sits at 1 + 6 = 7: x advances per glyph, while the pose stays separate.
        assertEquals(new TextRenderable.Styled('b', 7, 2, 0xFF00FF00, false), b.renderable());
        assertEquals(new ScreenRectangle(1, 2, 6, 5), b.scissor());
        assertEquals(new Matrix3x2f().translate(5, 5), b.pose());
        assertNull(((GlyphRenderState) gui.get(2)).scissor());
    }
}
