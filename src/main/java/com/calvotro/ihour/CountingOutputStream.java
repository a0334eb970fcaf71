/*
 * An OutputStream that keeps none of the bytes written to it. Each write only adds its length to
 * the public byteCount, so byteCount is the total size of everything written so far.
 */
package com.calvotro.ihour;

import java.io.OutputStream;

public final class CountingOutputStream extends OutputStream {
    public long byteCount;

    @Override
    public final void write(int b) {
        this.byteCount++;
    }

    @Override
    public final void write(byte[] buffer) {
        long previous = this.byteCount;
        long length = (long) buffer.length;
        this.byteCount = previous + length;
    }

    @Override
    public final void write(byte[] buffer, int offset, int count) {
        // These are the bounds rules of OutputStream.write. For example, offset 2 and count 5 on a
        // 6-byte buffer give 7 > 6 and throw. The last test catches an offset + count that
        // overflows int.
        if (offset < 0 || offset > buffer.length || count < 0 || offset + count > buffer.length || offset + count < 0) {
            throw new IndexOutOfBoundsException();
        }
        this.byteCount += (long) count;
    }
}
