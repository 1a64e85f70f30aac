// Stand-in for Minecraft's Blaze3D render system and its device: renders nothing, keeps buffer bytes,
// and records each encoder, render pass and close call as one readable line in CALLS.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.buffers.*;
import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.textures.*;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.nio.ByteBuffer;
import java.util.*;
import java.util.function.Supplier;

import org.joml.*;

public final class RenderSystem {
    public static final List<String> CALLS = new ArrayList<>();
    private static final Device DEVICE = new Device();
    private static final AutoStorageIndexBuffer QUAD_INDICES = new AutoStorageIndexBuffer();
    private static final GpuBuffer PROJECTION = new GpuBuffer("projection", 64);

    public static Device getDevice() { return DEVICE; }

    public static Device getDynamicUniforms() { return DEVICE; }

    public static Device getSamplerCache() { return DEVICE; }

    public static AutoStorageIndexBuffer getSequentialBuffer(VertexFormat.Mode mode) { return QUAD_INDICES; }

    /**
     * Binds only a fixed Projection buffer in this stub; Minecraft's also binds the fog, globals
     * and lighting uniforms when they are set.
     */
    public static void bindDefaultUniforms(RenderPass pass) { pass.setUniform("Projection", PROJECTION); }

    public static void record(String call, Object... args) {
        String list = Arrays.toString(args);
        CALLS.add(call + "(" + list.substring(1, list.length() - 1) + ")");
    }

    /** The device, which is also the command encoder, the dynamic uniforms and the sampler cache. */
    public static final class Device {
        private final GpuBuffer transforms = new GpuBuffer("dynamic_transforms", 160 * 256);
        private final Map<FilterMode, GpuSampler> clampToEdge = new EnumMap<>(FilterMode.class);
        private int nextTransform;

        public GpuBuffer createBuffer(Supplier<String> label, int usage, int size) {
            return new GpuBuffer(label.get(), size);
        }

        public GpuBuffer createBuffer(Supplier<String> label, int usage, ByteBuffer data) {
            GpuBuffer buffer = createBuffer(label, usage, data.remaining());
            buffer.data.put(0, data, data.position(), data.remaining());
            return buffer;
        }

        public GpuTexture createTexture(String label, int usage, TextureFormat format, int width, int height,
                                        int layers, int mips) {
            return new GpuTexture(label, usage, format, width, height, layers, mips);
        }

        public GpuTextureView createTextureView(GpuTexture texture) { return new GpuTextureView(texture); }

        public void precompilePipeline(RenderPipeline pipeline) { record("precompilePipeline", pipeline.location); }

        public Device createCommandEncoder() { return this; }

        /**
         * Maps without the usage and closed-buffer checks Minecraft's encoder makes before
         * mapping.
         */
        public GpuBuffer.MappedView mapBuffer(GpuBuffer buffer, boolean read, boolean write) {
            buffer.mapped = true;
            return new GpuBuffer.MappedView(buffer, buffer.data.duplicate().order(buffer.data.order()));
        }

        public void clearColorTexture(GpuTexture texture, int color) { record("clearColorTexture", texture, color); }

        public void copyTextureToTexture(GpuTexture source, GpuTexture destination, int mip, int destX, int destY,
                                         int sourceX, int sourceY, int width, int height) {
            record("copyTextureToTexture", source, destination, mip, destX, destY, sourceX, sourceY, width, height);
        }

        public RenderPass createRenderPass(Supplier<String> label, GpuTextureView target, OptionalInt clearColor) {
            record("createRenderPass", label.get(), target, clearColor);
            return new RenderPass();
        }

        /** One 160-byte entry a call; entries wrap around once the buffer is full, as after a frame. */
        public GpuBufferSlice writeTransform(Matrix4f modelView, Vector4f color, Vector3f offset, Matrix4f texture) {
            int at = nextTransform;
            nextTransform = (at + 160) % transforms.data.capacity();
            modelView.get(at, transforms.data);
            color.get(at + 64, transforms.data);
            offset.get(at + 80, transforms.data);
            texture.get(at + 96, transforms.data);
            return new GpuBufferSlice(transforms, at, 160);
        }

        public GpuSampler getClampToEdge(FilterMode filter) { return clampToEdge.computeIfAbsent(filter, GpuSampler::new); }
    }

    /** Quad indices 0 1 2 2 3 0, then the same for each next four vertices. */
    public static final class AutoStorageIndexBuffer {
        private static final int[] QUAD = {0, 1, 2, 2, 3, 0};
        private GpuBuffer buffer = new GpuBuffer("quad_indices", 0);

        public GpuBuffer getBuffer(int indexCount) {
            if (buffer.data.capacity() < indexCount * 4) {
                buffer = new GpuBuffer("quad_indices", indexCount * 4);
                for (int i = 0; i < indexCount; i++) {
                    buffer.data.putInt(i * 4, i / 6 * 4 + QUAD[i % 6]);
                }
            }
            return buffer;
        }

        /**
         * Always INT in this stub; Minecraft's index buffer picks the smallest index type that
         * fits, so small counts use SHORT.
         */
        public VertexFormat.IndexType type() { return VertexFormat.IndexType.INT; }
    }
}
