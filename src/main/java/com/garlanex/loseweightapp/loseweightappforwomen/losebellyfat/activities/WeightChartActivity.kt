/*
 * Shows stored body-weight rows as an animated bar chart in an activity that also hosts a native
 * ad, interstitials and an options menu. On each resume a coroutine reads rows from the weight DAO
 * off the main thread, keeps the first ten, and passes them reversed to drawChart on the main
 * thread. Tapping the range label does the same with a count picked in a dialog. onCreate sets the
 * layout before initUI, which finds its views by id.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.garlanex.wefit.R.id as ViewIds
import com.github.mikephil.charting.utils.ColorTemplate
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.base.BaseActivity
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.db.AppDatabase
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AdHelper
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AnalyticsLogger
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.DialogUtils
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.Measurement
import com.garlanex.wefit.R
import kotlinx.android.synthetic.main.activity_chart_weight.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// The weight_model table's DAO.
private fun AppDatabase.measurementDao() = weightDao

class WeightChartActivity : BaseActivity() {

  private val TAG = "WeightChartActivity"

  private fun initUI() {
      val titleTextView = findViewById<TextView>(ViewIds.title_tv)
      titleTextView.text = "Body Weight Track Chart"

      val backButton = findViewById<CardView>(ViewIds.back_cv)
      backButton.setOnClickListener { onBackPressed() }

      AdHelper.loadNativeAd(
          this,
          getLayoutInflater(),
          findViewById(ViewIds.ad_frame),
          findViewById(ViewIds.ad_root)
      )

      AdHelper.showInterstitial()

      val rangeTextView = findViewById<TextView>(ViewIds.range_tv)
      rangeTextView.setOnClickListener {
          DialogUtils.showChooseRangeDialog(this, object : DialogUtils.RangeListener {
              override fun onRangeChosen(range: Int) {
                  // The database read runs on the IO dispatcher, and the label and chart are
                  // updated only after switching back to Main, where views may be touched.
                  GlobalScope.launch(Dispatchers.IO) {
                      val db = AppDatabase.getInstance(this@WeightChartActivity)
                      val measurementDao = db.measurementDao()
                      // take keeps at most range rows in getAll's order; with 12 stored rows and
                      // range 30 all 12 are kept, and with no rows nothing on screen changes.
                      val list = measurementDao.getAll().take(range)
                      if (list.isNotEmpty()) {
                          val newList = list.toList()
                          withContext(Dispatchers.Main) {
                              // The label shows the requested range, not the count found, so 12
                              // rows under range 30 still read as 0 - 30.
                              rangeTextView.text = "showing 0 - $range records"
                              // Reversing makes the last row read become the first bar.
                              drawChart(newList.reversed())
                          }
                      }
                  }
              }
          })
      }
  }

  private fun drawChart(list: List<Measurement>) {
    val yValues = ArrayList<BarEntry>()
      if (list.isEmpty()) return
      // One bar per entry passed in: the first ten rows on resume, or the chosen range.
      list.map {
          // level sets the bar's x position and ratio its height; level 3 with ratio 62.5 gives a
          // bar at x = 3 that is 62.5 tall.
          val barEntry = BarEntry((it.level.toFloat()), ((it.ratio)))
          yValues.add(barEntry)
      }


      val set = BarDataSet(yValues, "Body Weight (kg or lbs)")
      chart.animateY(1000)
      val data = BarData(set)
      set.setColors(*ColorTemplate.PASTEL_COLORS)
      // Assigning new data replaces the earlier set, so each redraw shows only the list just
      // passed in.
      chart.data = data
      chart.description.setEnabled(false)
  }

  override fun onResume() {
    super.onResume()
      GlobalScope.launch(Dispatchers.IO) {
          val db = AppDatabase.getInstance(this@WeightChartActivity)
          val measurementDao = db.measurementDao()
          // The same read as the range dialog, fixed at ten rows.
          val list = measurementDao.getAll().take(10)
          if (list.isNotEmpty()) {
              val newList = list.toList()
              withContext(Dispatchers.Main) {
                  range_tv.text = "showing 0 - 10 records"
                  drawChart(newList.reversed())
              }
          }
      }
  }

  private fun showPrivacyPolicy() {
    // The menu item only delegates to showWarningDialog.
    showWarningDialog()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    AnalyticsLogger.logScreenStarted(firebaseAnalytics, TAG)
    setContentView(R.layout.activity_chart_weight)
    initUI()
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    val inflater = menuInflater
    inflater.inflate(R.menu.plan, menu)
    return true
  }

  override fun onDestroy() {
    // adView is nullable and is destroyed only when it was set.
    if (adView != null) {
      adView!!.destroy()
    }
    super.onDestroy()
  }

  override fun onBackPressed() {
      // An interstitial is requested before finish, so every exit through this method shows one.
      AdHelper.showInterstitial()
      finish()
  }

  override fun onSupportNavigateUp(): Boolean {
    // Toolbar up navigation reuses the back handling, including its interstitial.
    onBackPressed()
    return true
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // Only action_ad and action_info are handled here; any other id goes to the default handling.
    return when (item.itemId) {
      R.id.action_ad -> {
        showPrivacyPolicy()
        return true
      }
      R.id.action_info -> {
        startActivity(Intent(this, IntroActivity::class.java))
        return true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }
}
