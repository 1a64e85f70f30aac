package main.walksy.lib.core.render.gpu;

import com.mojang.blaze3d.buffers.GpuBufferSlice;

/** One dynamic-uniform entry written by WLGpu.transform. */
public record WLTransform(GpuBufferSlice slice) {
}
