/*
 * Builds holders for the list screens' rows. The context given to the base factory is themed once,
 * at construction. After that, createViewHolder turns a view type into a new holder wrapping the
 * already inflated view. The view type is the only link between a row model and its holder, so a
 * new row model needs both a VIEW_TYPE and a case here. The class has no fields of its own, so
 * repeated calls with the same type just build fresh holders around whichever view they are given.
 */
package com.calvotro.ihour;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.calvotro.ihour.models.listItem.AchievementItemModel;
import com.calvotro.ihour.models.listItem.AchievementLineModel;
import com.calvotro.ihour.models.listItem.AchievementStatisticsModel;
import com.calvotro.ihour.models.listItem.AchievementUnFoldModel;
import com.calvotro.ihour.models.listItem.BottomLogoModel;
import com.calvotro.ihour.models.listItem.CurrentTimeStatisticsModel;
import com.calvotro.ihour.models.listItem.EntryAnalyseModel;
import com.calvotro.ihour.models.listItem.EntryBarChartStatisticsModel;
import com.calvotro.ihour.models.listItem.EntryBottomFuncModel;
import com.calvotro.ihour.models.listItem.EntryCountModel;
import com.calvotro.ihour.models.listItem.EntryListCardModelModel;
import com.calvotro.ihour.models.listItem.EntryListPausedModel;
import com.calvotro.ihour.models.listItem.HintTextItemModel;
import com.calvotro.ihour.models.listItem.MonsterItemModel;
import com.calvotro.ihour.models.listItem.MonsterStatusDetailModel;
import com.calvotro.ihour.models.listItem.MonsterStatusModel;
import com.calvotro.ihour.models.listItem.MonthReportCardItemModel;
import com.calvotro.ihour.models.listItem.SectionTitleItemModel;
import com.calvotro.ihour.models.listItem.SelectParentItemModel;
import com.calvotro.ihour.models.listItem.SyncTimeModel;
import com.calvotro.ihour.models.listItem.TodayParentItemModel;
import com.calvotro.ihour.models.listItem.TodaySingleItemModel;
import com.calvotro.ihour.models.listItem.TotalTimeStatisticsModel;
import com.calvotro.ihour.models.listItem.WeekReportCardItemModel;

/**
 * The holder factory the list screens share: maps each row model's VIEW_TYPE (its layout) to its
 * ViewHolder; unknown types give null. The entry detail and sort screens use their own factories
 * (EntryInfoRVFactory, SortRVFactory), so their rows are not listed here.
 */
public class ContextWrapperHolder extends ListItemModel.ItemViewHolderFactory {

    /**
     * Same as a themeResId of 0, so rows keep the given context's own theme.
     */
    public ContextWrapperHolder(Context context) {
        this(context, 0);
    }

    /** Rows are inflated with context, themed by themeResId unless it is 0. */
    public ContextWrapperHolder(Context context, int themeResId) {
        // The wrapper is chosen inline because the super call must come first. A nonzero id lays
        // that style over the context's theme, and the base factory receives the wrapped context
        // for every row it handles.
        super(themeResId == 0 ? context : new ContextThemeWrapper(context, themeResId));
    }

    /**
     * itemView is already inflated, and the switch only picks the holder class that wraps it. Case
     * labels must be compile-time constants, so every VIEW_TYPE has to be constant. Two models
     * sharing a value would stop this switch from compiling, which keeps the types unique.
     */
    @Override
    public ListItemModel.ItemViewHolder<?> createViewHolder(View itemView, int viewType) {
        switch (viewType) {
            // The cases run alphabetically by model name, so a model left out is easy to spot.
            // Their order has no effect on which case matches.
            case AchievementItemModel.VIEW_TYPE:
                return new AchievementItemModel.ViewHolder(itemView);
            case AchievementLineModel.VIEW_TYPE:
                return new AchievementLineModel.ViewHolder(itemView);
            case AchievementStatisticsModel.VIEW_TYPE:
                return new AchievementStatisticsModel.ViewHolder(itemView);
            case AchievementUnFoldModel.VIEW_TYPE:
                return new AchievementUnFoldModel.ViewHolder(itemView);
            case BottomLogoModel.VIEW_TYPE:
                return new BottomLogoModel.ViewHolder(itemView);
            case CurrentTimeStatisticsModel.VIEW_TYPE:
                return new CurrentTimeStatisticsModel.ViewHolder(itemView);
            case EntryAnalyseModel.VIEW_TYPE:
                return new EntryAnalyseModel.ViewHolder(itemView);
            case EntryBarChartStatisticsModel.VIEW_TYPE:
                return new EntryBarChartStatisticsModel.ViewHolder(itemView);
            case EntryBottomFuncModel.VIEW_TYPE:
                return new EntryBottomFuncModel.ViewHolder(itemView);
            case EntryCountModel.VIEW_TYPE:
                return new EntryCountModel.ViewHolder(itemView);
            case EntryListCardModelModel.VIEW_TYPE:
                return new EntryListCardModelModel.ViewHolder(itemView);
            case EntryListPausedModel.VIEW_TYPE:
                return new EntryListPausedModel.ViewHolder(itemView);
            case HintTextItemModel.VIEW_TYPE:
                return new HintTextItemModel.ViewHolder(itemView);
            case MonsterItemModel.VIEW_TYPE:
                return new MonsterItemModel.ViewHolder(itemView);
            case MonsterStatusDetailModel.VIEW_TYPE:
                return new MonsterStatusDetailModel.ViewHolder(itemView);
            case MonsterStatusModel.VIEW_TYPE:
                return new MonsterStatusModel.ViewHolder(itemView);
            case MonthReportCardItemModel.VIEW_TYPE:
                return new MonthReportCardItemModel.ViewHolder(itemView);
            case SectionTitleItemModel.VIEW_TYPE:
                return new SectionTitleItemModel.ViewHolder(itemView);
            case SelectParentItemModel.VIEW_TYPE:
                return new SelectParentItemModel.ViewHolder(itemView);
            case SyncTimeModel.VIEW_TYPE:
                return new SyncTimeModel.ViewHolder(itemView);
            case TodayParentItemModel.VIEW_TYPE:
                return new TodayParentItemModel.ViewHolder(itemView);
            case TodaySingleItemModel.VIEW_TYPE:
                return new TodaySingleItemModel.ViewHolder(itemView);
            case TotalTimeStatisticsModel.VIEW_TYPE:
                return new TotalTimeStatisticsModel.ViewHolder(itemView);
            case WeekReportCardItemModel.VIEW_TYPE:
                return new WeekReportCardItemModel.ViewHolder(itemView);
            // An unknown view type, including one from a row model added without a case here,
            // returns null instead of throwing.
            default:
                return null;
        }
    }
}
