/*
 * Handles the unknown-field sets that MessageType instances carry: reading, replacing, merging,
 * freezing, sizing and writing them. Each entry pairs a tag, which holds the field number shifted
 * left three bits, with a value. The count field bounds the parallel tags and values arrays, which
 * may be longer. Sizes are cached in memoizedSize, and writeMessageSetTo emits each entry as a
 * protobuf message-set item.
 */
package com.calvotro.ihour;

import java.io.IOException;
import java.util.Arrays;

/** A schema impl backed by {@link UnknownFieldSet}. */
public final class UnknownFieldSetSchema extends SchemaBase {

    @Override
    public final int getSerializedSize(Object message) {
        UnknownFieldSet set = (UnknownFieldSet) message;
        int size = set.memoizedSize;
        // A value of -1 marks the size as not yet computed. Once summed, the size is stored below
        // and returned unchanged on later calls until memoizedSize is set back to -1.
        if (size == -1) {
            size = 0;
            for (int i = 0; i < set.count; i++) {
                // Dropping the low three bits recovers the field number, so tag 40 gives field 5.
                int fieldNumber = set.tags[i] >>> 3;
                UnknownFields value = ((UnknownFields) set.values[i]);

                int t1 = SizeCalculator.tagSize(8);
                int t2 = SizeCalculator.tagSize(16);
                int numberSize = SizeCalculator.tagSize(fieldNumber) + t2;
                int t3 = SizeCalculator.tagSize(24);
                int valueSize = value.size();
                int fieldSize =
                        t1 + t1
                                + numberSize
                                + MultiProvider.combineHash(valueSize, valueSize, t3);
                size += fieldSize;
            }
            set.memoizedSize = size;
        }
        return size;
    }

    @Override
    public final UnknownFieldSet getBuilder(Object message) {
        MessageType set = (MessageType) message;
        // The shared EMPTY set is swapped for a new one owned by this message before it is
        // returned, so fields added through the builder never land in EMPTY.
        if (set.unknownFields == UnknownFieldSet.EMPTY) {
            set.unknownFields = new UnknownFieldSet(0, new int[0], new Object[0], true);
        }
        return set.unknownFields;
    }

    @Override
    public final UnknownFieldSet getFieldSet(Object message) {
        MessageType set = (MessageType) message;
        return set.unknownFields;
    }

    @Override
    public final Object merge(Object destObj, Object srcObj) {
        UnknownFieldSet empty = UnknownFieldSet.EMPTY;
        if (empty.equals(srcObj)) {
            return destObj;
        }
        if (empty.equals(destObj)) {
            UnknownFieldSet src = (UnknownFieldSet) srcObj;
            UnknownFieldSet dest = (UnknownFieldSet) destObj;
            // With an empty destination, a new set holding dest's entries and then src's is built,
            // and neither input changes; dest count 0 and src count 3 give a set of 3.
            int newSize = dest.count + src.count;
            int[] newTags = Arrays.copyOf(dest.tags, newSize);
            System.arraycopy(src.tags, 0, newTags, dest.count, src.count);
            Object[] newValues = Arrays.copyOf(dest.values, newSize);
            System.arraycopy(src.values, 0, newValues, dest.count, src.count);
            return new UnknownFieldSet(newSize, newTags, newValues, true);
        } else {
            UnknownFieldSet src = (UnknownFieldSet) srcObj;
            UnknownFieldSet dest = (UnknownFieldSet) destObj;
            if (!src.equals(empty)) {
                // Appending in place needs a mutable destination, and ensureCapacity makes room
                // first: dest count 2 plus src count 3 writes src into slots 2 to 4 and leaves
                // count 5.
                if (!dest.mutable) {
                    throw new UnsupportedOperationException();
                }
                int newSize = dest.count + src.count;
                dest.ensureCapacity(newSize);
                System.arraycopy(src.tags, 0, dest.tags, dest.count, src.count);
                System.arraycopy(src.values, 0, dest.values, dest.count, src.count);
                dest.count = newSize;
            }
            return destObj;
        }
    }

    @Override
    public final void makeImmutable(Object message) {
        MessageType set = (MessageType) message;
        if (set.unknownFields.isMutable) {
            set.unknownFields.isMutable = false;
        }
    }

    @Override
    public final void setFieldSet(Object message, Object fields) {
        MessageType set = (MessageType) message;
        set.unknownFields = (UnknownFieldSet) fields;
    }

    @Override
    public final void writeMessageSetTo(Object message, Writer writer) throws IOException {
        UnknownFieldSet set = (UnknownFieldSet) message;
        for (int i = 0; i < set.count; i++) {
            int fieldNumber = set.tags[i] >>> 3;
            Object value = set.values[i];
            CodedOutputWriter codedWriter = (CodedOutputWriter) writer;
            boolean isBytes = value instanceof UnknownFields;
            CodedOutput output = codedWriter.output;
            if (isBytes) {
                UnknownFields bytes = (UnknownFields) value;
                // Each item is written as a group. 11 is field 1 with wire type 3 (start group),
                // field 2 holds the field number, and 12 is field 1 with wire type 4 (end group).
                output.writeUInt32NoTag(11);
                output.writeUInt32(2, fieldNumber);
                output.writeBytes(3, bytes);
                output.writeUInt32NoTag(12);
            } else {
                SerializableMessage nested = (SerializableMessage) value;
                output.writeUInt32NoTag(11);
                output.writeUInt32(2, fieldNumber);
                // A nested message is written as field 3 by hand: 26 is field 3 with wire type 2,
                // followed by the message's length and then its bytes.
                output.writeUInt32NoTag(26);
                output.writeUInt32NoTag(nested.getSerializedSize());
                nested.writeTo(output);
                output.writeUInt32NoTag(12);
            }
        }
    }

    @Override
    public final void writeTo(Object message, Writer writer) throws IOException {
        ((UnknownFieldSet) message).writeTo(writer);
    }

    @Override
    public final int getCount(Object cache) {
        return ((UnknownFieldSet) cache).count;
    }

    @Override
    public final void addLong(int fieldNumber, long value, Object builder) {
        // The tag is the field number shifted left three bits, with wire type 0, so field 5 is
        // stored as tag 40.
        Long l = (Long) value;
        ((UnknownFieldSet) builder).addField(fieldNumber << 3, l);
    }
}
