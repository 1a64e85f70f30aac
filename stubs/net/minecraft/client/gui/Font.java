// Stand-in for Minecraft's client font: every character is one glyph, ADVANCE pixels wide; no effects.
package net.minecraft.client.gui;

import net.minecraft.client.gui.font.TextRenderable;

public final class Font {
    public static final int ADVANCE = 6;

    public int width(String text) { return text.length() * ADVANCE; }

    /**
     * Ignores the background here; Minecraft's font turns a nonzero background into an effect.
     */
    public PreparedText prepareText(String text, float x, float y, int color, boolean shadow, int background) {
        return visitor -> {
            for (int i = 0; i < text.length(); i++) {
                visitor.acceptGlyph(new TextRenderable.Styled(text.charAt(i), x + i * ADVANCE, y, color, shadow));
            }
        };
    }

    public interface PreparedText {
        void visit(GlyphVisitor visitor);
    }

    public interface GlyphVisitor {
        void acceptGlyph(TextRenderable.Styled glyph);

        void acceptEffect(TextRenderable effect);
    }
}
