/*
 * Gives grid span sizes for IconAdapter. View type 0 cells take one span, and any other type takes
 * six, so one such cell is as wide as six icon cells.
 */
package com.calvotro.ihour;

import androidx.recyclerview.widget.GridLayoutManager;

public final class IconSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final IconAdapter iconAdapter;

    public IconSpanSizeLookup(IconAdapter iconAdapter) {
        super();
        this.iconAdapter = iconAdapter;
    }

    @Override
    public final int getSpanSize(int position) {
        switch (iconAdapter.getItemViewType(position)) {
            case 0:
                return 1;
            default:
                return 6;
        }
    }
}
