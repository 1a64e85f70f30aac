// Stand-in for Minecraft's Blaze3D vertex format, with its draw modes and index types.
package com.mojang.blaze3d.vertex;

public record VertexFormat(String name) {
    public enum Mode {
        QUADS
    }

    public enum IndexType {
        INT
    }
}
