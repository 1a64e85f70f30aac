// Stand-in for Minecraft's Blaze3D texture filters.
package com.mojang.blaze3d.textures;

public enum FilterMode {
    NEAREST, LINEAR
}
