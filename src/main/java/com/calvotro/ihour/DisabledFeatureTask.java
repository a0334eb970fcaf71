/*
 * A BaseFeatureTask for the given parent whose isEnabled always returns false.
 */
package com.calvotro.ihour;

public final class DisabledFeatureTask extends BaseFeatureTask {
    public DisabledFeatureTask(FeatureParent parent) {
        super(parent);
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }
}
