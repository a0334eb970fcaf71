/*
 * Handles focus session updates and an orientation toggle click for a PrepareFragment, chosen by
 * kind. A state update does nothing unless the fragment is added and its view is active. When it
 * is, PREPARE fills in the prepare view and starts its five-second countdown, PAUSING and LEAVING
 * may show the pause time in the landscape nav title, and FOCUSING, FINISH and FAIL post the
 * fragment's start or end callbacks to the UI thread. Branches 1 to 5 set focusActive, and every
 * handled update ends with refreshViews. The click branch asks the fragment for the opposite
 * orientation.
 */
package com.calvotro.ihour;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.calvotro.ihour.models.FocusStateData;
import com.calvotro.ihour.models.FocusStatus;
import com.calvotro.ihour.models.FocusThemeData;
import com.calvotro.ihour.ui.views.PrepareView;

import java.util.Objects;

import java.text.MessageFormat;

public final class FocusStateHandler implements Function1 {
    /**
     * 0 treats the argument as a FocusStateData update, and any other value treats it as the
     * clicked View.
     */
    public final int kind;
    public final PrepareFragment owner;

    public FocusStateHandler(PrepareFragment prepareFragment, int i) {
        this.kind = i;
        this.owner = prepareFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Unit is returned on every path, including updates that are dropped.
        Unit unitResult = Unit.INSTANCE;
        int i = this.kind;
        PrepareFragment prepareFragment = this.owner;
        switch (i) {
            case 0:
                FocusStateData focusStateData = (FocusStateData) obj;
                Intrinsics.checkNotNullParameter(prepareFragment, "this$0");
                // A null update throws NullPointerException before any state is read.
                Intrinsics.checkNotNull(focusStateData);
                FocusStatus focusStatus = focusStateData.getFocusStatus();
                prepareFragment.isAdded();
                Objects.toString(focusStatus);
                // Updates that arrive while the fragment is detached or its view is inactive are
                // dropped completely, refreshViews included.
                if (prepareFragment.isAdded() && prepareFragment.viewActive) {
                    // The status turns into the branch numbers 1 to 5 tested below: PREPARE 1,
                    // PAUSING and LEAVING 2, FOCUSING 3, FINISH 4, FAIL 5. INIT runs no branch but
                    // still reaches refreshViews.
                    int i3 = branchOf(focusStateData.getFocusStatus());
                    if (i3 == 1) {
                        prepareFragment.onPrepareStarted();
                        PrepareBinding fragmentBinding = prepareFragment.binding;
                        // throwUninitializedPropertyAccessException always throws, so the throw
                        // null after it is never reached; the same pattern repeats below.
                        if (fragmentBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        fragmentBinding.prepareView.setVisibility(View.VISIBLE);
                        PrepareBinding fragmentBinding2 = prepareFragment.binding;
                        if (fragmentBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        String entryTitle = focusStateData.getEntryTitle();
                        long selectedInterval = focusStateData.getSelectedInterval();
                        boolean isCountUp = focusStateData.isCountUp();
                        PrepareView prepareView = fragmentBinding2.prepareView;
                        // Colors are read from the theme keys for the global theme id each time a
                        // prepare starts.
                        prepareView.binding.countdownText.setTextColor(ThemeResources.getColor("prepare_view.text_color", ThemeResources.globalThemeId));
                        prepareView.binding.titleText.setTextColor(ThemeResources.getColor("prepare_view.tip_color", ThemeResources.globalThemeId));
                        prepareView.binding.intervalText.setTextColor(ThemeResources.getColor("prepare_view.tip_color", ThemeResources.globalThemeId));
                        prepareView.binding.progressIndicator.setIndicatorColor(ThemeResources.getColor("prepare_view.circle_color", ThemeResources.globalThemeId));
                        // The maximum 5000 equals the countdown length of 5 * 1000L milliseconds
                        // passed to PrepareCountdownTimer below.
                        prepareView.binding.progressIndicator.setMax(5000);
                        prepareView.binding.titleText.setText(MessageFormat.format(prepareView.getContext().getString(2131886559), entryTitle));
                        TextView intervalText = prepareView.binding.intervalText;
                        String str;
                        // Count-up shows a fixed label. A countdown shows a label, a space and
                        // selectedInterval formatted by formatDuration.
                        if (isCountUp) {
                            str = prepareView.getContext().getString(2131886437);
                        } else {
                            String string2 = prepareView.getContext().getString(2131886436);
                            Context context = prepareView.getContext();
                            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                            str = string2 + " " + FocusStatisticsHelper.INSTANCE.formatDuration(context, selectedInterval);
                        }
                        intervalText.setText(str);
                        // flagHolder starts at 5 and is shared with the animation's end listener.
                        Ref.IntRef flagHolder = new Ref.IntRef();
                        flagHolder.element = 5;
                        // The scale runs from 1.5 to 0.8 on both axes, with pivot type 1,
                        // RELATIVE_TO_SELF, and pivot 0.5, so it shrinks about the center.
                        Animation animationObj = new ScaleAnimation(1.5f, 0.8f, 1.5f, 0.8f, 1, 0.5f, 1, 0.5f);
                        animationObj.setDuration(1000L);
                        animationObj.setInterpolator(new PrepareView.PrepareInterpolator());
                        // A repeat count of 5 plays the 1000 ms scale once plus five repeats.
                        animationObj.setRepeatCount(5);
                        animationObj.setAnimationListener(new AnimationEndListener(prepareView, flagHolder));
                        CountDownTimer countDownObj = new PrepareCountdownTimer(prepareView, 5 * 1000L);
                        prepareView.binding.countdownText.startAnimation(animationObj);
                        countDownObj.start();
                        prepareFragment.focusActive = true;
                    } else if (i3 != 2) {
                        if (i3 == 3) {
                            Activity activity = prepareFragment.getActivity();
                            if (activity != null) {
                                // runOnUiThread runs the callback at once when already on the UI
                                // thread, so onFocusStarted can run before focusActive is set.
                                // With no activity the callback is skipped, but focusActive is
                                // still set.
                                activity.runOnUiThread(prepareFragment::onFocusStarted);
                            }
                            prepareFragment.focusActive = true;
                        } else if (i3 == 4 || i3 == 5) {
                            Activity activity2 = prepareFragment.getActivity();
                            if (activity2 != null) {
                                activity2.runOnUiThread(prepareFragment::onFocusEnded);
                            }
                            // On finish or fail the orientation listener stops receiving
                            // orientation events, if one exists.
                            OrientationEventListener orientationEventListener = prepareFragment.orientationListener;
                            if (orientationEventListener != null) {
                                orientationEventListener.disable();
                            }
                            prepareFragment.focusActive = false;
                        }
                    } else {
                        // The pause time is shown only when FocusManager reports a pause, the
                        // theme enables it and the screen is landscape.
                        if (FocusManager.isPaused()) {
                            FocusThemeData focusThemeData = ThemeResources.themeData;
                            if (focusThemeData == null) {
                                // Throws when ThemeResources.themeData was never set.
                                Intrinsics.throwUninitializedPropertyAccessException("themeData");
                                throw null;
                            }
                            if (focusThemeData.getTheme().isShowPauseTimeInNavTitle()) {
                                if (ThemeResources.landscape) {
                                    PrepareBinding fragmentBinding3 = prepareFragment.binding;
                                    if (fragmentBinding3 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    String string3 = prepareFragment.getString(2131886568);
                                    // The label, a space, then the pause time string from a
                                    // freshly built UI state.
                                    String string4 = string3 + " " + FocusSessionActions.buildFocusUIState().getPauseTimeString();
                                    fragmentBinding3.navTitleText.setText(string4);
                                    PrepareBinding fragmentBinding4 = prepareFragment.binding;
                                    if (fragmentBinding4 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    // The nav info view is hidden and takes no layout space while
                                    // the pause title shows.
                                    fragmentBinding4.navInfoView.setVisibility(View.GONE);
                                }
                            }
                        }
                        // Both PAUSING and LEAVING set focusActive to true, whether or not the
                        // pause title was shown.
                        prepareFragment.focusActive = true;
                    }
                    prepareFragment.refreshViews();
                }
                return unitResult;
            default:
                // Click branch: the current landscape flag decides the new side.
                // landscapeRequested records which side was requested.
                View it = (View) obj;
                Intrinsics.checkNotNullParameter(prepareFragment, "this$0");
                Intrinsics.checkNotNullParameter(it, "it");
                // ThemeResources.landscape itself is not changed here; setOrientation is asked for
                // the other side. For example, landscape true leads to PORTRAIT with
                // landscapeRequested false.
                if (ThemeResources.landscape) {
                    prepareFragment.landscapeRequested = false;
                    prepareFragment.setOrientation(PrepareFragment.Orientation.PORTRAIT);
                } else {
                    prepareFragment.landscapeRequested = true;
                    prepareFragment.setOrientation(PrepareFragment.Orientation.LANDSCAPE);
                }
                return unitResult;
        }
    }

    /** The branch number of a status: PREPARE 1, PAUSING and LEAVING 2, FOCUSING 3, FINISH 4, FAIL 5, otherwise 0. */
    private static int branchOf(FocusStatus status) {
        // A null status throws NullPointerException on the enum switch.
        switch (status) {
            case PREPARE:
                return 1;
            case PAUSING:
            case LEAVING:
                return 2;
            case FOCUSING:
                return 3;
            case FINISH:
                return 4;
            case FAIL:
                return 5;
            default:
                return 0;
        }
    }
}
