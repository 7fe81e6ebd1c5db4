/*
 * Stand-in for the MPAndroidChart class of the same name, written for this project: no registry
 * here serves the chart library, so this holds only the members that the recaps call.
 */
package com.github.mikephil.charting.components;

/**
 * The x axis; its minimum is an x index. The stand-in draws the labels at the bottom, the one
 * position the recaps choose.
 */
public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    private XAxisPosition mPosition = XAxisPosition.BOTTOM;

    public void setPosition(XAxisPosition pos) {
        mPosition = pos;
    }
}
