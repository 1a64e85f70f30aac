/*
 * Builds and hands out WalksyLib's GPU objects (pipelines, buffers, textures, transforms and
 * render passes) on top of Minecraft's Blaze3D device, and answers queries about the main render
 * target. Pipelines are built once per spec name and kept in a static cache. A single fullscreen
 * quad vertex buffer is created on first use and shared. pass() and WLVertexBuffer.map grow the
 * shared quad index buffer ahead of time, before any pass opens or draws, and WLPass then binds
 * that buffer when it draws. Both synchronized methods lock on the class, so cache and quad
 * creation never run concurrently.
 */
package main.walksy.lib.core.render.gpu;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.pipeline.BlendFunction;
import com.mojang.blaze3d.pipeline.ColorTargetState;
import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.shaders.UniformType;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.textures.FilterMode;
import com.mojang.blaze3d.textures.GpuSampler;
import com.mojang.blaze3d.textures.GpuTexture;
import com.mojang.blaze3d.textures.TextureFormat;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.OptionalInt;
import java.util.function.Supplier;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.resources.Identifier;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;
import org.lwjgl.system.MemoryStack;

/**
 * Static front end to Minecraft's render backend. WalksyLib exposes only these wrappers so the
 * lower-level backend is not scattered across individual renderers.
 */
public final class WLGpu {
    /**
     * Read once at class load, so loading VulkanMod later has no effect; it selects both the
     * shader define in pipeline() and the answer of renderTargetsBottomUp().
     */
    private static final boolean VULKANMOD = FabricLoader.getInstance().isModLoaded("vulkanmod");
    /**
     * Keyed only by spec name, so a later spec with the same name but different shaders, uniforms
     * or blend gets the first pipeline back unchanged.
     */
    private static final Map<String, WLPipeline> PIPELINES = new HashMap<>();
    /**
     * Shared by every transform() call and passed by reference each time, so mutating any of them
     * changes all later transforms; new Matrix4f() is the identity, giving white modulation, zero
     * offset and an untouched texture matrix.
     */
    private static final Vector4f COLOR_MODULATOR = new Vector4f(1.0F, 1.0F, 1.0F, 1.0F);
    private static final Vector3f MODEL_OFFSET = new Vector3f();
    private static final Matrix4f TEXTURE_MATRIX = new Matrix4f();

    /**
     * Null until the first quadVertices() call, then reused for the rest of the session.
     */
    private static GpuBuffer quadVertices;

    private WLGpu() {}

    /**
     * Returns the cached wrapper on a name hit; otherwise builds every shader location in the
     * walksylib namespace and places the pipeline at "pipeline/<name>".
     */
    public static synchronized WLPipeline pipeline(WLPipelineSpec spec) {
        WLPipeline cached = PIPELINES.get(spec.name());
        if (cached != null) return cached;

        var builder = RenderPipeline.builder()
                .withLocation(Identifier.fromNamespaceAndPath("walksylib", "pipeline/" + spec.name()))
                .withVertexShader(Identifier.fromNamespaceAndPath("walksylib", spec.vertexShader()))
                .withFragmentShader(Identifier.fromNamespaceAndPath("walksylib", spec.fragmentShader()));
        // Every declared uniform is bound as a uniform buffer, matching WLPass.uniform and
        // transforms, which pass whole buffers or slices.
        for (String uniform : spec.uniforms()) builder.withUniform(uniform, UniformType.UNIFORM_BUFFER);
        for (String sampler : spec.samplers()) builder.withSampler(sampler);
        // Lets shaders branch on the same backend difference that renderTargetsBottomUp() reports.
        if (VULKANMOD) builder.withShaderDefine("WALKSYLIB_VULKANMOD");

        // Every pipeline uses quad mode, which is why draws go through the sequential quad index
        // buffer.
        RenderPipeline pipeline = builder
                .withVertexFormat(vertexFormat(spec.format()), VertexFormat.Mode.QUADS)
                .withColorTargetState(colorTarget(spec.blend()))
                .build();
        // Compiles now rather than on first draw, so a broken shader surfaces when the pipeline is
        // requested.
        RenderSystem.getDevice().precompilePipeline(pipeline);
        WLPipeline wrapped = new WLPipeline(pipeline);
        PIPELINES.put(spec.name(), wrapped);
        return wrapped;
    }

    public static WLUniformBuffer uniformBuffer(String label, int size) {
        return new WLUniformBuffer(label, size);
    }

    public static WLVertexBuffer vertexBuffer(String label) {
        return new WLVertexBuffer(label);
    }

    public static WLTexture colorTexture(String label, int width, int height) {
        // Single-layer, single-mip RGBA8 texture of the requested size.
        GpuTexture texture = RenderSystem.getDevice().createTexture(
                label,
                13,
                TextureFormat.RGBA8,
                width,
                height,
                1,
                1
        );
        // The last argument is true here and false in mainTarget(), whose result must not be
        // closed; the sampler is null, so WLPass.texture falls back to linear filtering unless
        // given one.
        return new WLTexture(texture, RenderSystem.getDevice().createTextureView(texture), null, true);
    }

    public static WLTexture texture(AbstractTexture texture) {
        // Keeps the texture's own sampler, whereas withFilter replaces it while keeping the same
        // view.
        return WLTexture.wrap(texture.getTextureView(), texture.getSampler());
    }

    public static WLTexture texture(Identifier id) {
        return texture(Minecraft.getInstance().getTextureManager().getTexture(id));
    }

    public static WLTexture withFilter(WLTexture texture, WLFilter filter) {
        return WLTexture.wrap(texture.view(), sampler(filter));
    }

    /**
     * Whether render targets have their origin at the bottom-left. Returns false when VulkanMod
     * is loaded, in which case full-target effects flip their vertical coordinate.
     */
    public static boolean renderTargetsBottomUp() {
        return !VULKANMOD;
    }

    /** Borrows Minecraft's color attachment; do not close the result. */
    public static WLTexture mainTarget() {
        RenderTarget target = Minecraft.getInstance().getMainRenderTarget();
        return new WLTexture(target.getColorTexture(), target.getColorTextureView(), null, false);
    }

    /** Dimensions of Minecraft's current main color attachment. */
    public static int targetWidth() {
        return Minecraft.getInstance().getMainRenderTarget().width;
    }

    public static int targetHeight() {
        return Minecraft.getInstance().getMainRenderTarget().height;
    }

    /** Clears a color attachment to fully transparent pixels. */
    public static void clear(WLTexture texture) {
        RenderSystem.getDevice().createCommandEncoder().clearColorTexture(texture.gpuTexture(), 0);
    }

    /** Copies Minecraft's whole main color attachment into the destination texture. */
    public static void copyMainTo(WLTexture destination) {
        RenderTarget target = Minecraft.getInstance().getMainRenderTarget();
        // Copies a target.width by target.height region from the origin of both textures, so the
        // destination must be at least that large.
        RenderSystem.getDevice().createCommandEncoder().copyTextureToTexture(
                target.getColorTexture(),
                destination.gpuTexture(),
                0, 0, 0, 0, 0,
                target.width,
                target.height
        );
    }

    public static WLTransform transform(Matrix4f modelView) {
        // Only the model-view varies between calls; the result wraps the uniform slice that
        // WLPass.transforms binds as DynamicTransforms.
        return new WLTransform(RenderSystem.getDynamicUniforms().writeTransform(
                modelView,
                COLOR_MODULATOR,
                MODEL_OFFSET,
                TEXTURE_MATRIX
        ));
    }

    /**
     * reserveQuadIndices(4) yields max(6, 4 / 4 * 6) = 6 indices, enough for drawFullscreenQuad.
     */
    public static WLPass pass(Supplier<String> label, WLTexture target) {
        // Prepare the quad index buffer and fullscreen quad before the render pass is opened.
        reserveQuadIndices(4);
        quadVertices();
        return new WLPass(RenderSystem.getDevice().createCommandEncoder().createRenderPass(
                label,
                target.view(),
                OptionalInt.empty()
        ));
    }

    static GpuSampler sampler(WLFilter filter) {
        // Any filter other than LINEAR maps to NEAREST, and both clamp to the edge.
        return RenderSystem.getSamplerCache().getClampToEdge(
                filter == WLFilter.LINEAR ? FilterMode.LINEAR : FilterMode.NEAREST
        );
    }

    static void reserveQuadIndices(int vertexCount) {
        // Index count is six per full quad with at least six; partial quads are dropped by integer
        // division, e.g. 10 vertices give 2 * 6 = 12 and 0 gives 6.
        RenderSystem.getSequentialBuffer(VertexFormat.Mode.QUADS)
                .getBuffer(Math.max(6, vertexCount / 4 * 6));
    }

    static synchronized GpuBuffer quadVertices() {
        // Checked inside the synchronized method so two callers cannot both create the buffer.
        if (quadVertices == null) {
            try (MemoryStack stack = MemoryStack.stackPush()) {
                // Four vertices of three floats at four bytes each make 48 bytes, held on the
                // LWJGL stack only until the try block ends.
                ByteBuffer bytes = stack.malloc(48);
                FloatBuffer floats = bytes.asFloatBuffer();
                // Corners of clip space from -1 to 1 at depth 0, ordered bottom-left,
                // bottom-right, top-right, top-left.
                floats.put(new float[]{
                        -1.0F, -1.0F, 0.0F,
                        1.0F, -1.0F, 0.0F,
                        1.0F, 1.0F, 0.0F,
                        -1.0F, 1.0F, 0.0F
                });
                // Sets the byte position back to 0 so the upload reads the data from the start.
                bytes.rewind();
                quadVertices = RenderSystem.getDevice().createBuffer(
                        () -> "walksylib_quad_vbo",
                        32,
                        bytes
                );
            }
        }
        return quadVertices;
    }

    private static VertexFormat vertexFormat(WLVertexFormat format) {
        return switch (format) {
            case POSITION -> DefaultVertexFormat.POSITION;
            case POSITION_COLOR -> DefaultVertexFormat.POSITION_COLOR;
            case POSITION_TEX_COLOR -> DefaultVertexFormat.POSITION_TEX_COLOR;
        };
    }

    private static ColorTargetState colorTarget(WLBlend blend) {
        return switch (blend) {
            case OPAQUE -> ColorTargetState.DEFAULT;
            case TRANSLUCENT -> new ColorTargetState(BlendFunction.TRANSLUCENT);
            case PREMULTIPLIED -> new ColorTargetState(BlendFunction.TRANSLUCENT_PREMULTIPLIED_ALPHA);
        };
    }
}
