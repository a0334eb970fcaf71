package com.calvotro.ihour.ui.widget;

import com.calvotro.ihour.SingleWidgetProvider;

/** The home-screen widget registered in the manifest; all behaviour is in {@link SingleWidgetProvider}. */
public class WidgetSingle extends SingleWidgetProvider {
}
