/*
 * Shows the user's logged calorie rows as a bar chart, with ads and an options menu around it. On
 * every resume, a coroutine on the IO dispatcher reads all rows from the database, keeps the last
 * ten, reverses them and switches to the main thread to set the label and call showChart. The
 * range dialog repeats this with the number of rows the user picks. Ads are loaded and an
 * interstitial is shown on open, and again when the user goes back.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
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
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.base.BaseActivity
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.db.AppDatabase
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AdHelper
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AnalyticsLogger
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.DialogUtils
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.LogEntry
import com.garlanex.wefit.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// The calories_model table's DAO.
private fun AppDatabase.caloriesDao() = getCaloriesDao()

class CaloriesChartActivity : BaseActivity() {
    // Screen name sent to the analytics logger when the screen starts.
    private val screenName = "CaloriesChartActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_chart_calories)

        AnalyticsLogger.logScreenStarted(firebaseAnalytics, screenName)

        // //////////////////////////////////////////////////////////////////////////////
        // ↑↑↑↑↑ Initialization & default values ↑↑↑↑↑
        // ↓↓↓↓↓ Setup UI elements & listeners   ↓↓↓↓↓
        // //////////////////////////////////////////////////////////////////////////////

        initUI()
    }

    private fun initUI() {
        findViewById<TextView>(ViewIds.title_tv).text = "Calories Chart"
        findViewById<CardView>(ViewIds.back_cv).setOnClickListener {
            onBackPressed()
        }
        // ad
        AdHelper.loadNativeAd(this, layoutInflater, findViewById<FrameLayout>(ViewIds.ad_frame), findViewById<LinearLayout>(ViewIds.ad_root))
        // The interstitial is requested on open as well as in onBackPressed, so it can appear both
        // when the screen opens and when it closes.
        AdHelper.showInterstitial()

        findViewById<TextView>(ViewIds.range_tv).setOnClickListener {
            DialogUtils.showChooseRangeDialog(this, object : DialogUtils.RangeListener {
                override fun onRangeChosen(range: Int) {
                    GlobalScope.launch(Dispatchers.IO) {
                        val all = AppDatabase.getInstance(this@CaloriesChartActivity).caloriesDao().all
                        // takeLast returns the whole list when range is larger than its size. For
                        // example, 25 rows with range 10 keep rows 16 to 25, while 6 rows with
                        // range 10 keep all 6. A range of 0 gives an empty list.
                        val rows = all.takeLast(range)
                        // With no rows, the label and chart keep whatever they showed before.
                        if (!rows.isEmpty()) {
                            // The list is flipped so the newest row comes first; showChart plots
                            // every row of the chosen range.
                            var rangeValues = rows.asReversed()
                            // Views may only be changed on the main thread, so the label and chart
                            // updates run inside this block rather than on the IO dispatcher.
                            withContext(Dispatchers.Main) {
                                findViewById<TextView>(ViewIds.range_tv).text = "showing 0 - $range records"
                                showChart(rangeValues.toList())
                            }
                        }
                    }
                }
            })
        }
    }

    private fun showChart(range: List<LogEntry>) {
        val data = ArrayList<BarEntry>()
        // An empty list leaves the chart untouched instead of clearing it.
        if (!range.isEmpty()) {
            // The callers pass the rows to plot: the last 10 on resume, the chosen range after
            // the range dialog.
            // Each bar's x position is the entry id, not its place in the list, so gaps in ids
            // leave gaps between bars.
            range.map { data.add(BarEntry(it.id.toFloat(), it.value.toFloat())) }

            val set = BarDataSet(data, "Calories")

            // The Y-axis animation lasts 1000 ms.
            findViewById<BarChart>(ViewIds.chart).animateY(1000)

            val barData = BarData(set)
            // PASTEL_COLORS is spread as varargs, so bars take colours from that palette in turn.
            set.setColors(*ColorTemplate.PASTEL_COLORS)
            findViewById<BarChart>(ViewIds.chart).data = barData
            findViewById<BarChart>(ViewIds.chart).description.isEnabled = false
        }
    }

    private fun onAdActionSelected() {
        showWarningDialog()
    }

    // The system back action, the toolbar back card and up navigation all end here, so each one
    // shows the interstitial and then closes the screen.
    override fun onBackPressed() {
        AdHelper.showInterstitial()
        finish()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.plan, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle action bar item clicks here.
        when (item.itemId) {
            R.id.action_ad -> {     onAdActionSelected()        }
            R.id.action_info -> {   startActivity(Intent(this, IntroActivity::class.java)) }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onDestroy() {
        // The AdView is destroyed only when the layout contains one, which releases it before the
        // activity is torn down.
        if(  findViewById<AdView>(ViewIds.adView) != null) findViewById<AdView>(ViewIds.adView).destroy()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // onResume runs on every return to the foreground, so any range chosen earlier is replaced
        // by the default last-ten view.
        GlobalScope.launch(Dispatchers.IO) {
            val all = AppDatabase.getInstance(this@CaloriesChartActivity).caloriesDao().all
            // With 3 rows stored, all 3 are plotted, although the label still reads "0 - 10".
            val rangeValues = all.takeLast(10)
            if (!rangeValues.isEmpty()) {
                var range = rangeValues.asReversed()
                withContext(Dispatchers.Main) {
                    findViewById<TextView>(ViewIds.range_tv).text = "showing 0 - 10 records"
                    showChart(range.toList())
                }
            }
        }
    }
}
