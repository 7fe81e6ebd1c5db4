/*
 * Hosts a Caldroid month calendar that marks sunnah days from `HijriHelper.getDatabaseSunnah()`, a
 * map from Hijri month to day-to-description. On each month change, the Hijri months that overlap
 * the shown Gregorian month, plus one before and one after, are converted to Gregorian dates and
 * painted dark red. Selecting a date paints it green and restores the previously selected date's
 * colour. It also shows the selected date's Hijri date and its sunnah description. The listener
 * relies on `rootView` and `caldroidFragment` being set in `onCreateView`.
 */
package com.belretec.amalanharianmuslimah2;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belretec.amalanharianmuslimah2.Util.HijriHelper;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.joda.time.Chronology;
import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.chrono.ISOChronology;
import org.joda.time.chrono.IslamicChronology;

public class Home2 extends Fragment {
    CaldroidFragment caldroidFragment;
    View rootView;
    /**
     * Holds the last selected date so its colour can be restored on the next selection.
     */
    Date previousDate = null;
    Chronology hijri = IslamicChronology.getInstance();
    Chronology iso = ISOChronology.getInstance();
    final CaldroidListener listener = new CaldroidListener() {

        @Override
        public void onSelectDate(Date date, View view) {
            // Before painting the new date, the old selection is set back to dark red if it is a
            // sunnah day, or cleared otherwise.
            if (isDateDaySunnah(previousDate)) {
                ColorDrawable darkRed = new ColorDrawable(getResources().getColor(R.color.primary_dark));
                caldroidFragment.setBackgroundDrawableForDate(darkRed, previousDate);
            } else {
                caldroidFragment.clearBackgroundDrawableForDate(previousDate);
            }
            ColorDrawable green = new ColorDrawable(getResources().getColor(R.color.accent));
            caldroidFragment.setBackgroundDrawableForDate(green, date);
            Home2.this.previousDate = date;
            caldroidFragment.refreshView();

            // The same instant expressed in the Islamic chronology, used for the Hijri label text.
            DateTime dateHijr = new DateTime(date, hijri);

            TextView sel = (TextView) rootView.findViewById(R.id.selectedDay);
            sel.setText(dateHijr.getDayOfMonth() + " " + HijriHelper.getHijriMonth(dateHijr.getMonthOfYear()) + " " + dateHijr.getYear());

            TextView ket = (TextView) rootView.findViewById(R.id.keteranganSunnah);
            ket.setText(getKeteranganSunnah(date));
        }


        @Override
        public void onChangeMonth(int month, int year) {
            refreshHijriMonth(year, month);
        }


        @Override
        public void onLongClickDate(Date date, View view) {

        }

        @Override
        public void onCaldroidViewCreated() {

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_home2, container, false);

        caldroidFragment = new CaldroidFragment();
        Bundle args = new Bundle();
        Calendar cal = Calendar.getInstance();
        // `Calendar.MONTH` starts at 0 while Caldroid's `MONTH` argument starts at 1, so January
        // (0) is passed as 1.
        args.putInt(CaldroidFragment.MONTH, cal.get(Calendar.MONTH) + 1);
        args.putInt(CaldroidFragment.YEAR, cal.get(Calendar.YEAR));
        args.putInt(CaldroidFragment.THEME_RESOURCE, R.style.CaldroidDefault);
        caldroidFragment.setArguments(args);
        FragmentTransaction t = getActivity().getSupportFragmentManager().beginTransaction();
        t.replace(R.id.calendar1, caldroidFragment);
        t.commit();

        caldroidFragment.setCaldroidListener(listener);

        final LocalDate now = LocalDate.now();


        // Marks the current month at start-up, because `onChangeMonth` only covers later month
        // changes.
        refreshHijriMonth(now.getYear(), now.getMonthOfYear());

        // Starts the "previous" selection at today, so the first tap has a date to restore.
        previousDate = now.toDate();
        return rootView;
    }


    private void refreshHijriMonth(int year, int month) {
        // Month is 1-based here, matching Joda and the value Caldroid passes to `onChangeMonth`.
        // The first and last days of that Gregorian month are then converted to Hijri.
        DateTime firstDay = new DateTime(year, month, 1, 0, 0, 0, iso);
        DateTime lastDay = firstDay.dayOfMonth().withMaximumValue();
        DateTime firstDayHjr = new DateTime(firstDay, hijri);
        DateTime lastDayHjr = new DateTime(lastDay, hijri);
        TextView hijriMonth = (TextView) rootView.findViewById(R.id.hijri2);
        hijriMonth.setText(HijriHelper.getHijriMonth(firstDayHjr.getMonthOfYear()) + " " + firstDayHjr.getYear() + " - " + HijriHelper.getHijriMonth(lastDayHjr.getMonthOfYear()) + " " + lastDayHjr.getYear());
        // A Gregorian month of 28 to 31 days overlaps one or two Hijri months of 29 or 30 days, so
        // both the first-day and last-day Hijri months are marked. When they are the same month,
        // it is simply marked twice.
        generateDaySunnah(firstDayHjr.getYear(), firstDayHjr.getMonthOfYear());
        generateDaySunnah(lastDayHjr.getYear(), lastDayHjr.getMonthOfYear());

        // The months just before and after are also marked, so days from neighbouring months shown
        // in the grid get their colour too.
        DateTime mundur1 = firstDayHjr.minusMonths(1);
        generateDaySunnah(mundur1.getYear(), mundur1.getMonthOfYear());

        DateTime maju1 = lastDayHjr.plusMonths(1);
        generateDaySunnah(maju1.getYear(), maju1.getMonthOfYear());


    }

    private boolean isDateDaySunnah(Date previousDate) {
        DateTime prevDate = new DateTime(previousDate, hijri);
        Map<Integer, Map<Integer, String>> dbSunnah = HijriHelper.getDatabaseSunnah();
        // The map is keyed by Hijri month number, and a day counts as sunnah when its day-of-month
        // is one of that month's keys.
        Map<Integer, String> monthly = dbSunnah.get(prevDate.getMonthOfYear());
        for (Map.Entry<Integer, String> day : monthly.entrySet()) {
            if (day.getKey().equals(prevDate.getDayOfMonth())) {
                return true;
            }
        }
        return false;
    }

    private String getKeteranganSunnah(Date selectedDay) {
        DateTime selected = new DateTime(selectedDay, hijri);
        Map<Integer, Map<Integer, String>> dbSunnah = HijriHelper.getDatabaseSunnah();
        Map<Integer, String> monthly = dbSunnah.get(selected.getMonthOfYear());
        String keteranganHari = "";
        // Returns "" when the Hijri month has no entry. Otherwise it returns the map's value for
        // the day, which `Map.get` makes null when the day is absent.
        if (monthly != null) {
            keteranganHari = monthly.get(selected.getDayOfMonth());
        }
        return keteranganHari;
    }

    private void generateDaySunnah(int year, int month) {
        // Every sunnah day in the given Hijri month gets the same dark-red drawable, then the
        // calendar is redrawn.
        ColorDrawable darkRed = new ColorDrawable(getResources().getColor(R.color.primary_dark));
        List<Date> listDay = getDateSunnah(year, month);
        Log.e("################# ", "" + listDay.size());
        for (int i = 0; i < listDay.size(); i++) {
            Log.e("@@@@@@@@@@@@@@@@ ", "" + listDay.get(i));
            caldroidFragment.setBackgroundDrawableForDate(darkRed, listDay.get(i));
        }
        caldroidFragment.refreshView();
    }

    private List<Date> getDateSunnah(int year, int month) {
        List<Date> result = new ArrayList<>();
        Map<Integer, Map<Integer, String>> dbSunnah = HijriHelper.getDatabaseSunnah();
        Map<Integer, String> listDaySunnah = dbSunnah.get(month);
        for (Map.Entry<Integer, String> day : listDaySunnah.entrySet()) {
            // Each day key builds midnight of that Hijri date. Re-expressing the same instant in
            // ISO gives the Gregorian `Date` that Caldroid needs.
            DateTime dayHij = new DateTime(year, month, day.getKey(), 0, 0, 0, hijri);
            System.out.println("anehhhhh " + dayHij.toString("dd MM yyyy"));
            DateTime dayGreg = new DateTime(dayHij, iso);
            result.add(dayGreg.toDate());
        }
        return result;
    }

}
