/*
 * Click action for one row of an audio list. If the row's audio name differs from the adapter's
 * selected name, the row is checked and colored primary. The previous row is then refreshed, the
 * new position and name are stored, and the listener receives the audio with the current switch
 * state. Clicking the already selected row only unchecks it and colors it secondary.
 */
package com.calvotro.ihour;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvotro.ihour.models.FinishAudio;

public final class SelectItemAction implements Function1<View, Object> {
    public final FinishAudio audio;

    public final AudioListAdapter owner;
    public final RecyclerView.ViewHolder holder;

    public final int position;

    public SelectItemAction(AudioListAdapter owner, FinishAudio audio, RecyclerView.ViewHolder holder, int position) {
        this.owner = owner;
        this.audio = audio;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final Object invoke(View it) {
        AudioListAdapter adapter = this.owner;
        int position = this.position ;
        FinishAudio audio = this.audio ;
        // holder must be an AudioViewHolder, or this cast throws ClassCastException.
        AudioListAdapter.AudioViewHolder holder = (AudioListAdapter.AudioViewHolder)this.holder;

        TextView textView = holder.titleView;

        Context context = adapter.context;
        // The comparison is null-safe, so a null selectedName against a non-null name counts as
        // different.
        if (!Intrinsics.areEqual(adapter.selectedName, audio.getName())) {
            holder.audioCheckBox.setChecked(true);
            int color = ColorResolver.getColor(R.color.text_primary, context);
            textView.setTextColor(color);
            // The old position is notified before it is overwritten, so the previously selected
            // row is rebound.
            adapter.notifyItemChanged(adapter.selectedPosition);
            adapter.selectedPosition = position;
            adapter.selectedName = audio.getName();
            Boolean switchChecked = adapter.switchChecked;
            adapter.listener.onAudioSelected(audio, switchChecked);
        } else {
            // selectedName and selectedPosition stay unchanged here, and the listener is not
            // called.
            holder.audioCheckBox.setChecked(false);
            int color = ColorResolver.getColor(R.color.text_secondary, context);
            textView.setTextColor(color);
        }
        return Unit.INSTANCE;
    }


}
