/*
 * Handles a tap on one theme row. It records the tapped theme as the adapter's selection, reports
 * the row position and theme to the adapter's listener, and then redraws the list.
 */
package com.calvotro.ihour;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import android.view.View;

import com.calvotro.ihour.models.FocusThemes;

public final class FocusThemeClickHandler implements Function1 {
    public final ThemeListAdapter owner;
    public final FocusThemes.FocusTheme theme;
    public final int index;

    public FocusThemeClickHandler(ThemeListAdapter themeListAdapter, FocusThemes.FocusTheme focusTheme, int i) {
        this.owner = themeListAdapter;
        this.theme = focusTheme;
        this.index = i;
    }

    @Override // com.calvotro.ihour.Function1
    public final Object invoke(Object obj) {
        // The argument is expected to be the clicked View; any other type makes this cast throw
        // ClassCastException.
        View view = (View) obj;
        ThemeListAdapter themeListAdapter = this.owner;
        Intrinsics.checkNotNullParameter(themeListAdapter, "this$0");
        FocusThemes.FocusTheme focusTheme = this.theme;
        Intrinsics.checkNotNullParameter(view, "it");
        themeListAdapter.selectedIdentifier = focusTheme.getIdentifier();
        Integer position = this.index;
        themeListAdapter.listener.invoke(position, focusTheme);
        // The whole list is refreshed after the selection changes, so every row rebinds against
        // the new selectedIdentifier.
        themeListAdapter.notifyDataSetChanged();
        return Unit.INSTANCE;
    }
}
