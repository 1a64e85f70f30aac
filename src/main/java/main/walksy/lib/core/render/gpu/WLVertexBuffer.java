/*
 * Streams vertex data through a ring of mappable GPU buffers that grows on demand. Each map call
 * either replaces the ring with a larger one or rotates to its next buffer, then returns a mapping
 * of the current buffer; buffer() hands that same buffer to WLPass.drawQuads, so it is valid only
 * after map.
 */
package main.walksy.lib.core.render.gpu;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.renderer.MappableRingBuffer;

/** Mapped ring buffer for streamed vertex data. */
public final class WLVertexBuffer implements AutoCloseable {
    private static final int MIN_CAPACITY = 65_536;
    /**
     * Twelve bytes is one 3-float position, the smallest vertex, used to size the index
     * reservation for the most vertices a ring can hold.
     */
    private static final int MIN_STRIDE = 12;

    private final String label;
    private MappableRingBuffer ring;
    private int capacity;

    public WLVertexBuffer(String label) {
        this.label = label;
    }

    public WLMapping map(int bytesNeeded) {
        if (ring == null || capacity < bytesNeeded) {
            if (ring != null) ring.close();
            // The ring is only replaced when too small, never shrunk, with a 64 KiB floor; 65536 /
            // 12 reserves indices for 5461 vertices.
            capacity = Math.max(bytesNeeded, MIN_CAPACITY);
            ring = new MappableRingBuffer(() -> label, 34, capacity);
            WLGpu.reserveQuadIndices(capacity / MIN_STRIDE);
        } else {
            // Rotating keeps the buffer written last frame out of use while a new one is filled.
            ring.rotate();
        }
        return new WLMapping(RenderSystem.getDevice().createCommandEncoder().mapBuffer(
                ring.currentBuffer(),
                false,
                true
        ));
    }

    GpuBuffer buffer() {
        return ring.currentBuffer();
    }

    @Override
    public void close() {
        if (ring != null) {
            ring.close();
            ring = null;
        }
    }
}
