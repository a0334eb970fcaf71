/*
 * Stores the three non-null views given to the constructor, and getRoot returns the root
 * FrameLayout. Callers reach recyclerView and contentContainer directly as fields.
 */
package com.calvotro.ihour;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvotro.clover_app.views.CSMaxWidthFrameLayout;

/**
 * Views of activity_report_detail: the horizontal card list inside a width-limited container that
 * takes the window insets as padding.
 */
public final class ReportDetailBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final CSMaxWidthFrameLayout contentContainer;

    public ReportDetailBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView,
            @NonNull CSMaxWidthFrameLayout contentContainer) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.contentContainer = contentContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
