/*
 * Unchecked application exception whose constructors pass a message, a cause or both to
 * RuntimeException.
 */
package com.calvotro.ihour;

import org.jspecify.annotations.NullMarked;

@NullMarked
public final class AppException extends RuntimeException {
    public AppException(String str, Throwable th) {
        super(str, th);
    }

    public AppException(String str) {
        super(str);
    }

    public AppException(Throwable th) {
        super(th);
    }
}
