/*
 * Lists the stored calorie log entries from the app database in a vertical RecyclerView, with 100
 * entries by default or as many as the user picks. onCreate sets up the header, ads and range
 * picker, then builds the adapter around caloriesList, and each onResume reloads the data. Both
 * the resume load and the range listener read the DAO's all list on Dispatchers.IO and keep its
 * first N entries. On the main thread they then refill caloriesList, rewrite the range label, pass
 * the list to the adapter and toggle the empty message. An empty query result skips that
 * main-thread step, so the screen keeps whatever it showed before.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdView
import com.garlanex.wefit.R
import com.garlanex.wefit.R.id as ViewIds
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.adapter.CaloriesAdapter
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.base.BaseActivity
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.db.AppDatabase
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AdHelper
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AnalyticsLogger
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.DialogUtils
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.LogEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// The calories_model table's DAO.
private fun AppDatabase.caloriesDao() = getCaloriesDao()

class ViewAllCaloriesActivity : BaseActivity() {

    // Passed to AnalyticsLogger as the screen name when the activity starts.
    private val TAG = "ViewAllCaloriesActivity"

    // Shared with the adapter and changed only inside the Dispatchers.Main blocks.
    private var caloriesList: ArrayList<LogEntry> = ArrayList()

    // Assigned in setupRecyclerView during onCreate, which runs before onResume starts the first
    // load that calls setItems.
    private lateinit var adapter: CaloriesAdapter

    // Callers run this after refilling caloriesList, so the no_data text shows only when the list
    // has no entries.
    private fun updateEmptyView() {
        val noData = findViewById<TextView>(ViewIds.no_data)
        if (caloriesList.isEmpty()) {
            noData.visibility = View.VISIBLE
        } else {
            noData.visibility = View.GONE
        }
    }

    private fun setupUi() {
        findViewById<TextView>(ViewIds.title_tv).text = "Calories History"

        findViewById<CardView>(ViewIds.back_cv).setOnClickListener {
            onBackPressed()
        }

        val adView: AdView = findViewById(ViewIds.adView)
        AdHelper.controller.loadAdmobBanner(adView)

        AdHelper.controller.showInterstitial()

        // The range label also acts as the button that opens the range dialog.
        findViewById<TextView>(ViewIds.range_tv).setOnClickListener {
            DialogUtils.showChooseRangeDialog(this, object: DialogUtils.RangeListener {
                override fun onRangeChosen(range: Int) {
                    GlobalScope.launch(Dispatchers.IO) {
                        val db = AppDatabase.getInstance(this@ViewAllCaloriesActivity)
                        // take keeps the first range rows in the DAO's order: range 50 on 120 rows
                        // gives 50, and on 30 rows gives all 30. Range 0 gives an empty list, so
                        // nothing updates, and a negative range makes take throw
                        // IllegalArgumentException.
                        val all = db.caloriesDao().all.take(range)
                        if (all.isNotEmpty()) {
                            val items = all.toMutableList()
                            // View changes, and those of the list the adapter shows, must happen
                            // on the main thread, so the work moves off Dispatchers.IO here.
                            withContext(Dispatchers.Main) {
                                caloriesList.clear()
                                // map is used only for its side effect of copying each entry, and
                                // its result is discarded.
                                items.map {
                                    caloriesList.add(it)
                                }
                                // The label shows the chosen range even when fewer rows came back.
                                findViewById<TextView>(ViewIds.range_tv).text = "showing 0 - $range records"
                                adapter.setItems(caloriesList)
                                updateEmptyView()
                            }
                        }
                    }
                }
            })
        }
    }

    private fun loadCalories() {
        GlobalScope.launch(Dispatchers.IO) {
            val db = AppDatabase.getInstance(this@ViewAllCaloriesActivity)
            // Each onResume reapplies this cap of 100, so it replaces any range picked before the
            // activity was paused.
            val all = db.caloriesDao().all.take(100)
            if (all.isNotEmpty()) {
                val items = all.toMutableList()
                withContext(Dispatchers.Main) {
                    caloriesList.clear()
                    items.map {
                        caloriesList.add(it)
                    }
                    // As with the range label, this says 100 even if fewer rows exist.
                    findViewById<TextView>(ViewIds.range_tv).text = "showing 0 - 100 records"
                    adapter.setItems(caloriesList)
                    updateEmptyView()
                }
            }
        }
    }

    private fun setupRecyclerView() {
        // The adapter gets caloriesList itself, the same list that loadCalories and the range
        // listener clear and refill on the main thread.
        adapter = CaloriesAdapter(caloriesList, this, CalorieItemListener())
        with (findViewById<RecyclerView>(ViewIds.calories_rv)) {
            layoutManager = LinearLayoutManager(this@ViewAllCaloriesActivity, RecyclerView.VERTICAL, false)
            adapter = this@ViewAllCaloriesActivity.adapter
        }
    }

    private fun showPrivacyPolicy() {
        showWarningDialog()
    }

    // Requests an interstitial and then always finishes, so back never returns to an earlier state
    // within this screen.
    override fun onBackPressed() {
        AdHelper.controller.showInterstitial()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsLogger.logScreenStarted(firebaseAnalytics, TAG)
        setContentView(R.layout.activity_view_all_calories)
        window.addFlags(FLAG_KEEP_SCREEN_ON)

        AppDatabase.getInstance(this)

        setupUi()
        // The range click listener reads adapter only when tapped, so wiring it in setupUi before
        // the adapter exists is fine.
        setupRecyclerView()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.plan, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_info -> {
                startActivity(Intent(this, IntroActivity::class.java))
                true
            }
            // The action_ad item opens the warning dialog through showPrivacyPolicy.
            R.id.action_ad -> {
                showPrivacyPolicy()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        loadCalories()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    // Passed to every adapter built here and overrides nothing, so row clicks trigger no behaviour
    // from this activity.
    class CalorieItemListener : CaloriesAdapter.CaloriesClickListener {

    }

}
