/*
 * Implements a one-argument Kotlin function whose effect depends on kind and on the target it was
 * built with. Kind 1 takes a Boolean, writes it as the app-wide initialized flag, and returns the
 * flag. Kind 3 ends the guide of a GuideActivity, and kind 5 closes an Activity with result code
 * 111. Kind 7 opens a FinishAudioSelectionDialog from a FinishAudioSettingsFragment. The argument
 * is cast per kind too, so an argument of the wrong type also fails with ClassCastException.
 */
package com.calvotro.ihour;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;


import com.calvotro.ihour.ui.activity.GuideActivity;
import com.calvotro.ihour.ui.application.AppApplication;


/**
 * One callback for several handlers. kind picks the branch, and target must be the owner type that
 * branch casts to, or a ClassCastException follows. Kinds 1, 3, 5 and 7 are the ones built; any
 * other kind throws IllegalStateException.
 */
public final class UiCallback implements Function1 {
    /**
     * Set at construction; it picks the branch and so decides which types target and arg must
     * have.
     */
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
            case 1:
                // In kind 1 a null argument changes nothing and only returns the current flag, so
                // the call works as a read. A non-null value is stored first and then returned.
                Boolean value = (Boolean) arg;
                Boolean previous = AppApplication.initialized;
                AppApplication appApplication = (AppApplication) owner;
                appApplication.getClass();
                if (value != null) {
                    // The flag goes to this static field, to AppPreferences and to preferences so
                    // that all three agree; apply writes to disk asynchronously.
                    AppApplication.initialized = value;
                    Boolean stored = value;
                    AppPreferences.idbFlag = value.booleanValue();
                    PreferenceManager.getDefaultSharedPreferences(appApplication).edit().putBoolean("PREFERENCE_IdB", Boolean.valueOf(((Boolean) stored).booleanValue()).booleanValue()).apply();
                    // Each write replaces PresentationManager.appStateFlow with a new
                    // AppStateHandler bound to the application.
                    PresentationManager.appStateFlow = new AppStateHandler(0, appApplication);
                }
                // Returns the flag as held in the static field after any update from this call.
                return AppApplication.initialized;
            case 3:
                View guideView = (View) arg;
                Object logger = GuideActivity.Companion.getLockCallback();
                GuideActivity guideActivity = (GuideActivity) owner;
                // Both checks throw NullPointerException if the activity or the clicked view is
                // null, which happens before finishGuide runs.
                Intrinsics.checkNotNullParameter(guideActivity, "this$0");
                Intrinsics.checkNotNullParameter(guideView, "it");
                guideActivity.finishGuide();
                return Unit.INSTANCE;
            case 5:
                String result = (String) arg;
                Activity activity = (Activity) owner;
                Intrinsics.checkNotNullParameter(activity, "$activity");
                // The result code is set before finish so that it reaches the activity waiting for
                // this result.
                activity.setResult(111);
                activity.finish();
                return Unit.INSTANCE;
            case 7:
                View audioView = (View) arg;
                FinishAudioSettingsFragment finishAudioSettingsFragment = (FinishAudioSettingsFragment) owner;
                Intrinsics.checkNotNullParameter(finishAudioSettingsFragment, "this$0");
                Intrinsics.checkNotNullParameter(audioView, "it");
                // The dialog receives the fragment's callback and is shown in the child fragment
                // manager under the tag FinishAudioSheet, which ties it to that fragment's
                // lifecycle.
                FinishAudioSelectionDialog finishAudioSelectionDialog = new FinishAudioSelectionDialog(finishAudioSettingsFragment.getCallback());
                androidx.fragment.app.FragmentManager childFragmentManager = finishAudioSettingsFragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
                finishAudioSelectionDialog.show(childFragmentManager, "FinishAudioSheet");
                return Unit.INSTANCE;
            default:
                // The message carries the offending value; kind 2, for example, gives "Unknown
                // callback kind 2".
                throw new IllegalStateException("Unknown callback kind " + this.kind);
        }
    }
}
