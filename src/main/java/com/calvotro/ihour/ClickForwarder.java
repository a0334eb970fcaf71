package com.calvotro.ihour;

import android.view.View;

/**
 * Forwards a click to the holder's click listener, if one is set.
 */
public final class ClickForwarder implements View.OnClickListener {
    public final ListenerHolder owner;

    public ClickForwarder(ListenerHolder holder) {
        owner = holder;
    }

    @Override
    public void onClick(View v) {
        ListenerHolder holder = owner;
        ListenerHolder.ClickListener listener = holder.clickListener;
        // The listener is read at click time, so one set after construction still applies. Nothing
        // happens when none is set. Position is always 0 and the flag always true.
        if(listener!=null) listener.onItemClick(holder.item, 0, true);
    }
}
