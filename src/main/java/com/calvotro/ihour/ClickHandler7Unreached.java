/*
 * Dispatches a click by kind. Kind 2 switches a TimerView's header from its action controls to its
 * indicator and relabels the timer state. Kind 1 forwards to the month report card holder's share
 * helper, and any other kind goes to the week report card holder's click helper. Each branch casts
 * first, second and item to the types its kind expects, so a mismatched call fails with
 * ClassCastException.
 */
package com.calvotro.ihour;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.calvotro.ihour.models.listItem.MonthReportCardItemModel;
import com.calvotro.ihour.models.listItem.WeekReportCardItemModel;
import com.calvotro.ihour.ui.views.TimerView;

/**
 * Kinds 1, 2 and the week report kind of ClickHandler7, moved out unchanged. Nothing builds
 * ClickHandler7 with these kinds, and they need TimerView members (DEFAULT_MODE, actionGroup,
 * headerIndicator, stateListener, timerStateText), the report cards' ViewHolder click helpers and
 * UnitValue, none of which is in the tree.
 */
final class ClickHandler7Unreached {
  private ClickHandler7Unreached() {
  }

  static Object invoke(int kind, Object first, Object second, Object item) {
    switch (kind) {
      case 2: {
        final int mode = TimerView.DEFAULT_MODE;
        final TimerView timerView = (TimerView) first;
        Intrinsics.checkNotNullParameter((Object) timerView, "this$0");
        final View this_apply = (FrameLayout) second;
        Intrinsics.checkNotNullParameter((Object) this_apply, "$this_apply");
        final View it = (View) item;
        Intrinsics.checkNotNullParameter((Object) it, "it");
        // Each TimerView part is null-checked, so a timer lacking one skips only that step. The
        // action group is hidden before the indicator shows and before the listener and label are
        // updated.
        final Group layout1 = timerView.actionGroup;
        if (layout1 != null) {
          layout1.setVisibility(View.GONE);
        }
        final View headerIndicator = timerView.headerIndicator;
        if (headerIndicator != null) {
          headerIndicator.setVisibility(View.VISIBLE);
        }
        final TimerView.StateListener listener = timerView.stateListener;
        if (listener != null) {
          listener.onStateChanged();
        }
        final TextView timerStateText = timerView.timerStateText;
        if (timerStateText != null) {
          // The label text is a string resource resolved through the FrameLayout's context.
          timerStateText.setText((CharSequence) this_apply.getContext().getString(2131886566));
        }
        return UnitValue.INSTANCE;
      }
      case 1:
        return MonthReportCardItemModel.ViewHolder.shareClick(
            (MonthReportCardItemModel) first, (MonthReportCardItemModel.ViewHolder) second, (View) item);
      // Every kind other than 1 and 2 lands here.
      default:
        return WeekReportCardItemModel.ViewHolder.handleCardClick(
            (WeekReportCardItemModel) first, (WeekReportCardItemModel.ViewHolder) second, (View) item);
    }
  }
}
