// Stand-in for Minecraft's glyph render state.
package net.minecraft.client.renderer.state.gui;

import net.minecraft.client.gui.font.TextRenderable;
import net.minecraft.client.gui.navigation.ScreenRectangle;

import org.joml.Matrix3x2f;

public record GlyphRenderState(Matrix3x2f pose, TextRenderable renderable, ScreenRectangle scissor)
        implements GuiElementRenderState {
}
