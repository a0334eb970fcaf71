/*
 * Adapts several UI callbacks to one Kotlin Function1 type. A caller pairs a case number with the
 * object that case acts on, and invoke later receives the clicked View or a Canvas. Most cases
 * pass a click on to an activity, fragment or adapter. Case 5 records and opens a theme sheet,
 * case 11 saves the user profile through a lazily created UserController before closing settings,
 * and case 12 draws a list of views onto one canvas. The only state shared between instances is
 * the static UserController and AppPreferences fields.
 */
package com.calvotro.ihour;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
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
import com.calvotro.ihour.ui.activity.AchievementActivity;
import com.calvotro.ihour.ui.activity.AnalystRecordActivity;
import com.calvotro.ihour.ui.activity.GuideActivity;
import com.calvotro.ihour.ui.activity.ReportDetailActivity;
import com.calvotro.ihour.ui.activity.SettingActivity;

import java.util.List;

/**
 * Single Function1 whose behavior is picked by caseId. Each case casts target to the type it
 * expects, so pairing a caseId with the wrong target fails with ClassCastException when invoke
 * runs.
 */
public final class ActionDispatcher implements Function1 {

    /**
     * Selects the branch of invoke and is fixed at construction.
     */
    public final int caseId;
    /**
     * The object the chosen case acts on; its runtime type must match that case's cast.
     */
    public final Object target;

    public ActionDispatcher(int i, Object obj) {
        this.caseId = i;
        this.target = obj;
    }

    /**
     * The argument type depends on the case: a View for the click cases and a Canvas for case 12.
     * Cases return Unit.INSTANCE, except case 2, which returns null. The cases are 0, 1, 2, 4, 5, 6 and
     * 10 to 12; any other caseId throws IllegalStateException.
     */
    @Override
    public final Object invoke(Object obj) {
        // Null fallback tag used when there are no child fragments, so the ThemeSheet tag
        // comparison fails and the sheet may open.
        String missingTag = null;
        switch (this.caseId) {
            case 0:
                View view = (View) obj;
                AchievementActivity achievementActivity = (AchievementActivity) this.target;
                // The checkNotNull calls in each case throw NullPointerException, naming the
                // parameter, when target or the argument is null, before any work is done.
                Intrinsics.checkNotNullParameter(achievementActivity, "this$0");
                Intrinsics.checkNotNullParameter(view, "it");
                achievementActivity.showPageHint();
                return Unit.INSTANCE;
            case 1:
                View view2 = (View) obj;
                AnalystRecordActivity analystRecordActivity = (AnalystRecordActivity) this.target;
                Intrinsics.checkNotNullParameter(analystRecordActivity, "this$0");
                Intrinsics.checkNotNullParameter(view2, "it");
                analystRecordActivity.share();
                return Unit.INSTANCE;
            case 2:
                View view3 = (View) obj;
                ((ClickHandler) this.target).invoke(view3);
                return null;
            case 4:
                View view4 = (View) obj;
                WidgetSettingsAdapter widgetSettingsAdapter = (WidgetSettingsAdapter) this.target;
                Intrinsics.checkNotNullParameter(widgetSettingsAdapter, "this$0");
                Intrinsics.checkNotNullParameter(view4, "it");
                // The adapter's callback gets null, not the clicked view.
                widgetSettingsAdapter.callback.invoke(null);
                return Unit.INSTANCE;
            case 5:
                View view5 = (View) obj;
                PrepareFragment prepareFragment = (PrepareFragment) this.target;
                Intrinsics.checkNotNullParameter(prepareFragment, "this$0");
                Intrinsics.checkNotNullParameter(view5, "it");
                Context requireContext = prepareFragment.requireContext();
                // Sets the in-memory flag and also persists it, so the opened state holds for this
                // process and after a restart; apply() writes to disk asynchronously.
                AppPreferences.themeSheetOpened = true;
                PreferenceManager.getDefaultSharedPreferences(requireContext).edit().putBoolean("PREFERENCE_IS_THEME_SHEET_OPENED", true).apply();
                List<Fragment> fragments = prepareFragment.getChildFragmentManager().getFragments();
                Intrinsics.checkNotNullExpressionValue(fragments, "getFragments(...)");
                // Only the first child fragment's tag is compared; an empty list gives null here
                // and the tag check passes.
                Fragment fragment = ListUtils.firstOrNull(fragments);
                // Open the theme sheet only if it is not already on top and the fragment is started
                if (!Intrinsics.areEqual(fragment != null ? fragment.getTag() : missingTag, "ThemeSheet")
                        && prepareFragment.getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {

                    FragmentManager childFragmentManager = prepareFragment.getChildFragmentManager();
                    // The sheet is added by class with a null arguments bundle under the tag
                    // ThemeSheet, which is what the check above matches on later clicks; commit()
                    // schedules the transaction rather than running it at once.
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
            case 10:
                View view8 = (View) obj;
                ReportDetailActivity activity5 = (ReportDetailActivity) this.target;
                Intrinsics.checkNotNullParameter(activity5, "this$0");
                Intrinsics.checkNotNullParameter(view8, "it");
                activity5.finish();
                return Unit.INSTANCE;
            case 11:
                SettingActivity settingActivity = (SettingActivity) this.target;
                View view9 = (View) obj;
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                Intrinsics.checkNotNullParameter(view9, "it");
                // Only page type 3 saves the profile and finishes; on any other page type the
                // click does nothing.
                if (settingActivity.getPageType() == 3) {
                    // Double-checked lazy creation: the unlocked test avoids locking once the
                    // singleton exists, and the second test under the class lock stops two threads
                    // that both saw null from each creating one.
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
                    // checkNotNull throws if the settings page has no UserInfoFragment, so page
                    // type 3 requires one.
                    UserInfoFragment userInfoFragment = settingActivity.getFragment();
                    Intrinsics.checkNotNull(userInfoFragment);
                    CSUserEntity cSUserEntity = userInfoFragment.userEntity;
                    // With no user entity the update is skipped, but the activity still finishes.
                    if (cSUserEntity != null) {
                        String userBio;
                        String userLocation;
                        // Bio and location are read only when the entity carries info; otherwise
                        // they are empty.
                        if (cSUserEntity.getInfo() != null) {
                            userBio = cSUserEntity.getUserBio();
                            userLocation = cSUserEntity.getUserLocation();
                        } else {
                            userBio = "";
                            userLocation = "";
                        }
                        String nickname = cSUserEntity.nickname;
                        boolean z2 = userController.forceUpdate;
                        SignInSession signInSession = userController.getClient();
                        Intrinsics.checkNotNull(signInSession);
                        retrofit2.Callback<String> callback = userController.getCallback();
                        // A null nickname, bio or location makes checkNotNull throw, so neither
                        // the update nor the finish below happens.
                        Intrinsics.checkNotNull(nickname);
                        Intrinsics.checkNotNull(userBio);
                        Intrinsics.checkNotNull(userLocation);
                        // The session and the Retrofit callback both come from the controller, so
                        // the outcome of the update is reported to that callback and is not
                        // returned here.
                        CSUserController.updateUser(signInSession, callback, nickname, userBio, userLocation, userController.isAnonymous(), z2);
                    }
                    settingActivity.finish();
                }
                return Unit.INSTANCE;
            case 12:
                Canvas canvas = (Canvas) obj;
                // target must be a List of Views; they are drawn in list order.
                List list = (List) this.target;
                Intrinsics.checkNotNullParameter(canvas, "canvas");
                float f = ShareImageRenderer.padding;
                // save and restore bracket the loop so that the accumulated translation does not
                // remain on the canvas after this call.
                canvas.save();
                // Each view draws at the current offset, then the origin moves down by its
                // measured height. For example, views 120 and 80 tall are drawn at y 0 and y 120,
                // leaving a shift of 200 that restore undoes.
                for (View view10 : (List<View>) list) {
                    view10.draw(canvas);
                    canvas.translate(0.0f, view10.getMeasuredHeight());
                }
                canvas.restore();
                return Unit.INSTANCE;
            default:
                // Any case number not listed, such as 3 or 7 to 9, ends here.
                throw new IllegalStateException("Unknown case " + this.caseId);
        }
    }
}
