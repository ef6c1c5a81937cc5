/*
 * Checks that a slice taken from another slice counts its offset from the outer slice's start,
 * using an in-memory ten-byte source whose `openSlice` wraps the array range it is asked for.
 */
package app.util;

import static org.junit.Assert.assertArrayEquals;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.junit.Test;

public class ByteSliceSourceTest {

    @Test
    public void aSliceOfASliceReadsFromItsOwnStart() throws Exception {
        byte[] bytes = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9};
        ByteSource whole = new ByteSource() {
            @Override
            public long size() {
                return bytes.length;
            }

            @Override
            protected InputStream openSlice(long offset, long length) {
                return new ByteArrayInputStream(bytes, (int) offset, (int) length);
            }

            @Override
            public void close() {
            }
        };
        // The outer slice covers bytes 2 to 7 (2, 3, 4, 5, 6, 7). Offset 2 and length 2 inside it
        // give 4 and 5. If the offset were counted from the whole array, the result would be 2 and
        // 3.
        ByteSliceSource inner = new ByteSliceSource(new ByteSliceSource(whole, 2, 6), 2, 2);

        assertArrayEquals(new byte[]{4, 5}, inner.openStream().readAllBytes());
    }
}
