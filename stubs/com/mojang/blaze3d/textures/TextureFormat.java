// Stand-in for Minecraft's Blaze3D texture formats.
package com.mojang.blaze3d.textures;

public enum TextureFormat {
    RGBA8
}
