/*
 * Each test saves amalan on chosen Hijri days with save, opens one recap screen through rekap, and
 * reads the list rows and line chart entries it builds. Because the month and year are fields
 * fixed when the test object is made, list position n stands for day n + 1 of that month. Only
 * done amalan are expected to count; every test saves one that is not done to show it is left out.
 */
package com.belretec.amalanharianmuslimah2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.belretec.amalanharianmuslimah2.Util.HijriHelper;
import com.belretec.amalanharianmuslimah2.db.TaskDbHelper;
import com.belretec.amalanharianmuslimah2.model.Amal;
import com.github.mikephil.charting.charts.LineChart;

import org.joda.time.LocalDate;
import org.joda.time.chrono.ISOChronology;
import org.joda.time.chrono.IslamicChronology;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Each recap, opened from Rekap as a user does, for this Hijri month of last year (the year
 * spinner's second entry), over amalan saved on days of that month.
 */
@RunWith(RobolectricTestRunner.class)
public class RekapTest {

    /**
     * Today's date turned into the Islamic chronology; month and year below come from it.
     */
    private final LocalDate today = new LocalDate(LocalDate.now().toDateTimeAtStartOfDay(), IslamicChronology.getInstance());
    private final int month = today.getMonthOfYear();
    /**
     * Last Hijri year, the year that position 1 of the year spinner picks in rekap.
     */
    private final int year = today.getYear() - 1;
    private MainActivity main;

    @Before
    public void openRekap() {
        main = Screens.start();
        // Every test starts on the Rekap screen, where its buttons are pressed.
        Screens.open(main, R.id.menu_rekap);
    }

    @Test
    public void rekapHarianListsTheDonePoinOfEachDay() {
        // Day 3 is list position 2: the done poin 5 and 3 sum to "8", and the undone 10 adds
        // nothing.
        save(3, "Sholat Dhuha", 0, 5, null, true);
        save(3, "Sedekah", 0, 3, null, true);
        save(3, "Puasa sunnah", 0, 10, null, false);
        AppCompatActivity screen = rekap(R.id.btn_harian, RekapHarian.class);

        assertRow(screen, 2, "8");
        // Day 4 has no saved rows and shows "0".
        assertRow(screen, 3, "0");
    }

    @Test
    public void rekapQuranListsAndChartsThePagesRead() {
        save(3, "Baca Alqur'an", 7, 0, null, true);
        // Day 4's 9 pages are not done, so day 4 shows 0 in both list and chart.
        save(4, "Baca Alqur'an", 9, 0, null, false);
        AppCompatActivity screen = rekap(R.id.btn_baca_quran, Rekap_bacaan_quran.class);

        assertRow(screen, 2, "7");
        assertRow(screen, 3, "0");
        assertChart(screen, 2, 7f);
        assertChart(screen, 3, 0f);
    }

    @Test
    public void rekapSunnahCountsQobliyahAsTwoAndDhuhaByItsJumlah() {
        // Qobliyah Subuh counts as 2 whatever its jumlah of 4, while Dhuha adds its jumlah, so day
        // 5 at position 4 totals 2 + 4 = 6.
        save(5, "Sholat sunnah Qobliyah Subuh", 4, 0, null, true);
        save(5, "Sholat Sunnah Dhuha", 4, 0, null, true);
        AppCompatActivity screen = rekap(R.id.btn_sholat_sunnah, Rekap_Sholat_sunnah.class);

        assertRow(screen, 4, "6");
        assertChart(screen, 4, 6f);
    }

    @Test
    public void rekapTholabulTotalsEachRecordOnce() {
        // Majelis ilmu Umum sums over days 3 and 10: 2 + 3 = 5.
        save(3, "Majelis ilmu", 2, 0, "Umum", true);
        save(10, "Majelis ilmu", 3, 0, "Umum", true);
        save(10, "Kitab", 4, 0, "Fiqih", true);
        // Day 11's Kitab is not done, so only day 10's 4 hours count for Fiqih.
        save(11, "Kitab", 6, 0, "Fiqih", false);
        AppCompatActivity screen = rekap(R.id.btn_TholabulIlmi, RekapTholabul_ilmi.class);

        assertEquals("5", text(screen, R.id.txtNilaiUmumMajelis));
        assertEquals("5", text(screen, R.id.txtNilaiTotalMajelis));
        assertEquals("4", text(screen, R.id.txtnilaiFiqihdBuku));
        assertEquals("4", text(screen, R.id.txtnilaiTotalBuku));
        // totalJam reads "Total : 5", the Majelis sum.
        assertEquals("Total : 5", text(screen, R.id.totalJam));
        // The chart shows the Majelis column, Umum last.
        assertChart(screen, 10, 5f);
        assertChart(screen, 3, 0f);
    }

    /** Saves an amalan on a day of the chosen month as Amalan does: added, then updated. */
    private void save(int day, String nama, int jumlah, int poin, String tema, boolean done) {
        LocalDate hijri = new LocalDate(year, month, day, IslamicChronology.getInstance());
        TaskDbHelper helper = new TaskDbHelper(main);
        Amal amal = new Amal();
        // The Hijri day becomes an ISO date at the start of that day, which is what TaskDbHelper
        // stores under.
        amal.setTanggal(new LocalDate(hijri.toDateTimeAtStartOfDay(), ISOChronology.getInstance()).toDate());
        amal.setNama(nama);
        amal.setJenis("1");
        amal.setKategori("1");
        amal.setPoin(poin);
        // add returns the new row's id, which the update calls below need to find the row.
        amal.setId((int) helper.add(amal));
        amal.setStatus(done);
        amal.setJumlah(jumlah);
        amal.setTema(tema);
        // Status, amount and topic are written by three separate updates, each after the add.
        helper.updateStatus(amal);
        helper.updateJumlah(amal);
        helper.updateTema(amal);
    }

    /** Presses a button of Rekap, opens the screen it starts, picks last year and presses Rekap. */
    private <T extends AppCompatActivity> T rekap(int button, Class<T> expected) {
        main.findViewById(button).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The button must start the expected screen before it is built from that same intent.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(expected, intent).setup().get();
        Screens.settle();
        ((Spinner) screen.findViewById(R.id.tahun)).setSelection(1);
        screen.findViewById(R.id.rekapButton).performClick();
        Screens.settle();
        return screen;
    }

    private void assertRow(Activity screen, int position, String value) {
        ListView list = (ListView) screen.findViewById(R.id.listRekap);
        // A null convertView makes the adapter build a fresh row for the position.
        View row = list.getAdapter().getView(position, null, list);
        // The date label is the unpadded day number, month name and year, for example position 2
        // gives day 3.
        String tanggal = (position + 1) + " " + HijriHelper.getHijriMonth(month) + " " + year;
        assertEquals(tanggal, ((TextView) row.findViewById(R.id.tanggal)).getText().toString());
        assertEquals(value, ((TextView) row.findViewById(R.id.poin)).getText().toString());
    }

    private void assertChart(Activity screen, int index, float value) {
        LineChart chart = (LineChart) screen.findViewById(R.id.linechart);
        // A delta of 0 demands an exact match with entry index of the first data set.
        assertEquals(value, chart.getData().getDataSets().get(0).getEntryForIndex(index).getVal(), 0f);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
