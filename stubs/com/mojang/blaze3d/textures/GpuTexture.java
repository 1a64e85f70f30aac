// Stand-in for Minecraft's Blaze3D texture: keeps what it was created with; holds no pixels.
package com.mojang.blaze3d.textures;

import com.mojang.blaze3d.systems.RenderSystem;

public record GpuTexture(String label, int usage, TextureFormat format, int width, int height, int layers, int mips)
        implements AutoCloseable {
    public void close() { RenderSystem.record("closeTexture", label); }

    public String toString() { return label; }
}
