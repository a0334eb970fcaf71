/*
 * Defers one call on a Fresco ImagePipelineExperiments.Builder until invoke() runs. Variant 0
 * casts value to a Supplier and passes it with builder to u. Every other variant casts value to a
 * WebpBitmapFactory and passes it to G. The result of that call is returned.
 */
package com.calvotro.ihour;

import kotlin.jvm.functions.Function0;
import com.facebook.common.internal.Supplier;
import com.facebook.common.webp.WebpBitmapFactory;
import com.facebook.imagepipeline.core.ImagePipelineExperiments;

public final class ExperimentsFactory implements Function0 {
    public final int variant;
    public final ImagePipelineExperiments.Builder builder;
    public final Object value;

    public ExperimentsFactory(ImagePipelineExperiments.Builder builder, Object value, int variant) {
        this.variant = variant;
        this.builder = builder;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (this.variant) {
            case 0:
                // If value is not the type this variant expects, the cast throws
                // ClassCastException.
                result = ImagePipelineExperiments.Builder.u(builder, (Supplier)this.value);
                break;
            default:
                result = ImagePipelineExperiments.Builder.G(builder, (WebpBitmapFactory)this.value);
        }

        return result;
    }
}
