package com.calvotro.ihour;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.calvotro.clover_cloud.models.user_entities.CSUserEntity;
import com.calvotro.clover_cloud.net_controller.CSUserController;
import com.calvotro.ihour.models.FocusThemeData;
import com.calvotro.ihour.models.MessageRefresh;
import com.calvotro.ihour.models.RealmRecord;
import com.calvotro.ihour.models.WidgetInfo;
import com.calvotro.ihour.models.listItem.EntryBottomFuncModel;
import com.calvotro.ihour.models.listItem.MonthReportCardItemModel;
import com.calvotro.ihour.ui.activity.AchievementActivity;
import com.calvotro.ihour.ui.activity.AnalystRecordActivity;
import com.calvotro.ihour.ui.activity.GuideActivity;
import com.calvotro.ihour.ui.activity.MoodActivity;
import com.calvotro.ihour.ui.activity.ReportDetailActivity;
import com.calvotro.ihour.ui.activity.SettingActivity;
import com.calvotro.ihour.ui.activity.WelcomeActivity;
import com.calvotro.ihour.ui.activity.WidgetListConfigureActivity;
import com.calvotro.ihour.ui.views.PieChartWithListView;

import java.util.Collection;
import java.util.List;

/**
 * Single Function1 whose behavior is picked by caseId. Each case casts target to the type it
 * expects, so pairing a caseId with the wrong target fails with ClassCastException when invoke
 * runs.
 */
public final class ActionDispatcher implements Function1 {

    public final int caseId;
    public final Object target;

    public ActionDispatcher(int i, Object obj) {
        this.caseId = i;
        this.target = obj;
    }

    /**
     * The argument type depends on the case: a View for the click cases, a Boolean for case 8, a
     * Canvas for case 12, a FocusThemeData for case 13 and an Integer for the default case. Most
     * cases return Unit.INSTANCE. Case 2 returns null, and cases 3 and 7 return whatever
     * handleClick returns.
     */
    @Override
    public final Object invoke(Object obj) {
        String missingTag = null;
        switch (this.caseId) {
            case 0:
                View view = (View) obj;
                int i = AchievementActivity.DEFAULT_MODE;
                AchievementActivity achievementActivity = (AchievementActivity) this.target;
                Intrinsics.checkNotNullParameter(achievementActivity, "this$0");
                Intrinsics.checkNotNullParameter(view, "it");
                achievementActivity.showPageHint();
                return Unit.INSTANCE;
            case 1:
                View view2 = (View) obj;
                int i2 = AnalystRecordActivity.DEFAULT_INDEX;
                AnalystRecordActivity analystRecordActivity = (AnalystRecordActivity) this.target;
                Intrinsics.checkNotNullParameter(analystRecordActivity, "this$0");
                Intrinsics.checkNotNullParameter(view2, "it");
                analystRecordActivity.share();
                return Unit.INSTANCE;
            case 2:
                View view3 = (View) obj;
                ((ClickHandler) this.target).handle();
                return null;
            case 3:
                EntryBottomFuncModel.ViewHolder viewHolder = (EntryBottomFuncModel.ViewHolder) this.target;
                return EntryBottomFuncModel.ViewHolder.handleClick(viewHolder, (View) obj);
            case 4:
                View view4 = (View) obj;
                WidgetSettingsAdapter widgetSettingsAdapter = (WidgetSettingsAdapter) this.target;
                Intrinsics.checkNotNullParameter(widgetSettingsAdapter, "this$0");
                Intrinsics.checkNotNullParameter(view4, "it");
                widgetSettingsAdapter.callback.invoke(null);
                return Unit.INSTANCE;
            case 5:
                View view5 = (View) obj;
                PrepareFragment prepareFragment = (PrepareFragment) this.target;
                Intrinsics.checkNotNullParameter(prepareFragment, "this$0");
                Intrinsics.checkNotNullParameter(view5, "it");
                Context requireContext = prepareFragment.requireContext();
                // The opened flag is set in memory and persisted before the check below, so it is
                // recorded even when the sheet is not added.
                AppPreferences.themeSheetOpened = true;
                PreferenceManager.getDefaultSharedPreferences(requireContext).edit().putBoolean("PREFERENCE_IS_THEME_SHEET_OPENED", true).apply();
                List<Fragment> fragments = prepareFragment.getChildFragmentManager().getFragments();
                Intrinsics.checkNotNullExpressionValue(fragments, "getFragments(...)");
                // Only the first child fragment is examined. An empty list gives null, which
                // counts as a missing tag and lets the sheet open.
                Fragment fragment = ListUtils.firstOrNull(fragments);
                // Open the theme sheet only if it is not already on top and the fragment is started
                if (!Intrinsics.areEqual(fragment != null ? fragment.getTag() : missingTag, "ThemeSheet")
                        && prepareFragment.getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {

                    FragmentManager childFragmentManager = prepareFragment.getChildFragmentManager();
                    childFragmentManager.beginTransaction().add(FocusThemePickerFragment.class, null, "ThemeSheet").commit();
                }
                return Unit.INSTANCE;
            case 6:
                View view6 = (View) obj;
                Object guideLogger = GuideActivity.Companion.getLockCallback();
                Activity activity3 = (GuideActivity) this.target;
                Intrinsics.checkNotNullParameter(activity3, "this$0");
                Intrinsics.checkNotNullParameter(view6, "it");
                activity3.finish();
                return Unit.INSTANCE;
            case 7:
                MonthReportCardItemModel.ViewHolder viewHolder2 = (MonthReportCardItemModel.ViewHolder) this.target;
                return MonthReportCardItemModel.ViewHolder.handleClick(viewHolder2, (View) obj);
            case 8:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                int i3 = MoodActivity.zero;
                MoodActivity moodActivity = (MoodActivity) this.target;
                Intrinsics.checkNotNullParameter(moodActivity, "this$0");
                // Nothing happens on false; the record stays and the activity stays open.
                if (booleanValue) {
                    EntryDeleter.delete(moodActivity.getBaseContext(), moodActivity.getRealm(), moodActivity.recordId, RealmRecord.class);
                    // The refresh message is posted after the delete, so listeners reload without
                    // the removed record.
                    EventBus.getDefault().post(new MessageRefresh());
                    moodActivity.finish();
                }
                return Unit.INSTANCE;
            case 9:
                View view7 = (View) obj;
                int i4 = PieChartWithListView.DEFAULT_TAB_INDEX;
                PieChartWithListView pieChartWithListView = (PieChartWithListView) this.target;
                Intrinsics.checkNotNullParameter(pieChartWithListView, "this$0");
                Intrinsics.checkNotNullParameter(view7, "it");
                boolean z = pieChartWithListView.showParentPieData;
                PieChartWithListBinding pieChartWithListBinding = pieChartWithListView.binding;
                // Each tap toggles between pieDatas and parentPieDatas. When parentPieDatas is
                // empty, a tap while showing pieDatas changes nothing.
                if (z) {
                    pieChartWithListBinding.pieChart.setPieDatas(pieChartWithListView.pieDatas);
                    pieChartWithListView.showParentPieData = false;
                } else if (!((Collection) pieChartWithListView.parentPieDatas).isEmpty()) {
                    pieChartWithListBinding.pieChart.setPieDatas(pieChartWithListView.parentPieDatas);
                    pieChartWithListView.showParentPieData = true;
                }
                return Unit.INSTANCE;
            case 10:
                View view8 = (View) obj;
                int i5 = ReportDetailActivity.DEFAULT_WEEK;
                ReportDetailActivity activity5 = (ReportDetailActivity) this.target;
                Intrinsics.checkNotNullParameter(activity5, "this$0");
                Intrinsics.checkNotNullParameter(view8, "it");
                activity5.finish();
                return Unit.INSTANCE;
            case 11:
                SettingActivity settingActivity = (SettingActivity) this.target;
                View view9 = (View) obj;
                int i6 = SettingActivity.DEFAULT_PAGE;
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                Intrinsics.checkNotNullParameter(view9, "it");
                // Only page type 3 reacts. Other page types ignore the click and stay open.
                if (settingActivity.pageType == 3) {
                    // Double-checked creation of the shared UserController. The second null test
                    // inside the lock keeps two threads from each constructing one.
                    if (UserController.instance == null) {
                        synchronized (UserController.class) {
                            if (UserController.instance == null) {
                                UserController.instance = new UserController(settingActivity);
                            }
                            Unit unit = Unit.INSTANCE;
                        }
                    }
                    UserController userController = UserController.instance;
                    Intrinsics.checkNotNull(userController);
                    UserInfoFragment userInfoFragment = settingActivity.fragment;
                    Intrinsics.checkNotNull(userInfoFragment);
                    CSUserEntity cSUserEntity = userInfoFragment.userEntity;
                    // With no user entity the update is skipped, but the activity still finishes.
                    if (cSUserEntity != null) {
                        String userBio;
                        String userLocation;
                        // Bio and location are read only when the entity carries info; otherwise
                        // they stay null.
                        if (cSUserEntity.getInfo() != null) {
                            userBio = cSUserEntity.getUserBio();
                            userLocation = cSUserEntity.getUserLocation();
                        } else {
                            userBio = null;
                            userLocation = null;
                        }
                        String nickname = cSUserEntity.nickname;
                        boolean z2 = userController.forceUpdate;
                        SignInSession signInSession = userController.session;
                        Intrinsics.checkNotNull(signInSession);
                        RetrofitCallback<String> callback = userController.getCallback();
                        Intrinsics.checkNotNull(nickname);
                        Intrinsics.checkNotNull(userBio);
                        Intrinsics.checkNotNull(userLocation);
                        CSUserController.updateUser(signInSession, callback, nickname, userBio, userLocation, userController.isAnonymous(), z2);
                    }
                    settingActivity.finish();
                }
                return Unit.INSTANCE;
            case 12:
                Canvas canvas = (Canvas) obj;
                List list = (List) this.target;
                Intrinsics.checkNotNullParameter(canvas, "canvas");
                float f = ShareImageRenderer.padding;
                float f2 = 0.0f;
                // save and restore bracket the translations, so the caller's canvas transform is
                // unchanged after drawing.
                canvas.save();
                for (View view10 : (List<View>) list) {
                    view10.draw(canvas);
                    f2 += view10.getMeasuredHeight();
                    canvas.translate(0.0f, f2);
                }
                canvas.restore();
                return Unit.INSTANCE;
            case 13:
                FocusThemeData focusThemeData2 = (FocusThemeData) obj;
                FocusThemePickerFragment focusThemePickerFragment = (FocusThemePickerFragment) this.target;
                Intrinsics.checkNotNullParameter(focusThemePickerFragment, "this$0");
                focusThemePickerFragment.selectedTheme = focusThemeData2.getTheme();
                focusThemePickerFragment.selectedMonster = focusThemeData2.getMonster();
                // Without a background bitmap, the placeholder replaces whatever image the
                // previous theme left.
                if (focusThemeData2.getBgBitmap() != null) {
                    focusThemePickerFragment.getBinding().background.setImageBitmap(focusThemeData2.getBgBitmap());
                } else {
                    focusThemePickerFragment.getBinding().background.setImageResource(R.drawable.empty_placeholder);
                }
                focusThemePickerFragment.applyTheme(focusThemeData2.getTheme(), focusThemeData2.getMonster(), focusThemeData2.getBgBitmap(), focusThemeData2.isDark(), false);
                return Unit.INSTANCE;
            case 14:
                View view11 = (View) obj;
                int i7 = WelcomeActivity.defaultFlag;
                Activity activity7 = (WelcomeActivity) this.target;
                Intrinsics.checkNotNullParameter(activity7, "this$0");
                Intrinsics.checkNotNullParameter(view11, "it");
                activity7.finish();
                return Unit.INSTANCE;
            default:
                // The default branch takes every caseId not listed above, including negative
                // values and values above 14. The Integer is the new background alpha.
                int intValue = ((Integer) obj).intValue();
                int i8 = WidgetListConfigureActivity.DEFAULT_ALPHA;
                WidgetListConfigureActivity activity8 = (WidgetListConfigureActivity) this.target;
                Intrinsics.checkNotNullParameter(activity8, "this$0");
                WidgetInfo widgetInfo = activity8.widgetInfo;
                if (widgetInfo != null) {
                    widgetInfo.setBackgroundAlpha(intValue);
                    return Unit.INSTANCE;
                }
                // If widgetInfo is unassigned, this throws instead of silently dropping the alpha
                // change.
                Intrinsics.throwUninitializedPropertyAccessException("widgetInfo");
                throw null;
        }
    }
}
