/*
 * A do-nothing Span shared through INSTANCE. Setters, measurements and finish calls discard their
 * input. The description and status are null, and isFinished and updateEndDate return false.
 * startChild hands back the same instance, and the span context and both dates are built anew on
 * each call.
 */
package com.calvotro.ihour;

public final class NoopTransaction implements Span {
    public static final NoopTransaction INSTANCE = new NoopTransaction();

    @Override
    public final String getDescription() {
        return null;
    }

    @Override
    public final io.sentry.B getStatus() {
        return null;
    }

    @Override
    public final void setDescription(String description) {
    }

    @Override
    public final io.sentry.z getSpanContext() {
        // Builds a new context object on every call, so two calls never return the same instance.
        return new io.sentry.z(io.sentry.protocol.r.q, io.sentry.A.q, "op", null);
    }

    @Override
    public final boolean isFinished() {
        // Reports the span as unfinished even after finish(), because finish stores nothing.
        return false;
    }

    @Override
    public final void setStatus(io.sentry.B status) {
    }

    @Override
    public final Timestamp getStartDate() {
        // Returns a new Clock on each call, and getFinishDate does the same, so neither date stays
        // fixed from one call to the next.
        return new Clock();
    }

    @Override
    public final void setMeasurement(String name, Number value) {
    }

    @Override
    public final void finish() {
    }

    @Override
    public final void setMeasurementWithUnit(String name, Long value, MeasurementUnits.Kind unit) {
    }

    @Override
    public final Span startChild(String operation, Timestamp timestamp, TelemetryBackend backend) {
        // Children are the same shared instance, so a whole span tree started from it records
        // nothing.
        return INSTANCE;
    }

    @Override
    public final void setData(Object value, String key) {
    }

    @Override
    public final void finishWithStatus(io.sentry.B status, Timestamp timestamp) {
    }

    @Override
    public final boolean updateEndDate(Timestamp timestamp) {
        return false;
    }

    @Override
    public final Timestamp getFinishDate() {
        return new Clock();
    }
}
