/*
 * Immutable value holding a backend Status and the wait in milliseconds before the next request,
 * with value-based toString, equals and hashCode.
 */
package com.calvotro.ihour;

public final class BackendResponseImpl extends BackendResponse {
    public final long nextRequestWaitMillis;
    public final Status status;

    public BackendResponseImpl(Status status, long nextRequestWaitMillis) {
        // Status is not checked here, but equals and hashCode call its methods, so it must not be
        // null.
        this.status = status;
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    @Override
    public long getNextRequestWaitMillis() {
        return this.nextRequestWaitMillis;
    }

    @Override
    public Status getStatus() {
        return this.status;
    }

    public String toString() {
        return "BackendResponse{status=" + this.status + ", nextRequestWaitMillis=" + this.nextRequestWaitMillis + "}";
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Accepts any BackendResponse, not only this class, and compares through the getters, so
        // another subclass with the same status and wait counts as equal.
        if (obj instanceof BackendResponse) {
            BackendResponse other = (BackendResponse) obj;
            return this.status.equals(other.getStatus()) && this.nextRequestWaitMillis == other.getNextRequestWaitMillis();
        }
        return false;
    }

    public int hashCode() {
        long waitMillis = this.nextRequestWaitMillis;
        // The wait is folded from 64 to 32 bits by XOR of its high and low halves; for a wait of
        // 5000 the high half is 0, so the right term is just 5000.
        return ((this.status.hashCode() ^ 1000003) * 1000003) ^ ((int) (waitMillis ^ (waitMillis >>> 32)));
    }
}
