/*
 * Turns the two daily reminder broadcasts into notifications: the intent action picks the
 * notification id and the text resource, and any other action returns before anything is posted.
 * On Android O and later it first creates the reminder channel, then posts an auto-cancelling
 * notification whose tap starts SplashActivity in a new task.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.receivers;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities.SplashActivity;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AlarmConstants;
import com.garlanex.wefit.R;

/**
 * Receives the daily alarms that AlarmConstants schedules (08:00 and 22:00) and posts a reminder
 * notification for each; tapping it opens the app.
 */
public class MyAlarmReceiver extends BroadcastReceiver {
    /**
     * Used for both the channel and the builder; on O and later a notification only shows in a
     * channel that has been created.
     */
    public static final String CHANNEL_ID = "daily_reminders";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        int id;
        int text;
        // Calling equals on the constant keeps a null action on the ignore path instead of
        // throwing.
        if (AlarmConstants.getAlarm8Action().equals(action)) {
            id = AlarmConstants.getId1();
            text = R.string.reminder_morning_text;
        } else if (AlarmConstants.getAlarm22Action().equals(action)) {
            id = AlarmConstants.getId2();
            text = R.string.reminder_evening_text;
        } else {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel again with the same id is allowed, so this can run on every
            // alarm.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.reminder_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent open = new Intent(context, SplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The notification id doubles as the request code, so the morning and evening taps stay
        // separate PendingIntents.
        PendingIntent contentIntent = PendingIntent.getActivity(context, id, open, PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_reminder)
                .setContentTitle(context.getString(R.string.reminder_title))
                .setContentText(context.getString(text))
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        // Posting with the same id replaces an earlier reminder of the same kind instead of adding
        // a second one.
        manager.notify(id, builder.build());
    }
}
