package com.calvotro.ihour;

import com.calvotro.ihour.ui.activity.WidgetSingleConfigureActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One callback for several owners. kind picks the branch, and target must be the owner type that
 * branch casts to, or a ClassCastException follows.
 */
public final class ActionHandler implements Function1<Object, Object> {
    public final int kind;
    public final Object target;

    public ActionHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object arg) {
        switch (kind) {
            case 12:
                // Background opacity slider of the single-entry widget settings, in percent.
                WidgetSingleConfigureActivity activity = (WidgetSingleConfigureActivity) target;
                activity.getWidgetInfo().setBackgroundAlpha((Integer) arg);
                return Unit.INSTANCE;
            default:
                // Case 2, the application's presentation factory, has no action of its own.
                return null;
        }
    }
}
