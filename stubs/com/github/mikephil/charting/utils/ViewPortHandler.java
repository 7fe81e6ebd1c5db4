/*
 * Stand-in for the MPAndroidChart class of the same name, written for this project: no registry
 * here serves the chart library, so this holds only the members that the recaps call.
 */
package com.github.mikephil.charting.utils;

/**
 * The chart's drawing area, handed to each value formatter call; the recaps' formatter ignores it.
 */
public class ViewPortHandler {
}
