// Stand-in for Minecraft's Blaze3D sampler: clamp-to-edge with one filter.
package com.mojang.blaze3d.textures;

public record GpuSampler(FilterMode filter) {
}
