/*
 * Handles a tap on a record row by showing an action popup. It acts only when mode is 2. It builds
 * a description holding the record's formatted time, with the start time on a line before it when
 * the record has a step and a start time. The popup is inflated from a layout, filled with the
 * title and description, and anchored at the bottom of the window. Its delete, edit and copy views
 * share one RecordActionListener, which receives the realm, record details and the popup itself.
 */
package com.calvotro.ihour;

import android.view.Gravity;
import android.view.ViewGroup;
import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calvotro.clover_common.ViewHelper;
import com.calvotro.ihour.models.DataDisplayModel;
import com.calvotro.ihour.ui.activity.RecordActivity;

import java.text.MessageFormat;
import java.util.Calendar;

public final class RecordItemClickListener
    implements View.OnClickListener {
  public final int mode;
  public final DataDisplayModel model;
  public final RecordAdapter adapter;

  public RecordItemClickListener(int mode, DataDisplayModel model, RecordAdapter adapter) {
    super();
    this.mode = mode;
    this.model = model;
    this.adapter = adapter;
  }

  @Override
  public final void onClick(View view) {
    DataDisplayModel model = this.model;
    RecordAdapter adapter = this.adapter;
    Intrinsics.checkNotNullParameter(adapter, "this$0");
    // Every other mode ignores the click.
    if (this.mode != 2) {
      return;
    }
    Calendar pack = Calendar.getInstance();
    pack.setTimeInMillis(model.getRecordTimestamp());
    String singleTime = DateUtils2.formatDate(pack, 17);
    RecordActivity activity = adapter.activity;
    String text = MessageFormat.format(activity.getString(2131886471), singleTime);
    // A zero start timestamp counts as no start, so only the single time line is shown; otherwise
    // the text becomes the start line, a newline, then the time line.
    if (model.isHasStep() && model.getStartTimestamp() != 0L) {
      Calendar from = Calendar.getInstance();
      from.setTimeInMillis(model.getStartTimestamp());
      String startTime = DateUtils2.formatDate(from, 17);
      String first = MessageFormat.format(activity.getString(2131886477), startTime);
      text = first + "\n" + text;
    }

    io.realm.Realm realm = activity.getRealm();
    String title = model.getTitle();
    int minutes = model.getMinutes();
    String iconUri = model.getIconUri();
    String recordId = model.getRecordId();
    LayoutInflater inflater = LayoutInflater.from(activity);
    View contentView = inflater.inflate(2131493144, null);
    TextView txTitle = (TextView)contentView.findViewById(2131297237);
    TextView txDescription = (TextView)contentView.findViewById(2131297222);
    TextView txDelete = (TextView)contentView.findViewById(2131297168);
    TextView txEdit = (TextView)contentView.findViewById(2131297171);
    TextView txCopy = (TextView)contentView.findViewById(2131297153);
    txTitle.setText(title);
    txDescription.setText(text);
    LoadingDialog popupWindow = new LoadingDialog(activity);
    // One listener instance serves all three action views, so it must tell them apart by the view
    // it receives.
    RecordActionListener listener = new RecordActionListener(activity, realm, recordId, popupWindow, title, iconUri, minutes);
    ViewHelper.setOnClickListenerWithoutDuplicate(txDelete, listener);
    ViewHelper.setOnClickListenerWithoutDuplicate(txEdit, listener);
    ViewHelper.setOnClickListenerWithoutDuplicate(txCopy, listener);
    popupWindow.setContentView(contentView);
    popupWindow.setWidth(-1);
    popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    popupWindow.setTouchable(true);
    popupWindow.setFocusable(true);
    popupWindow.setOutsideTouchable(true);
    int gravity = Gravity.BOTTOM;
    int y = 0;
    // Uses the clicked view's window as the parent, with no horizontal or vertical offset.
    popupWindow.showAtLocation(view, gravity, 0, y);
  }
}
