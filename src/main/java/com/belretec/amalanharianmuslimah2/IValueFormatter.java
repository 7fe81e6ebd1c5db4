package com.belretec.amalanharianmuslimah2;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Callback that turns a raw chart value into the label text drawn for it.
 */
public interface IValueFormatter {

    /**
     * Formats a chart value label before it is drawn.
     *
     * @param value the value to be formatted
     * @param entry the entry the value belongs to
     * @param dataSetIndex the index of the DataSet the entry belongs to
     * @param viewPortHandler the current chart view port
     * @return the formatted label
     */
    public String getFormattedValue(float value, Entry entry, int dataSetIndex,
                                    ViewPortHandler viewPortHandler);
}
