/*
 * Fragment exception subtype that passes its fragment and message straight through.
 */
package com.calvotro.ihour

internal class FragmentWrapper(fragment: androidx.fragment.app.f, message: String) :
    FragmentException(fragment, message)
