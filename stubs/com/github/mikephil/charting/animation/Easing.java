/*
 * Stand-in for the MPAndroidChart class of the same name, written for this project: no registry
 * here serves the chart library, so this holds only the members that the recaps call.
 */
package com.github.mikephil.charting.animation;

public class Easing {

    public enum EasingOption {
        EaseInOutQuart
    }
}
