package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.MyApp
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.base.BaseActivity
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AnalyticsLogger
import com.garlanex.wefit.R

/**
 * Shows who is signed in, from the prefs that sign-in and sign-up store, and the country picked on
 * CountriesActivity (COUNTRY_NAME), which a tap on it opens.
 */
class ProfileActivity : BaseActivity() {

    private val tag = "ProfileActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsLogger.logScreenStarted(firebaseAnalytics, tag)
        setContentView(R.layout.activity_profile)
        findViewById<TextView>(R.id.title_tv).setText(R.string.profile)
        findViewById<android.view.View>(R.id.back_cv).setOnClickListener { finish() }
        findViewById<TextView>(R.id.name_tv).text = MyApp.getInstance(this).getString("FULL_NAME")
        findViewById<TextView>(R.id.email_tv).text = MyApp.getInstance(this).getString("EMAIL")
        findViewById<TextView>(R.id.country_tv).setOnClickListener {
            startActivity(Intent(this, CountriesActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        // Read again on return from CountriesActivity, which stores the pick and finishes.
        val country = MyApp.getInstance(this).getString("COUNTRY_NAME")
        findViewById<TextView>(R.id.country_tv).text =
            if (country.isNullOrEmpty()) getString(R.string.account_choose_country)
            else getString(R.string.account_country, country)
    }
}
