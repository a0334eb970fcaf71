package com.calvotro.ihour;

import androidx.viewbinding.ViewBinding;

/** A focus timer theme's layout binding; TimerView keeps the current one and adds its root. */
public interface ThemeBinding extends ViewBinding {
}
