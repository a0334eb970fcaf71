package com.calvotro.ihour;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.calvotro.ihour.models.RealmEntry;
import com.calvotro.ihour.models.listItem.MonthReportCardItemModel;
import com.calvotro.ihour.models.listItem.WeekReportCardItemModel;
import com.calvotro.ihour.ui.views.TimerView;

import java.util.ArrayList;
import java.util.List;

import io.realm.d;

/**
 * kind picks the action. Kind 2 hides the timer's action group and shows its header, kind 1 and
 * any unlisted kind forward to report-card handlers, and kind 0 handles a click on an entry.
 */
public final class ClickHandler7 implements Function1 {
  // Selects which click action this handler performs.
  public final int kind;
  public final Object first;
  public final Object second;

  public ClickHandler7(Object first, int kind, Object second) {
    this.kind = kind;
    this.first = first;
    this.second = second;
  }

  @Override
  public final Object invoke(Object item) {
    try {
    switch (this.kind) {
      case 2: {
        final int mode = TimerView.DEFAULT_MODE;
        final TimerView timerView = (TimerView) first;
        Intrinsics.checkNotNullParameter((Object) timerView, "this$0");
        final View this_apply = (FrameLayout) second;
        Intrinsics.checkNotNullParameter((Object) this_apply, "$this_apply");
        final View it = (View) item;
        Intrinsics.checkNotNullParameter((Object) it, "it");
        final Group layout1 = timerView.actionGroup;
        if (layout1 != null) {
          // 8 is View.GONE and 0 is View.VISIBLE.
          layout1.setVisibility(8);
        }
        final View headerIndicator = timerView.headerIndicator;
        if (headerIndicator != null) {
          headerIndicator.setVisibility(0);
        }
        final TimerView.StateListener listener = timerView.stateListener;
        if (listener != null) {
          listener.onStateChanged();
        }
        final TextView timerStateText = timerView.timerStateText;
        if (timerStateText != null) {
          timerStateText.setText((CharSequence) this_apply.getContext().getString(2131886566));
        }
        return UnitValue.INSTANCE;
      }
      case 1:
        return MonthReportCardItemModel.ViewHolder.shareClick(
            (MonthReportCardItemModel) first, (MonthReportCardItemModel.ViewHolder) second, (View) item);
      case 0: {
        final Context context = (Context) first;
        Intrinsics.checkNotNullParameter((Object) context, "$context");
        final RealmEntry entry = (RealmEntry) second;
        Intrinsics.checkNotNullParameter((Object) entry, "$entryOffline");
        final View it = (View) item;
        Intrinsics.checkNotNullParameter((Object) it, "it");
        // Each Realm instance opened here is passed to closeFinally on every path, together with
        // any throwable raised in its block.
        final d realm = d.getDefaultInstance();
        Throwable realmFailure = null;
        try {
          final List<RealmEntry> subEntries = entry.getSubEntries(realm);
          Intrinsics.checkNotNullExpressionValue((Object) subEntries, "getSubEntries(...)");
          // Sub-entry ids are collected first. An empty list selects a different message for a
          // running entry, and for a paused entry it leads on to the parent check.
          final ArrayList<String> list = new ArrayList<String>();
          for (RealmEntry subEntry : subEntries) {
            final String id = subEntry.getId();
            Intrinsics.checkNotNullExpressionValue((Object) id, "getId(...)");
            list.add(id);
          }
          // A running entry always gets a confirmation dialog first. Its message differs when
          // there are sub-entries.
          if (!entry.isPaused()) {
            String text;
            if (!list.isEmpty()) {
              text = context.getResources().getString(2131886772);
            } else {
              text = context.getResources().getString(2131886365);
            }
            Intrinsics.checkNotNull((Object) text);
            final androidx.appcompat.app.b.a builder = new androidx.appcompat.app.b.a(context);
            builder.a.d = text;
            builder.e(context.getResources().getString(2131886136), new EntryActionListener(list, context, entry, 1));
            builder.c(context.getResources().getString(2131886157), new CancelClickListener(2));
            builder.f();
          } else {
            final RealmEntry parentEntry = entry.getParentEntry(realm);
            if (!list.isEmpty()) {
              final androidx.appcompat.app.b.a builder = new androidx.appcompat.app.b.a(context);
              builder.a.d = context.getResources().getString(2131886817);
              builder.e(context.getResources().getString(2131886200), new ResumeEntriesListener(context, entry, list));
              builder.c(context.getResources().getString(2131886157), new DismissClickListener(0));
              builder.f();
            } else if (parentEntry != null && parentEntry.isPaused()) {
              final androidx.appcompat.app.b.a builder = new androidx.appcompat.app.b.a(context);
              builder.a.d = context.getResources().getString(2131886158);
              builder.e(context.getResources().getString(2131886200), new ParentPausedListener());
              builder.c(context.getResources().getString(2131886157), new CloseClickListener(1));
              builder.f();
            } else {
              final d transactionRealm = d.getDefaultInstance();
              Throwable transactionFailure = null;
              try {
                // The transaction runs asynchronously, so the widget updates below may run before
                // it commits.
                transactionRealm.executeTransactionAsync(new ResumeEntryTransaction(context, entry, 0),
                    new TransactionSuccessListener(0, context));
              } catch (Throwable e) {
                transactionFailure = e;
                throw e;
              } finally {
                Closeables.closeFinally(transactionRealm, transactionFailure);
              }
            }
          }
        } catch (Throwable e) {
          realmFailure = e;
          throw e;
        } finally {
          Closeables.closeFinally(realm, realmFailure);
        }
        // Widgets refresh after every kind 0 click, even when only a dialog was shown.
        final int singleWidgetKind = SingleWidgetProvider.WIDGET_KIND;
        SingleWidgetProvider.renderer.updateAllWidgets(context);
        final int listWidgetKind = AbstractWidgetProvider.WIDGET_KIND;
        AbstractWidgetProvider.helper.refreshWidgetList(context);
        final int focusWidgetKind = FocusWidgetProvider.WIDGET_KIND;
        FocusWidgetProvider.renderer.updateAllWidgets(context);
        return UnitValue.INSTANCE;
      }
      default:
        return WeekReportCardItemModel.ViewHolder.handleCardClick(
            (WeekReportCardItemModel) first, (WeekReportCardItemModel.ViewHolder) second, (View) item);
    }
    } catch (Throwable e) { throw rethrow(e); }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The generic cast is unchecked, so checked exceptions leave invoke without being declared.
    throw (T) thrown;
  }
}
