/*
 * Draws a horizontal progress bar into a row's remind container. The bar uses the primary colour
 * and is sized to the model's percent of the container width. The hint text goes after the bar, or
 * inside the bar's end when it does not fit there. EntryAdapter posts it for view type 31, so the
 * container's width is read after layout.
 */
package com.calvotro.ihour;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calvotro.clover_common.ViewHelper;
import com.calvotro.ihour.models.DataDisplayModel;

public final class ProgressBarRunnable implements Runnable {
    public final EntryAdapter owner;
    public final EntryAdapter.ItemViewHolder holder;
    public final DataDisplayModel model;

    public ProgressBarRunnable(EntryAdapter.ItemViewHolder holder, EntryAdapter adapter, DataDisplayModel model) {
        this.owner = adapter;
        this.holder = holder;
        this.model = model;
    }

    @Override
    public final void run() {
        // Cleared first, so repeated runs on a reused row do not stack bars.
        holder.remindContainer.removeAllViews();
        DataDisplayModel model1 = model;
        float percent = model1.getPercent();
        int width = holder.remindContainer.getWidth();
        // percent is a fraction of the width: 0.3 of a 1000 px container gives a 300 px bar.
        int progressWidth = (int) (width * percent);
        EntryAdapter adapter = owner;
        View view = new View(adapter.context);
        TextView dataText = new TextView(adapter.context);
        dataText.setText(model1.getHint());
        dataText.setTextSize(15);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        Context context = adapter.context;
        String hint = model1.getHint();
        Paint paint = new TextPaint();
        // The paint uses the same 15 sp size as dataText, so the measured width matches what is
        // drawn.
        paint.setTextSize(context.getResources().getDisplayMetrics().scaledDensity * 15);
        int textWidth = (int) paint.measureText(hint);
        // The room needed is the text plus a 4 dp gap.
        int totalWidth = ViewHelper.dp2px(4) + textWidth;
        // the hint goes inside the bar when it does not fit after it
        if (totalWidth > width - progressWidth) {
            dataText.setTextColor(adapter.context.getResources().getColor(R.color.colorProgressText));
            // Example with dp2px(4) = 8 and an 80 px hint: a 950 px bar in 1000 px leaves 50 < 88,
            // so the text starts at 950 - 88 = 862 inside the bar; a 300 px bar leaves 700, so the
            // text starts at 308.
            params.leftMargin = progressWidth - totalWidth;
        } else {
            dataText.setTextColor(adapter.context.getResources().getColor(R.color.colorAppPrimary));
            params.leftMargin = ViewHelper.dp2px(4) + progressWidth;
        }
        view.setBackgroundColor(adapter.context.getResources().getColor(R.color.colorAppPrimary));
        // The bar is 28 dp high and centred vertically like the text.
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(progressWidth, ViewHelper.dp2px(28));
        params1.gravity = Gravity.CENTER_VERTICAL;
        holder.remindContainer.addView(view, params1);
        holder.remindContainer.addView(dataText, params);
    }
}
