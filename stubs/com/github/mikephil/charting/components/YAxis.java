/*
 * Stand-in for the MPAndroidChart class of the same name, written for this project: no registry
 * here serves the chart library, so this holds only the members that the recaps call.
 */
package com.github.mikephil.charting.components;

/**
 * A value axis, left or right of the chart.
 */
public class YAxis extends AxisBase {
}
