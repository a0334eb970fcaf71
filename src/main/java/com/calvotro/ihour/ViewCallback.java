/*
 * One Function1 class serves three PrepareFragment callbacks, chosen by the kind given at
 * construction. Kind 0 refreshes the focus timer display from a FocusTimeData. Kind 1 ends or
 * resumes focus from a Boolean answer. Any other kind handles a view click that starts a session.
 * Starting requires a selected entry and, unless counting up, a nonzero interval, and shows an
 * alert dialog otherwise. On success it saves the picker positions and the entry id to
 * AppPreferences and to default shared preferences, then calls FocusManager.startFocus.
 */
package com.calvotro.ihour;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import android.content.Context;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;
import android.view.View;

import com.calvotro.ihour.models.FocusThemeData;
import com.calvotro.ihour.models.FocusTimeData;
import com.calvotro.ihour.models.FocusUIStateData;
import com.calvotro.ihour.models.RealmEntry;
import com.calvotro.ihour.ui.views.FocusTimePickerView;

public final class ViewCallback implements Function1 {
    /**
     * Selects the branch taken in invoke: 0, 1, or any other value for the default branch.
     */
    public final int kind;
    public final PrepareFragment fragment;

    public ViewCallback(PrepareFragment prepareFragment, int n) {
        this.kind = n;
        this.fragment = prepareFragment;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            // The default label comes first but matches only kinds other than 0 and 1, because
            // switch dispatch does not depend on label order.
            default:
                PrepareFragment prepareFragment = this.fragment;
                View view = (View) value;
                Intrinsics.checkNotNullParameter(prepareFragment, "this$0");
                Intrinsics.checkNotNullParameter(view, "it");
                // The entry is checked before the interval, so with neither set only the NO_ENTRY
                // alert appears.
                if (prepareFragment.selectedEntryId == null) {
                    // Dismissing the previous alert before the field is overwritten keeps the old
                    // dialog from staying on screen without a reference.
                    FocusAlertDialog currentDialog = prepareFragment.alertDialog;
                    if (currentDialog != null) {
                        currentDialog.dismiss();
                    }
                    androidx.fragment.app.FragmentActivity requireActivity = prepareFragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
                    FocusAlertDialog.Reason where = FocusAlertDialog.Reason.NO_ENTRY;
                    // Unlike the NO_TIME alert, this one gets a ClickHandler bound to the fragment
                    // with kind 1.
                    ClickHandler onClick = new ClickHandler(prepareFragment, 1);
                    prepareFragment.alertDialog = new FocusAlertDialog(requireActivity, where, null, onClick);
                    prepareFragment.alertDialog.show();
                } else if (!prepareFragment.countUp && prepareFragment.selectedInterval == 0L) {
                    FocusAlertDialog currentDialog = prepareFragment.alertDialog;
                    if (currentDialog != null) {
                        currentDialog.dismiss();
                    }
                    androidx.fragment.app.FragmentActivity requireActivity2 = prepareFragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(requireActivity2, "requireActivity(...)");
                    FocusAlertDialog.Reason where2 = FocusAlertDialog.Reason.NO_TIME;
                    // Nothing follows the alert: the user picks a duration and taps start again.
                    prepareFragment.alertDialog = new FocusAlertDialog(requireActivity2, where2, null, null);
                    prepareFragment.alertDialog.show();
                } else {
                    // A null binding throws UninitializedPropertyAccessException, so the throw
                    // null after it is never reached.
                    PrepareBinding fragmentBinding = prepareFragment.binding;
                    if (fragmentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    FocusTimePickerView timePicker = fragmentBinding.focusPicker;
                    Context context = timePicker.getContext();
                    // Each picker position is kept both in the static AppPreferences field and in
                    // shared preferences; apply writes asynchronously.
                    int hourPosition = AppPreferences.focusPickerHourPosition = timePicker.getSelectedHour();
                    PreferenceManager.getDefaultSharedPreferences(context).edit()
                            .putInt("PREFERENCE_FOCUS_PICKER_HOUR_POSITION", hourPosition).apply();
                    Context context2 = timePicker.getContext();
                    int minutePosition = AppPreferences.focusPickerMinutePosition = timePicker.getSelectedMinute();
                    PreferenceManager.getDefaultSharedPreferences(context2).edit()
                            .putInt("PREFERENCE_FOCUS_PICKER_MINUTE_POSITION", minutePosition).apply();
                    Context requireContext = prepareFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                    // The host activity must be a BaseToolbarActivity to supply the Realm; any
                    // other host throws ClassCastException here.
                    io.realm.Realm realm = ((BaseToolbarActivity) prepareFragment.getActivity()).getRealm();
                    String focusSelectedEntryId = prepareFragment.selectedEntryId;
                    Intrinsics.checkNotNull(focusSelectedEntryId);
                    // Runs with the selected id before that id is saved as the last focus entry
                    // and before the session starts.
                    RealmEntry.checkCreateDefaultEntry(requireContext, realm, focusSelectedEntryId);
                    Context context3 = prepareFragment.getContext();
                    String lastEntryId = AppPreferences.lastFocusSelectedEntryId = prepareFragment.selectedEntryId;
                    PreferenceManager.getDefaultSharedPreferences(context3).edit()
                            .putString("PREFERENCE_LAST_FOCUS_SELECTED_ENTRY_ID", lastEntryId).apply();
                    String str = prepareFragment.selectedEntryId;
                    Intrinsics.checkNotNull(str);
                    // focusActive is set only after startFocus returns without throwing.
                    FocusManager.startFocus(str, prepareFragment.selectedInterval, prepareFragment.countUp, false);
                    prepareFragment.focusActive = true;
                }
                return Unit.INSTANCE;
            case 1:
                PrepareFragment prepareFragment2 = this.fragment;
                // A null answer throws NullPointerException on unboxing; true ends the session and
                // false resumes it.
                boolean confirmed = ((Boolean) value).booleanValue();
                Intrinsics.checkNotNullParameter(prepareFragment2, "this$0");
                if (confirmed) {
                    FocusManager.endFocus(true, false, false);
                } else {
                    FocusManager.resumeFocus(false);
                }
                return Unit.INSTANCE;
            case 0:
                FocusTimeData updateTimeData = (FocusTimeData) value;
                PrepareFragment prepareFragment3 = this.fragment;
                Intrinsics.checkNotNullParameter(prepareFragment3, "this$0");
                Intrinsics.checkNotNull(updateTimeData);
                // Updates that arrive while viewActive is false are ignored, so the binding is not
                // touched then.
                if (prepareFragment3.viewActive) {
                    // The title, selected interval and mode come from the current session state,
                    // while the three elapsed intervals come from this update.
                    FocusUIStateData focusUIState = FocusSessionActions.buildFocusUIState();
                    PrepareBinding fragmentBinding2 = prepareFragment3.binding;
                    if (fragmentBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String entryTitle = focusUIState.getEntryTitle();
                    long focusTime = updateTimeData.getFocusInterval();
                    long pauseTime = updateTimeData.getPauseInterval();
                    long leaveTime = updateTimeData.getLeaveInterval();
                    long selectedInterval = focusUIState.getSelectedInterval();
                    boolean isCountUp = focusUIState.isCountUp();
                    boolean isPauseOrLeaved = focusUIState.isPausingOrLeaving();
                    fragmentBinding2.focusTimeView.updateTimer(false, entryTitle, focusTime, pauseTime, leaveTime, selectedInterval, isCountUp, isPauseOrLeaved);
                    // The nav-title countdown shows only in disable-phone mode, when the theme
                    // enables it, in landscape, and while pausing or leaving.
                    if (FocusManager.isDisablePhoneMode()) {
                        FocusThemeData gearTheme = ThemeResources.themeData;
                        if (gearTheme != null) {
                            if (gearTheme.getTheme().isShowPauseTimeInNavTitle()) {
                                if (ThemeResources.landscape && focusUIState.isPausingOrLeaving()) {
                                    // The remaining value is 300 minus the pause and leave
                                    // intervals; for example, pause 40 and leave 20 give 240,
                                    // which formats as 04:00.
                                    String formatElapsedTime = DateUtils.formatElapsedTime(300 - updateTimeData.getPauseInterval() - updateTimeData.getLeaveInterval());
                                    PrepareBinding fragmentBinding3 = prepareFragment3.binding;
                                    if (fragmentBinding3 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    // The title is a string resource, a space and the countdown,
                                    // combined by HashCombiner.join.
                                    String concat = HashCombiner.join(prepareFragment3.getString(2131886568), " ", formatElapsedTime);
                                    fragmentBinding3.navTitleText.setText(concat);
                                    PrepareBinding fragmentBinding4 = prepareFragment3.binding;
                                    if (fragmentBinding4 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    // The nav info view is hidden while the nav
                                    // title shows the countdown.
                                    fragmentBinding4.navInfoView.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            // A null themeData in disable-phone mode throws, just as a null
                            // binding does.
                            Intrinsics.throwUninitializedPropertyAccessException("themeData");
                            throw null;
                        }
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
