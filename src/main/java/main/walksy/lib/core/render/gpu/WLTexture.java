package main.walksy.lib.core.render.gpu;

import com.mojang.blaze3d.textures.GpuSampler;
import com.mojang.blaze3d.textures.GpuTexture;
import com.mojang.blaze3d.textures.GpuTextureView;

import org.jetbrains.annotations.Nullable;

/** A texture view with an optional sampler; closing releases texture and view only when owned. */
public record WLTexture(GpuTexture gpuTexture, GpuTextureView view, @Nullable GpuSampler sampler, boolean owned)
        implements AutoCloseable {
    /** Borrows the view and its texture. */
    public static WLTexture wrap(GpuTextureView view, @Nullable GpuSampler sampler) {
        return new WLTexture(view.texture(), view, sampler, false);
    }

    @Override
    public void close() {
        if (owned) {
            view.close();
            gpuTexture.close();
        }
    }
}
