/*
 * Message class in the protobuf-lite pattern that holds two repeated message fields, groups and
 * items, and two repeated long fields. The static clear and addAll helpers change a given instance
 * in place, and addAll swaps in a mutable list before appending when the current one is not
 * mutable. Builders start from the shared default instance. dynamicMethod is the single entry
 * point through which the runtime gets new instances, builders, schema info, the default instance
 * and the parser.
 */
package com.calvotro.ihour;

import java.util.ArrayList;
import java.util.List;

public final class TimelineData extends LiteMessage<TimelineData, TimelineData.Builder> implements Provider {
    /**
     * Created lazily in dynamicMethod; volatile so a parser written inside the lock is visible to
     * threads that read it outside the lock.
     */
    private static volatile MessageParser<TimelineData> PARSER;
    /**
     * Registered with the runtime in the static block and used as the starting point for every
     * builder.
     */
    private static final TimelineData DEFAULT_INSTANCE = new TimelineData();
    /**
     * All four lists start as the shared EMPTY constants; addAll checks mutability before
     * appending instead of writing to them directly.
     */
    private IndexedList<TimelineGroup> groups = (IndexedList<TimelineGroup>) (IndexedList) ArrayMessageList.EMPTY;
    private LongValueSource longsFirst = PackedLongList.EMPTY;
    private LongValueSource longsSecond = PackedLongList.EMPTY;
    private IndexedList<TimelineItem> items = (IndexedList<TimelineItem>) (IndexedList) ArrayMessageList.EMPTY;

    static {
        LiteMessage.registerDefaultInstance(TimelineData.class, DEFAULT_INSTANCE);
    }

    /**
     * Points the field at the shared empty list instead of emptying the old one, so a list
     * obtained earlier from getGroupsList keeps its contents.
     */
    public static void clearGroups(TimelineData x) {
        x.groups = (IndexedList<TimelineGroup>) (IndexedList) ArrayMessageList.EMPTY;
    }

    public static void addAllGroups(TimelineData x, ArrayList list) {
        IndexedList<TimelineGroup> iterable = x.groups;
        // Example: a list of 3 groups that is not mutable is replaced by the list withCapacity
        // returns for 6, and the new elements are then appended to that replacement.
        if (!iterable.isMutable()) {
            x.groups = iterable.withCapacity(iterable.size() << 1);
        }
        MessageSupport.addAll(list, x.groups);
    }

    public static void clearLongsSecond(TimelineData x) {
        x.longsSecond = PackedLongList.EMPTY;
    }

    public static void addAllLongsSecond(TimelineData x, List list) {
        LongValueSource longValueSource = x.longsSecond;
        // For the long lists, mutability is read from the mutable field of AbstractMutableList,
        // and withCapacity is called through PackedLongList, so the current value must be of both
        // types.
        if (!((AbstractMutableList) longValueSource).mutable) {
            int size = longValueSource.size();
            x.longsSecond = ((PackedLongList) longValueSource).withCapacity(size << 1);
        }
        MessageSupport.addAll(list, x.longsSecond);
    }

    public static void clearItems(TimelineData x) {
        x.items = (IndexedList<TimelineItem>) (IndexedList) ArrayMessageList.EMPTY;
    }

    public static void addAllItems(TimelineData x, List list) {
        IndexedList<TimelineItem> iterable = x.items;
        if (!iterable.isMutable()) {
            x.items = iterable.withCapacity(iterable.size() << 1);
        }
        MessageSupport.addAll(list, x.items);
    }

    public static void clearLongsFirst(TimelineData x) {
        x.longsFirst = PackedLongList.EMPTY;
    }

    public static void addAllLongsFirst(TimelineData x, List list) {
        LongValueSource longValueSource = x.longsFirst;
        if (!((AbstractMutableList) longValueSource).mutable) {
            int size = longValueSource.size();
            x.longsFirst = ((PackedLongList) longValueSource).withCapacity(size << 1);
        }
        MessageSupport.addAll(list, x.longsFirst);
    }

    public static TimelineData.Builder newBuilder() {
        return (TimelineData.Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static TimelineData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static TimelineData defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Each builder begins from the default instance.
     */
    public static final class Builder extends LiteMessage.MessageBuilder<TimelineData, Builder> implements Provider {
        public Builder() {
            super(TimelineData.getDefaultInstance());
        }
    }

    @Override
    public final Object dynamicMethod(int i) {
        MessageParser parser;
        // The runtime passes a one-based code, which the ORDINALS table maps to one of these
        // cases.
        switch (MessageMethods.ORDINALS[i - 1]) {
            case 1:
                return new TimelineData();
            case 2:
                return new TimelineData.Builder();
            case 3:
                // Schema info pairs the default instance with a descriptor array that includes the
                // two message element classes.
                return new MessageInfo(TimelineData.DEFAULT_INSTANCE, "", new Object[]{"", "", "", TimelineGroup.class, "", TimelineItem.class});
            case 4:
                return TimelineData.DEFAULT_INSTANCE;
            case 5:
                parser = TimelineData.PARSER;
                if (parser == null) {
                    // A second null check inside the lock keeps two threads from each creating and
                    // publishing a parser.
                    synchronized (TimelineData.class) {
                        parser = TimelineData.PARSER;
                        if (parser == null) {
                            parser = new LiteMessage.DefaultParser(11);
                            TimelineData.PARSER = parser;
                        }
                    }
                    return parser;
                }
                return parser;
            case 6:
                return (byte) 1;
            default:
                throw null;
        }
    }

    /**
     * Returns the field's current list. Appends that mutate it in place show through a held
     * reference, but a clear or a capacity swap replaces the field and leaves the held list as it
     * was.
     */
    public final List<Long> getLongsFirstList() {
        return this.longsFirst;
    }

    public final int getLongsFirstCount() {
        return this.longsFirst.size();
    }

    public final IndexedList getGroupsList() {
        return this.groups;
    }

    public final int getGroupsCount() {
        return this.groups.size();
    }

    public final List<Long> getLongsSecondList() {
        return this.longsSecond;
    }

    public final int getLongsSecondCount() {
        return this.longsSecond.size();
    }

    public final IndexedList getItemsList() {
        return this.items;
    }

    public final int getItemsCount() {
        return this.items.size();
    }
}
