/*
 * Runnable that dispatches on kind over three untyped arguments. Kind 0 casts them to an Activity,
 * a UserController and a CSStatusNotificationManager, then calls CSAndroidCldpPlatform.verifyAuth
 * with null and false. Any other kind casts them to fragment types and passes their fields to
 * TransitionUtils.callSharedElementCallbacks.
 */
package com.calvotro.ihour

import android.app.Activity
import com.calvotro.clover_cloud.cloudpage.CSAndroidCldpPlatform
import com.calvotro.clover_cloud.cloudpage.CSStatusNotificationManager

class ContextCallbackRunnable(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                CSAndroidCldpPlatform.verifyAuth(first as Activity, second as UserController, third as CSStatusNotificationManager, null, false)
            }
            else -> {
                val effect = third as androidx.fragment.app.c.g
                TransitionUtils.callSharedElementCallbacks(
                    (first as androidx.fragment.app.u.c).c_3,
                    (second as androidx.fragment.app.u.c).c_3,
                    effect.o,
                    effect.n
                )
            }
        }
    }
}
