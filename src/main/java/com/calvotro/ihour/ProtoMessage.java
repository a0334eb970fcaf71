/*
 * Message type with two int fields. A shared default instance is registered with ProtoMessageBase
 * when the class loads, and dispatchMethod answers numbered requests from the base class.
 */
package com.calvotro.ihour;

public final class ProtoMessage extends ProtoMessageBase implements ProtoMessageContract {
    private static final ProtoMessage DEFAULT_INSTANCE;
    private int firstValue;
    private int secondValue;

    static {
        ProtoMessage defaultInstance = new ProtoMessage();
        DEFAULT_INSTANCE = defaultInstance;
        ProtoMessageBase.registerDefaultInstance(ProtoMessage.class, defaultInstance);
    }

    @Override
    public final Object dispatchMethod(int i) {
        // The request number is shifted by one. So 1 returns byte 1, 3 the schema, 4 a new empty
        // message, 5 a builder over the default, and 6 the default itself. Any other number,
        // including 2, returns null.
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 == 2) {
                return new ProtoSchema(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            }
            if (i2 == 3) {
                return new ProtoMessage();
            }
            if (i2 == 4) {
                return new ProtoMessageBuilder(DEFAULT_INSTANCE);
            }
            if (i2 == 5) {
                return DEFAULT_INSTANCE;
            }
            return null;
        }
        return (byte) 1;
    }
}
