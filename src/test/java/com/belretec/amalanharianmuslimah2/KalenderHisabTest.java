/*
 * Checks the calendar screen Home2 and the Hisab screen against dates computed with Joda's
 * IslamicChronology. assertMarks walks every day of a Gregorian month and requires that a day has
 * a background in the Caldroid fragment exactly when HijriHelper.getDatabaseSunnah lists its Hijri
 * month and day. The tests select days or change months through the fragment's listener and read
 * the labels the screen sets.
 */
package com.belretec.amalanharianmuslimah2;

import static org.junit.Assert.*;

import android.widget.TextView;

import com.belretec.amalanharianmuslimah2.Util.HijriHelper;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CalendarHelper;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.joda.time.LocalDate;
import org.joda.time.chrono.IslamicChronology;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KalenderHisabTest {
    /**
     * A new activity is started for each test method.
     */
    MainActivity a = Screens.start();

    @After
    public void resetClock() {
        // hisabStepsADayInBothCalendarsAcrossMonthEnds fixes Joda's clock; this puts it back on
        // the system time.
        DateTimeUtils.setCurrentMillisSystem();
    }

    private static LocalDate hijri(LocalDate day) {
        return new LocalDate(day.toDateTimeAtStartOfDay(), IslamicChronology.getInstance());
    }

    private static String hijriMonth(LocalDate day) {
        // Hijri month name and year of the given day, for example "Ramadhan 1446" for 1 March 2025
        // as the Hisab test shows.
        return HijriHelper.getHijriMonth(hijri(day).getMonthOfYear()) + " " + hijri(day).getYear();
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void assertMarks(CaldroidFragment cal, LocalDate month) {
        // The walk stops once the Gregorian month changes, so February 2025 yields 28 days.
        for (LocalDate d = month; d.getMonthOfYear() == month.getMonthOfYear(); d = d.plusDays(1)) {
            // The sunnah map must hold an entry for every Hijri month reached, or get returns null
            // and containsKey throws.
            assertEquals(d.toString(), HijriHelper.getDatabaseSunnah().get(hijri(d).getMonthOfYear()).containsKey(hijri(d).getDayOfMonth()),
                    cal.getBackgroundForDateTimeMap().containsKey(CalendarHelper.convertDateToDateTime(d.toDate())));
        }
    }

    private CaldroidFragment openKalender() {
        Screens.open(a, R.id.menu_kalender);
        // Reads the fragment's caldroidFragment field directly from the screen now in
        // content_frame.
        return ((Home2) a.getSupportFragmentManager().findFragmentById(R.id.content_frame)).caldroidFragment;
    }

    @Test
    public void kalenderMarksSunnahDaysAndDescribesTheSelectedDay() {
        CaldroidFragment cal = openKalender();
        LocalDate month = LocalDate.now().withDayOfMonth(1);
        assertMarks(cal, month);
        int year = hijri(month).getYear();
        // 10 Muharram of the Hijri year that the current month's first day falls in.
        DateTime asyura = new LocalDate(year, 1, 10, IslamicChronology.getInstance()).toDateTimeAtStartOfDay();
        cal.getCaldroidListener().onSelectDate(asyura.toDate(), null);
        assertEquals("10 Muharram " + year, text(R.id.selectedDay));
        // Selecting that day shows its date and a description that mentions Asyura.
        assertTrue(text(R.id.keteranganSunnah).contains("Asyura"));
        cal.getCaldroidListener().onSelectDate(asyura.plusDays(10).toDate(), null);
        assertEquals("20 Muharram " + year, text(R.id.selectedDay));
        // Ten days on, 20 Muharram has no sunnah, so the description is empty.
        assertEquals("", text(R.id.keteranganSunnah));
    }

    @Test
    public void changingMonthUpdatesHijriLabelAndMarks() {
        CaldroidFragment cal = openKalender();
        LocalDate month = LocalDate.now().withDayOfMonth(1);
        // Caldroid's arrow, then three years of months: every Hijri month, in leap and common years.
        cal.getRightArrowButton().performClick();
        // 36 Gregorian months cover more than 36 Hijri months, so each of the twelve Hijri months
        // is reached.
        for (int i = 0; i < 36; i++) {
            month = month.plusMonths(1);
            if (i > 0) {
                cal.getCaldroidListener().onChangeMonth(month.getMonthOfYear(), month.getYear());
            }
            // The label joins the Hijri month of the Gregorian month's first day and that of its
            // last day with " - ".
            assertEquals(hijriMonth(month) + " - " + hijriMonth(month.dayOfMonth().withMaximumValue()), text(R.id.hijri2));
            assertMarks(cal, month);
        }
    }

    @Test
    public void hisabStepsADayInBothCalendarsAcrossMonthEnds() {
        // Noon of 28 February 2025, the last day of a common-year February, which is 29 Sya'ban
        // 1446 in this chronology.
        DateTimeUtils.setCurrentMillisFixed(new LocalDate(2025, 2, 28).toDateTimeAtStartOfDay().plusHours(12).getMillis());
        Screens.open(a, R.id.menu_hisab);
        a.findViewById(R.id.next).performClick();
        // One step crosses the end of both months at once: 1 March and 1 Ramadhan.
        assertEquals("01 March 2025 1 Ramadhan 1446", text(R.id.textMasehi) + " " + text(R.id.textHijri));
        a.findViewById(R.id.prev).performClick();
        assertEquals("28 February 2025 29 Sya'ban 1446", text(R.id.textMasehi) + " " + text(R.id.textHijri));
    }
}
