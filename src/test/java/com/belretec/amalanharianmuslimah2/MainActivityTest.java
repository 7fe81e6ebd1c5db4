/*
 * Checks that MainActivity starts on the Amalan screen with today shown in both calendars, and
 * that each menu entry puts its screen in content_frame, while the reminder entry starts
 * ReminderActivity instead. Screens.open selects an entry and the fragment found in content_frame
 * is compared by class.
 */
package com.belretec.amalanharianmuslimah2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.TextView;

import com.belretec.amalanharianmuslimah2.Util.HijriHelper;

import org.joda.time.LocalDate;
import org.joda.time.chrono.IslamicChronology;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void opensOnAmalanWithTodayInBothCalendars() {
        MainActivity activity = Screens.start();
        LocalDate today = LocalDate.now();
        // Joda's IslamicChronology gives the expected Hijri day, month and year for today.
        LocalDate hijri = new LocalDate(today.toDateTimeAtStartOfDay(), IslamicChronology.getInstance());

        // The haid/nifas question is left unanswered here; the date labels are already set.
        assertEquals(Amalan.class, shown(activity).getClass());
        assertEquals(today.toString("dd MMMM yyyy"), text(activity, R.id.textMasehi));
        // The Hijri day is not padded, unlike the Gregorian "dd".
        assertEquals(hijri.getDayOfMonth() + " " + HijriHelper.getHijriMonth(hijri.getMonthOfYear())
                + " " + hijri.getYear(), text(activity, R.id.textHijri));
    }

    @Test
    public void eachMenuEntryOpensItsScreen() {
        MainActivity activity = Screens.start();
        Screens.answer(AlertDialog.BUTTON_NEGATIVE);
        int[] entries = {R.id.menu_kalender, R.id.menu_hisab, R.id.menu_dalil, R.id.menu_dalil_wanita,
                R.id.menu_rekap, R.id.menu_amalan};
        Class<?>[] screens = {Home2.class, Hisab.class, Dalil.class, MenuDalilWanita.class,
                RekapMenu.class, Amalan.class};
        // Entries and screen classes pair by index, so both arrays must keep the same order.
        for (int i = 0; i < entries.length; i++) {
            Screens.open(activity, entries[i]);
            assertEquals(screens[i], shown(activity).getClass());
        }

        Screens.open(activity, R.id.menu_reminder);
        // The reminder entry leaves content_frame alone; the started activity is read from the
        // shadow's queue of started intents.
        assertEquals(ReminderActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static Object shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
