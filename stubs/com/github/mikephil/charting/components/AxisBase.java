/*
 * Stand-in for the MPAndroidChart class of the same name, written for this project: no registry
 * here serves the chart library, so this holds only the members that the recaps call.
 */
package com.github.mikephil.charting.components;

/**
 * What both axes share: whether the axis is drawn, and a minimum that, once set, replaces the
 * smallest value as the start of the axis.
 */
public abstract class AxisBase {

    private boolean mEnabled = true;
    private boolean mCustomAxisMin = false;
    private float mAxisMinimum;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setAxisMinValue(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public boolean isAxisMinCustom() {
        return mCustomAxisMin;
    }

    public float getAxisMinValue() {
        return mAxisMinimum;
    }
}
