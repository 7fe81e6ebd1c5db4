package com.belretec.amalanharianmuslimah2;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Labels each chart value as a whole number: the recaps count pages, hours and points, so a
 * value shows as "7" rather than "7.0".
 */
public class IntegerValueFormatter implements IValueFormatter {

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex,
                                    ViewPortHandler viewPortHandler) {
        return String.valueOf((int) value);
    }
}
