/*
 * Loads the sound, rest and calorie prefs into the form. All three are saved only when Save is
 * tapped and both numbers parse, and the screen then closes.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities

import android.os.Bundle
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.MyApp
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.base.BaseActivity
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AnalyticsLogger
import com.garlanex.wefit.R

/** The settings that the workout players read: sound, rest seconds, calories per exercise. */
class SettingsActivity : BaseActivity() {

    private val tag = "SettingsActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsLogger.logScreenStarted(firebaseAnalytics, tag)
        setContentView(R.layout.activity_settings)
        val prefs = MyApp.getInstance(this)
        findViewById<TextView>(R.id.title_tv).setText(R.string.settings)
        findViewById<android.view.View>(R.id.back_cv).setOnClickListener { finish() }
        val sound = findViewById<CheckBox>(R.id.sound_cb)
        val rest = findViewById<EditText>(R.id.rest_et)
        val calories = findViewById<EditText>(R.id.calories_et)
        sound.isChecked = prefs.getBoolean("SOUND")
        rest.setText(prefs.getInt("DEFAULT_REST").toString())
        // With no stored value, the calorie field shows 0.5.
        calories.setText(prefs.getDouble("DEFAULT_CALORIES", 0.5).toString())
        findViewById<android.view.View>(R.id.save_btn).setOnClickListener {
            // Empty or non-numeric text gives null, and so does a fraction like 1.5 in the rest
            // field. In that case a toast is shown, nothing is saved and the screen stays open;
            // negative numbers parse and are stored.
            val restSeconds = rest.text.toString().toIntOrNull()
            val kcal = calories.text.toString().toDoubleOrNull()
            if (restSeconds == null || kcal == null) {
                showToast(getString(R.string.settings_invalid))
                return@setOnClickListener
            }
            // The three prefs are written together only after validation, so a bad field never
            // leaves a half-saved form.
            prefs.putBoolean("SOUND", sound.isChecked)
            prefs.putInt("DEFAULT_REST", restSeconds)
            prefs.putDouble("DEFAULT_CALORIES", kcal)
            showToast(getString(R.string.settings_saved))
            finish()
        }
    }
}
