/*
 * An abstract readable byte range: subclasses report a size and open a stream over a sub-range,
 * and openStream reads the whole range from offset 0.
 */
package app.util;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public abstract class ByteSource implements Closeable {
    public final synchronized InputStream openStream() throws IOException {
        return openSlice(0L, size());
    }

    public abstract long size();

    protected abstract InputStream openSlice(long offset, long length) throws IOException;
}
