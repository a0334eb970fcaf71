/*
 * On each selection of a real item, tells the owner's drop-down list to show its list selection
 * again; clearing the selection does nothing.
 */
package com.calvotro.ihour;

import android.view.View;
import android.widget.AdapterView;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final SpinnerOwner owner;

    public SpinnerSelectionListener(SpinnerOwner spinnerOwner) {
        this.owner = spinnerOwner;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // Only a real position unhides the list selection, and
        // nothing happens while dropDownList is null.
        if (i != AdapterView.INVALID_POSITION) {
            // dropDownList is read again on each call, so a list set on the owner later is picked
            // up.
            SelectionListView listView = this.owner.dropDownList;
            if (listView != null) {
                listView.setListSelectionHidden(false);
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
