/*
 * Stand-in for the MPAndroidChart class of the same name, written for this project: no registry
 * here serves the chart library, so this holds only the members that the recaps call.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.belretec.amalanharianmuslimah2.IValueFormatter;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * Draws what setData gave it: each dataset's entries as a line, filled below when the dataset asks
 * for it, the x labels under it, and each value labelled through the data's formatter. The axes
 * start at their minimums when set, else at the first x index and the smallest value; a value
 * axis is drawn only while enabled. The listeners, legend and description are kept only: the
 * stand-in handles no touch.
 */
public class LineChart extends View {

    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData mData;
    private String mDescription;
    private OnChartGestureListener mGestureListener;
    private OnChartValueSelectedListener mSelectionListener;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        mData = data;
        invalidate();
    }

    public LineData getData() {
        return mData;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDescription(String desc) {
        mDescription = desc;
    }

    public void setOnChartGestureListener(OnChartGestureListener l) {
        mGestureListener = l;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        mSelectionListener = l;
    }

    /**
     * Shows the data at once: the stand-in does not animate, it redraws.
     */
    public void animateX(int durationMillis, Easing.EasingOption easing) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data the stub draws nothing, unlike MPAndroidChart, which writes its no-data
        // text in the view.
        if (mData == null) {
            return;
        }
        float dp = getResources().getDisplayMetrics().density;
        float left = getPaddingLeft() + 32 * dp;
        float right = getWidth() - getPaddingRight() - 32 * dp;
        float top = getPaddingTop() + 16 * dp;
        float bottom = getHeight() - getPaddingBottom() - 20 * dp;
        List<String> xVals = mData.getXVals();

        float xMin = mXAxis.isAxisMinCustom() ? mXAxis.getAxisMinValue() : 0f;
        float xMax = Math.max(xVals.size() - 1, xMin + 1);
        float yMin = Float.MAX_VALUE;
        float yMax = -Float.MAX_VALUE;
        for (ILineDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                yMin = Math.min(yMin, set.getEntryForIndex(i).getVal());
                yMax = Math.max(yMax, set.getEntryForIndex(i).getVal());
            }
        }
        if (mAxisLeft.isAxisMinCustom()) {
            yMin = mAxisLeft.getAxisMinValue();
        }
        if (!(yMax > yMin)) {
            yMax = yMin + 1;
        }
        float xScale = (right - left) / (xMax - xMin);
        float yScale = (bottom - top) / (yMax - yMin);

        // Axes, with the first and last value of each value axis beside it.
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp);
        mPaint.setColor(Color.GRAY);
        mPaint.setTextSize(10 * dp);
        canvas.drawLine(left, bottom, right, bottom, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        // Beside each enabled value axis only the lowest and highest value are written, truncated
        // to whole numbers. MPAndroidChart spaces several labels along an axis and also draws grid
        // lines, which the stub leaves out.
        if (mAxisLeft.isEnabled()) {
            canvas.drawLine(left, top, left, bottom, mPaint);
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(String.valueOf((int) yMin), left - 4 * dp, bottom, mPaint);
            canvas.drawText(String.valueOf((int) yMax), left - 4 * dp, top, mPaint);
        }
        if (mAxisRight.isEnabled()) {
            canvas.drawLine(right, top, right, bottom, mPaint);
            mPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(String.valueOf((int) yMin), right + 4 * dp, bottom, mPaint);
            canvas.drawText(String.valueOf((int) yMax), right + 4 * dp, top, mPaint);
        }
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < xVals.size(); i++) {
            canvas.drawText(xVals.get(i), left + (i - xMin) * xScale, bottom + 14 * dp, mPaint);
        }

        IValueFormatter formatter = mData.getValueFormatter();
        for (int s = 0; s < mData.getDataSets().size(); s++) {
            ILineDataSet set = mData.getDataSets().get(s);
            if (set.getEntryCount() == 0) {
                continue;
            }
            Path line = new Path();
            // Points are joined by straight segments with no circle at each entry, unlike
            // MPAndroidChart, which draws circles by default, so the dataset's circle settings
            // have no effect here.
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = left + (e.getXIndex() - xMin) * xScale;
                float y = bottom - (e.getVal() - yMin) * yScale;
                if (i == 0) {
                    line.moveTo(x, y);
                } else {
                    line.lineTo(x, y);
                }
            }
            mPaint.setColor(set.getColor());
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                fill.lineTo(left + (set.getEntryForIndex(set.getEntryCount() - 1).getXIndex() - xMin) * xScale, bottom);
                fill.lineTo(left + (set.getEntryForIndex(0).getXIndex() - xMin) * xScale, bottom);
                fill.close();
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, mPaint);
                mPaint.setAlpha(255);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(set.getLineWidth() * dp);
            canvas.drawPath(line, mPaint);

            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(set.getValueTextSize() * dp);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                String label = formatter != null
                        ? formatter.getFormattedValue(e.getVal(), e, s, mViewPortHandler)
                        : String.valueOf(e.getVal());
                canvas.drawText(label, left + (e.getXIndex() - xMin) * xScale,
                        bottom - (e.getVal() - yMin) * yScale - 5 * dp, mPaint);
            }
        }
    }
}
