/*
 * Shows a monthly Hijri-calendar summary of completed sunnah prayers as a line chart and a
 * day-by-day list. onCreateView fills a month spinner and a spinner of the current Hijri year and
 * the three before it. It then draws the chart once for the current Hijri month. The button
 * rebuilds both the list and the chart for the chosen month and year. For each Hijri day, the date
 * is converted to a Gregorian date, looked up through TaskDbHelper, and scored by hitungPoint.
 * setXAxisValues must run before the data set is labelled, because it fills namaBulan and
 * namaTahun.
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
import com.belretec.amalanharianmuslimah2.adapter.RekapSunnahAdapter;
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

public class Rekap_Sunnah_fragment extends Fragment implements
        OnChartGestureListener,
        OnChartValueSelectedListener{
    View rootView;
    private TaskDbHelper mHelper;
    private ListView listView;
    /**
     * Set as a side effect of setXAxisValues and read by setData for the data set label, so they
     * hold the month and year last charted.
     */
    String namaBulan, namaTahun;
    private RekapSunnahAdapter adapter;
    private LineChart mChart;
    LocalDate now;
    Spinner spin_bulan,spin_tahun;
    /**
     * Used to build and step through Hijri dates. iso converts each Hijri day back to a Gregorian
     * date for the database lookup.
     */
    Chronology hijri = IslamicChronology.getInstance();
    Chronology iso = ISOChronology.getInstance();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_rekap_quran, container, false);
        listView = (ListView)rootView.findViewById(R.id.listRekap);
        TextView title = (TextView)rootView.findViewById(R.id.rekap);
        title.setText("Muhasabah Sholat Sunnah");

        mChart = (LineChart)rootView.findViewById(R.id.linechart);
        mChart.setOnChartGestureListener(this);
        mChart.setOnChartValueSelectedListener(this);

        // Opens one database helper for the fragment. Every call to hitungPoint reads through it.
        mHelper = new TaskDbHelper(getActivity());

        spin_bulan = (Spinner)rootView.findViewById(R.id.bulan);
        ArrayList<BulanHijri> listBulan = new ArrayList<>();
        listBulan.add(new BulanHijri(1,"Muharram"));
        listBulan.add(new BulanHijri(2,"Safar"));
        listBulan.add(new BulanHijri(3,"Robi'ul Awal"));
        listBulan.add(new BulanHijri(4,"Robi'ul Tsani"));
        listBulan.add(new BulanHijri(5,"Jumadil Awal"));
        listBulan.add(new BulanHijri(6,"Jumadil Tsani"));
        listBulan.add(new BulanHijri(7,"Rajab"));
        listBulan.add(new BulanHijri(8,"Sya'ban"));
        listBulan.add(new BulanHijri(9,"Ramadhan"));
        listBulan.add(new BulanHijri(10,"Syawal"));
        listBulan.add(new BulanHijri(11,"Dzulkhaidah"));
        listBulan.add(new BulanHijri(12,"Dzulhijjah"));
        // Month ids run 1 to 12 at spinner positions 0 to 11, which the setSelection below and the
        // bulan.getId() reads rely on.
        BulanHijri[] items = new BulanHijri[listBulan.size()];
        listBulan.toArray(items);
        // This local adapter only feeds the month spinner and shadows the field of the same name.
        // The field stays null until the first click, so the list is empty until then while the
        // chart is already drawn.
        ArrayAdapter<BulanHijri> adapter = new ArrayAdapter<BulanHijri>(getActivity(),R.layout.list_dalil,items);
        spin_bulan.setAdapter(adapter);
        now = LocalDate.now();
        // Converts today's Gregorian date to the Islamic chronology so the year list and the
        // preselected month follow the Hijri calendar.
        LocalDate tanggalHijri = new LocalDate(now.toDateTimeAtStartOfDay(),hijri);
        List<String> yearlist = new ArrayList<String>();
        // Builds four years, newest first, so position 0, the spinner's default, is the current
        // Hijri year.
        for (int i = 0; i < 4; i++){
            LocalDate year = tanggalHijri.minusYears(i);
            yearlist.add(Integer.toString(year.getYear()));
        }
        String[] items2 = new String[yearlist.size()];
        items2 = yearlist.toArray(items2);
        spin_tahun = (Spinner)rootView.findViewById(R.id.tahun);
        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(getActivity(),R.layout.list_dalil,items2);
        spin_tahun.setAdapter(adapter2);
        // The year spinner stays on position 0. The month spinner moves to the current Hijri
        // month, so the setData call below charts the present month.
        spin_bulan.setSelection(tanggalHijri.getMonthOfYear()-1);

        Button rekapButton = (Button)rootView.findViewById(R.id.rekapButton);
        rekapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BulanHijri bulan= (BulanHijri)spin_bulan.getSelectedItem();
                LocalDate startDate = new LocalDate(
                        Integer.parseInt(spin_tahun.getSelectedItem().toString()),
                        bulan.getId(), 1, hijri);
                // Takes the length of the chosen Hijri month from the chronology, 29 or 30 days,
                // so the loop makes one row per real day.
                int max = startDate.dayOfMonth().withMaximumValue().getDayOfMonth();
                ArrayList<RekapHarianItem> arrayList = new ArrayList<RekapHarianItem>();
                for(int day = 1 ; day <= max; day++) {
                    LocalDate tanggalHijri = new LocalDate(startDate.getYear(), startDate.getMonthOfYear(), day, hijri);
                    String tglHijri =tanggalHijri.getDayOfMonth() + " " + HijriHelper.getHijriMonth(tanggalHijri.getMonthOfYear()) + " " + tanggalHijri.getYear();
                    // Starts the Hijri day at midnight in the default zone and reads it as an ISO
                    // date, the form getDataByDate is queried with.
                    LocalDate tanggalMasehi = new LocalDate(tanggalHijri.toDateTimeAtStartOfDay(),iso);
                    RekapHarianItem item = new RekapHarianItem();
                    item.setTanggal(tglHijri);
                    item.setPoin(hitungPoint(tanggalMasehi.toDate()) + "");
                    arrayList.add(item);
                }
                // Each day is scored twice per click: once in the loop above for the list and
                // again inside setYAxisValues for the chart.
                setData();
                Legend l = mChart.getLegend();
                l.setForm(Legend.LegendForm.LINE);
                mChart.animateX(2500, Easing.EasingOption.EaseInOutQuart);
                mChart.invalidate();
                updateUI(arrayList);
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
     * The first call creates and attaches the adapter. Later calls hand the new rows to the
     * existing adapter with swapItems.
     */
    private void updateUI(ArrayList<RekapHarianItem> arrayList) {
        if (adapter == null) {
            adapter = new RekapSunnahAdapter(getActivity(), arrayList);
            listView.setAdapter(adapter);
        } else {
            adapter.swapItems(arrayList);
        }
    }

    /**
     * Adds up points for one Gregorian day from the amal rows stored for it. Only rows whose
     * status is true count.
     */
    private int hitungPoint(Date date){
        ArrayList<Amal> amalList = mHelper.getDataByDate(date);
        int result = 0;
        for(Amal amal : amalList){
            if(amal.isStatus()) {
                // This check must come first. "Sholat sunnah Qobliyah" also contains "Sholat
                // sunnah", so the general branch would otherwise add its getJumlah() instead of
                // the fixed 2. "Sholat qobliah" has no "sunnah" in it, so it is listed here on its
                // own.
                if (amal.getNama().contains("Sholat sunnah Qobliyah") ||
                        amal.getNama().contains("Sholat sunnah qobliah") ||
                        amal.getNama().contains("Sholat sunnah Ba'diah") ||
                        amal.getNama().contains("Sholat qobliah")){
                    result += 2;
                }
                else if (amal.getNama().contains("Sholat sunnah") ||
                        amal.getNama().contains("Sholat Sunnah") ||
                        amal.getNama().contains("Sholat jenazah")){
                    result += amal.getJumlah();
                }
            }
        }
        return result;
    }

    @Override
    public void onChartGestureStart(MotionEvent me,
                                    ChartTouchListener.ChartGesture lastPerformedGesture) {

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
     * Builds one x label per day of the selected Hijri month, "1" to "29" or "30". List position i
     * stands for day i + 1.
     */
    private ArrayList<String> setXAxisValues(){
        ArrayList<String> xVals = new ArrayList<String>();
        BulanHijri bulan= (BulanHijri)spin_bulan.getSelectedItem();
        LocalDate startDate = new LocalDate(
                Integer.parseInt(spin_tahun.getSelectedItem().toString()),
                bulan.getId(), 1, hijri);
        int max = startDate.dayOfMonth().withMaximumValue().getDayOfMonth();
        for(int day = 1 ; day <= max; day++) {
            LocalDate tanggalHijri = new LocalDate(startDate.getYear(), startDate.getMonthOfYear(), day, hijri);

            namaBulan = HijriHelper.getHijriMonth(tanggalHijri.getMonthOfYear());
            namaTahun = String.valueOf(tanggalHijri.getYear());

            xVals.add(String.valueOf(tanggalHijri.getDayOfMonth()));
        }
        return xVals;
    }

    /**
     * Scores every day of the selected month the same way as the button's list loop.
     */
    private ArrayList<Entry> setYAxisValues(){
        ArrayList<Entry> yVals = new ArrayList<Entry>();
        BulanHijri bulan= (BulanHijri)spin_bulan.getSelectedItem();
        LocalDate startDate = new LocalDate(
                Integer.parseInt(spin_tahun.getSelectedItem().toString()),
                bulan.getId(), 1, hijri);
        int max = startDate.dayOfMonth().withMaximumValue().getDayOfMonth();
        for(int day = 1 ; day <= max; day++) {
            LocalDate tanggalHijri = new LocalDate(startDate.getYear(), startDate.getMonthOfYear(), day, hijri);
            LocalDate tanggalMasehi = new LocalDate(tanggalHijri.toDateTimeAtStartOfDay(),iso);

            // The x index day - 1 puts each point under the label that setXAxisValues placed at
            // the same position. For example, day 1 goes to index 0, whose label is "1".
            yVals.add(new Entry(hitungPoint(tanggalMasehi.toDate()), day-1));
        }
        return yVals;
    }

    /**
     * Rebuilds the whole chart data from the current spinner selections and replaces what the
     * chart showed. The callers then animate and invalidate.
     */
    private void setData() {
        ArrayList<String> xVals = setXAxisValues();
        ArrayList<Entry> yVals = setYAxisValues();
        // Uses namaBulan and namaTahun, so it relies on setXAxisValues having run in the line
        // above.
        LineDataSet set1 = new LineDataSet(yVals, namaBulan + " " + namaTahun);

        /*
         * Sets the color for the dataset (line color)
         */
        set1.setFillAlpha(110);
        set1.setColor(Color.BLACK);
        set1.setCircleColor(Color.BLACK);

        /* Line Width */
        set1.setLineWidth(1f);

        /* Circle Radius, without circle hole */
        set1.setCircleRadius(3f);
        set1.setDrawCircleHole(false);

        /* Text Size for points in chart , values represent at each points */
        set1.setValueTextSize(9f);
        set1.setDrawFilled(true);
        /*
         * Creating the collection of data set as ArrayList of type ILineDataSet
         */
        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        dataSets.add(set1); // add the datasets

        /*
         * Creating a data object with the dataSets and the x-axis values
         */
        LineData data = new LineData(xVals, dataSets);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        // Starting the x axis at -1 leaves a gap before the first point, which sits at index 0.
        xAxis.setAxisMinValue(-1f);
        // The left axis starts at zero. The right axis is turned off, so only one y scale is
        // drawn.
        mChart.getAxisLeft().setAxisMinValue(0f);
        YAxis yAxisright = mChart.getAxisRight();
        yAxisright.setEnabled(false);

        mChart.setDescription("");
        /* Setting the data to the LineChart */
        mChart.setData(data);

        mChart.getData().setValueFormatter(new IntegerValueFormatter());
    }

}
