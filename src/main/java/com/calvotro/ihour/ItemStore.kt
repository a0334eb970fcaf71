/*
 * Combines BaseScope and ItemChannel over element type E, adding no members.
 */
package com.calvotro.ihour

interface ItemStore<E> :
        BaseScope,
        ItemChannel<E> {}
