/*
 * Serves as a single Kotlin Function1 whose invoke does different UI work depending on caseId.
 * target holds the object the work acts on, and the argument carries the event value: a clicked
 * View, window insets or a selected entry. Several branches close an activity on click. Others
 * advance a guide, toggle a switch, open a web page, pad a layout for system insets or update a
 * widget's selected entry. Every branch returns Unit.INSTANCE, so the result carries no data.
 * Kotlin Intrinsics checks make each branch throw when a required receiver or argument is null.
 */
package com.calvotro.ihour;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calvotro.clover_app.views.CSMaxWidthFrameLayout;
import com.calvotro.ihour.models.DataDisplayModel;
import com.calvotro.ihour.models.Monster;
import com.calvotro.ihour.models.MonsterMetaModel;
import com.calvotro.ihour.models.RealmEntry;
import com.calvotro.ihour.models.WidgetInfo;
import com.calvotro.ihour.ui.activity.AchievementActivity;
import com.calvotro.ihour.ui.activity.AnalystRecordActivity;
import com.calvotro.ihour.ui.activity.EditEntryActivity;
import com.calvotro.ihour.ui.activity.GuideActivity;
import com.calvotro.ihour.ui.activity.ReportDetailActivity;
import com.calvotro.ihour.ui.activity.SettingActivity;
import com.calvotro.ihour.ui.activity.WebViewActivity;
import com.calvotro.ihour.ui.activity.WelcomeActivity;
import com.calvotro.ihour.ui.activity.WidgetSingleConfigureActivity;

import java.util.List;

/**
 * One callback class for many sites. caseId picks the branch, and target's type must match it or
 * the cast throws ClassCastException. Any id other than 1, 3 and 6 to 12 falls to default (ids 0,
 * 2, 4 and 5 had no caller and named classes the app does not have).
 */
public final class ClickHandler4 implements Function1 {
    public final int caseId;
    public final Object target;

    /**
     * busId becomes caseId and eventChannel becomes target; both are final, so one instance always
     * runs the same branch on the same object.
     */
    public ClickHandler4(int busId, Object eventChannel) {
        this.caseId = busId;
        this.target = eventChannel;
    }

    @Override // com.calvotro.ihour.Function1
    public final Object invoke(Object methodMetadata) {
        Object receiver = this.target;
        switch (this.caseId) {
            case 1: {
                // Calling invoke with anything other than a View here throws ClassCastException;
                // the view is only null-checked and never used.
                View view = (View) methodMetadata;
                BaseActivity activity = (AnalystRecordActivity) receiver;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(view, "it");
                activity.finish();
                return Unit.INSTANCE;
            }
            case 3: {
                View view = (View) methodMetadata;
                BaseActivity activity = (EditEntryActivity) receiver;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(view, "it");
                activity.finish();
                return Unit.INSTANCE;
            }
            case 6: {
                View view = (View) methodMetadata;
                BaseGuideActivity guide = (GuideActivity) receiver;
                Intrinsics.checkNotNullParameter(guide, "this$0");
                Intrinsics.checkNotNullParameter(view, "it");
                // The click is passed on to the guide's next(); the clicked view plays no part in
                // it.
                guide.next();
                return Unit.INSTANCE;
            }
            case 7: {
                WindowInsetsCompat insets = (WindowInsetsCompat) methodMetadata;
                ReportDetailActivity activity = (ReportDetailActivity) receiver;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(insets, "insets");
                // The type mask 7 is passed through unchanged, and the returned Insets supply the
                // top and bottom values used below.
                Insets systemInsets = insets.getInsets(7);
                Intrinsics.checkNotNullExpressionValue(systemInsets, "getInsets(...)");
                ReportDetailBinding binding = activity.getBinding();
                // Top padding is 24 dp plus the inset top. For example, if dp(24) gives 72 and the
                // top inset is 80, the padding is 152. Left and right padding are 0, and the
                // bottom padding equals the inset bottom.
                int topPadding = DensityUtil.dp(24) + systemInsets.top;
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
                // Flips the switch's current state, so each tap toggles it once.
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
                // Opens WebViewActivity with PARAM_URI set to a fixed help address, starting it
                // from the welcome activity's context.
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("PARAM_URI", "http://app.example/help");
                context.startActivity(intent);
                return Unit.INSTANCE;
            }
            default: {
                // entry may be null. That clears the selection, setting both the widget's entry id
                // and the adapter's selectedEntryId to null.
                RealmEntry entry = (RealmEntry) methodMetadata;
                WidgetSingleConfigureActivity activity = (WidgetSingleConfigureActivity) receiver;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                WidgetInfo widgetInfo = activity.widgetInfo;
                // A null here means the lateinit property was never assigned.
                // throwUninitializedPropertyAccessException throws, so the throw null after it
                // never runs.
                if (widgetInfo == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("widgetInfo");
                    throw null;
                }
                widgetInfo.setEntryId(entry != null ? entry.getId() : null);
                WidgetSettingsAdapter adapter = activity.adapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                adapter.selectedEntryId = entry != null ? entry.getId() : null;
                // The same adapter field is read again, this time as a plain RecyclerView.Adapter,
                // and checked again before the refresh.
                RecyclerView.Adapter listAdapter = activity.adapter;
                if (listAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                // Both ids are updated before notifyDataSetChanged and updatePreview run.
                listAdapter.notifyDataSetChanged();
                // The preview is redrawn after the list refresh, so it shows the entry id just
                // stored.
                activity.updatePreview();
                return Unit.INSTANCE;
            }
        }
    }
}
