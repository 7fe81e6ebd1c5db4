/*
 * Builds a monthly study recap for a chosen Hijri month and year. It walks every day of that
 * month, loads each day's stored records through TaskDbHelper, and adds their amounts into a grid
 * of eleven topics by four sources, plus one total per source. When the view is first created, and
 * on each button press, HitungTanggal runs and then updateUI runs, in that order. HitungTanggal
 * zeroes the shared int counters and calls hitungPoint once per day, and hitungPoint adds into
 * those same fields. updateUI copies the counters into the TextViews and has setData plot, as a
 * line chart, the eleven topic values of the source chosen in the category spinner.
 */
package com.belretec.amalanharianmuslimah2;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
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
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.belretec.amalanharianmuslimah2.Util.HijriHelper;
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

/**
 * Fragment whose state is held entirely in fields: the counters written by hitungPoint are read
 * later by updateUI and setYAxisValues, so the fields must be recomputed before the screen is
 * refreshed.
 */
public class Rekap_Tholabul  extends Fragment {

    /**
     * Database helper created in onCreateView; hitungPoint asks it for the records of one
     * Gregorian date at a time.
     */
    private TaskDbHelper mHelper;
    View rootView;

    /**
     * One TextView per topic and source cell, plus one per source total in the Total row; updateUI
     * writes the matching counter into each as plain decimal text.
     */
    TextView tauhidMajelis, TauhidBuku, TauhidOnline, TauhidTV;
    TextView AkidahMajelis, AkidahBuku, AkidahOnline, AkidahTV;
    TextView AkhlakMajelis, AkhlakBuku, AkhlakTv, AkhlakOnline;
    TextView FiqihMajelis, FiqihBuku, FiqihOnline, FiqihTv;
    TextView MuammalahMajelis, MuammalahBuku, MuammalahOnline, MuammalahTv;
    TextView TajwidMajelis, TajwidBuku, TajwidOnline, TajwidTv;
    TextView FaraidMajelis, FaraidBuku, FaraidOnline, FaraidTv;
    TextView HadisMajelis, HadisBuku, HadisOnline, HadisTv;
    TextView AlquranMajelis, AlquranBuku, AlquranOnline, AlquranTv;
    TextView ArabMajelis, ArabBuku, ArabOnline, ArabTv;
    TextView UmumMajelis, UmumBuku, UmumOnline, UmumTv;
    TextView TotalMajelis, TotalBuku, TotalOnline, TotalTv;
    TextView totalJam;
    /**
     * Majelis-source counters, one per topic, filled by hitungPoint from records whose nama
     * contains "Majelis ilmu"; the Buku, Tv and Online rows below follow the same layout for the
     * other three sources.
     */
    int majelisUmum = 0, majelisTauhid = 0, majelisAkidah = 0, majelisAkhlak = 0, majelisFiqih = 0;
    int majelisMuammalah = 0, majelisTajwid = 0, majelisFaraidh = 0, majelisHadits = 0, majelisQuran = 0, majelisArab = 0;
    int BukuUmum = 0, BukuTauhid = 0, BukuAkidah = 0, BukuAkhlak = 0, BukuFiqih = 0;
    int BukuMuammalah = 0, BukuTajwid = 0, BukuFaraidh = 0, BukuHadits = 0, BukuQuran = 0, BukuArab = 0;
    int TvUmum = 0, TvTauhid = 0, TvAkidah = 0, TvAkhlak = 0, TvFiqih = 0;
    int TvMuammalah = 0, TvTajwid = 0, TvFaraidh = 0, TvHadits = 0, TvQuran = 0, TvArab = 0;
    int OnlineUmum = 0, OnlineTauhid = 0, OnlineAkidah = 0, OnlineAkhlak = 0, OnlineFiqih = 0;
    int OnlineMuammalah = 0, OnlineTajwid = 0, OnlineFaraidh = 0, OnlineHadits = 0, OnlineQuran = 0, OnlineArab = 0;
    /**
     * Per-source totals; each one is increased together with a topic counter of the same source,
     * so it equals the sum of that source's eleven topic counters.
     */
    int jumlahMajelis = 0, jumlahKitab = 0, jumlahTv = 0, jumlahOnline = 0;

    /**
     * Line chart that shows one source at a time, eleven points in the order given by
     * setXAxisValues.
     */
    private LineChart mChart;
    Spinner spin_bulan, spin_tahun, kategori;
    /**
     * Today's date in the default ISO calendar, captured once when the view is created and used to
     * choose the default month and the year range.
     */
    LocalDate now;
    /**
     * Islamic chronology used to build and step through Hijri dates, while iso converts each Hijri
     * day back to a Gregorian date for the database query.
     */
    Chronology hijri = IslamicChronology.getInstance();
    Chronology iso = ISOChronology.getInstance();
    /**
     * Position selected in the category spinner (0 Majelis Ilmu, 1 Buku, 2 TV/Radio, 3 Online);
     * setYAxisValues reads it to pick which counters to plot.
     */
    int nilaiSpinKategori=0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment framework attaches the returned
        // view itself.
        rootView = inflater.inflate(R.layout.fragment_rekap_tholabul_ilmi, container, false);
        tauhidMajelis = (TextView) rootView.findViewById(R. id.txtNilaiTauhidMajelis);
        TauhidBuku = (TextView) rootView.findViewById(R. id.txtnilaiTauhidBuku);
        TauhidOnline = (TextView) rootView.findViewById(R. id.txtnilaiTauhidOnline);
        TauhidTV = (TextView) rootView.findViewById(R. id.txtnilaiTauhidTvRadio);
        kategori = (Spinner) rootView.findViewById(R.id.spinKategori);

        AkidahMajelis = (TextView) rootView.findViewById(R.id.txtNilaiAkidahMajelis);
        AkidahBuku = (TextView) rootView.findViewById(R.id.txtnilaiAkidahBuku);
        AkidahOnline = (TextView) rootView.findViewById(R.id.txtnilaiAkidahOnline);
        AkidahTV = (TextView) rootView.findViewById(R.id.txtnilaiAkidahTvRadio);

        AkhlakMajelis = (TextView) rootView.findViewById(R.id.txtNilaiAkhlakMajelis);
        AkhlakBuku = (TextView) rootView.findViewById(R.id.txtnilaiAkhlakdBuku);
        AkhlakTv = (TextView) rootView.findViewById(R.id.txtnilaiAkhlakTvRadio);
        AkhlakOnline = (TextView) rootView.findViewById(R.id.txtnilaiAkhlakOnline);

        FiqihMajelis = (TextView) rootView.findViewById(R.id.txtNilaiFiqihMajelis);
        FiqihBuku = (TextView) rootView.findViewById(R.id.txtnilaiFiqihdBuku);
        FiqihOnline = (TextView) rootView.findViewById(R.id.txtnilaiFiqihOnline);
        FiqihTv = (TextView) rootView.findViewById(R.id.txtnilaiFiqihTvRadio);

        MuammalahBuku = (TextView) rootView.findViewById(R.id.txtnilaiMuammalahdBuku);
        MuammalahMajelis = (TextView) rootView.findViewById(R.id.txtNilaiMuammalahMajelis);
        MuammalahOnline = (TextView) rootView.findViewById(R.id.txtnilaiMuammalahOnline);
        MuammalahTv = (TextView) rootView.findViewById(R.id.txtnilaiMuammalahTvRadio);

        TajwidBuku = (TextView) rootView.findViewById(R.id.txtnilaiTajwidBuku);
        TajwidMajelis = (TextView) rootView.findViewById(R.id.txtNilaiTajwidMajelis);
        TajwidOnline = (TextView) rootView.findViewById(R.id.txtnilaiTajwidOnline);
        TajwidTv = (TextView) rootView.findViewById(R.id.txtnilaiTajwidTvRadio);

        FaraidBuku = (TextView) rootView.findViewById(R.id.txtnilaiFaraiddBuku);
        FaraidMajelis = (TextView) rootView.findViewById(R.id.txtNilaiFaraidMajelis);
        FaraidOnline = (TextView) rootView.findViewById(R.id.txtnilaiFaraidOnline);
        FaraidTv = (TextView) rootView.findViewById(R.id.txtnilaiFaraidTvRadio);

        HadisBuku = (TextView) rootView.findViewById(R.id.txtnilaiHaditsBuku);
        HadisMajelis = (TextView) rootView.findViewById(R.id.txtNilaiHaditsMajelis);
        HadisOnline = (TextView) rootView.findViewById(R.id.txtnilaiHaditsOnline);
        HadisTv = (TextView) rootView.findViewById(R.id.txtnilaiHaditsTvRadio);

        AlquranBuku = (TextView) rootView.findViewById(R.id.txtnilaialBuku);
        AlquranMajelis = (TextView) rootView.findViewById(R.id.txtNilaialMajelis);
        AlquranOnline = (TextView) rootView.findViewById(R.id.txtnilaialOnline);
        AlquranTv = (TextView) rootView.findViewById(R.id.txtnilaialTvRadio);

        ArabBuku = (TextView) rootView.findViewById(R.id.txtnilaiArabBuku);
        ArabMajelis = (TextView) rootView.findViewById(R.id.txtNilaiArabMajelis);
        ArabOnline = (TextView) rootView.findViewById(R.id.txtnilaiArabOnline);
        ArabTv = (TextView) rootView.findViewById(R.id.txtnilaiArabTvRadio);

        UmumMajelis = (TextView) rootView.findViewById(R.id.txtNilaiUmumMajelis);
        UmumBuku = (TextView) rootView.findViewById(R.id.txtnilaiUmumBuku);
        UmumOnline = (TextView) rootView.findViewById(R.id.txtnilaiUmumOnline);
        UmumTv = (TextView) rootView.findViewById(R.id.txtnilaiUmumTvRadio);

        TotalBuku= (TextView) rootView.findViewById(R.id.txtnilaiTotalBuku);
        TotalMajelis= (TextView) rootView.findViewById(R.id.txtNilaiTotalMajelis);
        TotalOnline= (TextView) rootView.findViewById(R.id.txtnilaiTotalOnline);
        TotalTv= (TextView) rootView.findViewById(R.id.txtnilaiTotalTvRadio);

        totalJam = (TextView) rootView.findViewById(R.id.totalJam);
        mChart = (LineChart) rootView.findViewById(R.id.linechart);
        // The helper needs a Context, so it is built here, where getActivity() is available,
        // instead of at field declaration.
        mHelper = new TaskDbHelper(getActivity());

        spin_bulan = (Spinner) rootView.findViewById(R.id.bulan);
        // Month ids 1 to 12 are Hijri month numbers that HitungTanggal passes straight to
        // LocalDate, and list position equals id minus 1, which setSelection below relies on.
        ArrayList<BulanHijri> listBulan = new ArrayList<>();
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

        BulanHijri[] items = new BulanHijri[listBulan.size()];
        items = listBulan.toArray(items);
        ArrayAdapter<BulanHijri> adapter = new ArrayAdapter<>(getActivity(), R.layout.list_dalil, items);
        spin_bulan.setAdapter(adapter);


        // The order of these four labels defines the meaning of nilaiSpinKategori, so reordering
        // them changes which counters setYAxisValues plots.
        ArrayList<String> listKategori = new ArrayList<>();
        listKategori.add("Majelis Ilmu");
        listKategori.add("Buku");
        listKategori.add("TV/Radio");
        listKategori.add("Online");
        String[] items3 = new String[listKategori.size()];
        items3 = listKategori.toArray(items3);
        ArrayAdapter<String> adapter3 = new ArrayAdapter<String>(getActivity(), R.layout.list_dalil, items3);
        kategori.setAdapter(adapter3);
        // The listener only stores the position; the chart and the total label are redrawn only
        // when the recap button runs updateUI again.
        kategori.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                nilaiSpinKategori = pos;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                nilaiSpinKategori = 0;
            }
        });

        now = LocalDate.now();
        // Converts the start of today into the Hijri calendar, so the default month and the year
        // list follow the Hijri date, not the Gregorian one.
        LocalDate tanggalHijri = new LocalDate(now.toDateTimeAtStartOfDay(), hijri);

        List<String> yearlist = new ArrayList<>();
        // Offers the current Hijri year and the three before it, newest first; for a current year
        // Y the spinner holds Y, Y-1, Y-2, Y-3, so position 0 is the current year.
        for (int i = 0; i < 4; i++) {
            yearlist.add(Integer.toString(tanggalHijri.minusYears(i).getYear()));
        }
        String[] items2 = new String[yearlist.size()];
        items2 = yearlist.toArray(items2);

        spin_tahun = (Spinner) rootView.findViewById(R.id.tahun);
        ArrayAdapter<String> adapter2 = new ArrayAdapter<>(getActivity(), R.layout.list_dalil, items2);
        spin_tahun.setAdapter(adapter2);

        // Spinner positions are zero-based while Hijri months start at 1, so month 9 selects
        // position 8.
        spin_bulan.setSelection(tanggalHijri.getMonthOfYear() - 1);

        Button rekapButton = (Button) rootView.findViewById(R.id.rekapButton);
        // Each press rebuilds the counters for the month and year currently selected and then
        // refreshes every label and the chart.
        rekapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HitungTanggal();
                updateUI();
            }
        });

        // Fills the screen once at creation with the current Hijri month and year, before the user
        // has pressed anything; nilaiSpinKategori is still 0 here, so the chart starts on Majelis
        // Ilmu.
        HitungTanggal();
        updateUI();
        return rootView;
    }

    /**
     * Recomputes every counter for the month and year chosen in the spinners by visiting each day
     * of that Hijri month and letting hitungPoint add that day's records.
     */
    private void HitungTanggal() {
        // hitungPoint only ever adds with +=, so without this reset a second press would stack the
        // new month on top of the previous totals.
        majelisUmum = 0;
        majelisTauhid = 0;
        majelisAkidah = 0;
        majelisAkhlak = 0;
        majelisFiqih = 0;
        majelisMuammalah = 0;
        majelisTajwid = 0;
        majelisFaraidh = 0;
        majelisHadits = 0;
        majelisQuran = 0;
        majelisArab = 0;

        BukuUmum = 0;
        BukuTauhid = 0;
        BukuAkidah = 0;
        BukuAkhlak = 0;
        BukuFiqih = 0;
        BukuMuammalah = 0;
        BukuTajwid = 0;
        BukuFaraidh = 0;
        BukuHadits = 0;
        BukuQuran = 0;
        BukuArab = 0;

        TvUmum = 0;
        TvTauhid = 0;
        TvAkidah = 0;
        TvAkhlak = 0;
        TvFiqih = 0;
        TvMuammalah = 0;
        TvTajwid = 0;
        TvFaraidh = 0;
        TvHadits = 0;
        TvQuran = 0;
        TvArab = 0;

        OnlineUmum = 0;
        OnlineTauhid = 0;
        OnlineAkidah = 0;
        OnlineAkhlak = 0;
        OnlineFiqih = 0;
        OnlineMuammalah = 0;
        OnlineTajwid = 0;
        OnlineFaraidh = 0;
        OnlineHadits = 0;
        OnlineQuran = 0;
        OnlineArab = 0;

        jumlahMajelis = 0;
        jumlahKitab = 0;
        jumlahTv = 0;
        jumlahOnline = 0;

        // The month spinner holds BulanHijri objects and the year spinner holds strings, which is
        // why one is cast and the other is parsed as an int.
        BulanHijri bulan = (BulanHijri) spin_bulan.getSelectedItem();
        // First day of the selected Hijri month; the Islamic chronology interprets the year, month
        // and day.
        LocalDate startDate = new LocalDate(Integer.parseInt(spin_tahun.getSelectedItem().toString()), bulan.getId(), 1, hijri);

        // Number of days in that Hijri month as computed by the Islamic chronology, either 29 or
        // 30, so the loop never builds an invalid day such as day 30 of a 29-day month.
        int max = startDate.dayOfMonth().withMaximumValue().getDayOfMonth();

        for (int day = 1; day <= max; day++) {
            // Each day is rebuilt from the start date's year and month, so the loop stays inside
            // the chosen Hijri month.
            LocalDate tanggalHijri = new LocalDate(startDate.getYear(), startDate.getMonthOfYear(), day, hijri);
            String tglHijri = tanggalHijri.getDayOfMonth() + " "
                    + HijriHelper.getHijriMonth(tanggalHijri.getMonthOfYear()) + " "
                    + tanggalHijri.getYear();
            // Records are queried by Gregorian date, so the Hijri day is converted at start of day
            // into an ISO LocalDate before being passed to hitungPoint as a java.util.Date.
            LocalDate tanggalMasehi = new LocalDate(tanggalHijri.toDateTimeAtStartOfDay(), iso);

            RekapHarianItem item = new RekapHarianItem();
            item.setTanggal(tglHijri);
            // The hitungPoint call is what adds this day's records into the counters.
            item.setPoin("" + hitungPoint(tanggalMasehi.toDate()));

        }
    }

    /**
     * Copies the counters computed by HitungTanggal into the grid of TextViews and redraws the
     * chart, so it must run after HitungTanggal to show the current month.
     */
    private void updateUI() {
            tauhidMajelis.setText(String.valueOf(majelisTauhid));
            TauhidBuku.setText(String.valueOf(BukuTauhid));
            TauhidOnline.setText(String.valueOf(OnlineTauhid));
            TauhidTV.setText(String.valueOf(TvTauhid));

            AkidahMajelis.setText(String.valueOf(majelisAkidah));
            AkidahBuku.setText(String.valueOf(BukuAkidah));
            AkidahOnline.setText(String.valueOf(OnlineAkidah));
            AkidahTV.setText(String.valueOf(TvAkidah));

        AkhlakMajelis.setText(String.valueOf(majelisAkhlak));
        AkhlakBuku.setText(String.valueOf(BukuAkhlak));
        AkhlakTv.setText(String.valueOf(TvAkhlak));
        AkhlakOnline.setText(String.valueOf(OnlineAkhlak));

        FiqihMajelis.setText(String.valueOf(majelisFiqih));
        FiqihBuku.setText(String.valueOf(BukuFiqih));
        FiqihOnline.setText(String.valueOf(OnlineFiqih));
        FiqihTv.setText(String.valueOf(TvFiqih));



        MuammalahBuku.setText(String.valueOf(BukuMuammalah));
        MuammalahMajelis.setText(String.valueOf(majelisMuammalah));
        MuammalahOnline.setText(String.valueOf(OnlineMuammalah));
        MuammalahTv.setText(String.valueOf(TvMuammalah));



        TajwidBuku.setText(String.valueOf(BukuTajwid));
        TajwidMajelis.setText(String.valueOf(majelisTajwid));
        TajwidOnline.setText(String.valueOf(OnlineTajwid));
        TajwidTv.setText(String.valueOf(TvTajwid));



        FaraidBuku.setText(String.valueOf(BukuFaraidh));
        FaraidMajelis.setText(String.valueOf(majelisFaraidh));
        FaraidOnline.setText(String.valueOf(OnlineFaraidh));
        FaraidTv.setText(String.valueOf(TvFaraidh));

        HadisBuku.setText(String.valueOf(BukuHadits));
        HadisMajelis.setText(String.valueOf(majelisHadits));
        HadisOnline.setText(String.valueOf(OnlineHadits));
        HadisTv.setText(String.valueOf(TvHadits));


        AlquranBuku.setText(String.valueOf(BukuQuran));
        AlquranMajelis.setText(String.valueOf(majelisQuran));
        AlquranOnline.setText(String.valueOf(OnlineQuran));
        AlquranTv.setText(String.valueOf(TvQuran));

        ArabBuku.setText(String.valueOf(BukuArab));
        ArabMajelis.setText(String.valueOf(majelisArab));
        ArabOnline.setText(String.valueOf(OnlineArab));
        ArabTv.setText(String.valueOf(TvArab));

        UmumMajelis.setText(String.valueOf(majelisUmum));
        UmumBuku.setText(String.valueOf(BukuUmum));
        UmumOnline.setText(String.valueOf(OnlineUmum));
        UmumTv.setText(String.valueOf(TvUmum));

        TotalBuku.setText(String.valueOf(jumlahKitab));
        TotalMajelis.setText(String.valueOf(jumlahMajelis));
        TotalOnline.setText(String.valueOf(jumlahOnline));
        TotalTv.setText(String.valueOf(jumlahTv));

       // Builds and attaches the chart data, and also sets the totalJam label through
       // setYAxisValues, for the source currently stored in nilaiSpinKategori.
       setData();

        // Legend styling is applied after setData so it configures the legend of the data just
        // attached.
        Legend l = mChart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        // Animates the points along the x axis over 2500 milliseconds; invalidate then asks the
        // view to redraw with the new data.
        mChart.animateX(2500, Easing.EasingOption.EaseInOutQuart);
        mChart.invalidate();
    }

    /**
     * Adds one day's records into the per-topic, per-source counters and the source totals: each
     * record's jumlah goes into its topic's counter and into its source's total, so a total is the
     * sum of its column. Records with a false status or a null tema are skipped.
     */
    private int hitungPoint(Date date) {
        // Load all of the day's records at once, then sort each one into exactly one topic and
        // source cell, or into none.
        int result = 0;
        ArrayList<Amal> amalList = mHelper.getDataByDateTema(date);

        for (Amal amal : amalList) {

            // Only records with a true status and a non-null tema are counted; tema and nama are
            // matched with case-sensitive contains, not equality.
            if (amal.isStatus() && amal.getTema() != null) {
                // Topics are tested in this fixed order and the first match wins, so a tema that
                // contained both "Umum" and "Tauhid" would be counted only under Umum.
                if (amal.getTema().contains("Umum")) {
                    // Source matching also stops at the first hit, tested in the order "Majelis
                    // ilmu", "Kitab", "TV & Radio", "Internet"; a nama matching none of them adds
                    // nothing. For example, status true, tema "Fiqih", nama containing "Kitab",
                    // jumlah 2 adds 2 to BukuFiqih and 2 to jumlahKitab.
                    if (amal.getNama().contains("Majelis ilmu")) {
                        majelisUmum += amal.getJumlah();
                        jumlahMajelis += amal.getJumlah();

                    } else if (amal.getNama().contains("Kitab")) {
                        BukuUmum += amal.getJumlah();
                        jumlahKitab += amal.getJumlah();
                    } else if(amal.getNama().contains("TV & Radio")){
                        TvUmum+=amal.getJumlah();
                        jumlahTv+=amal.getJumlah();
                    }else if(amal.getNama().contains("Internet")){
                        OnlineUmum+=amal.getJumlah();
                        jumlahOnline+=amal.getJumlah();
                    }
                }else if (amal.getTema().contains("Tauhid")) {
                    if (amal.getNama().contains("Majelis ilmu")) {
                        majelisTauhid += amal.getJumlah();
                        jumlahMajelis += amal.getJumlah();

                    } else if (amal.getNama().contains("Kitab")) {
                        BukuTauhid += amal.getJumlah();
                        jumlahKitab += amal.getJumlah();
                    } else if(amal.getNama().contains("TV & Radio")){
                        TvTauhid+=amal.getJumlah();
                        jumlahTv+=amal.getJumlah();
                    }else if(amal.getNama().contains("Internet")){
                        OnlineTauhid+=amal.getJumlah();
                        jumlahOnline+=amal.getJumlah();
                    }
                }
                else if (amal.getTema().contains("Akidah")) {
                    if (amal.getNama().contains("Majelis ilmu")) {
                        majelisAkidah+= amal.getJumlah();
                        jumlahMajelis+= amal.getJumlah();

                    } else if (amal.getNama().contains("Kitab")) {
                        BukuAkidah += amal.getJumlah();
                        jumlahKitab += amal.getJumlah();
                    } else if(amal.getNama().contains("TV & Radio")){
                        TvAkidah+=amal.getJumlah();
                        jumlahTv+=amal.getJumlah();
                    }else if(amal.getNama().contains("Internet")){
                        OnlineAkidah+=amal.getJumlah();
                        jumlahOnline+=amal.getJumlah();
                    }
                }
                else if (amal.getTema().contains("Akhlak")) {
                    if (amal.getNama().contains("Majelis ilmu")) {
                        majelisAkhlak+= amal.getJumlah();
                        jumlahMajelis+= amal.getJumlah();

                    } else if (amal.getNama().contains("Kitab")) {
                        BukuAkhlak += amal.getJumlah();
                        jumlahKitab += amal.getJumlah();
                    } else if(amal.getNama().contains("TV & Radio")){
                        TvAkhlak+=amal.getJumlah();
                        jumlahTv+=amal.getJumlah();
                    }else if(amal.getNama().contains("Internet")){
                        OnlineAkhlak+=amal.getJumlah();
                        jumlahOnline+=amal.getJumlah();
                    }
                }
                else if (amal.getTema().contains("Fiqih")) {
                    if (amal.getNama().contains("Majelis ilmu")) {
                        majelisFiqih+= amal.getJumlah();
                        jumlahMajelis+= amal.getJumlah();

                    } else if (amal.getNama().contains("Kitab")) {
                        BukuFiqih += amal.getJumlah();
                        jumlahKitab += amal.getJumlah();
                    } else if(amal.getNama().contains("TV & Radio")){
                        TvFiqih+=amal.getJumlah();
                        jumlahTv+=amal.getJumlah();
                    }else if(amal.getNama().contains("Internet")){
                        OnlineFiqih+=amal.getJumlah();
                        jumlahOnline+=amal.getJumlah();
                    }
                }
                else if (amal.getTema().contains("Muammalah")) {
                    if (amal.getNama().contains("Majelis ilmu")) {
                        majelisMuammalah+= amal.getJumlah();
                        jumlahMajelis+= amal.getJumlah();

                    } else if (amal.getNama().contains("Kitab")) {
                        BukuMuammalah += amal.getJumlah();
                        jumlahKitab += amal.getJumlah();
                    } else if(amal.getNama().contains("TV & Radio")){
                        TvMuammalah+=amal.getJumlah();
                        jumlahTv+=amal.getJumlah();
                    }else if(amal.getNama().contains("Internet")){
                        OnlineMuammalah+=amal.getJumlah();
                        jumlahOnline+=amal.getJumlah();
                    }
                }
                else if (amal.getTema().contains("Tajwid")) {
                    if (amal.getNama().contains("Majelis ilmu")) {
                        majelisTajwid+= amal.getJumlah();
                        jumlahMajelis+= amal.getJumlah();

                    } else if (amal.getNama().contains("Kitab")) {
                        BukuTajwid += amal.getJumlah();
                        jumlahKitab += amal.getJumlah();
                    } else if(amal.getNama().contains("TV & Radio")){
                        TvTajwid+=amal.getJumlah();
                        jumlahTv+=amal.getJumlah();
                    }else if(amal.getNama().contains("Internet")){
                        OnlineTajwid+=amal.getJumlah();
                        jumlahOnline+=amal.getJumlah();
                    }
                }
                else if (amal.getTema().contains("Faraidh")) {
                    if (amal.getNama().contains("Majelis ilmu")) {
                        majelisFaraidh+= amal.getJumlah();
                        jumlahMajelis+= amal.getJumlah();

                    } else if (amal.getNama().contains("Kitab")) {
                        BukuFaraidh += amal.getJumlah();
                        jumlahKitab += amal.getJumlah();
                    } else if(amal.getNama().contains("TV & Radio")){
                        TvFaraidh+=amal.getJumlah();
                        jumlahTv+=amal.getJumlah();
                    }else if(amal.getNama().contains("Internet")){
                        OnlineFaraidh+=amal.getJumlah();
                        jumlahOnline+=amal.getJumlah();
                    }
                }
                else if (amal.getTema().contains("Musthalahul Hadits")) {
                    if (amal.getNama().contains("Majelis ilmu")) {
                        majelisHadits+= amal.getJumlah();
                        jumlahMajelis+= amal.getJumlah();

                    } else if (amal.getNama().contains("Kitab")) {
                        BukuHadits += amal.getJumlah();
                        jumlahKitab += amal.getJumlah();
                    } else if(amal.getNama().contains("TV & Radio")){
                        TvHadits+=amal.getJumlah();
                        jumlahTv+=amal.getJumlah();
                    }else if(amal.getNama().contains("Internet")){
                        OnlineHadits+=amal.getJumlah();
                        jumlahOnline+=amal.getJumlah();
                    }
                }
                else if (amal.getTema().contains("Al-Qur'an")) {
                    if (amal.getNama().contains("Majelis ilmu")) {
                        majelisQuran+= amal.getJumlah();
                        jumlahMajelis+= amal.getJumlah();

                    } else if (amal.getNama().contains("Kitab")) {
                        BukuQuran += amal.getJumlah();
                        jumlahKitab += amal.getJumlah();
                    } else if(amal.getNama().contains("TV & Radio")){
                        TvQuran+=amal.getJumlah();
                        jumlahTv+=amal.getJumlah();
                    }else if(amal.getNama().contains("Internet")){
                        OnlineQuran+=amal.getJumlah();
                        jumlahOnline+=amal.getJumlah();
                    }
                }

                else if (amal.getTema().contains("Bahasa Arab")) {
                    if (amal.getNama().contains("Majelis ilmu")) {
                        majelisArab+= amal.getJumlah();
                        jumlahMajelis+= amal.getJumlah();

                    } else if (amal.getNama().contains("Kitab")) {
                        BukuArab += amal.getJumlah();
                        jumlahKitab += amal.getJumlah();
                    } else if(amal.getNama().contains("TV & Radio")){
                        TvArab+=amal.getJumlah();
                        jumlahTv+=amal.getJumlah();
                    }else if(amal.getNama().contains("Internet")){
                        OnlineArab+=amal.getJumlah();
                        jumlahOnline+=amal.getJumlah();
                    }
                }
            }
        }
        return result;
    }
    /**
     * Category labels for the eleven x positions; label i must describe the counter placed at x
     * index i in setYAxisValues, and Umum comes last here even though hitungPoint tests it first.
     */
    private ArrayList<String> setXAxisValues() {

        ArrayList<String> xVals = new ArrayList<String>();
        xVals.add("Tauhid");
        xVals.add("Akidah");
        xVals.add("Akhlak");
        xVals.add("Fiqih");
        xVals.add("Muamalah");
        xVals.add("Tajwid");
        xVals.add("Faraid");
        xVals.add("Hadits");
        xVals.add("Al-Quran");
        xVals.add("B.Arab");
        xVals.add("Umum");
        return xVals;

    }

    /**
     * Picks the eleven topic counters of the selected source as chart entries, each built with its
     * value first and its x index second, and writes that source's total into totalJam.
     */
    private ArrayList<Entry> setYAxisValues() {
        ArrayList<Entry> yVals = new ArrayList<Entry>();
        // Logs the selected category position for debugging only; the tag is kept as written.
        Log.d("ini nilainya brp ",String.valueOf(nilaiSpinKategori));

        // Branches follow the category spinner order: 0 is Majelis Ilmu, 1 is Buku, 3 is Online,
        // and the final else takes 2 (TV/Radio).
        if(nilaiSpinKategori==0 ){
            yVals.add(new Entry(majelisTauhid, 0));
            yVals.add(new Entry(majelisAkidah, 1));
            yVals.add(new Entry(majelisAkhlak, 2));
            yVals.add(new Entry(majelisFiqih, 3));
            yVals.add(new Entry(majelisMuammalah, 4));
            yVals.add(new Entry(majelisTajwid, 5));
            yVals.add(new Entry(majelisFaraidh, 6));
            yVals.add(new Entry(majelisHadits, 7));
            yVals.add(new Entry(majelisQuran, 8));
            yVals.add(new Entry(majelisArab, 9));
            yVals.add(new Entry(majelisUmum, 10));
            // The total text is set here, inside setYAxisValues, so the total label changes only
            // when the chart data is rebuilt.
            totalJam.setText("Total : " + jumlahMajelis);
        } else if (nilaiSpinKategori==1){
            yVals.add(new Entry(BukuTauhid, 0));
            yVals.add(new Entry(BukuAkidah, 1));
            yVals.add(new Entry(BukuAkhlak, 2));
            yVals.add(new Entry(BukuFiqih, 3));
            yVals.add(new Entry(BukuMuammalah, 4));
            yVals.add(new Entry(BukuTajwid, 5));
            yVals.add(new Entry(BukuFaraidh, 6));
            yVals.add(new Entry(BukuHadits, 7));
            yVals.add(new Entry(BukuQuran, 8));
            yVals.add(new Entry(BukuArab, 9));
            yVals.add(new Entry(BukuUmum, 10));
            totalJam.setText("Total : " + jumlahKitab);
        }else if(nilaiSpinKategori==3){
            yVals.add(new Entry(OnlineTauhid, 0));
            yVals.add(new Entry(OnlineAkidah, 1));
            yVals.add(new Entry(OnlineAkhlak, 2));
            yVals.add(new Entry(OnlineFiqih, 3));
            yVals.add(new Entry(OnlineMuammalah, 4));
            yVals.add(new Entry(OnlineTajwid, 5));
            yVals.add(new Entry(OnlineFaraidh, 6));
            yVals.add(new Entry(OnlineHadits, 7));
            yVals.add(new Entry(OnlineQuran, 8));
            yVals.add(new Entry(OnlineArab, 9));
            yVals.add(new Entry(OnlineUmum, 10));
            totalJam.setText("Total : " + jumlahOnline);

        }else {
            yVals.add(new Entry(TvTauhid, 0));
            yVals.add(new Entry(TvAkidah, 1));
            yVals.add(new Entry(TvAkhlak, 2));
            yVals.add(new Entry(TvFiqih, 3));
            yVals.add(new Entry(TvMuammalah, 4));
            yVals.add(new Entry(TvTajwid, 5));
            yVals.add(new Entry(TvFaraidh, 6));
            yVals.add(new Entry(TvHadits, 7));
            yVals.add(new Entry(TvQuran, 8));
            yVals.add(new Entry(TvArab, 9));
            yVals.add(new Entry(TvUmum, 10));
            totalJam.setText("Total : " + jumlahTv);
        }
        return yVals;
    }

    /**
     * Pairs the x labels with the y entries of the selected source, styles a single filled line,
     * and installs it on the chart with integer value labels.
     */
    private void setData() {

        ArrayList<String> xVals = setXAxisValues();
        ArrayList<Entry> yVals = setYAxisValues();

        // The empty label leaves the dataset's legend entry without text; the fill alpha of 110
        // out of 255 makes the area under the line semi-transparent.
        LineDataSet set1 = new LineDataSet(yVals, "");
        set1.setFillAlpha(110);

        set1.setColor(Color.BLACK);
        set1.setCircleColor(Color.BLACK);
        set1.setLineWidth(1f);
        set1.setCircleRadius(3f);
        set1.setDrawCircleHole(false);
        set1.setValueTextSize(9f);
        set1.setDrawFilled(true);
        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        dataSets.add(set1);
        // The LineData constructor takes the label list and the dataset list; the label list has
        // eleven items, matching the eleven entries built by setYAxisValues.
        LineData data = new LineData(xVals, dataSets);
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Starts the x axis at -1 so the first point, at index 0, sits away from the left edge
        // instead of on it.
        xAxis.setAxisMinValue(-1f);
        // The left axis starts at zero so the counts are drawn from a zero baseline; the right
        // axis is hidden because it would only repeat the left one.
        mChart.getAxisLeft().setAxisMinValue(0f);
        YAxis yAxisright = mChart.getAxisRight();
        yAxisright.setEnabled(false);
        mChart.setDescription("");
        mChart.setData(data);

        // The formatter is applied after setData because getData() returns the data just attached;
        // it makes the point labels show whole numbers to match the integer counters.
        mChart.getData().setValueFormatter(new IntegerValueFormatter());
    }
}
