/*
 * Wraps a CornerSize and adds a fixed offset to the size it reports, never going below zero.
 * Equality and hashing depend on the delegate and the offset together.
 */
package com.calvotro.ihour;

import android.graphics.RectF;

import com.google.android.material.shape.CornerSize;

import java.util.Arrays;

public final class OffsetEdgeTreatment implements CornerSize {
    public final CornerSize delegate;
    public final float offset;

    public OffsetEdgeTreatment(float offset, CornerSize edgeTreatment) {
        // Flatten nested offsets into a single wrapper
        while (edgeTreatment instanceof OffsetEdgeTreatment) {
            // For example, an offset of 4 wrapped around an offset of 3 on a base size becomes one
            // wrapper with offset 7 directly on the base.
            offset += ((OffsetEdgeTreatment) edgeTreatment).offset;
            edgeTreatment = ((OffsetEdgeTreatment) edgeTreatment).delegate;
        }
        this.delegate = edgeTreatment;
        this.offset = offset;
    }

    @Override // com.google.android.material.shape.CornerSize
    public final float getCornerSize(RectF bounds) {
        // For example, a base size of 10 with offset -12 gives max(0, -2), which is 0.
        return Math.max(0.0f, this.delegate.getCornerSize(bounds) + this.offset);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OffsetEdgeTreatment)) {
            return false;
        }
        OffsetEdgeTreatment offsetEdgeTreatment = (OffsetEdgeTreatment) obj;
        // Compares the same two fields that hashCode combines, keeping equals and hashCode
        // consistent.
        return this.delegate.equals(offsetEdgeTreatment.delegate) && this.offset == offsetEdgeTreatment.offset;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.delegate, Float.valueOf(this.offset)});
    }
}
