/*
 * Generic type whose toString always prints a null type and payload.
 */
package com.calvotro.ihour;

public final class Event<T>
{
    @Override
    public final String toString()
    {
        return "Event{type: " + null + ", payload: " + null + '}';
    }
}
