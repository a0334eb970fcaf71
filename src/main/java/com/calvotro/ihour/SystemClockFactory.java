/*
 * Each call to now() returns a new SystemClock2 instead of reusing one.
 */
package com.calvotro.ihour;

public final class SystemClockFactory implements ClockFactory {
    @Override // com.calvotro.ihour.ClockFactory
    public final Clock now() {
        return new SystemClock2();
    }
}
