/*
 * A Function0 whose result depends on the type number given to the constructor. Type 0 returns a
 * new empty HashMap. Type 1 returns a list of ten CSUserGuideItem objects built from fixed
 * resource ids. Any other type returns Unit.INSTANCE.
 */
package com.calvotro.ihour;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.calvotro.clover_app.models.CSUserGuideItem;
import com.calvotro.ihour.ui.activity.GuideActivity;
import com.calvotro.ihour.ui.application.AppApplication;

import java.util.HashMap;

public final class GuideItemSupplier implements Function0 {
    public final int type;

    public GuideItemSupplier(int i) {
        this.type = i;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                Boolean bool = AppApplication.initialized;
                return new HashMap<>();
            case 1:
                Object guideLogger = GuideActivity.Companion.getLockCallback();
                // The items keep the order of the array, so the last id listed comes last in the
                // list.
                return CollectionBuildersKt.arrayListOfAny(new CSUserGuideItem[]{new CSUserGuideItem(2131231051), new CSUserGuideItem(2131231053),
                        new CSUserGuideItem(2131231054), new CSUserGuideItem(2131231055),
                        new CSUserGuideItem(2131231056), new CSUserGuideItem(2131231057),
                        new CSUserGuideItem(2131231058), new CSUserGuideItem(2131231059),
                        new CSUserGuideItem(2131231060), new CSUserGuideItem(2131231052)});
            default:
                return Unit.INSTANCE;
        }
    }
}
