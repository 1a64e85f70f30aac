// Stand-in for Minecraft's renderable text pieces.
package net.minecraft.client.gui.font;

public interface TextRenderable {
    record Styled(char character, float x, float y, int color, boolean shadow) implements TextRenderable {
    }
}
