/*
 * Encodes a value by casting it to String and writing it through the ValueWriter passed as the
 * second argument.
 */
package com.calvotro.ihour;

import java.io.IOException;

public final class StringPropertyWriter implements Encoder {
    @Override // com.calvotro.ihour.Encoder
    public final void encode(Object obj, Object obj2) throws IOException {
        String value = (String) obj;
        ((ValueWriter) obj2).writeString(value);
    }
}
