/*
 * Switches the swipe helper's activity to translucent by calling Activity's non-public
 * convertToTranslucent through reflection, passing the activity's own current options.
 */
package com.calvotro.ihour;

import android.app.Activity;
import android.app.ActivityOptions;

import java.lang.reflect.Method;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

public final class TranslucentConverter implements SwipeBackLayout.a {
    public final SwipeHelper helper;

    public TranslucentConverter(SwipeHelper swipeHelper) {
        this.helper = swipeHelper;
    }

    @Override
    public final void a() {
        BaseActivity baseActivity = this.helper.activity;
        // Any Throwable from these reflective steps is caught and discarded, so a() never throws.
        try {
            Method declaredMethod = Activity.class.getDeclaredMethod("getActivityOptions", new Class[0]);
            declaredMethod.setAccessible(true);
            // These options come from the non-public getActivityOptions and are passed on
            // unchanged as the second argument.
            Object invoke = declaredMethod.invoke(baseActivity, new Object[0]);
            Class<?>[] declaredClasses = Activity.class.getDeclaredClasses();
            int length = declaredClasses.length;
            Class<?> cls = null;
            // the last matching nested class wins
            for (int i = 0; i < length; i++) {
                Class<?> candidate = declaredClasses[i];
                if (candidate.getSimpleName().contains("TranslucentConversionListener")) {
                    cls = candidate;
                }
            }
            // The nested listener class is needed only to resolve the convertToTranslucent
            // signature; null is passed in place of a listener object.
            Method declaredMethod2 = Activity.class.getDeclaredMethod("convertToTranslucent", cls, ActivityOptions.class);
            declaredMethod2.setAccessible(true);
            declaredMethod2.invoke(baseActivity, null, invoke);
        } catch (Throwable th) {
        }
    }
}
