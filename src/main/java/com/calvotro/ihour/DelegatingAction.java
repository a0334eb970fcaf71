/*
 * Wraps one of three deferred actions in a Kotlin Function0, chosen by caseIndex, and casts action
 * and argument to the types that case needs.
 */
package com.calvotro.ihour;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import android.app.Activity;

import com.calvotro.ihour.models.RealmEntry;
import com.facebook.common.webp.WebpBitmapFactory;
import com.facebook.imagepipeline.core.ImagePipelineExperiments;
import com.facebook.imagepipeline.platform.PlatformDecoderOptions;

public final class DelegatingAction implements Function0 {
    public final int caseIndex;
    public final Object action;
    public final Object argument;

    public DelegatingAction(Object action, int caseIndex, Object argument) {
        this.caseIndex = caseIndex;
        this.action = action;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        // Case 0 expects an Activity and a RealmEntry: it shows a dialog with the delete
        // confirmation text, passing a DeleteEntryAction for that entry, and returns Unit. Case 1
        // and every other index pass a Builder, plus either a WebpErrorLogger or
        // PlatformDecoderOptions, to static Builder methods and return their result.
        switch (caseIndex) {
            case 0: {
                Activity activity = (Activity) action;
                Intrinsics.checkNotNullParameter(activity, "$context");
                RealmEntry realmEntry = (RealmEntry) argument;
                Intrinsics.checkNotNullParameter(realmEntry, "$entry");

                String deleteString = activity.getResources().getString(R.string.delete_entry_confirm);
                Intrinsics.checkExpressionValueIsNotNull(deleteString, "getString(...)");
                DialogUtils.show(activity, deleteString, new DeleteEntryAction(activity, realmEntry));
                return Unit.INSTANCE;
            }
            case 1:
                return ImagePipelineExperiments.Builder.e((ImagePipelineExperiments.Builder) action, (WebpBitmapFactory.WebpErrorLogger) argument);
            default:
                return ImagePipelineExperiments.Builder.t((ImagePipelineExperiments.Builder) action, (PlatformDecoderOptions) argument);
        }
    }
}
