package com.calvotro.ihour;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;

import com.calvotro.ihour.models.RealmFocusAchievement;
import com.calvotro.ihour.models.listItem.AchievementItemModel;
import com.calvotro.ihour.models.listItem.MonthReportCardItemModel;
import com.calvotro.ihour.models.listItem.SelectParentItemModel;
import com.calvotro.ihour.models.listItem.WeekReportCardItemModel;
import com.calvotro.ihour.ui.activity.GuideActivity;
import com.calvotro.ihour.ui.application.AppApplication;
import com.calvotro.ihour.ui.views.TimerView;

import java.util.ArrayList;

/**
 * One callback for several handlers. kind picks the branch, and target must be the owner type that
 * branch casts to, or a ClassCastException follows.
 */
public final class UiCallback implements Function1 {
    public final int kind;
    public final Object target;

    public UiCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg) {
        Object owner = this.target;
        switch (this.kind) {
            case 0:
                return AchievementItemModel.ViewHolder.openBundle((AchievementItemModel) owner, (View) arg);
            case 1:
                Boolean value = (Boolean) arg;
                Boolean previous = AppApplication.initialized;
                AppApplication appApplication = (AppApplication) owner;
                appApplication.getClass();
                // A null argument changes nothing and just returns the current flag.
                if (value != null) {
                    // The flag goes to this static field, to AppPreferences and to preferences so
                    // that all three agree; apply writes to disk asynchronously.
                    AppApplication.initialized = value;
                    Boolean stored = value;
                    AppPreferences.idbFlag = value.booleanValue();
                    PreferenceManager.getDefaultSharedPreferences(appApplication).edit().putBoolean("PREFERENCE_IdB", Boolean.valueOf(((Boolean) stored).booleanValue()).booleanValue()).apply();
                    // appStateFlow is replaced after every non-null update.
                    PresentationManager.appStateFlow = new AppStateHandler(0, appApplication);
                }
                return AppApplication.initialized;
            case 2:
                View view = (View) arg;
                ((ClickableDelegate) owner).handleClick(view);
                return null;
            case 3:
                View guideView = (View) arg;
                Object logger = GuideActivity.Companion.getLockCallback();
                GuideActivity guideActivity = (GuideActivity) owner;
                Intrinsics.checkNotNullParameter(guideActivity, "this$0");
                Intrinsics.checkNotNullParameter(guideView, "it");
                guideActivity.finishGuide();
                return VoidResult.INSTANCE;
            case 4:
                return MonthReportCardItemModel.ViewHolder.onImageSaved((MonthReportCardItemModel.ViewHolder) owner, (Uri) arg);
            case 5:
                String result = (String) arg;
                Activity activity = (Activity) owner;
                Intrinsics.checkNotNullParameter(activity, "$activity");
                // The string argument is ignored; the activity always finishes with result code
                // 111.
                activity.setResult(111);
                activity.finish();
                return VoidResult.INSTANCE;
            case 6:
                return SelectParentItemModel.ViewHolder.onItemClick((SelectParentItemModel) owner, (View) arg);
            case 7:
                View audioView = (View) arg;
                FinishAudioSettingsFragment finishAudioSettingsFragment = (FinishAudioSettingsFragment) owner;
                Intrinsics.checkNotNullParameter(finishAudioSettingsFragment, "this$0");
                Intrinsics.checkNotNullParameter(audioView, "it");
                FinishAudioSelectionDialog finishAudioSelectionDialog = new FinishAudioSelectionDialog(finishAudioSettingsFragment.callback);
                androidx.fragment.app.FragmentManager childFragmentManager = finishAudioSettingsFragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
                finishAudioSelectionDialog.show(childFragmentManager, "FinishAudioSheet");
                return VoidResult.INSTANCE;
            case 8:
                View themeView = (View) arg;
                FocusThemePickerFragment focusThemePickerFragment = (FocusThemePickerFragment) owner;
                Intrinsics.checkNotNullParameter(focusThemePickerFragment, "this$0");
                Intrinsics.checkNotNullParameter(themeView, "it");
                // Identifiers are copied out before close, because Realm objects cannot be read
                // once their instance is closed.
                io.realm.d realm = io.realm.d.n0();
                RealmFocusAchievement.Companion companion = RealmFocusAchievement.Companion;
                Intrinsics.checkNotNull(realm);
                Iterable<RealmFocusAchievement> finishedModels = companion.getFinishedModels(realm);
                ArrayList identifiers = new ArrayList(IterablesKt.sizeOrTen(finishedModels));
                for (RealmFocusAchievement achievement : finishedModels) {
                    identifiers.add(achievement.getAchievementIdentifier());
                }
                realm.close();
                // With no finished achievement, the NO_MONSTER dialog is shown; otherwise the
                // content is unlocked.
                if (ListUtils.distinct(identifiers).isEmpty()) {
                    FragmentActivity requireActivity = focusThemePickerFragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
                    new MonsterDialog(requireActivity, MonsterDialog.Type.NO_MONSTER, null, new ShareOption(1)).show();
                } else {
                    // 8 is View.GONE and 0 is View.VISIBLE.
                    focusThemePickerFragment.getBinding().lockedView.setVisibility(8);
                    focusThemePickerFragment.getBinding().contentView.setVisibility(0);
                }
                return VoidResult.INSTANCE;
            case 9:
                View clickedView = (View) arg;
                int timerMode = TimerView.defaultMode;
                TimerView timerView = (TimerView) owner;
                Intrinsics.checkNotNullParameter(timerView, "this$0");
                Intrinsics.checkNotNullParameter(clickedView, "it");
                // The group, the toggle view and the listener may each be null; a null one is
                // skipped.
                Group group = timerView.controlsGroup;
                if (group != null) {
                    group.setVisibility(0);
                }
                View hiddenView = timerView.toggleView;
                if (hiddenView != null) {
                    hiddenView.setVisibility(8);
                }
                TimerView.Listener listener = timerView.listener;
                if (listener != null) {
                    listener.onControlsShown();
                }
                return VoidResult.INSTANCE;
            default:
                // Any kind above 9 is treated as a week report click.
                return WeekReportCardItemModel.ViewHolder.onViewClick((WeekReportCardItemModel.ViewHolder) owner, (View) arg);
        }
    }
}
