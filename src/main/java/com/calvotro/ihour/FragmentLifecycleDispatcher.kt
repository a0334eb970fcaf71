/*
 * Relays fragment lifecycle events up a chain of fragment managers. Each onX method first checks
 * fragmentManager.z and, when it is non-null, forwards the same event with isSelf set to true to
 * the p_2 of z's parentFragmentManager. Only after that does it walk callbacks. The methods share
 * this shape and differ only in the extra argument, a Bundle or a View, that they pass along
 * unchanged.
 */
package com.calvotro.ihour

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import java.util.concurrent.CopyOnWriteArrayList

class FragmentLifecycleDispatcher(val fragmentManager: FragmentManager) {

    /**
     * Copy-on-write list: each forEach walks a snapshot, so callbacks added or removed during a
     * dispatch do not affect that dispatch and cause no ConcurrentModificationException.
     */
    val callbacks = CopyOnWriteArrayList<Callback>()

    // Registered holders carry no callback, so only recursive dispatches get through them.
    class Callback

    /**
     * Forwarding runs before the local loop, so whatever the forwarded call does is complete
     * before this level's callbacks are visited.
     */
    fun onAttach(f: Fragment, isSelf: Boolean) {
        // Read again on every event rather than cached, so a change in z between events takes
        // effect on the next one.
        val parent = fragmentManager.z
        if (parent != null) {
            // Forwarded events always carry isSelf true, the case the callbacks loop lets through.
            parent.parentFragmentManager.p_2.onAttach(f, true)
        }
        // With an empty callbacks list this loop does nothing, whatever isSelf is.
        callbacks.forEach {
            if (!isSelf) {
                throw NullPointerException()
            }
        }
    }

    fun onCreate(f: Fragment, isSelf: Boolean) {
        val context = fragmentManager.x.q
        val parent = fragmentManager.z
        if (parent != null) {
            parent.parentFragmentManager.p_2.onCreate(f, true)
        }
        callbacks.forEach {
            if (!isSelf) {
                throw NullPointerException()
            }
        }
    }

    fun onActivityCreated(f: Fragment, isSelf: Boolean) {
        val parent = fragmentManager.z
        if (parent != null) {
            parent.parentFragmentManager.p_2.onActivityCreated(f, true)
        }
        callbacks.forEach {
            if (!isSelf) {
                throw NullPointerException()
            }
        }
    }

    fun onStart(f: Fragment, isSelf: Boolean) {
        val parent = fragmentManager.z
        if (parent != null) {
            parent.parentFragmentManager.p_2.onStart(f, true)
        }
        callbacks.forEach {
            if (!isSelf) {
                throw NullPointerException()
            }
        }
    }

    fun onResume(f: Fragment, isSelf: Boolean) {
        val parent = fragmentManager.z
        if (parent != null) {
            parent.parentFragmentManager.p_2.onResume(f, true)
        }
        callbacks.forEach {
            if (!isSelf) {
                throw NullPointerException()
            }
        }
    }

    fun onPause(f: Fragment, isSelf: Boolean) {
        val parent = fragmentManager.z
        if (parent != null) {
            parent.parentFragmentManager.p_2.onPause(f, true)
        }
        callbacks.forEach {
            if (!isSelf) {
                throw NullPointerException()
            }
        }
    }

    fun onStop(f: Fragment, isSelf: Boolean) {
        val context = fragmentManager.x.q
        val parent = fragmentManager.z
        if (parent != null) {
            parent.parentFragmentManager.p_2.onStop(f, true)
        }
        callbacks.forEach {
            if (!isSelf) {
                throw NullPointerException()
            }
        }
    }

    fun onDestroyView(f: Fragment, isSelf: Boolean) {
        val parent = fragmentManager.z
        if (parent != null) {
            parent.parentFragmentManager.p_2.onDestroyView(f, true)
        }
        callbacks.forEach {
            if (!isSelf) {
                throw NullPointerException()
            }
        }
    }

    fun onDestroy(f: Fragment, isSelf: Boolean) {
        val parent = fragmentManager.z
        if (parent != null) {
            parent.parentFragmentManager.p_2.onDestroy(f, true)
        }
        callbacks.forEach {
            if (!isSelf) {
                throw NullPointerException()
            }
        }
    }

    /**
     * outState may be null and is passed up unchanged, so every level up the chain gets the same
     * Bundle object.
     */
    fun onSaveInstanceState(f: Fragment, outState: Bundle?, isSelf: Boolean) {
        val parent = fragmentManager.z
        if (parent != null) {
            parent.parentFragmentManager.p_2.onSaveInstanceState(f, outState, true)
        }
        callbacks.forEach {
            if (!isSelf) {
                throw NullPointerException()
            }
        }
    }

    fun onDetach(f: Fragment, isSelf: Boolean) {
        val parent = fragmentManager.z
        if (parent != null) {
            parent.parentFragmentManager.p_2.onDetach(f, true)
        }
        callbacks.forEach {
            if (!isSelf) {
                throw NullPointerException()
            }
        }
    }

    fun onPreCreate(f: Fragment, isSelf: Boolean) {
        val parent = fragmentManager.z
        if (parent != null) {
            parent.parentFragmentManager.p_2.onPreCreate(f, true)
        }
        callbacks.forEach {
            if (!isSelf) {
                throw NullPointerException()
            }
        }
    }

    /**
     * The same View v travels up the chain together with f.
     */
    fun onViewCreated(f: Fragment, v: View, isSelf: Boolean) {
        val parent = fragmentManager.z
        if (parent != null) {
            parent.parentFragmentManager.p_2.onViewCreated(f, v, true)
        }
        callbacks.forEach {
            if (!isSelf) {
                throw NullPointerException()
            }
        }
    }

    fun onDetachedFromHost(f: Fragment, isSelf: Boolean) {
        val parent = fragmentManager.z
        if (parent != null) {
            parent.parentFragmentManager.p_2.onDetachedFromHost(f, true)
        }
        callbacks.forEach {
            if (!isSelf) {
                throw NullPointerException()
            }
        }
    }
}
