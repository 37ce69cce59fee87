/*
 * Charts stored sleep records as a bar chart, one bar per row. Each resume reads the first ten
 * rows of the sleep DAO's list on an IO coroutine, then switches to the main thread to update the
 * range label and redraw the chart with the rows reversed. Tapping the range label opens a dialog,
 * and the chosen count reloads the chart the same way. Both back paths show an interstitial and
 * then finish, and the ad view is destroyed before the activity is torn down.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.utils.ColorTemplate
import com.google.android.gms.ads.AdView
import com.garlanex.wefit.R.id as ViewIds
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.base.BaseActivity
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.db.AppDatabase
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AdHelper
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AnalyticsLogger
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.DialogUtils
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.SessionRecord
import com.garlanex.wefit.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// The sleep_model table's DAO.
private fun AppDatabase.sleepDao() = sleepDao

class SleepChartActivity : BaseActivity() {
    private val TAG = "SleepChartActivity"

    /**
     * Loads the native ad into the ad frame, then shows an interstitial as soon as the screen is
     * set up.
     */
    private fun initUI() {
        AdHelper.controller.loadNativeAd(
            this,
            getLayoutInflater(),
            findViewById(ViewIds.ad_frame),
            (findViewById(ViewIds.ad_root))
        )
        AdHelper.controller.showInterstitial()
        // Each choice from the range dialog replaces the chart made on resume; if no rows come
        // back, the label and chart keep their old values.
        findViewById<TextView>(ViewIds.range_tv).setOnClickListener { view ->
            DialogUtils.showChooseRangeDialog(this,
                object : DialogUtils.RangeListener {
                    override fun onRangeChosen(range: Int) {
                        GlobalScope.launch(Dispatchers.IO) {
                            // take never throws when there are fewer rows than asked for, so a
                            // range of 5 over 3 stored rows charts 3 bars while the label still
                            // reads "showing 0 - 5 records".
                            val data = AppDatabase.getInstance(this@SleepChartActivity).sleepDao().all.take(range)
                            if (data.isNotEmpty()) {
                                val rows = data.toList()
                                // Views may only be touched on the main thread
                                withContext(Dispatchers.Main) {
                                    findViewById<TextView>(ViewIds.range_tv).text = "showing 0 - $range records"
                                    showChart(rows.reversed())
                                }
                            }
                        }
                    }
                })
        }
    }

    /**
     * Does nothing for an empty list, so an earlier chart stays on screen.
     */
    private fun showChart(data: List<SessionRecord>) {
        val yValues = ArrayList<BarEntry>()
        if (data.isNotEmpty()) {
            // One bar per row passed in: the first ten rows on resume, or the chosen range.
            for (record in data) {
                // The bar's x position comes from the record's code, not its place in the list,
                // and its height comes from total.
                yValues.add(BarEntry((record.code).toFloat(), (record.total).toFloat()))
            }
            val set1 = BarDataSet(yValues, "Sleeping Hours")
            // The animation is requested before the data is assigned, and both calls go to the
            // same chart view.
            findViewById<BarChart>(ViewIds.chart)
                .animateY(1000)
            val barData = BarData(set1)
            set1.setColors(*ColorTemplate.PASTEL_COLORS)
            findViewById<BarChart>(ViewIds.chart).data = barData
            findViewById<BarChart>(ViewIds.chart).description.isEnabled = false
        }
    }

    private fun initTitle() {
        findViewById<TextView>(ViewIds.title_tv).text = "Sleeping Time Chart"

        findViewById<CardView>(ViewIds.back_cv)
            .setOnClickListener(View.OnClickListener {
                onBackPressed()
            })
    }

    /**
     * The privacy action only opens the warning dialog provided by BaseActivity.
     */
    private fun showPrivacyPolicy() {
        showWarningDialog()
    }

    /**
     * Runs for both the toolbar back card and the up button, so every exit shows an interstitial
     * first.
     */
    override fun onBackPressed() {
        AdHelper.controller.showInterstitial()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsLogger.logScreenStarted(firebaseAnalytics, TAG)

        // The layout must be set before initUI and initTitle, because both look up views by id.
        setContentView(R.layout.activity_chart_sleep)
        initUI()
        initTitle()
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        getMenuInflater().inflate(R.menu.plan, menu)
        return true
    }

    override fun onDestroy() {
        // The lookup is nullable, so destroy is skipped if the layout has no view with this id.
        val adView = findViewById<AdView?>(ViewIds.adView)
        adView?.destroy()
        super.onDestroy()
    }

    /**
     * Returning true marks the ad and info items as handled; all other items go to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_ad -> showPrivacyPolicy()
            R.id.action_info -> startActivity(Intent(this, IntroActivity::class.java))
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        // Runs again on every resume, so coming back from another screen resets the chart to ten
        // rows and drops any range chosen earlier.
        GlobalScope.launch(Dispatchers.IO) {
            val data =
                AppDatabase.getInstance(this@SleepChartActivity).sleepDao().all.take(10)
            if (data.isNotEmpty()) {
                val rows = data.toList()
                // Views may only be touched on the main thread
                withContext(Dispatchers.Main) {
                    findViewById<TextView>(ViewIds.range_tv).text = "showing 0 - 10 records"
                    showChart(rows.reversed())
                }
            }
        }

    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
