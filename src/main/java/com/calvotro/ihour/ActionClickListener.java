/*
 * Serves several screens with one click handler chosen by mode. Owner and target are stored as
 * plain objects and cast in the matching branch, so a caller that pairs a mode with the wrong
 * types gets a ClassCastException on click. Resuming writes to the default Realm and then
 * broadcasts a refresh event so other views reload.
 */
package com.calvotro.ihour;

import android.view.Gravity;
import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvotro.clover_common.ViewHelper;
import com.calvotro.ihour.models.DataDisplayModel;
import com.calvotro.ihour.models.MessageRefresh;
import com.calvotro.ihour.models.RealmEntry;

import io.realm.RealmQuery;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Values other than 0 and 1 all take the default branch.
     */
    public final int mode;
    public final Object owner;
    public final Object target;

    public ActionClickListener(Object obj, int i, Object obj2) {
      this.mode = i;
      this.owner = obj;
      this.target = obj2;
    }

    @Override
    public final void onClick(View view) {
      // Mode 0 opens the URL target from a link item; mode 1 pauses or resumes the entry of model
      // target; any other mode opens the theme picker for the ImageView target.
      switch (this.mode) {
        case 0:
          // The owner here is a link item whose host activity launches the view intent; a target
          // that is not a String fails the cast.
          LinkItem owner = (LinkItem) this.owner;
          Intent target = new Intent("android.intent.action.VIEW", Uri.parse((String) this.target));
          owner.host.activity.startActivity(target);
          return;

        case 1:
          EntryAdapter owner2 = (EntryAdapter) this.owner;
          DataDisplayModel model = (DataDisplayModel) this.target;
          owner2.getClass();
          // An active entry only gets a confirmation dialog: the positive button's listener does
          // the work, and the negative button closes it without change.
          if (!model.isPaused()) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(owner2.context);
            builder.setTitle(owner2.context.getResources().getString(2131886365));
            builder.setPositiveButton(owner2.context.getResources().getString(2131886136), new DeleteEntryListener(owner2, model));
            builder.setNegativeButton(owner2.context.getResources().getString(2131886157), new CancelDialogListener());
            builder.show();
          } else {
            // Resuming uses its own Realm instance, which is closed at the end of this branch.
            io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
            RealmQuery<RealmEntry> query = realm.where(RealmEntry.class);
            query.equalTo("", owner2.entry.getId());
            RealmEntry object = (RealmEntry) query.findFirst();
            // Clearing the paused flag, the update and the alarm scheduling share one transaction
            // and are committed together. The query result is used directly, so an entry with that
            // id must exist.
            realm.beginTransaction();
            object.setPaused(false);
            EntryDeleter.update(owner2.context, realm, object, true);
            AlarmScheduler.schedule(owner2.context, object);
            realm.commitTransaction();
            realm.close();
            // Posted after the commit so subscribers that reload the entry see the resumed state.
            EventBus.getDefault().post(new MessageRefresh());
          }
          return;

        default:
          EntryAdapter owner3 = (EntryAdapter) this.owner;
          RealmEntry entry = owner3.entry;
          // Without a loaded entry, no picker is shown.
          if (entry != null) {
            View inflate = LayoutInflater.from(owner3.context).inflate(2131493082, null);
            ThemeSelector selector = new ThemeSelector(owner3.context, entry.getThemeModel());
            RecyclerView recyclerView = inflate.findViewById(2131296822);
            // The grid has four columns with 16dp spacing between cells.
            recyclerView.setLayoutManager(new GridLayoutManager(owner3.context, 4));
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(ViewHelper.dp2px(16.0f)));
            recyclerView.setAdapter(selector);
            Context context = owner3.context;
            LoadingDialog dialog = new LoadingDialog(context);
            Button button = (Button) inflate.findViewById(2131296425);
            ImageView view2 = (ImageView) inflate.findViewById(2131296387);
            // The button and the image each get a handler of the same kind, bound to this popup.
            ViewHelper.setOnClickListenerWithoutDuplicate(button, new ClickHandler3(7, dialog));
            ViewHelper.setOnClickListenerWithoutDuplicate(view2, new ClickHandler3(7, dialog));
            dialog.setContentView(inflate);
            // -1 and -2 are the standard layout values for matching the parent's width and
            // wrapping the content's height.
            dialog.setWidth(-1);
            dialog.setHeight(-2);
            dialog.setTouchable(true);
            dialog.setFocusable(true);
            dialog.setOutsideTouchable(true);
            // The selector, the entry and the ImageView target go to the dismiss listener, which
            // runs however the popup closes, including the outside touches enabled above.
            dialog.setOnDismissListener(new ThemeDismissListener(selector, entry, (ImageView) this.target));
            dialog.showAtLocation(view, Gravity.CENTER, 0, 0);
          }
      }
    }
  }
