/*
 * Iterates a ViewGroup's children by index, checking childCount on each hasNext. remove deletes
 * the last child returned and steps the index back, so the next call still reaches the view that
 * shifted into that slot.
 */
package com.calvotro.ihour

import android.view.View
import android.view.ViewGroup

class ViewGroupIterator : MutableIterator<View>, Marker {
    val parent: ViewGroup;
	var index = 0;

	constructor(viewGroup: ViewGroup) {
		this.parent = viewGroup;
	}

	override fun hasNext(): Boolean {
        return index < parent.childCount;
	}

	override fun next(): View {
        val index = this.index++;
        return this.parent.getChildAt(index) ?: throw IndexOutOfBoundsException();
	}

	override fun remove() {
        val index = --this.index;
        this.parent.removeViewAt(index);
	}
}
