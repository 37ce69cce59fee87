package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities

import android.os.Bundle
import android.widget.TextView
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.MyApp
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.base.BaseActivity
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AnalyticsLogger
import com.garlanex.wefit.R

/** Shows who is signed in, from the prefs that sign-in and sign-up store. */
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
    }
}
