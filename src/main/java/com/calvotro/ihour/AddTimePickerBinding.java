package com.calvotro.ihour;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/** Views of add_time_picker: the root and the hour and minute wheels. */
public final class AddTimePickerBinding {
    public final ConstraintLayout root;

    public final RecyclerView hourList;

    public final RecyclerView minuteList;

    public AddTimePickerBinding(ConstraintLayout root, RecyclerView hourList, RecyclerView minuteList) {
        this.root = root;
        this.hourList = hourList;
        this.minuteList = minuteList;
    }
}
