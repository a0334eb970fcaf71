/*
 * Deferred actions that return a value or Unit, chosen by kind. Kind 0 builds the disk caches
 * store from the target factory. Kind 1 re-sorts the list behind the target SortActivity's adapter
 * and refreshes it. Any other kind copies the step progress bar's marker color into its paint.
 */
package com.calvotro.ihour;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.calvotro.ihour.models.listItem.SortParentItemModel;
import com.calvotro.ihour.ui.activity.SortActivity;
import com.calvotro.ihour.ui.views.StepProgressBar;
import com.facebook.imagepipeline.core.DiskCachesStoreFactory;
import com.facebook.imagepipeline.core.DiskCachesStoreFactory$diskCachesStore$2$1;

import java.util.Iterator;
import java.util.List;

public final class DispatchTask implements Function0 {
    public final int kind;
    public final Object target;

    public DispatchTask(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return DiskCachesStoreFactory$diskCachesStore$2$1.d((DiskCachesStoreFactory) this.target);
            case 1:
                int i = SortActivity.defaultFlag;
                SortActivity sortActivity = (SortActivity) this.target;
                Intrinsics.checkNotNullParameter(sortActivity, "");
                // The adapter's own list is sorted in place, so these steps change what the
                // adapter holds even before it is assigned back.
                List items = sortActivity.getAdapter().dataList;
                // Throws NullPointerException if the adapter has no data list yet, before any
                // sorting happens.
                Intrinsics.checkNotNull(items);
                Iterator it = items.iterator();
                while (it.hasNext()) {
                    ListAdapterBase.ItemModel itemModel = (ListAdapterBase.ItemModel) it.next();
                    if (itemModel instanceof SortParentItemModel) {
                        SortParentItemModel sortParentItemModel = (SortParentItemModel) itemModel;
                        // Parents with zero or one child are skipped because their child order
                        // cannot change.
                        if (sortParentItemModel.getChildData().size() > 1) {
                            sortParentItemModel.sortChildByTotalRecordTimne();
                        }
                    }
                }
                // Children are sorted first, then the top-level items. Setting the list back and
                // calling refresh is what makes the adapter show the new order.
                ListSorter.sortWith(items, new IndexedComparator(1));
                sortActivity.getAdapter().dataList = items;
                sortActivity.getAdapter().refresh();
                return Unit.INSTANCE;
            default:
                PropertyRef<Object>[] properties = StepProgressBar.delegatedProperties;
                StepProgressBar stepProgressBar = (StepProgressBar) this.target;
                Intrinsics.checkNotNullParameter(stepProgressBar, "");
                // The paint keeps its own color, so a changed marker color only shows once it is
                // copied here before the next draw.
                stepProgressBar.markerPaint.setColor(stepProgressBar.getMarkerColor());
                return Unit.INSTANCE;
        }
    }
}
