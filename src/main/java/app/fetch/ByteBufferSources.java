/*
 * Adapts a ByteBuffer into an Okio Source over the bytes left in it when asSource is called.
 */
package app.fetch;

import okio.Source;
import okio.Timeout;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public abstract class ByteBufferSources {
    public static final Source asSource(ByteBuffer byteBuffer) {
        return new Source() {
            public final ByteBuffer slice;
            public final int size;
            {
                // A slice shares the buffer's content from its current position to its limit but
                // has its own position, so reads never move the original.
                this.slice = byteBuffer.slice();
                // The slice's capacity equals the bytes remaining when it was made.
                this.size = this.slice.capacity();
            }

            @Override
            public void close() {
                // Do nothing.
            }

            @Override
            public long read(okio.Buffer sink, long byteCount) throws java.io.IOException {
                // Once the position reaches size, all data has been read, and -1 signals that to
                // Okio.
                if (this.slice.position() == this.size) {
                    return -1L;
                }
                // Read at most byteCount bytes, never past the end of the slice.
                int limit = Math.min((int) (this.slice.position() + byteCount), this.size);
                ((Buffer) this.slice).limit(limit);
                // Okio consumes the slice up to the limit and returns the count: with size 10,
                // position 4 and byteCount 3, the limit becomes 7 and 3 is returned.
                return sink.write(this.slice);
            }

            @Override
            public Timeout timeout() {
                // No deadline applies to reads from memory.
                return Timeout.NONE;
            }

        };
    }
}
