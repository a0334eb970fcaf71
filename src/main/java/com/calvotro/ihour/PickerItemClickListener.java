/*
 * Forwards item clicks from an adapter view to a PickerListView.
 */
package com.calvotro.ihour;

import android.view.View;
import android.widget.AdapterView;

import com.calvotro.ihour.ui.views.PickerListView;

public final class PickerItemClickListener implements AdapterView.OnItemClickListener {


   public final PickerListView picker;

   public PickerItemClickListener(PickerListView p) {
      picker = p;
   }

   @Override
   public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // The position is shifted down by 2, so the item at position 2 maps to picker position 0.
      picker.setPosition(position - 2);
   }
}
