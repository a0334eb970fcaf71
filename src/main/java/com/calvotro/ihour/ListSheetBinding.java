package com.calvotro.ihour;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Binding of list_sheet: a sheet's content that is one list. */
public final class ListSheetBinding implements ViewBinding {
    /** The list, which is also the root. */
    public final RecyclerView recyclerView;

    private ListSheetBinding(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView getRoot() {
        return recyclerView;
    }

    /** Inflates list_sheet without attaching it. */
    public static ListSheetBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.list_sheet, null, false);
        return new ListSheetBinding((RecyclerView) view);
    }
}
