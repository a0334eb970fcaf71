/*
 * Maps adapter rows onto the finish sounds and marks the chosen sound by comparing each row's name
 * with selectedName. The constructor works out the chosen row once, and binding redraws the rows
 * from the adapter's fields. Row clicks and switch changes go through SelectItemAction and
 * CheckedChangeHandler, which are given this adapter.
 */
package com.calvotro.ihour;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calvotro.ihour.models.FinishAudio;
import com.calvotro.ihour.models.FinishAudioModel;

/**
 * The finish sound list: a header row, one row per sound (position i shows audios.get(i - 1)) and
 * the vibrate switch as the last row (view type 1). Picking a sound or flipping the switch tells
 * the listener.
 */
public final class AudioListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types returned by getItemViewType and used to pick a layout in onCreateViewHolder.
     */
    private static final int TYPE_AUDIO = 0;
    private static final int TYPE_SWITCH = 1;
    private static final int TYPE_HEADER = 2;

    public final Context context;
    public final FinishAudioModel audios;
    /** Name of the chosen sound; null for none. */
    public String selectedName;
    /** Row of the chosen sound; 0 when none is chosen. */
    public int selectedPosition;
    public Boolean switchChecked;
    public final OnAudioSelectedListener listener;

    public AudioListAdapter(Context context, FinishAudioModel audios, String selectedName, boolean vibrate,
            OnAudioSelectedListener listener) {
        this.context = context;
        this.audios = audios;
        this.selectedName = selectedName;
        this.switchChecked = vibrate;
        this.listener = listener;
        FinishAudio selected = audios.getSoundByName(selectedName);
        // Adds 1 for the header row: a chosen sound at index 2 of audios sits on row 3.
        this.selectedPosition = selected == null ? 0 : audios.indexOf(selected) + 1;
    }

    /** A sound row: its check box and title. */
    public static final class AudioViewHolder extends RecyclerView.ViewHolder {
        public final CheckBox audioCheckBox;
        public final TextView titleView;

        public AudioViewHolder(View itemView) {
            super(itemView);
            audioCheckBox = itemView.findViewById(R.id.audioCheckBox);
            titleView = itemView.findViewById(R.id.titleView);
        }
    }

    @Override
    public int getItemCount() {
        // Two extra rows, header and switch: three sounds give five rows, the header at 0, sounds
        // at 1 to 3 and the switch at 4.
        return audios.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }
        // The row after the last sound is the switch, and every other row from 1 on is a sound.
        return position == audios.size() + 1 ? TYPE_SWITCH : TYPE_AUDIO;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_AUDIO) {
            return new AudioViewHolder(inflater.inflate(R.layout.finish_audio_item, parent, false));
        }
        int layout = viewType == TYPE_SWITCH ? R.layout.finish_audio_vibrate_item : R.layout.finish_audio_header_item;
        // RecyclerView.ViewHolder is abstract, so the header and switch rows use an empty
        // anonymous subclass.
        return new RecyclerView.ViewHolder(inflater.inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_SWITCH) {
            SwitchCompat vibrateSwitch = (SwitchCompat) holder.itemView;
            // setChecked fires the change listener, so the old listener is removed first to keep
            // the rebind from being reported as a user change.
            vibrateSwitch.setOnCheckedChangeListener(null);
            vibrateSwitch.setChecked(switchChecked);
            vibrateSwitch.setOnCheckedChangeListener(new CheckedChangeHandler(0, this));
        } else if (viewType == TYPE_AUDIO) {
            AudioViewHolder audioHolder = (AudioViewHolder) holder;
            // Subtracts 1 because row 0 is the header.
            FinishAudio audio = audios.get(position - 1);
            boolean checked = audio.getName().equals(selectedName);
            audioHolder.titleView.setText(audio.getTitle().string(context));
            audioHolder.audioCheckBox.setChecked(checked);
            // The chosen sound's title uses the primary text colour and the others use the
            // secondary one.
            audioHolder.titleView.setTextColor(ColorResolver.getColor(checked ? R.color.text_primary : R.color.text_secondary, context));
            // The action gets the sound and the row as they are bound now.
            ViewUtils2.setClickAction(holder.itemView, new SelectItemAction(this, audio, holder, position));
        }
    }
}
