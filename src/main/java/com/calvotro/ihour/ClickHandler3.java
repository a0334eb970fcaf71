package com.calvotro.ihour;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.view.View;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

import com.calvotro.ihour.ui.activity.EntryInfoActivity;
import com.calvotro.ihour.ui.activity.GuideActivity;
import com.calvotro.ihour.ui.activity.ParentEntrySelectActivity;
import com.calvotro.ihour.ui.fragment.ListFragment;
import com.google.android.material.datepicker.MaterialDatePicker;

/**
 * One click listener shared by several screens. mode picks the action, and target's type must
 * match that mode or the cast throws ClassCastException.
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
        int i = 1;
        EntryInfoActivity entryInfoActivity;
        AlertDialog.Builder builder;
        DialogClickListener clickListener;
        switch (this.mode) {
            case 0:
                // The dismiss is passed on only when a listener has been set.
                UserInfoView.Listener listener = ((UserInfoView) this.target).listener;
                if (listener != null) {
                    listener.notifyDismiss();
                    return;
                }
                return;
            case 1:
                AnimatedBinding animatedBinding = (AnimatedBinding) this.target;
                // Does nothing without an input; resetState still runs when the text is null.
                if (animatedBinding.input != null) {
                    Editable text = animatedBinding.input.getText();
                    if (text != null) {
                        text.clear();
                    }
                    animatedBinding.resetState();
                    return;
                }
                return;
            case 2:
                int companion = EntryInfoActivity.Companion;
                Intrinsics.checkNotNullParameter((EntryInfoActivity) this.target, "this$0");
                entryInfoActivity = (EntryInfoActivity) this.target;
                entryInfoActivity.finish();
                return;
            case 3:
                Context requireContext = ((ListFragment) this.target).requireContext();
                Object guideLogger = GuideActivity.Companion.getLockCallback();
                GuideActivity.Launcher.launchMode2(requireContext);
                return;
            case 4:
                MaterialDatePicker picker = (MaterialDatePicker) this.target;
                // N is toggled before f() receives it, so f sees the new state.
                picker.P.setEnabled(picker.b().o());
                picker.N.toggle();
                MaterialDatePicker picker2 = (MaterialDatePicker) this.target;
                // Flips C: 1 becomes 0, any other value becomes 1.
                if (picker2.C == 1) {
                    i = 0;
                }
                picker2.C = i;
                MaterialDatePicker picker3 = (MaterialDatePicker) this.target;
                picker3.f(picker3.N);
                ((MaterialDatePicker) this.target).e();
                return;
            case 5:
                HonoredFragment honoredFragment = (HonoredFragment) this.target;
                // Shows the restore-failed message. OK gets a CancelClickListener, and Submit a
                // BackupPositiveClickListener bound to this fragment.
                builder = new AlertDialog.Builder(honoredFragment.getContext());
                clickListener = new DialogClickListener(1, honoredFragment);
                AlertController.AlertParams params = builder.a;
                params.k = params.a.getText(R.string.restore_failed_msg);
                AlertController.AlertParams params2 = builder.a;
                params2.l = clickListener;
                builder.d(R.string.common_ok, new CancelClickListener(1));
                builder.b(R.string.common_submit, new BackupPositiveClickListener(2, honoredFragment));
                builder.f();
                return;
            case 6:
                int companion2 = ParentEntrySelectActivity.Companion;
                Intrinsics.checkNotNullParameter((ParentEntrySelectActivity) this.target, "this$0");
                Activity activity = (ParentEntrySelectActivity) this.target;
                activity.finish();
                return;
            // Any other mode, including unknown values, treats target as a LoadingDialog and
            // dismisses it.
            default:
                ((LoadingDialog) this.target).dismiss();
                return;
        }
    }
}
