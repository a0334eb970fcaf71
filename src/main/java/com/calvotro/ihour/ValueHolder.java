/*
 * Serializable base for a holder of a value of type T; subclasses decide whether the value is
 * valid and what getValue returns.
 */
package com.calvotro.ihour;

import java.io.Serializable;

public abstract class ValueHolder<T> implements Serializable {
    public abstract boolean isValid();

    public abstract T getValue();
}
