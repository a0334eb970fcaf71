/*
 * Acts as a one-argument click callback whose action is chosen by kind, with first and second
 * carrying what the action needs. For kind 0, it reads the entry's sub-entries from the default
 * Realm. Depending on whether the entry is paused, has sub-entries, or has a paused parent, it
 * shows one of several confirmation dialogs or starts an asynchronous resume transaction at once.
 * After any of these paths, it refreshes the three widget kinds and returns Unit. Other kinds
 * throw IllegalStateException.
 */
package com.calvotro.ihour;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.View;


import com.calvotro.ihour.models.RealmEntry;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

/**
 * kind picks the action: kind 0 handles a click on an entry's pause/resume row. (Kinds 1, 2 and the
 * report-card kinds are in ClickHandler7Unreached.)
 */
public final class ClickHandler7 implements Function1 {
  // Selects which click action this handler performs.
  public final int kind;
  /**
   * For kind 0, the Context used for resources, dialogs and the widget refresh.
   */
  public final Object first;
  /**
   * For kind 0, the RealmEntry whose row was clicked.
   */
  public final Object second;

  public ClickHandler7(Object first, int kind, Object second) {
    this.kind = kind;
    this.first = first;
    this.second = second;
  }

  @Override
  public final Object invoke(Object item) {
    // The outer catch sends every Throwable, checked or not, through rethrow so that invoke can
    // propagate it unchanged without declaring it.
    try {
    switch (this.kind) {
      case 0: {
        final Context context = (Context) first;
        Intrinsics.checkNotNullParameter((Object) context, "$context");
        final RealmEntry entry = (RealmEntry) second;
        Intrinsics.checkNotNullParameter((Object) entry, "$entryOffline");
        final View it = (View) item;
        Intrinsics.checkNotNullParameter((Object) it, "it");
        // This instance is closed by closeFinally whichever branch runs. realmFailure tells
        // closeFinally whether the body already threw, so that exception is kept.
        final Realm realm = Realm.getDefaultInstance();
        Throwable realmFailure = null;
        try {
          final List<RealmEntry> subEntries = entry.getSubEntries(realm);
          Intrinsics.checkNotNullExpressionValue((Object) subEntries, "getSubEntries(...)");
          // Collects the sub-entry ids. An empty list selects the dialogs meant for entries
          // without children.
          final ArrayList<String> list = new ArrayList<String>();
          for (RealmEntry subEntry : subEntries) {
            final String id = subEntry.getId();
            Intrinsics.checkNotNullExpressionValue((Object) id, "getId(...)");
            list.add(id);
          }
          // Not paused: the dialog title differs depending on whether sub-entries exist, and the
          // positive button hands the ids, context and entry to EntryActionListener.
          if (!entry.isPaused()) {
            String text;
            if (!list.isEmpty()) {
              text = context.getResources().getString(2131886772);
            } else {
              text = context.getResources().getString(2131886365);
            }
            Intrinsics.checkNotNull((Object) text);
            final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
            builder.setTitle(text);
            builder.setPositiveButton(context.getResources().getString(2131886136), new EntryActionListener(list, context, entry));
            builder.setNegativeButton(context.getResources().getString(2131886157), new CancelDialogListener());
            builder.show();
          } else {
            final RealmEntry parentEntry = entry.getParentEntry(realm);
            if (!list.isEmpty()) {
              final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
              builder.setTitle(context.getResources().getString(2131886817));
              builder.setPositiveButton(context.getResources().getString(2131886200), new ResumeEntriesListener(context, entry, list));
              builder.setNegativeButton(context.getResources().getString(2131886157), new CancelDialogListener());
              builder.show();
            } else if (parentEntry != null && parentEntry.isPaused()) {
              // The parent must be resumed first: both buttons only close the dialog.
              final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
              builder.setTitle(context.getResources().getString(2131886158));
              builder.setPositiveButton(context.getResources().getString(2131886200), new CancelDialogListener());
              builder.setNegativeButton(context.getResources().getString(2131886157), new CancelDialogListener());
              builder.show();
            } else {
              // A second default instance is opened only to start the async transaction and is
              // closed as soon as the call returns. ResumeEntryTransaction performs the write and
              // TransactionSuccessListener receives the success.
              final Realm transactionRealm = Realm.getDefaultInstance();
              Throwable transactionFailure = null;
              try {
                transactionRealm.executeTransactionAsync(new ResumeEntryTransaction(context, entry),
                    new TransactionSuccessListener());
              } catch (Throwable e) {
                transactionFailure = e;
                throw e;
              } finally {
                kotlin.io.CloseableKt.closeFinally(transactionRealm, transactionFailure);
              }
            }
          }
        } catch (Throwable e) {
          realmFailure = e;
          throw e;
        } finally {
          kotlin.io.CloseableKt.closeFinally(realm, realmFailure);
        }
        // Runs after the Realm is closed and on every path, including those that only show a
        // dialog.
        SingleWidgetProvider.WidgetRenderer.INSTANCE.updateAllWidgets(context);
        AbstractWidgetProvider.WidgetHelper.INSTANCE.refreshWidgetList(context);
        FocusWidgetProvider.WidgetRenderer.updateAllWidgets(context);
        return kotlin.Unit.INSTANCE;
      }
      // Kinds 1, 2 and the week report branch are in ClickHandler7Unreached.
      default:
        throw new IllegalStateException("Unknown click kind " + kind);
    }
    } catch (Throwable e) { throw rethrow(e); }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so the original throwable is thrown as is. The
    // RuntimeException return type lets callers write throw rethrow(e).
    throw (T) thrown;
  }
}
