/*
 * Dispatches a click to an action fixed when the handler is built. The actions are dismissing
 * through a UserInfoView's listener, finishing an EntryInfoActivity or ParentEntrySelectActivity,
 * launching the guide from a ListFragment's context, or dismissing a LoadingDialog.
 */
package com.calvotro.ihour;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Context;
import android.view.View;


import com.calvotro.ihour.ui.activity.EntryInfoActivity;
import com.calvotro.ihour.ui.activity.GuideActivity;
import com.calvotro.ihour.ui.activity.ParentEntrySelectActivity;
import com.calvotro.ihour.ui.fragment.ListFragment;

/**
 * One click listener shared by several screens. mode picks the action, and target's type must
 * match that mode or the cast throws ClassCastException. No caller builds modes 1, 4 or 5; they fall
 * to the default branch.
 */
public final class ClickHandler3 implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public ClickHandler3(int mode, Object instance) {
        this.mode = mode;
        this.target = instance;
    }

    @Override
    public final void onClick(View v) {
        EntryInfoActivity entryInfoActivity;
        switch (this.mode) {
            case 0:
                UserInfoView.Listener listener = ((UserInfoView) this.target).listener;
                // A UserInfoView with no listener set makes the click do nothing.
                if (listener != null) {
                    listener.handleDismiss();
                    return;
                }
                return;
            case 2:
                // Fails with an exception naming this$0 if target is null, before finish() is
                // reached.
                Intrinsics.checkNotNullParameter((EntryInfoActivity) this.target, "this$0");
                entryInfoActivity = (EntryInfoActivity) this.target;
                entryInfoActivity.finish();
                return;
            case 3:
                // requireContext throws IllegalStateException if the fragment is not attached, so
                // a click after detachment fails here.
                Context requireContext = ((ListFragment) this.target).requireContext();
                Object guideLogger = GuideActivity.Companion.getLockCallback();
                GuideActivity.Launcher.launchMode2(requireContext);
                return;
            case 6:
                Intrinsics.checkNotNullParameter((ParentEntrySelectActivity) this.target, "this$0");
                Activity activity = (ParentEntrySelectActivity) this.target;
                activity.finish();
                return;
            // Every mode not matched above, including unknown values, treats target as a
            // LoadingDialog.
            default:
                ((LoadingDialog) this.target).dismiss();
                return;
        }
    }
}
