// Stand-in for Minecraft's Blaze3D buffer slice.
package com.mojang.blaze3d.buffers;

public record GpuBufferSlice(GpuBuffer buffer, int offset, int length) {
}
