package main.walksy.lib.core.render.element;

import net.minecraft.client.renderer.state.gui.GuiElementRenderState;

/** Carries one of Minecraft's own GUI element render states through WLGraphics2D.submit. */
public record VanillaElement(GuiElementRenderState state) {
}
