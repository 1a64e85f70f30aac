package main.walksy.lib.core.render.gpu;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.systems.RenderSystem;

/** A uniform buffer on the device, written through map. */
public final class WLUniformBuffer implements AutoCloseable {
    private final GpuBuffer buffer;

    public WLUniformBuffer(String label, int size) {
        // Usage 130 is uniform (128) and map-write (2).
        this.buffer = RenderSystem.getDevice().createBuffer(() -> label, 130, size);
    }

    public WLMapping map() {
        return new WLMapping(RenderSystem.getDevice().createCommandEncoder().mapBuffer(buffer, false, true));
    }

    GpuBuffer buffer() {
        return buffer;
    }

    @Override
    public void close() {
        buffer.close();
    }
}
