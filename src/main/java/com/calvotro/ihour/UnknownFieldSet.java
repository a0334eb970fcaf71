package com.calvotro.ihour;

import java.io.IOException;
import java.util.Arrays;

/**
 * {@code UnknownFieldSet} keeps fields which were seen when parsing a protocol message but whose
 * field numbers or types are unrecognized, so that they can be written out again.
 */
public final class UnknownFieldSet {

    /**
     * Shared empty set that is immutable; addField on it throws.
     */
    public static final UnknownFieldSet EMPTY =
            new UnknownFieldSet(0, new int[0], new Object[0], false);

    /** Cached serialized size, or -1 while it has not been computed. */
    public int memoizedSize = -1;

    public int count;

    /**
     * Parallel arrays: tags[i] and values[i] describe one field. Only the first count slots are
     * meaningful, and the rest is spare capacity.
     */
    public int[] tags;
    public Object[] values;
    /** Whether fields may still be added. */
    public boolean mutable;

    /**
     * Starts mutable, with room for 8 fields.
     */
    public UnknownFieldSet() {
        this(0, new int[8], new Object[8], true);
    }

    public final int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        for (int i = 0; i < count; i++) {
            int tag = tags[i];
            // A tag packs the field number above three wire-type bits. For example, tag 26 is
            // field 3 with wire type 2.
            int fieldNumber = tag >>> 3;

            // The low three bits of the tag hold the wire type
            switch (tag & 7) {
                case 0: // varint
                    size += ProtoOutput.uint64Size(fieldNumber, (Long) values[i]);
                    break;
                case 5: // fixed32
                    ((Integer) values[i]).getClass();
                    size += ProtoOutput.fixed32Size(fieldNumber);
                    break;
                case 1: // fixed64
                    ((Long) values[i]).getClass();
                    size += ProtoOutput.fixed64Size(fieldNumber);
                    break;
                case 2: // length-delimited
                    size +=
                            ProtoOutput.bytesSize(
                                    fieldNumber,
                                    ((ByteSequence) values[i]));
                    break;

                case 3: // start group
                    // A group is framed by a start tag and an end tag with the same field number.
                    // Its size is therefore two tag sizes plus the nested set's own size.
                    size += (ProtoOutput.tagSize(fieldNumber) * 2) + ((UnknownFieldSet) values[i])
                            .getSerializedSize();
                    break;

                // Wire types 4, 6 and 7 all fail here.
                default:
                    int invalidTag = ProtocolConstants.INVALID_WIRE_TYPE;
                    throw new IllegalStateException(new ProtocolError("Protocol message tag had invalid wire type."));
            }
        }

        // Cached after the first full pass. Later calls return it without recomputing.
        memoizedSize = size;
        return size;
    }

    /**
     * Serializes the set and writes it to {@code output}.
     */
    public final void writeTo(FieldWriter output) throws IOException {
        // An empty set writes nothing and returns before output is checked for null.
        if (count == 0) {
            return;
        }
        output.getClass();
        for (int i = 0; i < count; i++) {
            int tag = tags[i];
            Object value = values[i];
            int fieldNumber = tag >>> 3;

            switch (tag & 7) {
                case 0: // varint
                    ((StreamFieldWriter) output).writeUInt64(fieldNumber, ((Long) value).longValue());
                    break;
                case 5: // fixed32
                    ((StreamFieldWriter) output).writeFixed32(
                            fieldNumber, ((Integer) value).intValue());
                    break;
                case 1: // fixed64
                    ((StreamFieldWriter) output).writeFixed64(fieldNumber, ((Long) value).longValue());
                    break;
                case 2: // length-delimited
                    ((StreamFieldWriter) output).writeBytes(fieldNumber, ((ByteSequence) value));
                    break;
                case 3: { // start group
                    ProtoOutput.Encoder encoder = ((StreamFieldWriter) output).output;
                    // The nested set goes between a start-group tag (type 3) and an end-group tag
                    // (type 4) for the same field number.
                    encoder.writeTag(fieldNumber, 3);
                    ((UnknownFieldSet) value).writeTo(output);
                    encoder.writeTag(fieldNumber, 4);
                    break;
                }
                default:
                    int invalidTag = ProtocolConstants.INVALID_WIRE_TYPE;
                    throw new RuntimeException(new ProtocolError("Protocol message tag had invalid wire type."));
            }
        }
    }

    /**
     * Check if two unknown field set instances are equal.
     */
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (!(o instanceof UnknownFieldSet)) {
            return false;
        }

        UnknownFieldSet other = (UnknownFieldSet) o;

        if (count != other.count) {
            return false;
        }

        final int[] tags = this.tags;
        final int[] otherTags = other.tags;

        // Only the first count tags and values are compared, so spare capacity never affects
        // equality.
        for (int i = 0, limit = count; i < limit; i++) {
            if (tags[i] != otherTags[i]) {
                return false;
            }
        }

        final Object[] values = this.values;
        final Object[] otherValues = other.values;

        for (int i = 0, limit = count; i < limit; i++) {
            if (!values[i].equals(otherValues[i])) {
                return false;
            }
        }

        return true;
    }

    /**
     * Get the hash code for an unknown field set instance.
     */
    @Override
    public final int hashCode() {
        // Covers the same first count entries that equals compares, keeping the two consistent.
        int result = 17;
        result = (31 * result) + count;

        {
            final int[] tags = this.tags;
            int tagsHash = 17;

            for (int i = 0, limit = count; i < limit; i++) {
                tagsHash = (31 * tagsHash) + tags[i];
            }
            result = (31 * result) + tagsHash;
        }

        {
            final Object[] values = this.values;
            int valuesHash = 17;

            for (int i = 0, limit = count; i < limit; i++) {
                valuesHash = (31 * valuesHash) + values[i].hashCode();
            }
            result = (31 * result) + valuesHash;
        }

        return result;
    }

    /**
     * Ensure that the tags and values arrays have the capacity to contain at least the given number
     * of elements.
     */
    public final void ensureCapacity(int minCapacity) {
        if (minCapacity > tags.length) {
            // Make the arrays bigger
            int newLength = count + count / 2;

            if (newLength < minCapacity) {
                newLength = minCapacity;
            }

            if (newLength < 8) {
                newLength = 8;
            }

            this.tags = Arrays.copyOf(tags, newLength);
            this.values = Arrays.copyOf(values, newLength);
        }
    }

    /**
     * Adds a field to the set. If a field with the same number already exists, it remains there and
     * both fields will be written when serialized.
     */
    public final void addField(final int tag, final Object value) {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }

        ensureCapacity(count + 1);

        // Fields are appended in arrival order, so repeated field numbers are written back in that
        // same order.
        tags[count] = tag;
        values[count++] = value;
    }

    public UnknownFieldSet(int count, int[] tags, Object[] values, boolean isMutable) {
        this.count = count;
        this.tags = tags;
        this.values = values;
        mutable = isMutable;
    }
}
