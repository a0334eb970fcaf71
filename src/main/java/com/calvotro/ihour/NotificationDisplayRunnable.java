/*
 * Shows an in-app notification view by starting its show animation and, when a positive duration
 * is given, schedules its dismissal. The dismissal is a NotificationDismissRunnable posted on the
 * view itself. It carries the same view, message, parent and listener, so hiding happens without
 * the caller acting again.
 */
package com.calvotro.ihour;

import kotlin.jvm.internal.Intrinsics;
import android.view.ViewGroup;

import com.calvotro.clover_cloud.cloudpage.notification_views.CSInAppNotificationView;

public final class NotificationDisplayRunnable
    implements Runnable {
  public final CSInAppNotificationView view;
  public final InAppMessage message;
  public final long durationMs;
  public final ViewGroup parent;
  public final NotificationCallback listener;

  public NotificationDisplayRunnable(CSInAppNotificationView view, InAppMessage message, long durationMs, ViewGroup parent, NotificationCallback listener) {
    super();
    this.view = view;
    this.message = message;
    this.durationMs = durationMs;
    this.parent = parent;
    this.listener = listener;
  }

  @Override
  public final void run() {
    CSInAppNotificationView view = this.view;
    InAppMessage currentMessage = message;
    ViewGroup parentView = parent;
    Intrinsics.checkNotNullParameter(parentView, "$parent");
    Intrinsics.checkNotNullParameter(NotificationDefaults.message, "message");
    AnimatorFactory.createShowAnimator(view, currentMessage).start();
    long duration = this.durationMs;
    // A duration of zero or less leaves the notification up with no automatic dismissal; for
    // example 3000 posts the dismiss three seconds after the show animation starts.
    if (duration > 0L) {
      view.postDelayed(new NotificationDismissRunnable(view, currentMessage, parentView, listener), duration);
    }

  }
}
