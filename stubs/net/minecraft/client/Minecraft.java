// Stand-in for Minecraft's client: a main render target, a texture manager, a window and a font.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;

import java.util.HashMap;

import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.resources.Identifier;

public final class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final Font font = new Font();
    private final RenderTarget mainRenderTarget = new RenderTarget();
    private final TextureManager textureManager = new TextureManager();
    private final Window window = new Window();

    public static Minecraft getInstance() { return INSTANCE; }

    public RenderTarget getMainRenderTarget() { return mainRenderTarget; }

    public TextureManager getTextureManager() { return textureManager; }

    public Window getWindow() { return window; }

    /** Textures by id. */
    public static final class TextureManager extends HashMap<Identifier, AbstractTexture> {
        public AbstractTexture getTexture(Identifier id) { return get(id); }
    }

    public static final class Window {
        /**
         * Fixed at 2 in this stub; Minecraft's window returns the current GUI scale.
         */
        public double getGuiScale() { return 2; }
    }
}
