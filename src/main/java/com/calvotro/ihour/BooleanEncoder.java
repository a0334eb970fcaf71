/*
 * Writes a Boolean through a ValueWriter, the second argument, or the casts throw.
 */
package com.calvotro.ihour;

import java.io.IOException;

public final class BooleanEncoder implements ValueEncoding {
    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        ((ValueWriter) obj2).write(((Boolean) obj).booleanValue());
    }
}
