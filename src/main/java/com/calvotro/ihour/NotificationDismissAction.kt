/*
 * Click action for an in-app notification: each invocation builds an animator for the view from
 * the config, runs it backward, and attaches a listener that receives the container, the
 * notification view and onEnd.
 */
package com.calvotro.ihour

import kotlin.Unit
import kotlin.jvm.functions.Function0
import android.view.View
import android.view.ViewGroup
import com.calvotro.clover_cloud.cloudpage.notification_views.CSInAppNotificationView

class NotificationDismissAction(
    val view: CSInAppNotificationView,
    val config: InAppNotificationConfig,
    val container: ViewGroup,
    val onEnd: Function0<Unit>,
) : Function1<View, Unit> {
    override operator fun invoke(it: View) {
        // Plays the notification animation in reverse to dismiss it
        val animator = AnimatorFactory.createAnimator(view, config)
        animator.reverse()
        animator.addListener(
            DismissAnimatorListener(container, view, onEnd)
        )
    }
}
