/*
 * A callback that receives a view and its insets and returns the insets to use from then on.
 */
package com.calvotro.ihour;

import android.view.View;

public interface InsetsListener {
    ViewInsets applyInsets(View view, ViewInsets insets);
}
