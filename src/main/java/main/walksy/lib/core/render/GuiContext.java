package main.walksy.lib.core.render;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.navigation.ScreenRectangle;

import org.jetbrains.annotations.Nullable;

public final class GuiContext {
    private GuiContext() {
    }

    /** A clip in framebuffer pixels as GUI units, divided by the GUI scale and rounded outwards. */
    public static @Nullable ScreenRectangle screen(@Nullable ScreenRectangle pixels) {
        if (pixels == null) return null;
        double scale = Minecraft.getInstance().getWindow().getGuiScale();
        int left = (int) Math.floor(pixels.left() / scale);
        int top = (int) Math.floor(pixels.top() / scale);
        return new ScreenRectangle(left, top,
                (int) Math.ceil((pixels.left() + pixels.width()) / scale) - left,
                (int) Math.ceil((pixels.top() + pixels.height()) / scale) - top);
    }
}
