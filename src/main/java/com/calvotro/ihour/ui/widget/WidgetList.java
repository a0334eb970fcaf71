package com.calvotro.ihour.ui.widget;

import com.calvotro.ihour.AbstractWidgetProvider;

/** The home-screen widget registered in the manifest; all behaviour is in {@link AbstractWidgetProvider}. */
public class WidgetList extends AbstractWidgetProvider {
}
