/*
 * Calls EditEntryActivity.refreshItems once, the next time the main thread's message queue goes
 * idle.
 */
package com.calvotro.ihour;

import kotlin.jvm.internal.Intrinsics;
import android.os.MessageQueue;

import com.calvotro.ihour.ui.activity.EditEntryActivity;

public final class EditEntryIdleHandler implements MessageQueue.IdleHandler {
  public final EditEntryActivity activity;

  public EditEntryIdleHandler(EditEntryActivity editEntryActivity) {
    this.activity = editEntryActivity;
  }

  @Override
  public final boolean queueIdle() {
    final EditEntryActivity activity = this.activity;
    int mode = EditEntryActivity.MODE_ADD;
    Intrinsics.checkNotNullParameter(activity, "this$0");
    activity.refreshItems();
    // Returning false unregisters the handler after this run, so later idle moments do not refresh
    // again.
    return false;
  }
}
