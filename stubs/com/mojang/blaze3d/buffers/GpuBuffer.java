// Stand-in for Minecraft's Blaze3D GPU buffer: keeps its label and bytes in direct memory.
package com.mojang.blaze3d.buffers;

import com.mojang.blaze3d.systems.RenderSystem;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class GpuBuffer implements AutoCloseable {
    public final String label;
    public final ByteBuffer data;
    public boolean mapped;

    public GpuBuffer(String label, int size) {
        this.label = label;
        this.data = ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
    }

    public void close() { RenderSystem.record("closeBuffer", label); }

    public String toString() { return label; }

    /** Writes to data() land in the buffer; close() unmaps it. */
    public record MappedView(GpuBuffer buffer, ByteBuffer data) implements AutoCloseable {
        public void close() { buffer.mapped = false; }
    }
}
