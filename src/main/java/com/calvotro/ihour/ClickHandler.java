/*
 * Supplies Kotlin one-argument callbacks for a PrepareFragment, with kind choosing the action.
 * Kind 0 marks the settings sheet as opened and adds it as a child fragment. Kind 1 refreshes the
 * fragment. Any other kind deactivates the fragment's view and launches RecordActivity. Every
 * branch returns Unit.INSTANCE, as a Kotlin function returning Unit must.
 */
package com.calvotro.ihour;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.calvotro.ihour.ui.activity.RecordActivity;

import java.util.List;

public final class ClickHandler implements Function1 {
    public final int kind;
    public final PrepareFragment owner;

    @Override // com.calvotro.ihour.Function1
    public final Object invoke(Object obj) {
        PrepareFragment prepareFragment = owner;
        switch (kind) {
            case 0: {
                View view = (View) obj;
                Intrinsics.checkNotNullParameter(prepareFragment, "this$0");
                Intrinsics.checkNotNullParameter(view, "it");
                Context requireContext = prepareFragment.requireContext();
                // The opened flag is recorded before the checks below, so it is set even when no
                // sheet gets added.
                AppPreferences.settingSheetOpened = true;
                PreferenceManager.getDefaultSharedPreferences(requireContext).edit()
                        .putBoolean("PREFERENCE_IS_SETTING_SHEET_OPENED", true).apply();
                List<Fragment> fragments = prepareFragment.getChildFragmentManager().getFragments();
                Intrinsics.checkNotNullExpressionValue(fragments, "getFragments(...)");
                Fragment last = ListUtils.getLast(fragments);
                // The sheet is added only when the last child fragment is not already tagged
                // SettingSheet, which stops a second tap stacking a duplicate, and only while the
                // lifecycle is STARTED or RESUMED; a null last fragment counts as no sheet.
                if (!Intrinsics.areEqual(last != null ? last.getTag() : null, "SettingSheet")
                        && prepareFragment.getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
                    FragmentManager childFragmentManager = prepareFragment.getChildFragmentManager();
                    // The FragmentManager builds FinishAudioSettingsFragment from its class with
                    // no arguments, and the tag given here is what the check above looks for.
                    childFragmentManager.beginTransaction().add(FinishAudioSettingsFragment.class, null, "SettingSheet").commit();
                }
                return Unit.INSTANCE;
            }
            case 1:
                ((Boolean) obj).booleanValue();
                Intrinsics.checkNotNullParameter(prepareFragment, "this$0");
                prepareFragment.refresh();
                return Unit.INSTANCE;
            default: {
                View view = (View) obj;
                Intrinsics.checkNotNullParameter(prepareFragment, "this$0");
                Intrinsics.checkNotNullParameter(view, "it");
                prepareFragment.viewActive = false;
                Context context = prepareFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                Intent intent = new Intent(context, RecordActivity.class);
                intent.putExtra("MODE", 1);
                context.startActivity(intent);
                return Unit.INSTANCE;
            }
        }
    }

    public ClickHandler(PrepareFragment prepareFragment, int kind) {
        this.kind = kind;
        owner = prepareFragment;
    }
}
