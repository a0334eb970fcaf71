/*
 * Abstract base carrying a mutable Matrix field for subclasses.
 */
package com.calvotro.ihour;

import android.graphics.Matrix;

public abstract class MatrixHolder {
   public Matrix matrix;
}
