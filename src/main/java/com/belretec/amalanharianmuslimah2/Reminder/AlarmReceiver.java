package com.belretec.amalanharianmuslimah2.Reminder;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.belretec.amalanharianmuslimah2.MainActivity;
import com.belretec.amalanharianmuslimah2.R;

/**
 * Receives the reminder broadcasts of ReminderActivity and Amalan. "extra" = "yes" shows the
 * "quote id" text as a notification that opens MainActivity; "no" removes that notification.
 */
public class AlarmReceiver extends BroadcastReceiver {

    // One id for every reminder, so a new one replaces the old and "no" removes it.
    private static final int NOTIFICATION_ID = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        String extra = intent.getStringExtra("extra");
        String pesan = intent.getStringExtra("quote id");
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if ("yes".equals(extra)) {
            Intent mainIntent = new Intent(context, MainActivity.class);
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setSmallIcon(android.R.drawable.ic_popup_reminder)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText(pesan)
                    .setContentIntent(contentIntent)
                    .setAutoCancel(true);
            notificationManager.notify(NOTIFICATION_ID, builder.build());
        } else if ("no".equals(extra)) {
            notificationManager.cancel(NOTIFICATION_ID);
        }
    }
}
