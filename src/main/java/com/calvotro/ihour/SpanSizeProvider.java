package com.calvotro.ihour;

import androidx.recyclerview.widget.GridLayoutManager;

/** Span sizes of the shared monster grid: every monster takes one cell; span indexes are cached. */
public final class SpanSizeProvider extends GridLayoutManager.SpanSizeLookup {

    public SpanSizeProvider() {
        setSpanIndexCacheEnabled(true);
    }

    @Override
    public int getSpanSize(int position) {
        return 1;
    }
}
