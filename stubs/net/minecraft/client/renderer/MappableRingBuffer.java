// Stand-in for Minecraft's mappable ring buffer: three device buffers of one size, used in turn.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.buffers.GpuBuffer;

import java.util.function.Supplier;

public final class MappableRingBuffer implements AutoCloseable {
    private final GpuBuffer[] buffers = new GpuBuffer[3];
    private int current;

    public MappableRingBuffer(Supplier<String> label, int usage, int size) {
        for (int i = 0; i < buffers.length; i++) buffers[i] = new GpuBuffer(label.get() + " #" + i, size);
    }

    public GpuBuffer currentBuffer() { return buffers[current]; }

    public void rotate() { current = (current + 1) % buffers.length; }

    public void close() {
        for (GpuBuffer buffer : buffers) buffer.close();
    }
}
