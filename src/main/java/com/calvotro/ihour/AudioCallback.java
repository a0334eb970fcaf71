/*
 * Adapts a Kotlin two-argument callback to FinishAudioSelectionDialog: invoke stores its first
 * argument as the dialog's selectedSound and its second as its vibrate flag, then returns Unit.
 */
package com.calvotro.ihour;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import com.calvotro.ihour.models.FinishAudio;

public final class AudioCallback implements Function2 {
    public final FinishAudioSelectionDialog owner;

    public AudioCallback(FinishAudioSelectionDialog finishAudioSelectionDialog) {
        this.owner = finishAudioSelectionDialog;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        FinishAudio finishAudio = (FinishAudio) p1;
        // Both casts run before the dialog is touched, so a mistyped argument or a null Boolean
        // leaves the dialog's fields unchanged.
        boolean booleanValue = ((Boolean) p2).booleanValue();
        FinishAudioSelectionDialog finishAudioSelectionDialog = this.owner;
        Intrinsics.checkNotNullParameter(finishAudioSelectionDialog, "this$0");
        finishAudioSelectionDialog.selectedSound = finishAudio;
        finishAudioSelectionDialog.vibrate = booleanValue;
        return Unit.INSTANCE;
    }
}
