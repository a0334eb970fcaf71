/*
 * Keeps MoodView's mood type in step with the tapped grid cell.
 */
package com.calvotro.ihour;

import android.view.View;

import com.calvotro.ihour.ui.views.MoodView;

/** Single-select mood picker: tapping a child deselects every other mood cell. */
public final class MoodClickListener implements View.OnClickListener {
	public final MoodView moodView;

	public MoodClickListener(MoodView moodView) {
		this.moodView = moodView;
	}

	@Override
	public void onClick(View view) {
		int index = (int) view.getTag();
		for (int i = 0; i < moodView.gridLayout.getChildCount(); i++) {
			if (i != index) {
				moodView.gridLayout.getChildAt(i).setSelected(false);
			}
		}
		view.setSelected(!view.isSelected());
		// Tapping a cell toggles it, so moodType is the tag plus one while selected and 0 when
		// cleared; tapping the cell tagged 2 gives 3, tapping it again gives 0. The tag must be an
		// Integer index.
		moodView.moodType = view.isSelected() ? index + 1 : 0;
	}
}
