/*
 * Stand-in for the MPAndroidChart class of the same name, written for this project: no registry
 * here serves the chart library, so this holds only the members that the recaps call.
 */
package com.github.mikephil.charting.listener;

public class ChartTouchListener {

    /**
     * The gesture passed to OnChartGestureListener; the stand-in handles no touch, so none is
     * named.
     */
    public enum ChartGesture {
    }
}
