package com.calvotro.ihour;

import android.content.Context;
import android.util.SparseArray;
import android.view.ContextThemeWrapper;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * The holder factory the list screens share. Each row model in models.listItem declares its layout
 * as VIEW_TYPE and its holder as a nested ViewHolder(View); this factory maps the first to the
 * second. The models are looked up by name, so a model that is not part of the build is skipped
 * and its view type yields null. The entry detail and sort screens use their own factories
 * (EntryInfoRVFactory, SortRVFactory), so their rows are not listed here.
 */
public class ContextWrapperHolder extends ListItemModel.ItemViewHolderFactory {

    private static final String MODEL_PACKAGE = "com.calvotro.ihour.models.listItem.";

    /** Row models served by this factory, by simple name. */
    private static final String[] MODELS = {
            "AchievementItemModel",
            "AchievementLineModel",
            "AchievementStatisticsModel",
            "AchievementUnFoldModel",
            "BottomLogoModel",
            "CurrentTimeStatisticsModel",
            "EntryAnalyseModel",
            "EntryBarChartStatisticsModel",
            "EntryBottomFuncModel",
            "EntryCountModel",
            "EntryListCardModelModel",
            "EntryListPausedModel",
            "HintTextItemModel",
            "MonsterItemModel",
            "MonsterStatusDetailModel",
            "MonsterStatusModel",
            "MonthReportCardItemModel",
            "SectionTitleItemModel",
            "SelectParentItemModel",
            "SyncTimeModel",
            "TodayParentItemModel",
            "TodaySingleItemModel",
            "TotalTimeStatisticsModel",
            "WeekReportCardItemModel",
    };

    /** View type to holder constructor, built on first use. */
    private static SparseArray<Constructor<?>> holderConstructors;

    public ContextWrapperHolder(Context context) {
        this(context, 0);
    }

    /** Rows are inflated with context, themed by themeResId unless it is 0. */
    public ContextWrapperHolder(Context context, int themeResId) {
        super(themeResId == 0 ? context : new ContextThemeWrapper(context, themeResId));
    }

    @Override
    public ListItemModel.ItemViewHolder<?> createViewHolder(View itemView, int viewType) {
        Constructor<?> constructor = holderConstructors().get(viewType);
        if (constructor == null) {
            return null;
        }
        try {
            return (ListItemModel.ItemViewHolder<?>) constructor.newInstance(itemView);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static synchronized SparseArray<Constructor<?>> holderConstructors() {
        if (holderConstructors == null) {
            SparseArray<Constructor<?>> constructors = new SparseArray<>();
            for (String model : MODELS) {
                Class<?> modelClass;
                try {
                    modelClass = Class.forName(MODEL_PACKAGE + model);
                } catch (ClassNotFoundException e) {
                    continue;
                }
                try {
                    int viewType = modelClass.getField("VIEW_TYPE").getInt(null);
                    Class<?> holderClass = Class.forName(modelClass.getName() + "$ViewHolder");
                    constructors.put(viewType, holderClass.getConstructor(View.class));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(model + " needs VIEW_TYPE and ViewHolder(View)", e);
                }
            }
            holderConstructors = constructors;
        }
        return holderConstructors;
    }
}
