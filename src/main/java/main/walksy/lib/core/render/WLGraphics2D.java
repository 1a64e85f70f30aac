package main.walksy.lib.core.render;

import main.walksy.lib.core.render.element.VanillaElement;

import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.renderer.state.gui.GuiRenderState;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix3x2f;

/** 2D drawing context for one GUI frame; the scissor is in framebuffer pixels, or null for none. */
public record WLGraphics2D(GuiRenderState state, Matrix3x2f pose, @Nullable ScreenRectangle scissor) {
    public void submit(VanillaElement element) {
        state.submit(element.state());
    }
}
