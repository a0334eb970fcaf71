package com.calvotro.ihour;

import android.os.MessageQueue;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Sets up the edit-entry icon picker once the main queue is idle: a six-column grid whose title
 * rows span the width, an IconAdapter with the entry's icon picked, scrolled to that icon. Runs
 * once.
 */
public final class IdleScrollHandler implements MessageQueue.IdleHandler {
    public final EntryAdapter entryAdapter;
    public final RecyclerView picker;

    public IdleScrollHandler(EntryAdapter entryAdapter, RecyclerView picker) {
        this.entryAdapter = entryAdapter;
        this.picker = picker;
    }

    @Override
    public boolean queueIdle() {
        IconAdapter adapter = new IconAdapter(entryAdapter);
        GridLayoutManager layoutManager = new GridLayoutManager(entryAdapter.context, 6);
        layoutManager.setSpanSizeLookup(new IconSpanSizeLookup(adapter));
        picker.setLayoutManager(layoutManager);
        if (entryAdapter.entry != null) {
            adapter.selectedPosition = adapter.iconIds.indexOf(
                    entryAdapter.entry.getIconIdString(entryAdapter.context));
        }
        picker.setAdapter(adapter);
        if (adapter.selectedPosition >= 0) {
            picker.scrollToPosition(adapter.selectedPosition);
        }
        return false;
    }
}
