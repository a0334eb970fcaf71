package com.calvotro.ihour;

import android.view.View;

import com.google.android.material.datepicker.c;

/** Switches the date picker between its year and day selectors. */
public final class YearDayToggleListener implements View.OnClickListener {
	public final c picker;

	public YearDayToggleListener(c picker) {
		this.picker = picker;
	}

	@Override
	public void onClick(View view) {
		c.d current = picker.v;
		// Toggles only between YEAR and DAY. In any other mode, a click leaves the picker
		// unchanged.
		if (current == c.d.YEAR) {
			picker.d(c.d.DAY);
		} else if (current == c.d.DAY) {
			picker.d(c.d.YEAR);
		}
	}
}
