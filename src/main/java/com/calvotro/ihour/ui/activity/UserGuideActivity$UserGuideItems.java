/*
 * Builds a new list of seven CSUserGuideItem objects, in the order shown, each time it is invoked.
 * UserGuideActivity wraps it in a lazy value, so the list is built at most once per activity.
 */
package com.calvotro.ihour.ui.activity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.calvotro.clover_app.models.CSUserGuideItem;
import com.calvotro.ihour.CollectionsUtils;

public final class UserGuideActivity$UserGuideItems extends Lambda implements Function0 {
    /**
     * Stateless, so one shared instance serves every lazy holder.
     */
    public static final UserGuideActivity$UserGuideItems instance = new UserGuideActivity$UserGuideItems();

    public UserGuideActivity$UserGuideItems() {
        super(0);
    }

    @Override
    public Object invoke() {
        return CollectionsUtils.listOf(new CSUserGuideItem[]{new CSUserGuideItem(2131231498), new CSUserGuideItem(2131231499), new CSUserGuideItem(2131231500), new CSUserGuideItem(2131231501), new CSUserGuideItem(2131231502), new CSUserGuideItem(2131231503), new CSUserGuideItem(2131231504)});
    }
}
