/*
 * Shows the user's water records as a bar chart and lets them change how many records are plotted.
 * Each load runs on the IO dispatcher: it takes the first N rows from the water DAO, reverses
 * them, then switches to the main thread to set the range label and redraw the chart. onResume
 * always loads 10 rows, and choosing a range in the dialog repeats the same load with that count.
 * Opening the screen and leaving it both request an interstitial from AdHelper, and the AdView is
 * destroyed in onDestroy.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.utils.ColorTemplate
import com.google.android.gms.ads.AdView
import com.garlanex.wefit.R.id as ViewIds
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.db.AppDatabase
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.db.ExerciseDao2
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.base.BaseActivity
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AdHelper
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AnalyticsLogger
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.DialogUtils
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.MeasurementRecord
import com.garlanex.wefit.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// The water_model table's DAO and its rows.
private fun AppDatabase.waterRecordDao() = waterDao
private fun ExerciseDao2.getAllRecords() = all

class WaterChartActivity : BaseActivity() {
    /**
     * Passed to the analytics logger as the name of this screen.
     */
    private val TAG = "WaterChartActivity"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsLogger.logScreenStarted(firebaseAnalytics, TAG)
        setContentView(R.layout.activity_chart_water)
        initViews()
    }

    private fun initViews() {
        val titleTv = findViewById<TextView>(ViewIds.title_tv)
        titleTv.text = "Water Track Chart"
        // The back card goes through onBackPressed below, so it also requests the interstitial
        // before finishing.
        findViewById<CardView>(ViewIds.back_cv).setOnClickListener {
            onBackPressed()
        }
        val inflater = layoutInflater
        val nativeAdContainer = findViewById<FrameLayout>(ViewIds.ad_frame)
        val root = findViewById<LinearLayout>(ViewIds.ad_root)
        AdHelper.loadNativeAd(this, inflater, nativeAdContainer, root)
        AdHelper.showInterstitial()

        findViewById<TextView>(ViewIds.range_tv).setOnClickListener {
            DialogUtils.showChooseRangeDialog(this, object : DialogUtils.RangeListener {
                override fun onRangeChosen(range: Int) {
                    GlobalScope.launch(Dispatchers.IO) {
                        // take(range) returns every row when range is larger than the table, so
                        // the label can claim more than is drawn: with 12 rows and a range of 30
                        // it reads "showing 0 - 30 records" over 12 bars.
                        val list = AppDatabase.getInstance(this@WaterChartActivity).waterRecordDao().getAllRecords().take(range)
                        // An empty result leaves the label and the current chart unchanged.
                        if (list.isNotEmpty()) {
                            val recordsList = list.toMutableList()

                            // Views may only be touched on the main thread, so the label and chart
                            // updates are moved there.
                            withContext(Dispatchers.Main) {
                                findViewById<TextView>(ViewIds.range_tv).text = "showing 0 - $range records"
                                // Reversing after take keeps the same rows but plots them in the
                                // opposite order: with rows A, B, C taken, the entries are added
                                // as C, B, A.
                                setChartData(recordsList.reversed())
                            }

                        }

                    }
                }
            })

        }
    }


    override fun onResume() {
        super.onResume()
        GlobalScope.launch(Dispatchers.IO) {
            // Runs on every resume, so returning to the screen resets it to 10 rows even after a
            // different range was chosen.
            val list = AppDatabase.getInstance(this@WaterChartActivity).waterRecordDao().getAllRecords().take(10)
            if (list.isNotEmpty()) {
                val recordsList = list.toMutableList()

                withContext(Dispatchers.Main) {
                    findViewById<TextView>(ViewIds.range_tv).text = "showing 0 - 10 records"
                    setChartData(recordsList.reversed())
                }

            }

        }
    }

    /**
     * Bar x positions come from each record's index, not its place in the list, so the order of
     * the list does not decide where a bar sits.
     */
    private fun setChartData(records: List<MeasurementRecord>) {
        val yVals = arrayListOf<BarEntry>()
        if (records.isNotEmpty()) {
            // One bar per record passed in: the first ten rows on resume, or the chosen range.
            records.forEach { r: MeasurementRecord ->
                yVals.add(BarEntry(r.index.toFloat(), r.value.toFloat()))
            }

            val set1 = BarDataSet(yVals, "No. of glasses of water")
            val chart = findViewById<BarChart>(ViewIds.chart)
            chart.animateY(1000)
            val data = BarData(set1)
            // The spread operator passes the palette array as the vararg colour list, and the bars
            // cycle through those colours.
            set1.setColors(*ColorTemplate.PASTEL_COLORS)
            chart.setData(data)
            // Hides the chart's description text.
            chart.description.isEnabled = false
        }
    }

    private fun showPrivacyPolicy() {
        showWarningDialog()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.plan, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Returning true marks the item as handled; items that don't match fall through to the
            // superclass.
            R.id.action_info -> {
                val intent = Intent(this, IntroActivity::class.java)
                startActivity(intent)
                return true
            }
            R.id.action_ad -> {
                showPrivacyPolicy()
                return true
            }
            else -> {
                // If we got here, the user's action was not recognized.
                // Invoke the superclass to handle it.
                return super.onOptionsItemSelected(item)

            }
        }
    }

    override fun onDestroy() {
        // The safe call skips the destroy when the layout has no view with this id.
        findViewById<AdView>(ViewIds.adView)?.destroy()
        super.onDestroy()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation takes the same path as Back, so it also shows the interstitial and
        // finishes.
        onBackPressed()
        return true
    }

    override fun onBackPressed() {
        AdHelper.showInterstitial()
        // super.onBackPressed is not called, so finish() alone closes the screen, right after the
        // interstitial is requested.
        finish()
    }


}
