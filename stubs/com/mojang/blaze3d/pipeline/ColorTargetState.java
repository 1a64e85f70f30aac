// Stand-in for Minecraft's Blaze3D colour target; a null blend writes opaque.
package com.mojang.blaze3d.pipeline;

public record ColorTargetState(BlendFunction blend) {
    public static final ColorTargetState DEFAULT = new ColorTargetState(null);
}
