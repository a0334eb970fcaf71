/*
 * No-op Function1: invoke returns Unit.INSTANCE for every type value, so type tells instances
 * apart without changing behavior.
 */
package com.calvotro.ihour;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
public final class UnitCallback implements Function1 {
    public final int type;

    public UnitCallback(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke(Object obj) {
        // Both variants ignore their argument.
        switch (this.type) {
            case 0:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
