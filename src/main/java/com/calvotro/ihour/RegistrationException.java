/*
 * Checked exception that carries no message and no cause.
 */
package com.calvotro.ihour;

public final class RegistrationException extends Exception {
    public RegistrationException() {
        super();
    }
}
