/*
 * Shows a thirty-day workout list and a horizontal row of diet plans, both read from the app
 * database. onCreate wires the two RecyclerViews, the buttons, the ads and the title. Each
 * onResume reloads both lists on an IO coroutine and hands them to the adapters on the main
 * thread. The day rows are seeded with thirty entries on first use, and which day is enabled is
 * worked out again from the per-day counts on each load. Tapping a day opens the workout settings
 * dialog and then StepsActivity, and back navigation shows an interstitial before finishing.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.core.app.TaskStackBuilder
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.AdView
import com.garlanex.wefit.R
import com.garlanex.wefit.R.id as ViewIds
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.adapter.SecondaryDietAdapter
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.adapter.ThirtyDaysAdapter
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.base.BaseActivity
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.db.AppDatabase
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AdHelper
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AnalyticsLogger
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.DialogUtils
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.WorkoutItem as DietModel
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.Exercise
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.StepModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ThirtyDaysActivity : BaseActivity() {
    /**
     * Screen name logged to analytics when the screen starts.
     */
    private val tag = "ThirtyDaysActivity"
    /**
     * The same list object is handed to ThirtyDaysAdapter in setupDayList and is only cleared and
     * refilled in place on the main thread, so the adapter and the row click handler index the
     * same rows.
     */
    private val days = ArrayList<Exercise>()
    /**
     * A new list replaces this on each load; the diet click handler indexes this field, so it must
     * change together with dietAdapter.setItems.
     */
    private var dietItems = ArrayList<DietModel>()

    private lateinit var adapter: ThirtyDaysAdapter
    private lateinit var dietAdapter: SecondaryDietAdapter

    // Enables day 1 while every day has been done equally often (none yet, or all thirty once more),
    // otherwise every day done fewer times than the day before it.
    private fun unlockNextDay() {
        // With any count other than thirty no day is enabled, because getItems has already
        // disabled every row.
        if (days.size != 30) {
            return
        }

        var allEqual = true
        for (day in days) {
            if (day.count != days[0].count) {
                allEqual = false
            }
        }

        // Day 1 is enabled only here: at the start, and again each time all thirty days are done.
        if (allEqual) {
            days[0].isEnabled = true
            return
        }

        // Each drop in count enables the day just after it. Example: with counts 2,2,1,1,…
        // position 1 sees days[2].count 1 < days[1].count 2, so day 3 is enabled.
        for (position in 0 until days.size) {
            if (position == 0) {
                if (days[1].count < days[0].count) {
                    days[1].isEnabled = true
                }
            } else if (position == 29) {
                if (days[29].count < days[28].count) {
                    days[29].isEnabled = true
                }
            } else if (position in 1..28) {
                if (days[position + 1].count < days[position].count) {
                    days[position + 1].isEnabled = true
                }
            }
        }
    }

    private fun getItems() {
        GlobalScope.launch(Dispatchers.IO) {
            // The rows are read here; the list the adapter shows is emptied and refilled on the
            // main thread only, and emptied first since getItems runs on every resume.
            val dayList = AppDatabase.getInstance(this@ThirtyDaysActivity).getThirtyDayDao().getAll()
            // Existing rows are all disabled first, so unlockNextDay alone decides which days are
            // open.
            if (dayList.isNotEmpty()) {
                withContext(Dispatchers.Main) {
                    days.clear()
                    days.addAll(dayList)
                    for (day in days) {
                        day.isEnabled = false
                    }
                    unlockNextDay()
                    adapter.updateItems(days)
                }
            } else {
                // When the table is empty, thirty days numbered 1 to 30 are built with only the
                // first enabled. They are stored and then shown, and unlockNextDay is not used on
                // this path.
                val newDays = ArrayList<Exercise>()
                for (position in 1..30) {
                    newDays.add(Exercise(position, "Day $position", 0, false))
                }
                newDays[0].isEnabled = true
                AppDatabase.getInstance(this@ThirtyDaysActivity).getThirtyDayDao().insertAll(newDays)
                withContext(Dispatchers.Main) {
                    days.clear()
                    days.addAll(newDays)
                    adapter.updateItems(days)
                }
            }

            // Diet plans are read after the days on the same IO coroutine, so both lists refresh
            // on every resume.
            val dietList = AppDatabase.getInstance(this@ThirtyDaysActivity).getDietDao().getAll()
            dietItems = dietList as ArrayList<DietModel>
            withContext(Dispatchers.Main) {
                dietAdapter.setItems(dietItems)
                // The add-new-plan text also serves as the empty-state prompt: it is visible only
                // when no plan exists.
                findViewById<TextView>(ViewIds.add_new_diet_plan_tv).visibility =
                    if (dietItems.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    private fun setupTitle() {
        findViewById<TextView>(ViewIds.title_tv).text = "30 Days Workouts"
        // The back card goes through onBackPressed, so it also shows the interstitial.
        findViewById<CardView>(ViewIds.back_cv).setOnClickListener { onBackPressed() }
    }

    private fun setupDietRV() {
        findViewById<RecyclerView>(ViewIds.diet_rv).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // The adapter starts with the current, still empty, list; later loads pass new lists
        // through setItems.
        dietAdapter = SecondaryDietAdapter(dietItems, this, object : SecondaryDietAdapter.SecondaryClickListener {
            override fun onItemClick(position: Int) {
                DialogUtils.showDietPlanDialog(
                    this@ThirtyDaysActivity, dietItems[position],
                    object : DialogUtils.CloseListener {
                        override fun onClose() {
                            // Closing the dialog reloads the plans from the database and gives
                            // them to the adapter; dietItems is reassigned as well, so later
                            // clicks index the fresh list.
                            GlobalScope.launch(Dispatchers.IO) {
                                dietItems = AppDatabase.getInstance(this@ThirtyDaysActivity).getDietDao().getAll() as ArrayList<DietModel>
                                withContext(Dispatchers.Main) {
                                    dietAdapter.setItems(dietItems)
                                }
                            }
                        }
                    })
            }
        })

        findViewById<RecyclerView>(ViewIds.diet_rv).adapter = dietAdapter
    }

    private fun setupButtons() {
        findViewById<ImageView>(ViewIds.view_all_diet_plans).setOnClickListener {
            startActivity(Intent(this, ViewAllDietPlanActivity::class.java))
        }
        findViewById<TextView>(ViewIds.add_new_diet_plan_tv).setOnClickListener {
            startActivity(Intent(this, CreateDietPlanActivity::class.java))
        }
    }

    private fun setupDayList() {
        // This must run before the first onResume, because getItems calls adapter.updateItems and
        // adapter is lateinit.
        adapter = ThirtyDaysAdapter(days, this,
            object : ThirtyDaysAdapter.ThirtyDaysClickCallback {
                override fun onRowClick(position: Int) {
                    DialogUtils.showWorkoutSettingsDialog(
                        this@ThirtyDaysActivity,
                        object : DialogUtils.WorkoutListener {
                            override fun onWorkoutsChosen(list: ArrayList<StepModel>) {
                                // days[position] is read when workouts are chosen, not at click
                                // time, so it is whatever row holds that position at that moment.
                                StepsActivity.start(this@ThirtyDaysActivity, list, days[position])
                            }
                        })
                }
            })
        findViewById<RecyclerView>(ViewIds.thirty_days_rv).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(ViewIds.thirty_days_rv).adapter = adapter
    }

    private fun setupAds() {
        val adView: AdView = findViewById(ViewIds.adView)
        AdHelper.controller.loadAdmobBanner(adView)
        // An interstitial is requested on every create, in addition to the one shown on back.
        AdHelper.controller.showInterstitial()
    }

    private fun showPrivacyPolicy() {
        showWarningDialog()
    }

    override fun onBackPressed() {
        // Both the back card and onSupportNavigateUp route here, so each of these exits shows the
        // interstitial before finish.
        AdHelper.controller.showInterstitial()
        finish()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsLogger.logScreenStarted(getFirebaseAnalytics(), tag)
        setContentView(R.layout.activity_thirty_days)
        // setupDayList and setupDietRV create the lateinit adapters that getItems later uses on
        // resume.
        try {
            setupDayList()
            setupButtons()
            setupDietRV()
            setupAds()
            setupTitle()
        } catch (e: Exception) {
            // If any setup step throws, a task stack holding only MainActivity is built and
            // started through TaskStackBuilder.
            TaskStackBuilder.create(applicationContext).addNextIntent(Intent(applicationContext, MainActivity::class.java)).startActivities()
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            // getItems starts its own IO coroutine and returns at once, so this outer coroutine
            // only starts it from the main thread.
            GlobalScope.launch(Dispatchers.Main) {
                getItems()
            }
        } catch (e: Exception) {
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show()
            onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Opens the warning dialog through showPrivacyPolicy, which calls showWarningDialog.
            R.id.action_ad -> {
                showPrivacyPolicy()
                true
            }
            R.id.action_info -> {
                // The info item opens IntroActivity; any other item falls through to the base
                // handling.
                startActivity(Intent(this, IntroActivity::class.java))
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
