/*
 * Builds a daily points recap for a chosen Hijri month. onCreate fills a month spinner with months
 * 1 to 12 and a year spinner with recent Hijri years, and preselects the current month. Pressing
 * the button walks every day of the chosen month. Each day is turned into an ISO date, and
 * hitungPoint totals that day's records from mHelper. updateUI then shows one row a day. The hijri
 * and iso chronologies are shared by all these conversions.
 */
package com.belretec.amalanharianmuslimah2;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;

import com.belretec.amalanharianmuslimah2.Util.HijriHelper;
import com.belretec.amalanharianmuslimah2.adapter.RekapHarianAdapter;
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
 * Daily recap: for each day of a chosen Hijri month it totals the poin of the amalan marked done
 * and lists them, one row a day.
 */
public class RekapHarian extends AppCompatActivity {
    private ListView listView;
    private RekapHarianAdapter adapter;
    /**
     * Opened once in onCreate; hitungPoint reads records through it on every button press.
     */
    private TaskDbHelper mHelper;

    Spinner spin_bulan;
    Spinner spin_tahun;

    LocalDate now;
    Chronology hijri = IslamicChronology.getInstance();

    Chronology iso = ISOChronology.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rekap_harian);
        setTitle("Rekap Harian");
        listView = (ListView) findViewById(R.id.listRekap);

        mHelper = new TaskDbHelper(this);

        spin_bulan = (Spinner) findViewById(R.id.bulan);
        ArrayList<BulanHijri> listBulan = new ArrayList<BulanHijri>();
        for (int bulan = 1; bulan <= 12; bulan++) {
            listBulan.add(new BulanHijri(bulan, HijriHelper.getHijriMonth(bulan)));
        }
        // This local adapter shadows the field of the same name, so the field stays null until the
        // first updateUI.
        ArrayAdapter<BulanHijri> adapter = new ArrayAdapter<>(this, R.layout.list_dalil, listBulan);
        spin_bulan.setAdapter(adapter);

        now = LocalDate.now();
        // Today at start of day, read in the Islamic calendar, so getYear and getMonthOfYear give
        // Hijri numbers.
        LocalDate tanggalHijri = new LocalDate(now.toDateTimeAtStartOfDay(), hijri);

        List<String> yearlist = new ArrayList<String>();
        // Current Hijri year and the three before it, newest first, with the current one selected
        // by default.
        for (int i = 0; i < 4; i++) {
            LocalDate year = tanggalHijri.minusYears(i);
            yearlist.add(Integer.toString(year.getYear()));
        }

        spin_tahun = (Spinner) findViewById(R.id.tahun);
        ArrayAdapter<String> adapter2 = new ArrayAdapter<>(this, R.layout.list_dalil, yearlist);
        spin_tahun.setAdapter(adapter2);

        // Spinner index 0 holds month 1, hence the minus one: Ramadhan, month 9, selects index 8.
        // The year spinner keeps index 0, the current year.
        spin_bulan.setSelection(tanggalHijri.getMonthOfYear() - 1);

        // The list gets its rows only once the button is pressed.
        Button rekapButton = (Button) findViewById(R.id.rekapButton);
        rekapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BulanHijri bulan = (BulanHijri) spin_bulan.getSelectedItem();
                // The year comes back from the spinner as its text and is parsed; the date is day
                // 1 of the chosen month.
                LocalDate startDate = new LocalDate(Integer.parseInt(spin_tahun.getSelectedItem().toString()), bulan.getId(), 1, hijri);
                // The last day of the month in Joda's Islamic calendar, 29 or 30, bounds the loop
                // below.
                int max = startDate.dayOfMonth().withMaximumValue().getDayOfMonth();

                ArrayList<RekapHarianItem> arrayList = new ArrayList<RekapHarianItem>();
                for (int day = 1; day <= max; day++) {
                    // Inside the listener this local shadows onCreate's tanggalHijri; it is the
                    // loop's day.
                    LocalDate tanggalHijri = new LocalDate(startDate.getYear(), startDate.getMonthOfYear(), day, hijri);
                    String tglHijri = tanggalHijri.getDayOfMonth() + " " + HijriHelper.getHijriMonth(tanggalHijri.getMonthOfYear()) + " " + tanggalHijri.getYear();

                    // The same day at start of day, read in the ISO calendar, gives the Gregorian
                    // date passed to getDataByDate.
                    LocalDate tanggalMasehi = new LocalDate(tanggalHijri.toDateTimeAtStartOfDay(), iso);
                    RekapHarianItem item = new RekapHarianItem();
                    item.setTanggal(tglHijri);
                    item.setPoin("" + hitungPoint(tanggalMasehi.toDate()));
                    arrayList.add(item);
                }
                updateUI(arrayList);
            }
        });
    }

    /**
     * The first press creates the adapter. Later presses only swap its items, so the ListView
     * keeps one adapter.
     */
    private void updateUI(ArrayList<RekapHarianItem> arrayList) {
        if (adapter == null) {
            adapter = new RekapHarianAdapter(this, arrayList);
            listView.setAdapter(adapter);
        } else {
            adapter.swapItems(arrayList);
        }
    }

    /**
     * Sums getPoin over the date's records with status set; a day with none gives 0.
     */
    private int hitungPoint(Date date) {
        int result = 0;
        ArrayList<Amal> amalList = mHelper.getDataByDate(date);
        for (Amal amal : amalList) {
            // Only ticked records count: with a done record of poin 5 and an undone one of poin 3,
            // the day totals 5.
            if (amal.isStatus()) {
                result += amal.getPoin();
            }
        }
        return result;
    }
}
