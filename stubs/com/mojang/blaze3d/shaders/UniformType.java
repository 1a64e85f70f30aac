// Stand-in for Minecraft's Blaze3D uniform types.
package com.mojang.blaze3d.shaders;

public enum UniformType {
    UNIFORM_BUFFER
}
