/*
 * Lists the two telemetry backend choices, SENTRY and OTEL.
 */
package com.calvotro.ihour;

public enum TelemetryBackend {
    SENTRY,
    OTEL
}
