/*
 * Stand-in for the MPAndroidChart class of the same name, written for this project: no registry
 * here serves the chart library, so this holds only the members that the recaps call.
 */
package com.github.mikephil.charting.components;

/**
 * Keeps the form the recaps choose; the stand-in draws no legend.
 */
public class Legend {

    public enum LegendForm {
        LINE
    }

    private LegendForm mForm;

    public void setForm(LegendForm form) {
        mForm = form;
    }
}
