// Stand-in for Minecraft's Blaze3D texture view.
package com.mojang.blaze3d.textures;

import com.mojang.blaze3d.systems.RenderSystem;

/**
 * Has no mip range here, unlike Minecraft's view.
 */
public record GpuTextureView(GpuTexture texture) implements AutoCloseable {
    public void close() { RenderSystem.record("closeView", texture); }

    public String toString() { return "view of " + texture; }
}
