package main.walksy.lib.core.render.gpu;

import java.util.List;

/** What WLGpu.pipeline builds; shaders are paths in the walksylib namespace. */
public record WLPipelineSpec(String name, String vertexShader, String fragmentShader, List<String> uniforms,
                             List<String> samplers, WLVertexFormat format, WLBlend blend) {
}
