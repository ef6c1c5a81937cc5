/*
 * Exposes a window of another ByteSource: bounds are clamped into the wrapped source once, at
 * construction, and reads are forwarded with their offsets shifted by the window start.
 */
package app.util;

import java.io.IOException;
import java.io.InputStream;

public final class ByteSliceSource extends ByteSource {
    private final ByteSource source;
    private final long start;
    private final long end;

    public ByteSliceSource(ByteSource byteSource, long offset, long length) {
        this.source = byteSource;
        this.start = clamp(offset);
        // With a wrapped size of 100, offset 90 and length 50, start is 90 and end is 100, so size
        // is 10.
        this.end = clamp(this.start + length);
    }

    // Limits a position to the range [0, size of the wrapped source].
    private final long clamp(long value) {
        if (value < 0) {
            return 0L;
        }
        return value > this.source.size() ? this.source.size() : value;
    }

    @Override
    protected final InputStream openSlice(long offset, long length) throws IOException {
        // The offset is relative to this slice's start.
        long sliceStart = clamp(this.start + offset);
        long sliceLength = clamp(sliceStart + length) - sliceStart;
        return this.source.openSlice(sliceStart, sliceLength);
    }

    @Override
    public final long size() {
        return this.end - this.start;
    }

    /**
     * Does nothing, and leaves the wrapped source open.
     */
    @Override
    public final void close() {
    }
}
