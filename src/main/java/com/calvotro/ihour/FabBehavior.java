/*
 * FabBehavior is an empty subclass of the Material floating action button type b.
 */
package com.calvotro.ihour;

public final class FabBehavior extends com.google.android.material.floatingactionbutton.b {
}
