/*
 * Iterable element source that also creates item holders by view type.
 */
package com.calvotro.ihour

interface AdapterSource<T> : ElementIterable<T> {
    fun createViewHolder(viewType: Int): ItemHolder
}
