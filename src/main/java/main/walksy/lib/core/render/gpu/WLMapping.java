package main.walksy.lib.core.render.gpu;

import com.mojang.blaze3d.buffers.GpuBuffer;

import java.nio.ByteBuffer;

/** A mapped buffer's writable bytes; close it, which unmaps, before drawing. */
public record WLMapping(GpuBuffer.MappedView view) implements AutoCloseable {
    public ByteBuffer data() {
        return view.data();
    }

    @Override
    public void close() {
        view.close();
    }
}
