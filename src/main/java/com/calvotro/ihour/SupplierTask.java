/*
 * A zero-argument function whose result depends on kind. Kind 0 builds a list of six withdraw
 * guide items and kind 1 wraps the application in a ContextWrapperHolder. Kind 2 returns a new
 * preset text Paint, and any other kind returns Unit.
 */
package com.calvotro.ihour;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import android.graphics.Color;
import android.graphics.Paint;

import com.calvotro.clover_app.models.CSUserGuideItem;
import com.calvotro.ihour.ui.activity.GuideActivity;
import com.calvotro.ihour.ui.application.AppApplication;

public final class SupplierTask implements Function0 {
    public final int kind;

    public SupplierTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Object logger = GuideActivity.Companion.getLockCallback();
                // Builds six guide items, one per drawable, in order from 01 to 06.
                return CollectionBuildersKt.arrayListOfAny(new CSUserGuideItem[]{new CSUserGuideItem(R.drawable.withdraw_guide_image_01), new CSUserGuideItem(R.drawable.withdraw_guide_image_02), new CSUserGuideItem(R.drawable.withdraw_guide_image_03), new CSUserGuideItem(R.drawable.withdraw_guide_image_04), new CSUserGuideItem(R.drawable.withdraw_guide_image_05), new CSUserGuideItem(R.drawable.withdraw_guide_image_06)});
            case 1:
                AppApplication appApplication = AppGlobals.application;
                // AppGlobals.application must be set before kind 1 runs. Otherwise Kotlin throws
                // UninitializedPropertyAccessException naming context.
                if (appApplication != null) {
                    return new ContextWrapperHolder(appApplication, 0);
                }
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            case 2:
                // Builds a new anti-aliased Paint on every call, with a 14dp text size converted
                // to pixels and a fixed color.
                Paint instance = new Paint();
                instance.setTextSize(DpUtils.dpToPx(14));
                instance.setColor(Color.parseColor("#958F8F"));
                instance.setAntiAlias(true);
                return instance;
            default:
                return kotlin.Unit.INSTANCE;
        }
    }
}
