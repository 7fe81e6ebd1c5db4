/*
 * Drives the reminder feature under Robolectric. The reminder screen is opened from MainActivity's
 * menu, sets an alarm from the time picker and a message, fires it into a notification, and
 * cancels both from a second screen. Alarms and notifications are read from shadows of the system
 * services, and Screens settles background work between steps. The last test checks that
 * MainActivity's 20:00 alarm depends on today's TaskDbHelper record.
 */
package com.belretec.amalanharianmuslimah2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.belretec.amalanharianmuslimah2.db.TaskDbHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowNotificationManager;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    Context app = RuntimeEnvironment.getApplication();
    ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    ShadowNotificationManager notes = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    /**
     * Key of today's record in TaskDbHelper: the prefix, a bar, then the date as eight digits in
     * year, month, day order.
     */
    String today = "Tgl_alarm|" + new SimpleDateFormat("yyyyMMdd").format(new Date());

    @Test
    public void reminderSetsFiresAndStopsTheAlarm() throws Exception {
        MainActivity main = Screens.start();
        Screens.open(main, R.id.menu_reminder);
        // The menu choice only records the intent, and Robolectric starts no activity by itself,
        // so the test builds ReminderActivity from that intent.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ReminderActivity.class.getName(), started.getComponent().getClassName());
        ReminderActivity r = Robolectric.buildActivity(ReminderActivity.class, started).setup().get();
        TimePicker picker = (TimePicker) r.findViewById(R.id.alarmTimePicker);
        picker.setHour(21);
        picker.setMinute(30);
        ((EditText) r.findViewById(R.id.textPesan)).setText("Jangan lupa muraja'ah");
        r.findViewById(R.id.start_alarm).performClick();
        assertEquals(1, alarms.getScheduledAlarms().size());
        // %tR gives the trigger time as 24-hour HH:MM in the default time zone.
        assertEquals("21:30", String.format("%tR", alarms.peekNextScheduledAlarm().getTriggerAtMs()));
        // The label shows the hour on a 12-hour clock, so 21 appears as 9.
        assertEquals("Alarm set to 9:30", ((TextView) r.findViewById(R.id.alarmText)).getText().toString());

        // Robolectric fires no alarm when its time comes; sending the stored PendingIntent plays
        // the alarm going off, and settle lets the notification be posted.
        alarms.peekNextScheduledAlarm().operation.send();
        Screens.settle();
        assertEquals(1, notes.size());
        Notification shown = notes.getAllNotifications().get(0);
        assertEquals("Jangan lupa muraja'ah", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(MainActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

        r.finish();
        Screens.open(main, R.id.menu_reminder);
        // A fresh ReminderActivity, so the cancel is shown to work without the instance that set
        // the alarm.
        ReminderActivity again = Robolectric.buildActivity(ReminderActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        again.findViewById(R.id.stop_alarm).performClick();
        Screens.settle();
        assertEquals(0, alarms.getScheduledAlarms().size());
        assertEquals(0, notes.size());
        assertEquals("Alarm canceled", ((TextView) again.findViewById(R.id.alarmText)).getText().toString());
        assertEquals(0, new TaskDbHelper(app).getWanita(today));
    }

    @Test
    public void aTimeAlreadyPastIsSetForTomorrow() {
        ReminderActivity r = Robolectric.buildActivity(ReminderActivity.class).setup().get();
        TimePicker picker = (TimePicker) r.findViewById(R.id.alarmTimePicker);
        picker.setHour(0);
        picker.setMinute(0);
        r.findViewById(R.id.start_alarm).performClick();
        long at = alarms.peekNextScheduledAlarm().getTriggerAtMs();
        // 00:00 today has passed, so the trigger moves to the next midnight: a run at 14:00 puts
        // it ten hours ahead, yet it still formats as 00:00.
        assertTrue(at > System.currentTimeMillis());
        assertEquals("00:00", String.format("%tR", at));
    }

    @Test
    public void amalanSchedulesTheEveningReminderOnlyWithoutARecordForToday() {
        Screens.start();
        // getNextScheduledAlarm removes the alarm it returns, so the null below reflects only the
        // second start.
        ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals("20:00", String.format("%tR", alarm.getTriggerAtMs()));
        assertEquals("Waktunya menghisab diri ukhti", shadowOf(alarm.operation).getSavedIntent().getStringExtra("quote id"));

        new TaskDbHelper(app).addWanita(today, 1);
        Screens.start();
        assertEquals(null, alarms.getNextScheduledAlarm());
    }
}
