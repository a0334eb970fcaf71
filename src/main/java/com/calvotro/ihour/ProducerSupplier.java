/*
 * Function0 bound to a ProducerSequenceFactory; invoke passes the factory to one of two static
 * factory methods, chosen by type.
 */
package com.calvotro.ihour;

import kotlin.jvm.functions.Function0;
import com.facebook.imagepipeline.core.ProducerSequenceFactory;

public final class ProducerSupplier implements Function0 {
    public final int type;
    public final ProducerSequenceFactory factory;

    public ProducerSupplier(ProducerSequenceFactory factory, int type) {
        this.type = type;
        this.factory = factory;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return ProducerSequenceFactory.j(this.factory);
            // Any type other than 0 takes this branch, not just 1.
            default:
                return ProducerSequenceFactory.m(this.factory);
        }
    }
}
