/*
 * Holds the alarm action strings and ids and, through the single AlarmHelper instance in helper, a
 * set of app utilities: daily wake-up alarms at 08:00 and 22:00, percent and sum math over
 * workouts, index-to-drawable lookups for five exercise groups, and a strike-through text style.
 * The outer static getters return the private constants, and AlarmHelper's getters forward to
 * them, so both routes always give the same values. Each schedule method builds a broadcast intent
 * for MyAlarmReceiver tagged with its own action, registers it as a repeating alarm, then calls
 * putBoolean on the MyApp instance.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.widget.TextView;

import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.MyApp;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.receivers.MyAlarmReceiver;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.Workout;
import com.garlanex.wefit.R;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Every member is static apart from the nested AlarmHelper, which callers reach through the helper
 * field.
 */
public final class AlarmConstants {

    /**
     * Alarm helper
     */
    public static final AlarmHelper helper = new AlarmHelper();
    private static final String DAILY_ACTION = "ACTION_DAILY_ALARM";
    /**
     * The 8 and 22 actions are set on the two broadcast intents. PendingIntent matching compares
     * the action, so the morning and evening PendingIntents stay separate even though both use
     * request code 0.
     */
    private static final String ALARM_8_ACTION = "ACTION_8_ALARM";
    private static final String ALARM_22_ACTION = "ACTION_22_ALARM";
    private static final int ID_1 = 1;
    private static final int ID_2 = 2;
    private static final int ID_3 = 3;

    public static final String getAlarm22Action() {
        return ALARM_22_ACTION;
    }

    public static final String getAlarm8Action() {
        return ALARM_8_ACTION;
    }

    public static final String getDailyAction() {
        return DAILY_ACTION;
    }

    public static final int getId3() {
        return ID_3;
    }

    public static final int getId2() {
        return ID_2;
    }

    public static final int getId1() {
        return ID_1;
    }

    /**
     * The private constructor makes AlarmConstants.helper the only instance, so all callers share
     * it.
     */
    public static final class AlarmHelper {
        private AlarmHelper() {
        }

        /**
         * These getters only forward to the outer static getters, which return the private
         * constants.
         */
        public final String getAlarm22Action() {
            return AlarmConstants.getAlarm22Action();
        }

        public final String getAlarm8Action() {
            return AlarmConstants.getAlarm8Action();
        }

        public final String getDailyAction() {
            return AlarmConstants.getDailyAction();
        }

        public final int getId3() {
            return AlarmConstants.getId3();
        }

        public final int getId2() {
            return AlarmConstants.getId2();
        }

        public final int getId1() {
            return AlarmConstants.getId1();
        }

        /**
         * Get percent
         */
        public final float percentOf(int value, int total) {
            // The quotient is truncated toward zero by the int cast and then widened back to
            // float, so 1 of 3 gives 33.0, not 33.33. With total 0 the float division gives
            // Infinity, which casts to Integer.MAX_VALUE for a positive value, or NaN, which casts
            // to 0 for value 0.
            return (int) (((value * 100.0f) / total));
        }

        /**
         * Get total duration of workout
         */
        public final int totalDuration(ArrayList<Workout> list) {
            // Adds getSortOrder of each workout in list order. An empty list gives 0, and a null
            // list throws at size().
            int total = 0;
            for (int index = 0, n = list.size(); index < n; index++) {
                total += list.get(index).getSortOrder();
            }
            return total;
        }

        /**
         * Get warmup drawable by index
         */
        public final int getWarmupDrawable(int index) {
            // The default equals case 0, so any index outside 0..5 gets the same drawable as index
            // 0; for example, 7 or -1 gives warmup_jumpup.
            int drawable = R.drawable.warmup_jumpup;
            switch (index) {
                case 0: {
                    drawable = R.drawable.warmup_jumpup;
                    break;
                }
                case 1: {
                    drawable = R.drawable.bicycle_crunches;
                    break;
                }
                case 2: {
                    drawable = R.drawable.butt_bridge;
                    break;
                }
                case 3: {
                    drawable = R.drawable.plank_static;
                    break;
                }
                case 4: {
                    drawable = R.drawable.plank_jacks;
                    break;
                }
                case 5: {
                    drawable = R.drawable.abdominal_crunches;
                    break;
                }
            }
            return drawable;
        }

        /**
         * Get jump drawabe by index
         */
        public final int getJumpDrawable(int index) {
            // The same lookup for the jump group: indexes outside 0..5 fall back to warm_up, the
            // case 0 drawable.
            int drawable = R.drawable.warm_up;
            switch (index) {
                case 0: {
                    drawable = R.drawable.warm_up;
                    break;
                }
                case 1: {
                    drawable = R.drawable.jumping_jack;
                    break;
                }
                case 2: {
                    drawable = R.drawable.no_rope_jump;
                    break;
                }
                case 3: {
                    drawable = R.drawable.seal_jumping_jacks;
                    break;
                }
                case 4: {
                    drawable = R.drawable.side_lunge_touch_ground;
                    break;
                }
                case 5: {
                    drawable = R.drawable.cross_jacks;
                    break;
                }
            }
            return drawable;
        }

        /**
         * Get drawable by push position
         */
        public final int getPushDrawable(int index) {
            // The push group uses the same scheme, with warm_up as both case 0 and the fallback
            // for any other index.
            int drawable = R.drawable.warm_up;
            switch (index) {
                case 0: {
                    drawable = R.drawable.warm_up;
                    break;
                }
                case 1: {
                    drawable = R.drawable.seal_jacks;
                    break;
                }
                case 2: {
                    drawable = R.drawable.tricep_dip;
                    break;
                }
                case 3: {
                    drawable = R.drawable.walking_burbee;
                    break;
                }
                case 4: {
                    drawable = R.drawable.wall_pushup;
                    break;
                }
                case 5: {
                    drawable = R.drawable.push_ups;
                    break;
                }
            }
            return drawable;
        }

        /**
         * Get drawable by squat position
         */
        public final int getSquatDrawable(int index) {
            // The squat group also maps 0..5 and returns warm_up for every other index.
            int drawable = R.drawable.warm_up;
            switch (index) {
                case 0: {
                    drawable = R.drawable.warm_up;
                    break;
                }
                case 1: {
                    drawable = R.drawable.jog_in_place;
                    break;
                }
                case 2: {
                    drawable = R.drawable.butt_kicks;
                    break;
                }
                case 3: {
                    drawable = R.drawable.jumping_jack;
                    break;
                }
                case 4: {
                    drawable = R.drawable.squats;
                    break;
                }
                case 5: {
                    drawable = R.drawable.seal_jumping_jacks;
                    break;
                }
            }
            return drawable;
        }

        /**
         * Get drawable by elbor position
         */
        public final int getElbowDrawable(int index) {
            // The elbow group falls back to warmup_jumpup, the same drawable as case 0, for
            // indexes outside 0..5.
            int drawable = R.drawable.warmup_jumpup;
            switch (index) {
                case 0: {
                    drawable = R.drawable.warmup_jumpup;
                    break;
                }
                case 1: {
                    drawable = R.drawable.elbow_circles;
                    break;
                }
                case 2: {
                    drawable = R.drawable.jumping_jack;
                    break;
                }
                case 3: {
                    drawable = R.drawable.seal_jumping_jacks;
                    break;
                }
                case 4: {
                    drawable = R.drawable.side_lunge_touch_ground;
                    break;
                }
                case 5: {
                    drawable = R.drawable.bicycle_crunches;
                    break;
                }
            }
            return drawable;
        }

        /**
         * Schedule alarm 22
         */
        public final void scheduleAlarm22(Context context) {
            // getSystemService can return null, which is why the alarm registration below is
            // guarded.
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(context, MyAlarmReceiver.class);
            intent.setAction(getAlarm22Action());
            // Flag 0 reuses an existing matching PendingIntent. Because setRepeating with the same
            // PendingIntent replaces its earlier alarm, calling this method again reschedules the
            // alarm instead of adding a second one.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            // Only hour and minute are set, so seconds and milliseconds keep their current values.
            // If 22:00 has already passed today, the start moves to tomorrow, as AlarmManager fires
            // a start in the past at once.
            calendar.set(Calendar.HOUR_OF_DAY, 22);
            calendar.set(Calendar.MINUTE, 0);
            if (calendar.getTimeInMillis() < System.currentTimeMillis())
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            // When alarmManager is null, no alarm is set, but the putBoolean call below still
            // runs.
            if (alarmManager != null)
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                        AlarmManager.INTERVAL_DAY, pendingIntent);
            // Records the key ALARM_10 as true after the 22:00 alarm is registered.
            MyApp.getInstance(context).putBoolean("ALARM_10", true);
        }

        /**
         * Schedule alarm 8
         */
        public final void scheduleAlarm8(Context context) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(context, MyAlarmReceiver.class);
            intent.setAction(getAlarm8Action());
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            // This uses the same rollover as the 22:00 alarm. Called at 09:30, the 08:00 start
            // lies in the past, so the first alarm is tomorrow at 08:00 and then repeats every
            // INTERVAL_DAY. Called at 07:59:40, the first alarm is today at 08:00:40, because
            // seconds keep their current value.
            calendar.set(Calendar.HOUR_OF_DAY, 8);
            calendar.set(Calendar.MINUTE, 0);
            if (calendar.getTimeInMillis() < System.currentTimeMillis())
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            if (alarmManager != null)
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                        AlarmManager.INTERVAL_DAY, pendingIntent);
            // Records the key ALARM_8 as true, even when no alarm manager was available.
            MyApp.getInstance(context).putBoolean("ALARM_8", true);
        }

        /**
         * Set strike through to textview
         */
        public final void strikeThrough(TextView textView) {
            // OR-ing the flag keeps the paint flags the view already has, and a second call
            // changes nothing.
            textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
