/*
 * Binds two check boxes to the reminder alarms. Each box shows the stored flag for its key;
 * turning it on asks the alarm helper to schedule that reminder, and turning it off cancels the
 * matching broadcast and stores false.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import android.widget.CheckBox
import android.widget.TextView
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.MyApp
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.base.BaseActivity
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AlarmConstants
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AnalyticsLogger
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.receivers.MyAlarmReceiver
import com.garlanex.wefit.R

/** The two daily reminders (08:00 and 22:00) that AlarmConstants schedules, each on or off. */
class RemindersActivity : BaseActivity() {

    private val tag = "RemindersActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsLogger.logScreenStarted(firebaseAnalytics, tag)
        setContentView(R.layout.activity_reminders)
        findViewById<TextView>(R.id.title_tv).setText(R.string.reminders)
        findViewById<android.view.View>(R.id.back_cv).setOnClickListener { finish() }
        // Each box gets its pref key and the action its alarm is sent with; that action both picks
        // what to schedule and builds the intent used to cancel.
        bind(findViewById(R.id.alarm_8_cb), "ALARM_8", AlarmConstants.getAlarm8Action())
        bind(findViewById(R.id.alarm_22_cb), "ALARM_10", AlarmConstants.getAlarm22Action())
    }

    private fun bind(checkBox: CheckBox, key: String, action: String) {
        // Set before the listener is attached, so showing the stored state neither schedules nor
        // cancels anything.
        checkBox.isChecked = MyApp.getInstance(this).getBoolean(key)
        checkBox.setOnCheckedChangeListener { _, on ->
            if (on) {
                // The action picks the reminder: the 08:00 action schedules alarm 8, and any other
                // action schedules alarm 22.
                if (action == AlarmConstants.getAlarm8Action()) AlarmConstants.helper.scheduleAlarm8(this)
                else AlarmConstants.helper.scheduleAlarm22(this)
            } else {
                // The same intent as the one scheduled, so this cancels that alarm.
                val intent = Intent(this, MyAlarmReceiver::class.java).setAction(action)
                val pending = PendingIntent.getBroadcast(this, 0, intent, 0)
                (getSystemService(ALARM_SERVICE) as AlarmManager).cancel(pending)
                // Only the off path writes the key here; turning a box on stores nothing in this
                // method.
                MyApp.getInstance(this).putBoolean(key, false)
            }
        }
    }
}
