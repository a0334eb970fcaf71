/*
 * Builds on the base lock screen by attaching a LockImageBinder to its fragment, but only when
 * that fragment is a LockFragment. The Launcher starts it for a result with request code 9001 and
 * the given mode in the "Mode" extra.
 */
package com.calvotro.ihour.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.calvotro.ihour.BaseLockActivity
import com.calvotro.ihour.LockImageBinder
import com.calvotro.ihour.LockFragment

class LockActivity : BaseLockActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binder = LockImageBinder(this)
        (fragment as? LockFragment)?.itemBinder = binder
    }

    //Launcher for start activity
    object Launcher {
        @JvmStatic
        fun launchForResult(mode: Int, context: Context) {
            // Starting for a result needs an Activity, so any other context makes this call do
            // nothing.
            if (context is Activity) {
                //start lock activity as a start activity for result
                val intent = Intent(context, LockActivity::class.java)
                intent.putExtra("Mode", mode)
                context.startActivityForResult(intent, 9001)
            }
        }
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
