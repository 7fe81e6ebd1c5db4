/*
 * Builds a monthly recap of a daily count for a chosen Hijri month and year, shown both as a list
 * of days and as a line chart. The month spinner holds the twelve Hijri months, and the year
 * spinner holds the current Hijri year and the three before it. The button reads both spinners,
 * walks every day of that month, converts each day to an ISO date, and totals matching
 * TaskDbHelper records through hitungPoint. updateUI refreshes the list. setData rebuilds the
 * chart from the spinners via setXAxisValues and setYAxisValues, which also set the fields used
 * for the dataset label. On creation only the chart is drawn, for the current Hijri month; the
 * list fills once the button is pressed.
 */
package com.belretec.amalanharianmuslimah2;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.belretec.amalanharianmuslimah2.Util.HijriHelper;
import com.belretec.amalanharianmuslimah2.adapter.RekapQuranAdapter;
import com.belretec.amalanharianmuslimah2.db.TaskDbHelper;
import com.belretec.amalanharianmuslimah2.model.Amal;
import com.belretec.amalanharianmuslimah2.model.BulanHijri;
import com.belretec.amalanharianmuslimah2.model.RekapHarianItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.Chronology;
import org.joda.time.LocalDate;
import org.joda.time.chrono.ISOChronology;
import org.joda.time.chrono.IslamicChronology;

public class Rekap_Quran_fragment extends Fragment implements OnChartGestureListener, OnChartValueSelectedListener {
    private ListView listView;
    /**
     * Adapter for the day list. It stays null until the first updateUI call, since the spinner
     * adapter in onCreateView is a separate local with the same name.
     */
    private RekapQuranAdapter adapter;
    View rootView;

    private LineChart mChart;
    private TaskDbHelper mHelper;

    Spinner spin_bulan;
    Spinner spin_tahun;

    LocalDate now;
    /**
     * hijri builds dates from Hijri year, month and day. iso turns the same start-of-day instant
     * back into a Gregorian LocalDate for the database lookup.
     */
    Chronology hijri = IslamicChronology.getInstance();

    Chronology iso = ISOChronology.getInstance();

    /**
     * Written as a side effect while axis values are built, and read by setData for the dataset
     * label. They end up holding the selected month's name and year.
     */
    String namaBulan, namaTahun;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_rekap_quran, container, false);
        listView = (ListView) rootView.findViewById(R.id.listRekap);
        TextView rekap = (TextView)rootView.findViewById(R.id.rekap);
        rekap.setText("Muhasabah Baca Al-Quran");

        mChart = (LineChart) rootView.findViewById(R.id.linechart);
        mChart.setOnChartGestureListener(this);
        mChart.setOnChartValueSelectedListener(this);

        mHelper = new TaskDbHelper(getActivity());

        spin_bulan = (Spinner) rootView.findViewById(R.id.bulan);
        ArrayList<BulanHijri> listBulan = new ArrayList<BulanHijri>();
        listBulan.add(new BulanHijri(1, "Muharram"));
        listBulan.add(new BulanHijri(2, "Safar"));
        listBulan.add(new BulanHijri(3, "Robi'ul Awal"));
        listBulan.add(new BulanHijri(4, "Robi'ul Tsani"));
        listBulan.add(new BulanHijri(5, "Jumadil Awal"));
        listBulan.add(new BulanHijri(6, "Jumadil Tsani"));
        listBulan.add(new BulanHijri(7, "Rajab"));
        listBulan.add(new BulanHijri(8, "Sya'ban"));
        listBulan.add(new BulanHijri(9, "Ramadhan"));
        listBulan.add(new BulanHijri(10, "Syawal"));
        listBulan.add(new BulanHijri(11, "Dzulkhaidah"));
        listBulan.add(new BulanHijri(12, "Dzulhijjah"));

        // ArrayAdapter displays each item through its toString(), so that is what the month
        // spinner shows for each BulanHijri.
        BulanHijri[] items = new BulanHijri[listBulan.size()];
        items = listBulan.toArray(items);
        ArrayAdapter<BulanHijri> adapter = new ArrayAdapter<>(getActivity(), R.layout.list_dalil, items);
        spin_bulan.setAdapter(adapter);


        now = LocalDate.now();
        // Today's date expressed in the Hijri calendar; its year seeds the year list and its month
        // sets the default month selection.
        LocalDate tanggalHijri = new LocalDate(now.toDateTimeAtStartOfDay(), hijri);

        List<String> yearlist = new ArrayList<String>();
        // Yields four years, newest first: the current Hijri year Y at index 0, then Y-1, Y-2 and
        // Y-3. The year spinner is left at position 0, so it defaults to Y.
        for (int i = 0; i < 4; i++) {
            LocalDate year = tanggalHijri.minusYears(i);
            yearlist.add(Integer.toString(year.getYear()));
        }
        String[] items2 = new String[yearlist.size()];
        items2 = yearlist.toArray(items2);

        spin_tahun = (Spinner) rootView.findViewById(R.id.tahun);
        ArrayAdapter<String> adapter2 = new ArrayAdapter<>(getActivity(), R.layout.list_dalil, items2);
        spin_tahun.setAdapter(adapter2);

        // Months are numbered 1 to 12 while spinner positions run 0 to 11, hence the minus one;
        // month 9 selects position 8.
        spin_bulan.setSelection(tanggalHijri.getMonthOfYear() - 1);

        Button rekapButton = (Button) rootView.findViewById(R.id.rekapButton);
        rekapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BulanHijri bulan = (BulanHijri) spin_bulan.getSelectedItem();
                // First day of the chosen month. The year is parsed back to an int because the
                // year spinner holds strings.
                LocalDate startDate = new LocalDate(Integer.parseInt(spin_tahun.getSelectedItem().toString()), bulan.getId(), 1, hijri);
                // Setting dayOfMonth to its maximum gives the last day of that Hijri month, so max
                // is the month's length, 29 or 30 in this chronology.
                int max = startDate.dayOfMonth().withMaximumValue().getDayOfMonth();

                ArrayList<RekapHarianItem> arrayList = new ArrayList<RekapHarianItem>();
                for(int day = 1;day<=max;day++){
                    LocalDate tanggalHijri = new LocalDate(startDate.getYear(),startDate.getMonthOfYear(),day,hijri);
                    String tglHijri = tanggalHijri.getDayOfMonth()+" "+ HijriHelper.getHijriMonth(tanggalHijri.getMonthOfYear())+" "+tanggalHijri.getYear();

                    // Converting through the Hijri day's midnight gives the Gregorian date of the
                    // same day, which is the date getDataByDate is queried with.
                    LocalDate tanggalMasehi = new LocalDate(tanggalHijri.toDateTimeAtStartOfDay(), iso);
                    RekapHarianItem item = new RekapHarianItem();
                    item.setTanggal(tglHijri);
                    item.setPoin("" + hitungPoint(tanggalMasehi.toDate()));
                    arrayList.add(item);
                }
                // updateUI fills the list. setData then rereads the same spinners and queries each
                // day again for the chart.
                updateUI(arrayList);
                setData();

                Legend l = mChart.getLegend();
                l.setForm(Legend.LegendForm.LINE);

                mChart.animateX(2500, Easing.EasingOption.EaseInOutQuart);
                mChart.invalidate();
            }
        });


        setData();
        Legend l = mChart.getLegend();
        l.setForm(Legend.LegendForm.LINE);

        mChart.animateX(2500, Easing.EasingOption.EaseInOutQuart);
        mChart.invalidate();



        return rootView;

    }

    /**
     * The first call creates and attaches the adapter; later calls pass the new list to swapItems
     * on the existing adapter.
     */
    private void updateUI(ArrayList<RekapHarianItem> arrayList) {
        if (adapter == null) {
            adapter = new RekapQuranAdapter(getActivity(), arrayList);
            listView.setAdapter(adapter);
        } else {
            adapter.swapItems(arrayList);
        }
    }

    /**
     * Sums getJumlah over the day's records whose status is true and whose name equals "Baca
     * Alqur'an", ignoring case. For example, matching records of 3 and 5 plus one with status
     * false give 8. Returns 0 for an empty list or when nothing matches.
     */
    private int hitungPoint(Date date) {
        int result = 0;
        ArrayList<Amal> amalList = mHelper.getDataByDate(date);
        for (Amal amal : amalList) {

            if (amal.isStatus() && "Baca Alqur'an".equalsIgnoreCase(amal.getNama())) {
                result += amal.getJumlah();
            }
        }
        return result;
    }

    /**
     * This and the callbacks below are required by the two chart listener interfaces and do
     * nothing.
     */
    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartLongPressed(MotionEvent me) {

    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {

    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {

    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {

    }

    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * Returns one label per day of the selected month, "1" up to the last day; label index i
     * stands for day i+1. It must stay in step with setYAxisValues, which loops over the same
     * days.
     */
    private ArrayList<String> setXAxisValues() {

        ArrayList<String> xVals = new ArrayList<String>();
        BulanHijri bulan = (BulanHijri) spin_bulan.getSelectedItem();
        LocalDate startDate = new LocalDate(Integer.parseInt(spin_tahun.getSelectedItem().toString()), bulan.getId(), 1, hijri);
        int max = startDate.dayOfMonth().withMaximumValue().getDayOfMonth();
        for (int day = 1; day <= max; day++) {
            LocalDate tanggalHijri = new LocalDate(startDate.getYear(), startDate.getMonthOfYear(), day, hijri);

            namaBulan = HijriHelper.getHijriMonth(tanggalHijri.getMonthOfYear());
            namaTahun = String.valueOf(tanggalHijri.getYear());
            xVals.add(String.valueOf(tanggalHijri.getDayOfMonth()));

        }
        return xVals;

    }

    /**
     * Returns one Entry per day, holding that day's sum as the value and day-1 as the x index, so
     * entries line up with the labels from setXAxisValues. A 30-day month gives indexes 0 to 29.
     */
    private ArrayList<Entry> setYAxisValues() {
        ArrayList<Entry> yVals = new ArrayList<Entry>();
        BulanHijri bulan = (BulanHijri) spin_bulan.getSelectedItem();
        LocalDate startDate = new LocalDate(Integer.parseInt(spin_tahun.getSelectedItem().toString()), bulan.getId(), 1, hijri);
        int max = startDate.dayOfMonth().withMaximumValue().getDayOfMonth();
        for (int day = 1; day <= max; day++) {
            LocalDate tanggalHijri = new LocalDate(startDate.getYear(), startDate.getMonthOfYear(), day, hijri);

            LocalDate tanggalMasehi = new LocalDate(tanggalHijri.toDateTimeAtStartOfDay(), iso);
            namaBulan = HijriHelper.getHijriMonth(tanggalHijri.getMonthOfYear());
            namaTahun = String.valueOf(tanggalHijri.getYear());
            yVals.add(new Entry(hitungPoint(tanggalMasehi.toDate()), day - 1));
        }

        return yVals;
    }

    /**
     * The axis-value methods must run before the dataset is created, because they set namaBulan
     * and namaTahun, which form its label.
     */
    private void setData() {

        ArrayList<String> xVals = setXAxisValues();

        ArrayList<Entry> yVals = setYAxisValues();

        // create a dataset and give it a type
        LineDataSet set1 = new LineDataSet(yVals, namaBulan+" "+namaTahun);
        // A fill alpha of 110 out of 255 makes the filled area under the line partly transparent.
        set1.setFillAlpha(110);
        set1.setColor(Color.BLACK);
        set1.setCircleColor(Color.BLACK);
        set1.setLineWidth(1f);
        set1.setCircleRadius(3f);
        set1.setDrawCircleHole(false);
        set1.setValueTextSize(9f);
        set1.setDrawFilled(true);

        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        dataSets.add(set1); // add the datasets

        // create a data object with the datasets
        LineData data = new LineData(xVals, dataSets);
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Starting the x axis at -1 leaves a gap before the first point at index 0.
        xAxis.setAxisMinValue(-1f);

        YAxis yAxis = mChart.getAxisLeft();
        // The left axis starts at 0, so days with a sum of 0 sit on the baseline.
        yAxis.setAxisMinValue(0f);

        YAxis yAxisright = mChart.getAxisRight();
        // Only the left axis is drawn.
        yAxisright.setEnabled(false);

        mChart.setDescription("");
        // set data
        mChart.setData(data);

        // The formatter is set on the data after it is attached to the chart, so it applies to
        // this dataset's value labels.
        mChart.getData().setValueFormatter(new IntegerValueFormatter());

    }
}
