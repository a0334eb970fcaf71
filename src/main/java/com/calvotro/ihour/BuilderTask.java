/*
 * Deferred call bound to an image pipeline experiments builder and a flag. invoke returns the
 * result of Builder.c for mode 0 and of Builder.m for every other mode.
 */
package com.calvotro.ihour;

import kotlin.jvm.functions.Function0;
import com.facebook.imagepipeline.core.ImagePipelineExperiments;

public final class BuilderTask implements Function0 {
    public final int mode;
    public final ImagePipelineExperiments.Builder builder;
    public final boolean flag;

    public BuilderTask(ImagePipelineExperiments.Builder builder, boolean flag, int mode) {
        this.mode = mode;
        this.builder = builder;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        // Only 0 is singled out; any other mode value, including negative ones, takes the m
        // branch.
        switch (this.mode) {
            case 0:
                return ImagePipelineExperiments.Builder.c(builder, flag);
            default:
                return ImagePipelineExperiments.Builder.m(builder, flag);
        }
    }
}
