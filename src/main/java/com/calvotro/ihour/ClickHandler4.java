package com.calvotro.ihour;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calvotro.clover_app.views.CSMaxWidthFrameLayout;
import com.calvotro.ihour.models.DataDisplayModel;
import com.calvotro.ihour.models.Monster;
import com.calvotro.ihour.models.MonsterMetaModel;
import com.calvotro.ihour.models.RealmEntry;
import com.calvotro.ihour.models.WidgetInfo;
import com.calvotro.ihour.models.listItem.EntryBottomFuncModel;
import com.calvotro.ihour.ui.activity.AchievementActivity;
import com.calvotro.ihour.ui.activity.AnalystRecordActivity;
import com.calvotro.ihour.ui.activity.EditEntryActivity;
import com.calvotro.ihour.ui.activity.GuideActivity;
import com.calvotro.ihour.ui.activity.ReportDetailActivity;
import com.calvotro.ihour.ui.activity.SettingActivity;
import com.calvotro.ihour.ui.activity.WebViewActivity;
import com.calvotro.ihour.ui.activity.WelcomeActivity;
import com.calvotro.ihour.ui.activity.WidgetSingleConfigureActivity;

import java.util.ArrayList;

/**
 * One callback class for many sites. caseId picks the branch, and target's type must match it or
 * the cast throws ClassCastException. Any id outside 0 to 11 falls to default.
 */
public final class ClickHandler4 implements Function1 {
    public final int caseId;
    public final Object target;

    public ClickHandler4(int busId, Object eventChannel) {
        this.caseId = busId;
        this.target = eventChannel;
    }

    @Override // com.calvotro.ihour.Function1
    public final Object invoke(Object methodMetadata) {
        Object receiver = this.target;
        switch (this.caseId) {
            case 0: {
                View view = (View) methodMetadata;
                AchievementActivity activity = (AchievementActivity) receiver;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(view, "it");
                AchievementPagerAdapter pagerAdapter = activity.pagerAdapter;
                Intrinsics.checkNotNull(pagerAdapter);
                ArrayList items = pagerAdapter.items;
                ViewPager pager = activity.viewPager;
                Intrinsics.checkNotNull(pager);
                // Uses the pager's current index into the adapter's items. If the two fall out of
                // step, get throws IndexOutOfBoundsException.
                DataDisplayModel model = (DataDisplayModel) items.get(pager.getCurrentItem());
                Monster monsterById = MonsterMetaModel.Companion.getMonsterById(activity,
                        model.getAchievementName());
                // The sheet's callback is this same kind of dispatcher with case 1 and the
                // activity as target.
                BaseSheetFragment sheet = new MonsterSheet(monsterById, new ActionCallback(1, activity));
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
                sheet.show(supportFragmentManager, "MonsterSheet");
                return Unit.INSTANCE;
            }
            case 1: {
                View view = (View) methodMetadata;
                BaseActivity activity = (AnalystRecordActivity) receiver;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(view, "it");
                activity.finish();
                return Unit.INSTANCE;
            }
            case 2: {
                View view = (View) methodMetadata;
                ((ClickAction) receiver).perform();
                // Returns null, unlike the other branches, and does no null checks.
                return null;
            }
            case 3: {
                View view = (View) methodMetadata;
                BaseActivity activity = (EditEntryActivity) receiver;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(view, "it");
                activity.finish();
                return Unit.INSTANCE;
            }
            case 4:
                // The result is whatever handleClick returns.
                return EntryBottomFuncModel.ViewHolder.handleClick((EntryBottomFuncModel.ViewHolder) receiver, (View) methodMetadata);
            case 5: {
                View view = (View) methodMetadata;
                BaseSheetFragment sheet = (OptionsSheet) receiver;
                Intrinsics.checkNotNullParameter(sheet, "this$0");
                Intrinsics.checkNotNullParameter(view, "it");
                // Runs the primary view's own click handling, so both entry points behave the
                // same.
                sheet.getBinding().primaryView.performClick();
                return Unit.INSTANCE;
            }
            case 6: {
                View view = (View) methodMetadata;
                BaseGuideActivity guide = (GuideActivity) receiver;
                Intrinsics.checkNotNullParameter(guide, "this$0");
                Intrinsics.checkNotNullParameter(view, "it");
                guide.next();
                return Unit.INSTANCE;
            }
            case 7: {
                // This case receives window insets, not a View.
                InsetsCompat insets = (InsetsCompat) methodMetadata;
                ReportDetailActivity activity = (ReportDetailActivity) receiver;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(insets, "insets");
                EdgeInsets systemInsets = insets.impl.getInsets(7);
                Intrinsics.checkNotNullExpressionValue(systemInsets, "getInsets(...)");
                ReportDetailBinding binding = activity.getBinding();
                // The top gets 24 dp plus the inset. If dp(24) is 48 and the inset is 60, the
                // padding is 108. The bottom gets the bottom inset and the sides get 0.
                int topPadding = DisplayUtils.dp(24) + systemInsets.top;
                ((CSMaxWidthFrameLayout) binding.contentContainer).setPadding(0, topPadding, 0, systemInsets.bottom);
                return Unit.INSTANCE;
            }
            case 8: {
                View view = (View) methodMetadata;
                BaseActivity activity = (SettingActivity) receiver;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(view, "it");
                activity.finish();
                return Unit.INSTANCE;
            }
            case 9: {
                View view = (View) methodMetadata;
                SwitchCompat compat = (SwitchCompat) receiver;
                Intrinsics.checkNotNullParameter(compat, "$switchCompat");
                Intrinsics.checkNotNullParameter(view, "it");
                // Clicking the row flips the switch as if it were tapped directly.
                compat.setChecked(!compat.isChecked());
                return Unit.INSTANCE;
            }
            case 10: {
                View view = (View) methodMetadata;
                Activity activity = (WebViewActivity) receiver;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(view, "it");
                activity.finish();
                return Unit.INSTANCE;
            }
            case 11: {
                View view = (View) methodMetadata;
                Context context = (WelcomeActivity) receiver;
                Intrinsics.checkNotNullParameter(context, "this$0");
                Intrinsics.checkNotNullParameter(view, "it");
                Intent intent = new Intent(context, WebViewActivity.class);
                // The target page is passed to WebViewActivity in the PARAM_URI extra.
                intent.putExtra("PARAM_URI", "http://app.example/help");
                context.startActivity(intent);
                return Unit.INSTANCE;
            }
            default: {
                // entry may be null. That clears the selection, setting both the widget's entry id
                // and the adapter's selectedId to null.
                RealmEntry entry = (RealmEntry) methodMetadata;
                WidgetSingleConfigureActivity activity = (WidgetSingleConfigureActivity) receiver;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                WidgetInfo widgetInfo = activity.widgetInfo;
                if (widgetInfo == null) {
                    // The throw null after each check guarantees execution never continues with a
                    // null field.
                    Intrinsics.throwUninitializedPropertyAccessException("widgetInfo");
                    throw null;
                }
                widgetInfo.setEntryId(entry != null ? entry.getId() : null);
                EntrySelectAdapter adapter = activity.adapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                adapter.selectedId = entry != null ? entry.getId() : null;
                RecyclerView.Adapter listAdapter = activity.adapter;
                if (listAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                // Both ids are updated before d() and refresh run.
                listAdapter.d();
                activity.refresh();
                return Unit.INSTANCE;
            }
        }
    }
}
