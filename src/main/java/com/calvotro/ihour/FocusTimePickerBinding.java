package com.calvotro.ihour;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/** Views of the focus time picker (view_focus_time_picker): the hour and minute wheels and the unit label. */
public final class FocusTimePickerBinding {
    public final ConstraintLayout root;
    public final RecyclerView listHour;
    public final RecyclerView listMinute;
    /** The unit shown beside the wheels; empty while no interval is picked. */
    public final AppCompatTextView textType;

    public FocusTimePickerBinding(ConstraintLayout root, RecyclerView listHour, RecyclerView listMinute,
                                  AppCompatTextView textType) {
        this.root = root;
        this.listHour = listHour;
        this.listMinute = listMinute;
        this.textType = textType;
    }
}
