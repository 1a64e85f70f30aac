// Stand-in for Minecraft's texture: a view and its sampler.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.textures.*;

/**
 * Concrete here; Minecraft's AbstractTexture is abstract.
 */
public class AbstractTexture {
    private final GpuTextureView view;
    private final GpuSampler sampler;

    public AbstractTexture(GpuTextureView view, GpuSampler sampler) {
        this.view = view;
        this.sampler = sampler;
    }

    public GpuTextureView getTextureView() { return view; }

    public GpuSampler getSampler() { return sampler; }
}
