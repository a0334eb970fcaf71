/*
 * Abstract base combining StateBase with StateContract, exposing a NONE constant of 0.
 */
package com.calvotro.ihour;

public abstract class AbstractStateBase extends StateBase implements StateContract {
    public static final int NONE;

    static {
        NONE = 0;
    }
}
