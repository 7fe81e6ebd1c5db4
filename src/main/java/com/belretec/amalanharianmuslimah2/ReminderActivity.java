/*
 * Lets the user pick a reminder time and message and schedule or cancel a broadcast to
 * AlarmReceiver through AlarmManager. Both buttons fill the same Intent: "extra" is "yes" to set
 * the alarm and "no" to stop it, and "quote id" carries the message from the text field. Both also
 * write a per-day flag through TaskDbHelper under a key built from "Tgl_alarm|" and today's date
 * as yyyyMMdd. Setting the alarm stores 1 through setAlarmText. Stopping calls setAlarmText first,
 * which stores 1, and then calls updateAlarmWanita with 0.
 */
package com.belretec.amalanharianmuslimah2;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.belretec.amalanharianmuslimah2.Reminder.AlarmReceiver;
import com.belretec.amalanharianmuslimah2.db.TaskDbHelper;
import com.belretec.amalanharianmuslimah2.helper.DatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ReminderActivity extends AppCompatActivity {

    AlarmManager alarmManager;

    private Context context;
    private TimePicker alarmTimePicker;
    private AlarmReceiver alarm;
    private static ReminderActivity inst;
    private TextView alarmTextView;
    DatabaseHelper dbHelper;
    private PendingIntent pending_intent;
    String richard_quote = "";
    EditText pesan;
    private TaskDbHelper mHelper;
    Spinner spinner;

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        mHelper = new TaskDbHelper(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Reminder");

        this.alarmTextView = (TextView) findViewById(R.id.alarmText);
        // One Intent object is reused by both buttons. Each click overwrites its two extras before
        // it is used.
        final Intent myIntent = new Intent(this, AlarmReceiver.class);
        this.alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // The Calendar is created once. Clicks change only the hour and minute, so the date and
        // seconds stay as they were when the screen opened. A chosen time already past is set for
        // the next day, as Amalan's reminder is.
        final Calendar calendar = Calendar.getInstance();

        this.alarmTimePicker = (TimePicker) findViewById(R.id.alarmTimePicker);
        alarmTimePicker.setIs24HourView(true);
        // A value above LOLLIPOP_MR1 means API 23 or later, where setHour and setMinute exist.
        // Older versions fall back to setCurrentHour and setCurrentMinute. The picker opens at
        // 20:00.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            alarmTimePicker.setHour(20);
            alarmTimePicker.setMinute(00);
        } else {
            alarmTimePicker.setCurrentHour(20);
            alarmTimePicker.setCurrentMinute(00);
        }
        pesan = (EditText)findViewById(R.id.textPesan);
        pesan.setText("Waktunya menghisab diri ukhti");
        Button start_alarm = (Button) findViewById(R.id.start_alarm);
        start_alarm.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onClick(View v) {
                if (pesan.getText().toString() != null) {
                    richard_quote = pesan.getText().toString();
                } else {
                    richard_quote = "Click me!";
                }
                int hour, minute;
                String hour_string, minute_string;
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    calendar.set(Calendar.HOUR_OF_DAY, alarmTimePicker.getHour());
                    calendar.set(Calendar.MINUTE, alarmTimePicker.getMinute());
                    hour = alarmTimePicker.getHour();
                    minute = alarmTimePicker.getMinute();
                } else {
                    calendar.set(Calendar.HOUR_OF_DAY, alarmTimePicker.getCurrentHour());
                    calendar.set(Calendar.MINUTE, alarmTimePicker.getCurrentMinute());
                    hour = alarmTimePicker.getCurrentHour();
                    minute = alarmTimePicker.getCurrentMinute();
                }

                // Builds the display text in 12-hour form without AM or PM. For example, 20:05
                // shows as "8:05", while hour 12 stays "12" and hour 0 stays "0". The alarm itself
                // uses the 24-hour value already set on the calendar.
                minute_string = String.valueOf(minute);
                hour_string = String.valueOf(hour);
                if (minute < 10) {
                    minute_string = "0" + String.valueOf(minute);
                }
                if (hour > 12) {
                    hour_string = String.valueOf(hour - 12);
                }
                myIntent.putExtra("extra", "yes");
                myIntent.putExtra("quote id", richard_quote);
                // Request code 0 and the same target class give the same PendingIntent on every
                // click. FLAG_UPDATE_CURRENT replaces its extras, so the latest message and "yes"
                // go with the alarm.
                pending_intent = PendingIntent.getBroadcast(ReminderActivity.this, 0, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                // Works on a copy so that moving a past time to the next day does not advance the
                // shared calendar's date for later clicks.
                Calendar alarmTime = (Calendar) calendar.clone();
                if (alarmTime.before(Calendar.getInstance())) {
                    alarmTime.add(Calendar.DATE, 1);
                }
                // RTC_WAKEUP fires at wall-clock time and wakes the device. set schedules a single
                // alarm, not a repeating one.
                alarmManager.set(AlarmManager.RTC_WAKEUP, alarmTime.getTimeInMillis(), pending_intent);
                setAlarmText("Alarm set to " + hour_string + ":" + minute_string);
            }
        });
        Button stop_alarm = (Button) findViewById(R.id.stop_alarm);
        stop_alarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pesan.getText().toString() != null) {
                    richard_quote = pesan.getText().toString();
                } else {
                    richard_quote = "Click me!";
                }
                myIntent.putExtra("extra", "no");
                myIntent.putExtra("quote id", richard_quote);
                // The "no" broadcast goes out at once, then the pending alarm is removed. The
                // PendingIntent is made here as start_alarm makes it, so it matches an alarm set
                // by an earlier screen or by Amalan too.
                ReminderActivity.this.sendBroadcast(myIntent);
                pending_intent = PendingIntent.getBroadcast(ReminderActivity.this, 0, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                alarmManager.cancel(pending_intent);
                setAlarmText("Alarm canceled");
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                String currentDateandTime = sdf.format(new Date());
                // Runs after setAlarmText has just stored 1 for today's key, and sets that same
                // key to 0.
                mHelper.updateAlarmWanita("Tgl_alarm"+ "|" + currentDateandTime, 0);
            }
        });
    }

    /**
     * Also used by the stop button, so every button press writes today's "Tgl_alarm" key with 1.
     */
    public void setAlarmText(String alarmText) {
        alarmTextView.setText(alarmText);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String currentDateandTime = sdf.format(new Date());
        mHelper.addWanita("Tgl_alarm"+ "|" + currentDateandTime, 1);
    }

    @Override
    public void onStart() {
        super.onStart();
        // inst holds the most recently started instance until it is destroyed.
        inst = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static reference only if it still points to this instance. This way,
        // destroying an older screen does not drop a newer one that has already started.
        if (inst == this) {
            inst = null;
        }
        Log.e("MyActivity", "on Destroy");
    }
}
