/*
 * Click listener for a two-item picker. A click clears both items, selects the clicked view and
 * records 1 or 2 in the holder's selectedItem.
 */
package com.calvotro.ihour;

import android.view.View;

public final class TabSelectListener implements View.OnClickListener {
    public final ListenerHolder holder;
    public final View firstItem;
    public final View secondItem;

    public TabSelectListener(ListenerHolder holder, View firstItem, View secondItem) {
        this.holder = holder;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.firstItem.setSelected(false);
        this.secondItem.setSelected(false);
        view.setSelected(true);
        // A clicked view with any other id is still selected but leaves selectedItem at its
        // previous value.
        if (view.getId() == com.calvotro.clover_cloud.R.id.item_1) {
            this.holder.selectedItem = 1;
        } else if (view.getId() == com.calvotro.clover_cloud.R.id.item_2) {
            this.holder.selectedItem = 2;
        }
    }
}
