/*
 * Wraps a byte array as a ByteString, with byte reads, size, equality, hashing and output all
 * working on the array starting at getOffset(), which is 0 here. getReducedSubstring returns a
 * BoundedByteString view over the same array, so the array is shared, not copied. Equality against
 * another LiteralByteString first rejects a mismatched cached hash and then compares bytes. Any
 * other ByteString is asked to compare itself with this one.
 */
package com.calvotro.ihour;

import java.io.IOException;
import java.nio.charset.Charset;

public class LiteralByteString extends LeafByteString {
    public final byte[] bytes;

    public LiteralByteString(byte[] bArr) {
        // Throws NullPointerException for a null array. The array is kept as given, so later
        // changes to it show through this string.
        bArr.getClass();
        this.bytes = bArr;
    }

    @Override
    public byte byteAt(int i) {
        // Indexes the array directly, and an index outside it throws
        // ArrayIndexOutOfBoundsException.
        return this.bytes[i];
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equal = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ByteString)) {
            return false;
        }
        if (size() != ((ByteString) obj).size()) {
            return false;
        }
        if (size() == 0) {
            return true;
        }
        if (obj instanceof LiteralByteString) {
            LiteralByteString literalByteString = (LiteralByteString) obj;
            int thisHash = this.hash;
            int otherHash = literalByteString.hash;
            // A hash of 0 is treated as not yet computed, so two different non-zero cached hashes
            // prove inequality without scanning.
            if (thisHash != 0 && otherHash != 0 && thisHash != otherHash) {
                return false;
            }
            int length = size();
            if (length > literalByteString.size()) {
                throw new IllegalArgumentException("Length too large: " + length + size());
            }
            if (length > literalByteString.size()) {
                throw new IllegalArgumentException(TextUtil.joinNumbers("Ran off end of other: 0, ", length, literalByteString.size(), ", "));
            }
            int end = getOffset() + length;
            int thisIndex = getOffset();
            int otherIndex = literalByteString.getOffset();
            // Walks both arrays from their own offsets for size() bytes, stopping at the first
            // difference.
            while (thisIndex < end) {
                if (this.bytes[thisIndex] != literalByteString.bytes[otherIndex]) {
                    equal = false;
                    break;
                }
                thisIndex++;
                otherIndex++;
            }
            return equal;
        }
        return obj.equals(this);
    }

    public int getOffset() {
        return 0;
    }

    @Override
    public final LiteralByteString getReducedSubstring() {
        // A zero result returns the shared EMPTY string rather than a new view.
        int g = ByteString.checkRange(0, 47, size());
        if (g == 0) {
            return ByteString.EMPTY;
        }
        return new BoundedByteString(this.bytes, getOffset(), g);
    }

    @Override
    public final void writeTo(CodedOutput.Encoder output) throws IOException {
        int offset = getOffset();
        int size = size();
        // Writes exactly size() bytes starting at the offset, so a view writes only its own range.
        output.writeBytes(this.bytes, offset, size);
    }

    @Override
    public byte unsafeByteAt(int i) {
        return this.bytes[i];
    }

    @Override
    public int size() {
        return this.bytes.length;
    }

    @Override
    public final int partialHash(int hash, int length) {
        int offset = getOffset();
        Charset charset = ByteStringSupport.CHARSET;
        // Folds each signed byte as hash*31 + byte, so negative bytes lower the sum. For example,
        // seed 1 with bytes 2 and 3 gives 33 and then 1026.
        for (int i = offset; i < offset + length; i++) {
            hash = (hash * 31) + this.bytes[i];
        }
        return hash;
    }
}
