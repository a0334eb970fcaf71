package com.calvotro.ihour;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvotro.ihour.models.DataTime;
import com.calvotro.ihour.ui.views.PickerRecyclerView;

import java.util.ArrayList;

/**
 * Slots of the timer card's horizontal minute picker. Five slots show at once; the picker's
 * current position is the first visible slot, so the middle one is options.get(position + 2).
 * options, itemWidth and pickerView are set by the caller when the picker is first opened.
 */
public final class TimeSlotAdapter extends RecyclerView.Adapter<TimeSlotAdapter.SlotHolder> {
    /** Slots visible at once. */
    public static final int VISIBLE_SLOTS = 5;

    public final Context context;
    /** The slots, with two empty padding slots at each end; null until the picker is set up. */
    public ArrayList<DataTime> options;
    /** Width of the whole picker; each slot takes a fifth of it. */
    public int itemWidth;
    /** The picker showing these slots; a tapped slot is scrolled to its middle. */
    public PickerRecyclerView pickerView;

    public TimeSlotAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return options != null ? options.size() : 0;
    }

    @Override
    public SlotHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setLayoutParams(new RecyclerView.LayoutParams(itemWidth / VISIBLE_SLOTS,
                ViewGroup.LayoutParams.MATCH_PARENT));
        final SlotHolder holder = new SlotHolder(text);
        text.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            // Padding slots carry no text and cannot be picked.
            if (pickerView != null && position >= 2 && position < getItemCount() - 2) {
                pickerView.setPosition(position - 2);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(SlotHolder holder, int position) {
        holder.text.setText(options.get(position).getTextTitle());
    }

    /** One slot: a centred text. */
    public static final class SlotHolder extends RecyclerView.ViewHolder {
        final TextView text;

        SlotHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
