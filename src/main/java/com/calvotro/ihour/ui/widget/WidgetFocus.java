package com.calvotro.ihour.ui.widget;

import com.calvotro.ihour.FocusWidgetProvider;

/** The home-screen widget registered in the manifest; all behaviour is in {@link FocusWidgetProvider}. */
public class WidgetFocus extends FocusWidgetProvider {
}
