// Stand-in for Minecraft's Blaze3D render pipeline, which is its own builder: shows all it was given, in order.
package com.mojang.blaze3d.pipeline;

import com.mojang.blaze3d.shaders.UniformType;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;

public final class RenderPipeline {
    public Identifier location;
    public final List<String> given = new ArrayList<>();

    /**
     * Builder and pipeline are one object here, and build returns it; Minecraft's builder is a
     * separate class whose build makes a new pipeline.
     */
    public static RenderPipeline builder() { return new RenderPipeline(); }

    private RenderPipeline with(String what) { given.add(what); return this; }

    public RenderPipeline withLocation(Identifier id) { location = id; return this; }

    public RenderPipeline withVertexShader(Identifier id) { return with("vertex " + id); }

    public RenderPipeline withFragmentShader(Identifier id) { return with("fragment " + id); }

    public RenderPipeline withUniform(String name, UniformType type) { return with(type + " " + name); }

    public RenderPipeline withSampler(String name) { return with("sampler " + name); }

    public RenderPipeline withShaderDefine(String name) { return with("define " + name); }

    public RenderPipeline withVertexFormat(VertexFormat format, VertexFormat.Mode mode) {
        return with(mode + " " + format.name());
    }

    public RenderPipeline withColorTargetState(ColorTargetState state) { return with("blend " + state.blend()); }

    public RenderPipeline build() { return this; }

    public String toString() { return location + " " + given; }
}
