package com.calvotro.ihour;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Rows of one time wheel (hours or minutes). Two empty rows pad each end, so the row in the middle
 * of five visible rows is at adapter position = first visible position + 2. Values are minutes: an
 * hour row is worth 60 per hour.
 */
public class TimeWheelAdapter extends RecyclerView.Adapter<TimeWheelAdapter.RowHolder> {
    /** Empty rows before the first and after the last value. */
    public static final int PADDING_ROWS = 2;

    /** What a wheel lists. */
    public enum TimeType {
        /** Hours 0 to 23. */
        TYPE_HOUR,
        /** A count-up row (no fixed interval) followed by hours 0 to 23. */
        TYPE_HOUR_WITH_TYPE,
        /** Minutes 0 to 59. */
        TYPE_1_MINUTE,
        /** Minutes 0 to 55 in steps of 5. */
        TYPE_5_MINUTE
    }

    /** Told which adapter position was tapped, so the wheel can scroll it to the middle. */
    public interface OnValueChangedListener {
        void onItemClick(int position);
    }

    private final Context context;
    private final TimeType type;
    private final int[] values;
    private int selectedPosition = PADDING_ROWS;
    private int itemSize;
    private int textSize;
    private OnValueChangedListener listener;

    public TimeWheelAdapter(Context context, TimeType type) {
        this.context = context;
        this.type = type;
        this.values = buildValues(type);
        this.itemSize = context.getResources().getDimensionPixelSize(R.dimen.wheel_item_height);
        this.textSize = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                context.getResources().getDisplayMetrics()));
    }

    private static int[] buildValues(TimeType type) {
        switch (type) {
            case TYPE_HOUR_WITH_TYPE: {
                // Row 0 is the count-up row, worth 0; row k is k - 1 hours.
                int[] result = new int[25];
                for (int i = 1; i < result.length; i++) {
                    result[i] = (i - 1) * 60;
                }
                return result;
            }
            case TYPE_1_MINUTE: {
                int[] result = new int[60];
                for (int i = 0; i < result.length; i++) {
                    result[i] = i;
                }
                return result;
            }
            case TYPE_5_MINUTE: {
                int[] result = new int[12];
                for (int i = 0; i < result.length; i++) {
                    result[i] = i * 5;
                }
                return result;
            }
            default: {
                int[] result = new int[24];
                for (int i = 0; i < result.length; i++) {
                    result[i] = i * 60;
                }
                return result;
            }
        }
    }

    /** Row height in pixels; defaults to R.dimen.wheel_item_height. */
    public void setItemSize(int itemSize) {
        this.itemSize = itemSize;
        notifyDataSetChanged();
    }

    public int getItemSize() {
        return itemSize;
    }

    /** Text size in pixels; defaults to 16sp. */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        notifyDataSetChanged();
    }

    public int getTextSize() {
        return textSize;
    }

    public OnValueChangedListener getListener() {
        return listener;
    }

    public void setListener(OnValueChangedListener listener) {
        this.listener = listener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /** Highlights the row at this adapter position (value index + 2). */
    public void setSelectedPosition(int position) {
        if (position == selectedPosition) {
            return;
        }
        int old = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(old);
        notifyItemChanged(position);
    }

    /** Minutes of the row at this adapter position; 0 for a padding row or the count-up row. */
    public int getValue(int position) {
        int index = position - PADDING_ROWS;
        return index >= 0 && index < values.length ? values[index] : 0;
    }

    @Override
    public int getItemCount() {
        return values.length + 2 * PADDING_ROWS;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        text.setGravity(Gravity.CENTER);
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemSize));
        RowHolder holder = new RowHolder(text);
        text.setOnClickListener(view -> {
            int position = holder.getBindingAdapterPosition();
            int index = position - PADDING_ROWS;
            if (listener != null && index >= 0 && index < values.length) {
                listener.onItemClick(position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        TextView text = holder.text;
        ViewGroup.LayoutParams params = text.getLayoutParams();
        if (params != null && params.height != itemSize) {
            params.height = itemSize;
            text.setLayoutParams(params);
        }
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        text.setText(label(position - PADDING_ROWS));
        boolean selected = position == selectedPosition;
        text.setAlpha(selected ? 1f : 0.3f);
        text.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    private CharSequence label(int index) {
        if (index < 0 || index >= values.length) {
            return "";
        }
        switch (type) {
            case TYPE_HOUR_WITH_TYPE:
                if (index == 0) {
                    return context.getString(R.string.focus_interval_count_up);
                }
                return (index - 1) + context.getString(R.string.today_add_time_unit_hour);
            case TYPE_HOUR:
                return index + context.getString(R.string.today_add_time_unit_hour);
            default:
                return values[index] + context.getString(R.string.today_add_time_unit_minute);
        }
    }

    /** One row: a centred text. */
    public static final class RowHolder extends RecyclerView.ViewHolder {
        final TextView text;

        RowHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
