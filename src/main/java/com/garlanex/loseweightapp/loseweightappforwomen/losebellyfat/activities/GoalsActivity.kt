/*
 * Shows the user's goal records in a list, lets the user add a goal for a date that has no goal
 * yet, and lets the user delete a goal from its row. Database work runs on IO coroutines, and the
 * results go back to the main thread. There, the shared goalsList is refilled and handed to the
 * adapter, and the empty view is updated. On each resume, goal statuses are updated and the list
 * reloads with the latest 100 rows. The range dialog can reload it with a chosen count of rows
 * instead.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.garlanex.wefit.R
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.adapter.GoalAdapter
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.base.BaseActivity
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.db.AppDatabase
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AdHelper
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AnalyticsLogger
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AnimationHelper
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.DialogUtils
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.GoalChecker
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.GoalRecord
import kotlinx.android.synthetic.main.activity_goals.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Shorthand so the DAO calls below read as goalDao() on any AppDatabase instance.
 */
private fun AppDatabase.goalDao() = getGoalDao()

class GoalsActivity : BaseActivity() {

    private lateinit var adapter: GoalAdapter
    // Set once in onCreate. Only the delete path reads it, and it does so through safe calls. The
    // other paths fetch the instance again with getInstance.
    private var database: AppDatabase? = null
    private val TAG = "GoalsActivity"
    // The same list object is given to the adapter in setupRV, so every change to it is made on
    // the main thread before adapter.setItems is called.
    private val goalsList: ArrayList<GoalRecord> = ArrayList()

    // setContentView must come before initUI and the other setup calls, because they use the
    // synthetic view references. setupRV assigns the adapter here, before onResume can run
    // refreshList.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsLogger.logScreenStarted(firebaseAnalytics,TAG)
        setContentView(R.layout.activity_goals)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        database = AppDatabase.getInstance(this)

        initUI()
        setupListeners()
        setupRV()
        setupToolbar()
    }


    override fun onResume() {
        super.onResume()
        // The goal statuses are updated first, so the reload started next reads rows that already
        // carry the new statuses.
        GlobalScope.launch(Dispatchers.IO) {
            GoalChecker.updateGoalStatus(this@GoalsActivity)
            refreshList() // refresh list
        }
    }
    private fun initUI() {
        // load ads
        AdHelper.loadAdmobBanner(adView)
        AdHelper.showInterstitial()
        // load animation
        AnimationHelper.slideLeftToRight(this@GoalsActivity,add_new_btn)
        // range selection click
        range_tv.setOnClickListener {
            // This listener is set before setupRV runs, but it only uses the adapter after a
            // click, and by then the adapter exists.
            DialogUtils.showChooseRangeDialog(this@GoalsActivity, object : DialogUtils.RangeListener {
                override fun onRangeChosen(range: Int) {
                    // load local db
                    GlobalScope.launch(Dispatchers.IO) {
                        // takeLast keeps the final range rows of the query result. For example,
                        // with 250 rows and a range of 50, rows 201 to 250 are kept, and reversed
                        // puts the last of them first.
                        val allGoals = AppDatabase.getInstance(this@GoalsActivity).goalDao()
                            .getAll()
                            .takeLast(range)
                        if (allGoals.isNotEmpty()) {
                            val reversedGoals = allGoals.reversed()
                            withContext(Dispatchers.Main) {
                                // The list is refilled on the main thread, where the adapter
                                // reads it, just before the adapter is told.
                                goalsList.clear()
                                reversedGoals.map {
                                    goalsList.add(it)
                                }
                                // The label shows the chosen range, not the number of rows loaded.
                                // A range of 30 reads "showing 0 - 30 records" even if only 12
                                // rows came back.
                                range_tv.text = "showing 0 - ${range} records"
                                adapter.setItems(goalsList)
                                updateEmptyState()
                            }
                        }
                    }

                }
            })
        }
    }

    /**
     * Reloads at most the 100 most recent rows. The adapter was built over goalsList, so the list
     * is refilled on the main thread, whichever thread calls this.
     */
    private fun refreshList() {
        GlobalScope.launch(Dispatchers.IO) {
            val allGoals = AppDatabase.getInstance(this@GoalsActivity).goalDao()
                .getAll()
                .takeLast(100)
            // When the query returns nothing, the list, label, adapter and empty view keep their
            // previous state.
            if (allGoals.isNotEmpty()) {
                val reversedGoals = allGoals.reversed()
                withContext(Dispatchers.Main) {
                    goalsList.clear()
                    reversedGoals.map {
                        goalsList.add(it)
                    }
                    range_tv.text = "showing 0 - 100 records"
                    adapter.setItems(goalsList)
                    updateEmptyState()
                }
            }
        }
    }

    // Called after every refill and every removal, so the placeholder appears once a delete leaves
    // the list empty.
    private fun updateEmptyState() {
        if (goalsList.isEmpty()) {
            no_data.visibility = View.VISIBLE
        } else {
            no_data.visibility = View.GONE
        }
    }

    private fun setupListeners() {
        add_new_btn.setOnClickListener {
            DialogUtils.showAddGoalDialog(this@GoalsActivity, object : DialogUtils.GoalAddListener {
                override fun onGoalAdded(goalModel: GoalRecord) {
                    GlobalScope.launch(Dispatchers.IO) {
                        // Looks up existing rows for the new goal's date, so there is at most one
                        // goal per date.
                        val items =
                            AppDatabase.getInstance(this@GoalsActivity).goalDao().getByGoalDate(goalModel.getGoalDate())
                        if (items.isNotEmpty()) {
                            withContext(Dispatchers.Main) { showToast("Goal for this date already exists!") }
                            // Ends the coroutine so nothing is inserted when the date is taken.
                            return@launch
                        }
                        // insert record
                        AppDatabase.getInstance(this@GoalsActivity).goalDao().insert(goalModel)
                        withContext(Dispatchers.Main) {
                            // Firebase Analytics: Event Logging
                            AnalyticsLogger.logGoalAdded(firebaseAnalytics,TAG)
                            Toast.makeText(this@GoalsActivity, "Goal added!", Toast.LENGTH_SHORT).show()
                            // Called on the main thread, but it starts its own IO coroutine, so
                            // the new row is read back from the database rather than added to the
                            // list by hand.
                            refreshList()
                        }
                    }
                }
            })
        }
    }

    private fun setupRV() {
        adapter = GoalAdapter(goalsList, this, object : GoalAdapter.GoalItemListener {
            override fun onDeleteClick(position: Int) {
                DialogUtils.showYesNoDialog(this@GoalsActivity, object : DialogUtils.YesNoListener {
                    override fun onPositive() {

                    }

                    override fun onNegative() {
                        // The position is read when the user confirms, on the main thread where
                        // goalsList is refilled, and the database row is deleted before the item
                        // is taken out of the list on the main thread.
                        val goal = goalsList[position]
                        GlobalScope.launch(Dispatchers.IO) {
                            database?.goalDao()?.delete(goal)
                            withContext(Dispatchers.Main) {
                                Toast.makeText(this@GoalsActivity, "Goal removed!", Toast.LENGTH_LONG).show()
                                goalsList.removeAt(position)
                                adapter.setItems(goalsList)
                                updateEmptyState()
                            }
                        }
                    }
                })
            }
        })
        // A vertical, non-reversed layout puts index 0 at the top, so the first item of the
        // reversed rows is shown first.
        goals_rv.layoutManager = LinearLayoutManager(this@GoalsActivity, LinearLayoutManager.VERTICAL, false)
        goals_rv.adapter = adapter
    }

    private fun setupToolbar() {
        title_tv.text = "My Goals"
        back_cv.setOnClickListener {
            onBackPressed()
        }
    }

    // Shows an interstitial and then closes the screen without calling super.onBackPressed. The
    // toolbar's back button also comes through here.
    override fun onBackPressed() {
        AdHelper.showInterstitial()
        finish()
    }


}
