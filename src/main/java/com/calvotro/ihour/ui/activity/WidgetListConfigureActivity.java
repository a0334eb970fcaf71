/*
 * Builds the preview for a list-style widget and fills it with entry cards. setupPreview inflates
 * the preview view, sets the widget info's type and gives the view centered layout params with
 * 24dp margins. populateWidget draws at most three cards into a horizontal row. It chooses the
 * card layout from the widget style, then inflates, colors and fills one card for each entry. It
 * finally puts the row into a view group found inside the container, replacing any row that an
 * earlier call left at index 1.
 */
package com.calvotro.ihour.ui.activity;

import android.view.Gravity;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvotro.ihour.BaseWidgetConfigureActivity;
import com.calvotro.ihour.BitmapUtils;
import com.calvotro.ihour.ViewUtils2;
import com.calvotro.ihour.YearQueries;
import com.calvotro.ihour.models.WidgetInfo;
import com.calvotro.ihour.models.listItem.EntryCardDisplayModel;

import java.util.List;

public final class WidgetListConfigureActivity extends BaseWidgetConfigureActivity {
    public static final void populateWidget(Context context, List<EntryCardDisplayModel> entries, WidgetInfo widgetInfo, View container) {
        int itemLayoutId;
        // widgetInfo is checked on every call, even when a null context or container, or an empty
        // list, makes the method return without drawing.
        Intrinsics.checkNotNullParameter(widgetInfo, "widgetInfo");
        // When any of these checks fails the method returns with nothing drawn and the container
        // left unchanged.
        if (context != null && container != null && entries != null && entries.size() > 0) {
            if (entries.size() > 3) {
                // Only the first three entries are shown, so with five entries indexes 0 to 2 are
                // kept; subList returns a view of the caller's list, not a copy.
                entries = entries.subList(0, 3);
            }
            LinearLayout linearLayout = new LinearLayout(context);
            // The row is MATCH_PARENT wide and WRAP_CONTENT high. Each card gets a 4dp
            // margin on the left, right and top, with none at the bottom.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int defaultPadding = ViewUtils2.dpToPx(4);
            layoutParams.leftMargin = defaultPadding;
            layoutParams.rightMargin = defaultPadding;
            layoutParams.topMargin = defaultPadding;
            // Styles 0 and 1 pick different card layouts, and any other style leaves the layout id
            // at zero.
            int style = widgetInfo.getStyle();
            if (style == 0) {
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                itemLayoutId = 2131493279;
            } else if (style != 1) {
                itemLayoutId = 0;
            } else {
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                itemLayoutId = 2131493280;
            }
            // Only the known styles lay the cards out side by side
            if (style == 0 || style == 1) {
                // A zero width with weight 1 and a weight sum of at least 2 and the card count
                // gives each card an equal share of the row's spare width, at most half.
                layoutParams.width = 0;
                layoutParams.weight = 1.0f;
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.setWeightSum(Math.max(2.0f, (float) entries.size()));
            }
            for (EntryCardDisplayModel displayModel : entries) {
                // With a null parent the card's own root layout params are not applied; the shared
                // layoutParams take their place when the card is added.
                View childView = LayoutInflater.from(context).inflate(itemLayoutId, null);
                // The title view is used without a null check, so every card layout must contain
                // it; the other views below are optional and checked before use.
                TextView titleView = (TextView) childView.findViewById(2131297157);
                TextView subTitleView = (TextView) childView.findViewById(2131297103);
                TextView labelView = (TextView) childView.findViewById(2131297119);
                ImageView iconView = (ImageView) childView.findViewById(2131296696);
                ImageView themeIconView = (ImageView) childView.findViewById(2131296670);
                ImageView gradientView = (ImageView) childView.findViewById(2131297267);
                if (gradientView != null) {
                    // The gradient colors come from the entry's theme when it has one, and
                    // otherwise from its icon id.
                    int[] gradientColors = displayModel.getThemeModel() == null ? YearQueries.getIconGradientColors(displayModel.getIconId(), context) : displayModel.getThemeModel().getGradientColors();
                    GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, gradientColors);
                    float radius = ViewUtils2.dpToPx(12);
                    // The radii come as x,y pairs for top-left, top-right, bottom-right and
                    // bottom-left, so only the two right-hand corners are rounded, by 12dp.
                    gradientDrawable.setCornerRadii(new float[]{0.0f, 0.0f, radius, radius, radius, radius, 0.0f, 0.0f});
                    // The gradient is drawn into a bitmap of 42 by 44 dp and set as an image, not
                    // as a live drawable.
                    gradientView.setImageBitmap(BitmapUtils.drawableToBitmap(gradientDrawable, ViewUtils2.dpToPx(42), ViewUtils2.dpToPx(44)));
                }
                titleView.setText(displayModel.getTitle());
                if (labelView != null) {
                    labelView.setText(displayModel.getHours());
                }
                // A white widget background selects one pair of title color and card background,
                // and any other value selects the other pair.
                if (widgetInfo.getBackgroundColor() == WidgetInfo.BG_COLOR_WHITE) {
                    titleView.setTextColor(context.getResources().getColor(2131100337));
                    childView.setBackgroundResource(2131230977);
                } else {
                    titleView.setTextColor(context.getResources().getColor(2131100357));
                    childView.setBackgroundResource(2131230974);
                }
                // Padding is cleared after the background is set, because a background drawable
                // can bring its own padding.
                childView.setPadding(0, 0, 0, 0);
                if (iconView != null) {
                    iconView.setImageBitmap(YearQueries.loadIconBitmap(displayModel.getIconId(), context));
                }
                // The theme icon shows the theme drawable when the entry has a theme, and
                // otherwise a drawable built from its icon id.
                if (displayModel.getThemeModel() == null) {
                    if (themeIconView != null) {
                        themeIconView.setImageDrawable(YearQueries.createIconDrawable(displayModel.getIconId(), context));
                    }
                } else if (themeIconView != null) {
                    themeIconView.setImageDrawable(YearQueries.createThemeDrawable(context, displayModel.getThemeModel()));
                }
                // Every card is added with the same params object, so they all share the same
                // margins and weight.
                linearLayout.addView(childView, layoutParams);
            }
            // The row goes into this view group only if it is present in the container; otherwise
            // the built row is discarded.
            ViewGroup viewGroup = (ViewGroup) container.findViewById(2131297254);
            if (viewGroup != null) {
                // The child at index 0 is kept and the one at index 1 is removed, so calling again
                // with the same group replaces the earlier row instead of stacking a second one.
                if (viewGroup.getChildCount() > 1) {
                    viewGroup.removeViewAt(1);
                }
                viewGroup.addView(linearLayout);
            }
        }
    }

    @Override
    public void setupPreview() {
        setMPreviewView(LayoutInflater.from(this).inflate(2131493281, null));
        WidgetInfo widgetInfo = this.mWidgetInfo;
        // The widget info may not be set yet, in which case its type is left untouched.
        if (widgetInfo != null) {
            Intrinsics.checkNotNull(widgetInfo);
            widgetInfo.setType(1);
        }
        // The preview spans the full width, wraps its height and has 24dp margins on every side.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int defaultPadding = ViewUtils2.dpToPx(24);
        params.leftMargin = defaultPadding;
        params.rightMargin = defaultPadding;
        params.topMargin = defaultPadding;
        params.bottomMargin = defaultPadding;
        params.gravity = Gravity.CENTER;
        View previewView = this.mPreviewView;
        // The params are applied only when the preview view is present.
        if (previewView != null) {
            previewView.setLayoutParams(params);
        }
    }
}
