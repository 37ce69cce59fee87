/*
 * Checks the consent gate through BMIActivity and the daily reminder path from scheduling to
 * posted notification. Declining the privacy dialog finishes the screen and stores no acceptance;
 * accepting it opens a second dialog, the workout warning, and accepting that stores both flags,
 * after which a pause and resume shows no new dialog. The alarm test schedules both reminders
 * through AlarmConstants.helper, fires each scheduled alarm and expects exactly the morning and
 * the evening texts among the posted notifications.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities.BMIActivity;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AlarmConstants;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.prefs.PrefsHelper;
import com.garlanex.wefit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Consent gate of BaseActivity (through BMIActivity, a plain BaseActivity screen) and the daily
 * reminders that AlarmConstants schedules for MyAlarmReceiver.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsentAndAlarmTest {

    @Test
    public void decliningThePrivacyPolicyClosesTheScreen() {
        BMIActivity activity = Robolectric.buildActivity(BMIActivity.class).setup().get();

        // out_btn is the privacy dialog's decline button; its click is handled once the looper
        // runs.
        ShadowDialog.getLatestDialog().findViewById(R.id.out_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertFalse(MyApp.getInstance(activity).getBoolean("PRIVACY_POLICY_ACCEPTED"));
    }

    @Test
    public void acceptingBothDialogsIsStoredAndNotAskedAgain() {
        ActivityController<BMIActivity> controller = Robolectric.buildActivity(BMIActivity.class).setup();
        Dialog privacy = ShadowDialog.getLatestDialog();
        privacy.findViewById(R.id.take_me_btn).performClick();
        // Accepting privacy opens the warning as a new dialog, checked just below to be a
        // different object.
        Dialog warning = ShadowDialog.getLatestDialog();
        assertNotSame(privacy, warning);
        warning.findViewById(R.id.take_me_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        PrefsHelper prefs = MyApp.getInstance(controller.get());
        assertTrue(prefs.getBoolean("PRIVACY_POLICY_ACCEPTED"));
        assertTrue(prefs.getBoolean("WORKOUT_WARNING_ACCEPTED"));
        assertFalse(controller.get().isFinishing());
        // Pause and resume run the gate again; the latest dialog still being the warning means no
        // new one was shown.
        controller.pause().resume();
        assertSame(warning, ShadowDialog.getLatestDialog());
    }

    @Test
    public void dailyAlarmsReachTheReceiverAndPostReminders() {
        Application app = RuntimeEnvironment.getApplication();
        AlarmConstants.helper.scheduleAlarm8(app);
        AlarmConstants.helper.scheduleAlarm22(app);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Copied so that firing alarms cannot change the collection being iterated.
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = new ArrayList<>(alarms.getScheduledAlarms());
        assertEquals(2, scheduled.size());
        for (ShadowAlarmManager.ScheduledAlarm alarm : scheduled) {
            // Both alarms repeat once a day.
            assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
            // Firing sends the alarm's saved broadcast; the looper run after the loop delivers
            // both to the receiver.
            alarms.fireAlarm(alarm);
        }
        shadowOf(Looper.getMainLooper()).idle();

        Set<String> texts = new HashSet<>();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            // Texts go into a set, so the check ignores order but needs both distinct texts.
            texts.add(notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        }
        Set<String> expected = new HashSet<>();
        expected.add(app.getString(R.string.reminder_morning_text));
        expected.add(app.getString(R.string.reminder_evening_text));
        assertEquals(expected, texts);
    }
}
