/*
 * An abstract unchecked exception that carries the Fragment it concerns.
 */
package com.calvotro.ihour

import androidx.fragment.app.Fragment

abstract class FragmentException(val fragment: Fragment, message: String?) : RuntimeException(message)
