/*
 * Wraps a calendar-graph layout whose root is a FrameLayout, and exposes the graph view and four
 * label TextViews as final fields. bind looks up each required child by id in a fixed order, and
 * the first one it cannot find ends the search. That view's resource name then goes into a
 * NullPointerException. The constructor runs only after every lookup succeeds, so a binding built
 * through bind never holds a null field. getRoot hands back the root FrameLayout.
 */
package com.calvotro.ihour;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calvotro.ihour.ui.views.CalendarGraphView;

public final class CalendarGraphBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CalendarGraphView calendarGraph;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final TextView fourthLabel;

  public CalendarGraphBinding(@NonNull FrameLayout rootView,
      @NonNull CalendarGraphView calendarGraph, @NonNull TextView firstLabel,
      @NonNull TextView secondLabel, @NonNull TextView thirdLabel, @NonNull TextView fourthLabel) {
    this.rootView = rootView;
    this.calendarGraph = calendarGraph;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarGraphBinding bind(@NonNull View rootView) {
    // id is set only on paths that break out of the labeled block; the success path returns inside
    // it, so reaching the throw means id holds the first missing view's id.
    int id;
    missingId: {
      // calendarBg is only checked for presence and is not kept in the binding.
      ImageView calendarBg = (ImageView) rootView.findViewById(R.id.calendar_bg);
      if (calendarBg == null) {
        id = R.id.calendar_bg;
        break missingId;
      }

      // The root itself is cast, so a root of another type throws ClassCastException rather than
      // the missing-view exception.
      FrameLayout calendar = (FrameLayout) rootView;

      CalendarGraphView calendarGraph =
          (CalendarGraphView) rootView.findViewById(R.id.calendar_graph);
      if (calendarGraph == null) {
        id = R.id.calendar_graph;
        break missingId;
      }

      // Views that are only required to be present in the layout
      if ((TextView) rootView.findViewById(2131296664) == null) {
        id = 2131296664;
        break missingId;
      }

      if ((TextView) rootView.findViewById(2131296665) == null) {
        id = 2131296665;
        break missingId;
      }

      if ((TextView) rootView.findViewById(2131296666) == null) {
        id = 2131296666;
        break missingId;
      }

      if ((TextView) rootView.findViewById(2131296667) == null) {
        id = 2131296667;
        break missingId;
      }

      TextView firstLabel = (TextView) rootView.findViewById(R.id.first_label);
      if (firstLabel == null) {
        id = R.id.first_label;
        break missingId;
      }

      TextView secondLabel = (TextView) rootView.findViewById(R.id.second_label);
      if (secondLabel == null) {
        id = R.id.second_label;
        break missingId;
      }

      if ((TextView) rootView.findViewById(2131297186) == null) {
        id = 2131297186;
        break missingId;
      }

      TextView thirdLabel = (TextView) rootView.findViewById(R.id.third_label);
      if (thirdLabel == null) {
        id = R.id.third_label;
        break missingId;
      }

      if ((TextView) rootView.findViewById(2131297203) == null) {
        id = 2131297203;
        break missingId;
      }

      TextView fourthLabel = (TextView) rootView.findViewById(R.id.fourth_label);
      if (fourthLabel == null) {
        id = R.id.fourth_label;
        break missingId;
      }

      if ((TextView) rootView.findViewById(2131297247) == null) {
        id = 2131297247;
        break missingId;
      }

      // Because the checks run in sequence, when several views are absent only the earliest one in
      // this order is reported.
      return new CalendarGraphBinding(calendar, calendarGraph, firstLabel, secondLabel,
          thirdLabel, fourthLabel);
    }
    // getResourceName turns the numeric id into its resource name; for example, if second_label is
    // absent, the message ends with that id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
