/*
 * Draws either a seven-slot bar chart of minutes, with scale lines, scale labels and a plan line,
 * or a pie chart with white divider lines between the slices. setMode picks the mode and creates
 * the paints it needs, so it must run before drawing. setData stores the data, turns pie values
 * into whole percents with colors, and calls updateScale. updateScale needs the height from
 * onMeasure, which calls it again, so bar heights are filled whichever of setData and measuring
 * happens last. onDraw reads the cached sizes, scale and heights and paints the chosen mode; with
 * no data it draws nothing.
 */
package com.calvotro.ihour.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.calvotro.clover_common.ViewHelper;
import com.calvotro.ihour.R;
import com.calvotro.ihour.YearQueries;
import com.calvotro.ihour.models.DataChart;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ChartView extends View {

    public static final int MODE_BAR = 1;

    public static final int MODE_PIE = 2;

    /**
     * Holds MODE_BAR or MODE_PIE; any other value makes onDraw draw nothing.
     */
    public int mode;

    public DataChart mData;

    public Paint barPaint, labelPaint, valuePaint, titlePaint, planPaint, axisPaint, gridPaint,
        planLinePaint;

    public Paint piePaint, pieBorderPaint;

    /**
     * Rebuilt on every pie draw, with one rim point per drawn slice at the angle where that slice
     * starts.
     */
    public List<PointF> pieCenters;

    /**
     * chartWidth and chartMeasuredHeight are the measured size. scaleMax is the top of the bar
     * scale in minutes, scaleUnit is the number of scale segments (3 or 4), and pieSize is the
     * side of the square pie, equal to the measured height.
     */
    public int chartWidth, chartMeasuredHeight, scaleMax, scaleUnit, maxValue, pieSize;

    /**
     * barWidth is one fourteenth of the width. chartHeight is the bar area, which is the measured
     * height minus bottomMargin; bottomMargin holds the labels under the bars.
     */
    public float barWidth, chartHeight, bottomMargin;

    /**
     * Square anchored at the top-left corner with side pieSize, used as the oval for every arc.
     */
    public RectF pieRect;

    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // setData with null, or no setData call yet, leaves the view blank.
        if (mData == null) {
            return;
        }
        switch (mode) {
            case MODE_BAR:
                // These paints exist only after setMode(MODE_BAR); without them nothing is drawn.
                if (barPaint == null) {
                    return;
                }
                int[] chartBarValues = mData.getBarHeights();
                // True when any bar height is non-zero. An all-zero chart gets the empty message
                // instead of the grid, plan line and scale labels.
                boolean hasBar = false;
                for (int i : chartBarValues) {
                    if (i != 0) {
                        hasBar = true;
                        break;
                    }
                }

                // This is a combo chart track which has
                // - up to 7 bars and corresponding titles under the bars
                // - horizontal axis (1dp height)
                // - dashed segment lines with scale values (1dp height each)
                // - one planned value line (1dp height)

                // initialize the left coordinate value with a half width
                barWidth = chartWidth / 7 / 2;
                // The width is divided as integers first. A width of 700 gives barWidth 50, so the
                // first bar spans 25 to 75 inside a 100-wide slot and each next bar starts 100
                // further right.
                float barLeftCoordinate = barWidth / 2;

                if (axisPaint != null) {
                    // a. draw horizontal axis
                    canvas.drawLine(0, chartHeight, chartWidth, chartHeight, axisPaint);
                    if (hasBar) {

                        // b. draw dashed segment lines
                        if (scaleUnit == 3) {
                            // With three segments the lines sit one and two thirds up from the
                            // axis; with four they sit at the quarters. These heights match where
                            // step e places the labels.
                            canvas.drawLine(0, chartHeight * 0.66f, chartWidth, chartHeight * 0.66f, gridPaint);
                            canvas.drawLine(0, chartHeight * 0.33f, chartWidth, chartHeight * 0.33f, gridPaint);
                        } else {
                            canvas.drawLine(0, chartHeight * 0.75f, chartWidth, chartHeight * 0.75f, gridPaint);
                            canvas.drawLine(0, chartHeight * 0.50f, chartWidth, chartHeight * 0.50f, gridPaint);
                            canvas.drawLine(0, chartHeight * 0.25f, chartWidth, chartHeight * 0.25f, gridPaint);
                        }
                        // The top line at y=2 instead of 0 marks scaleMax and keeps the 1dp stroke
                        // from being clipped at the top edge.
                        canvas.drawLine(0, 2, chartWidth, 2, gridPaint);

                        // The plan line sits planHeight above the axis and is shifted 2 px down,
                        // like the top grid line; a zero plan height draws no line.
                        if (mData.getPlanHeight() != 0) {
                            // c. draw planned value line
                            canvas.drawLine(0, chartHeight - mData.getPlanHeight() + 2, chartWidth,
                                chartHeight - mData
                                    .getPlanHeight() + 2,
                                planLinePaint);

                        }
                    } else {
                        // No activities yet
                        String msg = getResources().getString(R.string.statistics_empty);
                        Rect bounds = new Rect();
                        Paint textPaint = new Paint();
                        textPaint.setColor(getContext().getResources().getColor(R.color
                            .text_color_c2));
                        textPaint.setTextSize(ViewHelper.sp2px(14));
                        textPaint.setAntiAlias(true);
                        textPaint.getTextBounds(msg, 0, msg.length(), bounds);
                        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
                        // Subtracting the negative ascent puts the top of the text at 40% of the
                        // chart height; x centers the text on the width.
                        final float canvasY = chartHeight * 0.4f - fontMetricsInt.ascent;
                        final int canvasX = chartWidth / 2 - (bounds.right - bounds.left) / 2;
                        canvas.drawText(msg, canvasX, canvasY, textPaint);
                    }

                }

                // d. draw all the bars
                int titleIndex = 0;
                // Loops over every bar height. Titles are read only when exactly 7 are given, and
                // they are indexed by the same counter.
                for (int barHeight : mData.getBarHeights()) {
                    // The bar rises from the axis by its height, with edges truncated to whole
                    // pixels; a zero corner radius makes it a plain rectangle.
                    canvas.drawRoundRect(
                        new RectF(
                        (int)barLeftCoordinate,
                        (int)(chartHeight - barHeight),
                        (int)(barWidth + barLeftCoordinate),
                        (int) chartHeight
                        ),
                        0, 0, barPaint);

                    // d-1 draw titles under bars
                    if (mData.getTitles() != null
                            && mData.getTitles().length
                            == 7) {
                        // Centered under the bar, 4dp below the axis.
                        drawBarLabel(canvas, mData.getTitles()[titleIndex],
                                barWidth / 2 + barLeftCoordinate, chartHeight + ViewHelper.dp2px(4));
                    }
                    // d-2 the 2nd line of bar labels
                       if (mData.getSubTitles() != null
                               && mData.getSubTitles().length == 7) {
                              Paint.FontMetricsInt fontMetricsInt = labelPaint
                                  .getFontMetricsInt();
                              // The second line starts one label-line height (descent minus top)
                              // plus 2dp below the axis.
                              drawBarLabel(canvas, mData.getSubTitles()[titleIndex],
                                      barWidth / 2 + barLeftCoordinate,
                                      chartHeight + fontMetricsInt.descent - fontMetricsInt.top + ViewHelper.dp2px(2));

                       }

                    // Advances by a full slot, which is the bar plus an equal gap.
                    barLeftCoordinate += barWidth * 2;
                    titleIndex++;
                }

                // Scale and plan labels are drawn only when some bar is non-zero.
                if (hasBar) {

                    // e. draw segment values
                    String segmentValue1, segmentValue2, segmentValue3, segmentValue4;

                    // values of value labels
                    if (scaleUnit == 3) {
                        float middleValue, highValue;
                        // In this branch scaleMax is a multiple of 180, so the integer division is
                        // exact. For example, 360 gives labels 2h, 4h and 6h at one third, two
                        // thirds and the top.
                        middleValue = scaleMax / 3;
                        highValue = middleValue * 2;

                        float radio = (float)scaleMax;

                        // "0.#" keeps at most one decimal and drops a trailing zero. Values of 60
                        // minutes or more show as hours; smaller values show as minutes.
                        if (middleValue >= 60) {
                            segmentValue1 = new StringBuilder().append(new DecimalFormat("0.#")
                                .format(middleValue / 60)).append("h").toString();
                        } else {
                            segmentValue1 = new StringBuilder().append(new DecimalFormat("0.#")
                                .format(middleValue)).append("m").toString();
                        }

                        if (highValue >= 60) {
                            segmentValue2 = new StringBuilder().append(new DecimalFormat("0.#")
                                .format(highValue / 60)).append("h").toString();
                        } else {
                            segmentValue2 = new StringBuilder().append(new DecimalFormat("0.#")
                                .format(highValue)).append("m").toString();
                        }

                        if (radio >= 60) {
                            segmentValue3 = new StringBuilder().append(new DecimalFormat("0.#")
                                .format(radio / 60)).append("h")
                                .toString();
                        } else {
                            segmentValue3 = new StringBuilder().append(new DecimalFormat("0.#")
                                .format(radio)).append("m")
                                .toString();
                        }

                        drawValueText(canvas, segmentValue1, 0, chartHeight * 0.66f);
                        drawValueText(canvas, segmentValue2, 0, chartHeight * 0.33f);
                        drawValueText(canvas, segmentValue3, 0, 0);
                    } else {

                        float firstValue, middleValue, highValue;
                        // Quarter marks: scaleMax 240 gives 1h, 2h, 3h and 4h, and scaleMax 60
                        // gives 15m, 30m, 45m and 1h.
                        firstValue = (float)(scaleMax * 0.25);
                        middleValue = (float)(scaleMax * 0.5);
                        highValue = (float)(scaleMax * 0.75);

                        float radio = (float)scaleMax;

                        if (firstValue >= 60) {
                            segmentValue1 = new StringBuilder().append(new DecimalFormat("0.#")
                                .format(firstValue / 60)).append("h").toString();
                        } else {
                            segmentValue1 = new StringBuilder().append(new DecimalFormat("0.#")
                                .format(firstValue)).append("m").toString();
                        }

                        if (middleValue >= 60) {
                            segmentValue2 = new StringBuilder().append(new DecimalFormat("0.#")
                                .format(middleValue / 60)).append("h").toString();
                        } else {
                            segmentValue2 = new StringBuilder().append(new DecimalFormat("0.#")
                                .format(middleValue)).append("m").toString();
                        }

                        if (highValue >= 60) {
                            segmentValue3 = new StringBuilder().append(new DecimalFormat("0.#")
                                .format(highValue / 60)).append("h").toString();
                        } else {
                            segmentValue3 = new StringBuilder().append(new DecimalFormat("0.#")
                                .format(highValue)).append("m").toString();
                        }

                        if (radio >= 60) {
                            segmentValue4 = new StringBuilder().append(new DecimalFormat("0.#")
                                .format(radio / 60)).append("h")
                                .toString();
                        } else {
                            segmentValue4 = new StringBuilder().append(new DecimalFormat("0.#")
                                .format(radio)).append("m")
                                .toString();
                        }

                        drawValueText(canvas, segmentValue1, 0, chartHeight * 0.75f);
                        drawValueText(canvas, segmentValue2, 0, chartHeight * 0.50f);
                        drawValueText(canvas, segmentValue3, 0, chartHeight * 0.25f);
                        drawValueText(canvas, segmentValue4, 0, 0);
                    }

                    // f. draw planned value
                    if (mData.getPlanHeight() != 0) {
                        String planHourValue;
                        // Uses the same minute/hour format, dividing by 60f so that a 90-minute
                        // plan shows as 1.5h.
                        if (mData.getPlanValue() >= 60) {
                            planHourValue = new StringBuilder().append(new DecimalFormat("0.#")
                                .format(mData.getPlanValue() / 60f)).append("h").toString();
                        } else {
                            planHourValue = new StringBuilder().append(new DecimalFormat("0.#")
                                .format(mData.getPlanValue())).append("m").toString();
                        }

                        // Right-aligned to the chart's right edge, with the top of the text on the
                        // plan line.
                        drawAlignedText(canvas, planHourValue, chartWidth,
                                chartHeight - mData.getPlanHeight(), planPaint, true);
                    }
                }

                break;
            case MODE_PIE: {
                // Needs setMode(MODE_PIE) first, because that call creates this list and the pie
                // paints.
                pieCenters.clear();
                // Canvas angles grow clockwise and 90 degrees points straight down, so the first
                // slice starts at the bottom.
                int start = 90;
                for (DataChart.PieData pieData : mData.getPieDatas()) {
                    // Zero-percent slices are skipped entirely, so they get no divider line
                    // either.
                    if (pieData.getPercent() == 0) continue;

                    piePaint.setColor(pieData.getColor());
                    // The sweep is the percent times 3.6 degrees, so 25% sweeps 90.
                    canvas.drawArc(pieRect, start, pieData.getPercent() * 3.6f, true, piePaint);

                    // This is the rim point at the slice's start angle on a circle of radius
                    // pieSize/2 around the pie center. For example, start 90 with pieSize 200
                    // gives (100, 200).
                    double blackCenterX =
                        pieSize * 0.5f + pieSize * 0.5f * Math.cos(Math.toRadians(start));
                    double blackCenterY =
                        pieSize * 0.5f + pieSize * 0.5f * Math.sin(Math.toRadians(start));
                    pieCenters.add(new PointF((float)blackCenterX, (float)blackCenterY));

                    // start is an int, so the compound assignment drops the fraction: 33% adds
                    // 118.8, which moves start from 90 to 208.
                    start += pieData.getPercent() * 3.6f;

                    // Pulls start back below a full turn once it passes 360.
                    if (start > 360) {
                        start -= 360;
                    }
                }

                // An empty list draws one full gray circle; a list holding only zero percents
                // draws nothing.
                if (mData.getPieDatas().size() == 0) {
                    piePaint.setColor(getResources().getColor(R.color
                        .boundary_color_b2));
                    canvas.drawArc(pieRect, start, 360f, true, piePaint);
                }

                if (pieCenters != null && pieCenters.size() > 0) {
                    // Builds one path of spokes from the center to each rim point, stroked white
                    // over the slices to separate them.
                    Path path = new Path();
                    for (PointF center : pieCenters) {
                        path.moveTo(pieSize / 2, pieSize / 2);
                        path.lineTo(center.x, center.y);
                    }
                    canvas.drawPath(path, pieBorderPaint);
                }

                break;
            }
            default:
                break;
        }
    }

    /**
     * Entrance of data
     * @param data a data to be entered
     * @return {@link com.calvotro.ihour.ui.views.ChartView}
     */
    public ChartView setData(DataChart data) {
        this.mData = data;
        // The scale and heights are recomputed at once if the view has been measured; otherwise
        // onMeasure does it.
        updateScale();
        if (mData != null && mData.getPieDatas() != null) {
            int size = mData.getPieDatas().size();
            if (size != 0) {
                // Each slice's percent is its share of the total, rounded. Values 1, 1 and 1 give
                // 33 each, so the percents need not add up to exactly 100.
                int totalValue = 0;
                for (int i = 0; i < size; i++) {
                    totalValue += mData.getPieDatas().get(i).getValue();
                }
                for (int i = 0; i < size; i++) {
                    DataChart.PieData pieData = mData.getPieDatas().get(i);
                    float percent = ((float)pieData.getValue()) / totalValue;
                    int finalPercent = Math.round(percent * 100);
                    pieData.setPercent(finalPercent);
                    // The color is looked up from the slice's icon id through YearQueries.
                    pieData.setColor(YearQueries.getIconColor(pieData.getIconId(), getContext()));
                }
            }
        }
        return this;
    }

    /**
     * Entrance of chart mode, actually the type of control
     * @param mode use this mode to define layout as you need
     * @return {@link com.calvotro.ihour.ui.views.ChartView}
     */
    public ChartView setMode(int mode) {
        this.mode = mode;
        // Only the chosen mode's paints are created; the other mode's paints stay null.
        if (mode == MODE_BAR) {
            barPaint = new Paint();
            labelPaint = new Paint();
            valuePaint = new Paint();
            titlePaint = new Paint();
            planPaint = new Paint();

            axisPaint = new Paint();

            gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            planLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

            // bars
            barPaint.setColor(getContext().getResources().getColor(R.color
                .theme_color_high_b1));

            // labels
            labelPaint.setColor(getContext().getResources().getColor(R.color
                .text_color_a2));
            labelPaint.setTextSize(ViewHelper.sp2px(14));
            labelPaint.setAntiAlias(true);

            valuePaint.setColor(getContext().getResources().getColor(R.color
                .text_color_b8));
            valuePaint.setTextSize(ViewHelper.sp2px(11));
            valuePaint.setAntiAlias(true);

            titlePaint.setColor(getContext().getResources().getColor(R.color
                .text_color_c2));
            titlePaint.setTextSize(ViewHelper.sp2px(12));
            titlePaint.setAntiAlias(true);

            planPaint.setColor(getContext().getResources().getColor(R.color
                .warning_color_m));
            planPaint.setTextSize(ViewHelper.sp2px(12));
            planPaint.setAntiAlias(true);

            axisPaint.setColor(getContext().getResources().getColor(R.color
                .boundary_color));
            axisPaint.setStrokeWidth(ViewHelper.dp2px(1));

            // plan value
            planLinePaint.setColor(getContext().getResources().getColor(R.color
                .warning_color_m));
            planLinePaint.setStrokeWidth(ViewHelper.dp2px(1));

            // horizontal segment grid lines
            gridPaint.setColor(getContext().getResources().getColor(R.color
                .boundary_color_b1));
            gridPaint.setStyle(Paint.Style.STROKE);
            gridPaint.setStrokeWidth(ViewHelper.dp2px(1));
            // Dashes of 6 px on and 6 px off, with the pattern starting 1 px in.
            DashPathEffect effects = new DashPathEffect(new float[]{6f, 6f}, 1);
            gridPaint.setPathEffect(effects);

            // Draws this view on a software layer.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        } else if (mode == MODE_PIE) {
            piePaint = new Paint();
            pieBorderPaint = new Paint();

            piePaint.setStyle(Paint.Style.FILL);
            piePaint.setAntiAlias(true);

            pieBorderPaint.setStyle(Paint.Style.STROKE);
            pieBorderPaint.setColor(Color.WHITE);
            pieBorderPaint.setAntiAlias(true);
            pieBorderPaint.setStrokeWidth(ViewHelper.dp2px(2));
            pieBorderPaint.setStrokeCap(Paint.Cap.ROUND);
            pieBorderPaint.setStrokeJoin(Paint.Join.MITER);
            pieBorderPaint.setStrokeMiter(4);

            pieCenters = new ArrayList<>();
        }
        return this;
    }

    /**
     * Recalculate the scale maximum from the plan and bar values, then the bar and plan heights
     */
    public void updateScale() {

        // Skipped until the view is measured (chartHeight 0) or when there are no bar values; the
        // stored heights keep their old values.
        if (mData != null && chartHeight != 0 && mData.getBarValues() != null) {

            int planValue = mData.getPlanValue();
            int[] chartBarValues = mData.getBarValues();
            int[] chartBarHeights = new int[chartBarValues.length];

            // The scale must cover both the plan and the tallest bar.
            maxValue = planValue;
            for (int i = 0; i < chartBarValues.length; i++) {
                if (maxValue < chartBarValues[i]) {
                    maxValue = chartBarValues[i];
                }
            }
            scaleMax = maxValue;
            // Up to 240 minutes, the value is rounded up to the next whole hour and split into 4
            // segments; 130 becomes 180, with segments of 45.
            if (scaleMax <= 240) {
                scaleMax = scaleMax % 60 == 0 ? scaleMax : ((scaleMax / 60) + 1) * 60;
                scaleUnit = 4;
            } else {
                // Above 240, the value is rounded up to whole hours and then up to a multiple of 3
                // hours, with 3 segments. For example, 250 becomes 5h, then 6h, so 360; 541
                // becomes 10h, then 12h, so 720.
                scaleMax = (((scaleMax % 60 == 0) ? scaleMax / 60 : scaleMax / 60 + 1) % 3 == 0) ?
                    ((scaleMax % 60 == 0) ? scaleMax / 60 : scaleMax / 60 + 1) * 60 :
                    (((scaleMax % 60 == 0) ? scaleMax / 60 : scaleMax / 60 + 1) + 3 - ((scaleMax %
                        60
                        == 0) ? scaleMax
                        / 60 : scaleMax
                        / 60 + 1) % 3)
                        * 60;

                scaleUnit = 3;
            }

            // dynamic set bar heights
            for (int i = 0; i < chartBarValues.length; i++) {
                // Height is the value's share of scaleMax times chartHeight, truncated: 90 of 180
                // with chartHeight 300 gives 150. When all values are 0, 0/0f is NaN, which casts
                // to 0.
                chartBarHeights[i] = (int) (chartBarValues[i] / (float) scaleMax * chartHeight);
            }

            // Uses the same ratio so the plan line lines up with the bar heights.
            mData.setPlanHeight((int)(planValue / (float) scaleMax * chartHeight));
            mData.setBarHeights(chartBarHeights);
        }
    }

    /**
     * Draw title of label of the bottom coordinate
     * @param canvas the canvas waiting for to draw
     * @param text the target text need to be drawn on a canvas
     * @param x the x-coordinate of the text to draw
     * @param y the y-coordinate of the text to draw
     */
    public void drawBarLabel(Canvas canvas, String text, float x, float y) {
        if (text == null) {
            return;
        }
        Rect bounds = new Rect();
        labelPaint.getTextBounds(text, 0, text.length(), bounds);
        Paint.FontMetricsInt fontMetricsInt = labelPaint.getFontMetricsInt();
        // y is the top of the text, and subtracting the negative ascent gives the baseline; x is
        // the horizontal center.
        float canvasY = y - fontMetricsInt.ascent;
        // Half the measured text width is subtracted to center the text on x.
        float canvasX = x - (bounds.right - bounds.left) / 2;

        canvas.drawText(text, canvasX, canvasY, labelPaint);
    }

    /**
     * Draw text of value of in Y-Axis
     * @param canvas the canvas waiting for to draw
     * @param text the target text need to be drawn on a canvas
     * @param x the x-coordinate of the text to draw
     * @param y the y-coordinate of the text to draw
     */
    public void drawValueText(Canvas canvas, String text, float x, float y) {
        // The left edge of the text is at x and its top is at y.
        drawAlignedText(canvas, text, x, y, valuePaint, false);
    }

    /**
     * Draw text that aligned in X-Axis
     * @param canvas the canvas waiting for to draw
     * @param text the target text need to be drawn on a canvas
     * @param x the x-coordinate of the text to draw
     * @param y the y-coordinate of the text to draw
     * @param textPaint the paint that draws text
     * @param isRightAlign whether is right aligned
     */
    public void drawAlignedText(Canvas canvas, String text, float x, float y, Paint textPaint,
        boolean isRightAlign) {
        if (text == null) {
            return;
        }
        Rect bounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
        float canvasY = y - fontMetricsInt.ascent;
        float canvasX = 0;
        if (isRightAlign) {
            // When right-aligned, the text ends at x using its bounds width; otherwise it starts
            // at x.
            canvasX = x - (bounds.right - bounds.left);
        } else {
            canvasX = x;
        }

        canvas.drawText(text, canvasX, canvasY, textPaint);
    }

    public DataChart getData() {
        return mData;
    }

    public int getMode() {
        return mode;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        chartWidth = getMeasuredWidth();
        chartMeasuredHeight = getMeasuredHeight();

        // Same slot width as onDraw computes.
        barWidth = chartWidth / 7 / 2;
        // 36dp is reserved below the axis for the two rows of bar labels.
        bottomMargin = ViewHelper.dp2px(36);
        chartHeight = chartMeasuredHeight - bottomMargin;

        // The pie is a square as tall as the view, anchored at the top-left.
        pieSize = chartMeasuredHeight;
        pieRect = new RectF(0, 0, pieSize, pieSize);

        // Recomputes the bar and plan heights for the new chartHeight.
        updateScale();
    }

}
