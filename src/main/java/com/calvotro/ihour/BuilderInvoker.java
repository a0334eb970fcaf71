/*
 * Wraps an ImagePipelineExperiments.Builder and a flag so that a later invoke() forwards both to
 * one of four static Builder methods, chosen by kind.
 */
package com.calvotro.ihour;

import com.facebook.imagepipeline.core.ImagePipelineExperiments;

public final class BuilderInvoker implements Callback0 {
  public final int kind;
  public final ImagePipelineExperiments.Builder builder;
  public final boolean flag;

  public BuilderInvoker(ImagePipelineExperiments.Builder builder, boolean flag, int kind) {
    this.kind = kind;
    this.builder = builder;
    this.flag = flag;
  }

  @Override
  public final Object invoke() {
    // kind 0, 1 and 2 select z, r and p. Any other value, including negative ones, falls through
    // to o.
    switch (this.kind) {
      case 0: return ImagePipelineExperiments.Builder.z(builder, flag);
      case 1: return ImagePipelineExperiments.Builder.r(builder, flag);
      case 2: return ImagePipelineExperiments.Builder.p(builder, flag);
      default: return ImagePipelineExperiments.Builder.o(builder, flag);
    }
  }
}
