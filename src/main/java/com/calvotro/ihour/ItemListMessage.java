/*
 * Message holding a flag, a type string and a list of ItemMessage entries, with its own Builder. A
 * shared default instance is made and registered with Source when the class loads. Source drives
 * the message through dynamicMethod, which answers each requested operation by its index,
 * including the lazily built parser.
 */
package com.calvotro.ihour;

public final class ItemListMessage extends Source<ItemListMessage, ItemListMessage.Builder> implements Provider {
    private static final ItemListMessage DEFAULT_INSTANCE;
    private static volatile MessageParser<ItemListMessage> PARSER;
    private int bitField0;
    private boolean enabled;
    private String type = "";
    /**
     * Starts as the shared empty IndexedArrayList, cast through the raw type to fit the element
     * type.
     */
    private IndexedList<ItemMessage> items = (IndexedList<ItemMessage>) (IndexedList) IndexedArrayList.EMPTY;

    public static final class Builder extends Source.AbstractBuilder<ItemListMessage, Builder> implements Provider {
        public Builder(Source source) {
            super(source);
        }
    }

    static {
        ItemListMessage itemListMessage = new ItemListMessage();
        DEFAULT_INSTANCE = itemListMessage;
        Source.registerDefault(ItemListMessage.class, itemListMessage);
    }

    @Override // com.calvotro.ihour.Source
    public final Object dynamicMethod(int i) {
        // The operation number is shifted down by one and mapped through MethodIndex.ORDINALS. Any
        // ordinal outside 1 to 6 reaches throw null, which raises a NullPointerException.
        switch (MethodIndex.ORDINALS[i - 1]) {
            case 1:
                return new ItemListMessage();
            case 2:
                return new Builder(DEFAULT_INSTANCE);
            case 3:
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ItemMessage.class, ""});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                MessageParser<ItemListMessage> parser = PARSER;
                // Double-checked locking: the volatile field lets later calls skip the lock, and
                // the second read inside it stops two threads from each creating a parser.
                if (parser == null) {
                    synchronized (ItemListMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new Source.DefaultParser<>(11);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return (byte) 1;
            default:
                throw null;
        }
    }

    public final String getType() {
        return this.type;
    }
}
