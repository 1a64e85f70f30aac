// Stand-in for Minecraft's render target: a colour texture and its view; width and height are settable.
package com.mojang.blaze3d.pipeline;

import com.mojang.blaze3d.textures.*;

public final class RenderTarget {
    public int width = 854, height = 480;
    private final GpuTexture colorTexture = new GpuTexture("main", 15, TextureFormat.RGBA8, width, height, 1, 1);
    private final GpuTextureView colorTextureView = new GpuTextureView(colorTexture);

    public GpuTexture getColorTexture() { return colorTexture; }

    public GpuTextureView getColorTextureView() { return colorTextureView; }
}
