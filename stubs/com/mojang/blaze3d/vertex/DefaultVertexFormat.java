// Stand-in for Minecraft's Blaze3D built-in vertex formats.
package com.mojang.blaze3d.vertex;

public interface DefaultVertexFormat {
    VertexFormat POSITION = new VertexFormat("POSITION"), POSITION_COLOR = new VertexFormat("POSITION_COLOR"),
            POSITION_TEX_COLOR = new VertexFormat("POSITION_TEX_COLOR");
}
