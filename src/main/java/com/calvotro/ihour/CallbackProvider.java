package com.calvotro.ihour;

public interface CallbackProvider {

    /**
     * Gives callers the one-argument callback this implementer exposes.
     */
    Callback1 getCallback();
}
