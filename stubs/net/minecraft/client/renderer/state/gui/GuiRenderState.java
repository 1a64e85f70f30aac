// Stand-in for Minecraft's GUI render state for one frame: keeps the submitted elements in order.
package net.minecraft.client.renderer.state.gui;

import java.util.ArrayList;

public final class GuiRenderState extends ArrayList<GuiElementRenderState> {
    public void submit(GuiElementRenderState element) { add(element); }
}
