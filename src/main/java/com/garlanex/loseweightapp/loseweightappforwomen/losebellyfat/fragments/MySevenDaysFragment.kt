/*
 * Shows the seven weekday names in a vertical list and the saved plans, read from the database, in
 * a horizontal list. onCreateView inflates the layout and builds both adapters, the create button
 * and the banner. onResume then refills the day names and reloads the plans on an IO coroutine,
 * posting the result back to the main thread. The plans field is state shared between these steps:
 * the database load replaces it, and a plan tap indexes it by position. Setup must run before
 * fillDays, because fillDays uses both lateinit adapters.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities.AddMyPlansActivity
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities.IntroActivity
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities.PrivacyActivity
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities.StepsActivity
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.adapter.DayAdapter2
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.adapter.SmallPlanListAdapter
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.db.AppDatabase
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.base.BaseFragment
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AdHelper
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AnalyticsLogger
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.DialogUtils
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.WeekDay
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.Session as MyPlanModel
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.StepModel as StepsModel
import com.garlanex.wefit.R
import com.garlanex.wefit.R.id as ViewIds

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MySevenDaysFragment : BaseFragment() {
    private val screenName = "MySevenDaysFragment"
    private lateinit var mView: View
    private val dayNames = ArrayList<String>()
    private lateinit var daysAdapter: DayAdapter2
    private lateinit var plansAdapter: SmallPlanListAdapter
    /**
     * fillDays replaces this reference rather than filling it, so the new list reaches the adapter
     * through setItems, and onPlanSelected reads it by adapter position.
     */
    private var plans = ArrayList<MyPlanModel>()

    /**
     * Rebuilds the day names from Monday to Sunday, passes them to daysAdapter, then loads every
     * plan off the main thread.
     */
    private fun fillDays() {
        dayNames.apply {
            // Clearing first keeps the list at seven entries, because each resume calls this
            // again; without it, a second resume would give fourteen.
            clear()
            add(WeekDay.Monday.getDayName())
            add(WeekDay.Tuesday.getDayName())
            add(WeekDay.Wednesday.getDayName())
            add(WeekDay.Thursday.getDayName())
            add(WeekDay.Friday.getDayName())
            add(WeekDay.Saturday.getDayName())
            add(WeekDay.Sunday.getDayName())
        }
        daysAdapter.setDays(dayNames)

        // The DAO query runs on the IO dispatcher, and its result replaces the plans field.
        GlobalScope.launch(Dispatchers.IO)  {

            //get Plans
            val sessionsDao = AppDatabase.getInstance(activity!!).getMyPlanDao()
            plans = sessionsDao.all as ArrayList<MyPlanModel>

            // The adapter and view updates are made on the main thread, after the read finishes.
            withContext(Dispatchers.Main)  {
                plansAdapter.setItems(plans)
                toggleEmptyView()
            }
        }
    }

    private fun toggleEmptyView() {
        // Runs after each reload, so the label follows the latest plan list, hidden when it is
        // empty and shown otherwise.
        mView.findViewById<TextView>(ViewIds.quarantine_tv).visibility = if (plans.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun setupCreateButton() {
        mView.findViewById<LinearLayout>(ViewIds.create_or_view).setOnClickListener {
            AddMyPlansActivity.start(activity!!)
        }
    }

    private fun setupDaysList() {
        val listener = object : DayAdapter2.DayClickListener {
            // The tapped position is not used, so every day opens the same settings dialog, and
            // the chosen steps start StepsActivity.
            override fun onItemClick(position: Int) {

                DialogUtils.showWorkoutSettingsDialog(activity!!, object : DialogUtils.WorkoutListener {
                    override fun onWorkoutsChosen(list: java.util.ArrayList<StepsModel>) {
                        StepsActivity.start(activity!!, list, null)
                    }
                })
            }

        }

        daysAdapter = DayAdapter2(dayNames, activity!!, listener)

        mView.findViewById<RecyclerView>(ViewIds.days_rv).apply {
            layoutManager = LinearLayoutManager(activity!!, LinearLayoutManager.VERTICAL, false)
            adapter = daysAdapter
        }

    }

    private fun setupPlansList() {
        val listener = object : SmallPlanListAdapter.OnSmallPlanClickListener {
            override fun onPlanSelected(position: Int) {
                // The tapped plan's id is read from plans at that position, its steps are fetched
                // on IO, and the difficulty dialog is then shown on the main thread.
                GlobalScope.launch(Dispatchers.IO)  {

                    val stepsDao = AppDatabase.getInstance(activity!!).getStepDao()
                    val steps = stepsDao.getStepsByPlanId(plans[position].id)
                    withContext(Dispatchers.Main)  {
                        DialogUtils.showWorkoutDifficultyDialog(activity!!, steps as ArrayList<StepsModel>, object : DialogUtils.WorkoutListener {
                            override fun onWorkoutsChosen(list: java.util.ArrayList<StepsModel>) {
                                StepsActivity.start(activity!!, steps, null)
                            }
                        })
                    }
                }
            }
        }
        // Built with the current plans list, which stays as it was at creation until the first
        // fillDays load completes.
        plansAdapter = SmallPlanListAdapter(plans, activity!!, listener)
        mView.findViewById<RecyclerView>(ViewIds.quaratine_rv).apply {
            layoutManager = LinearLayoutManager(activity!!, LinearLayoutManager.HORIZONTAL, false)
            adapter = plansAdapter
        }
        plansAdapter.setItems(plans)
    }

    private fun showPrivacyPolicy() {
        startActivity(Intent(activity!!, PrivacyActivity::class.java))
    }

    private fun loadBannerAd() {
        AdHelper.controller.loadFacebookBanner(activity, mView.findViewById<LinearLayout>(ViewIds.adView))
    }

    /**
     * Both lists are set up here, before onResume, so the adapters fillDays uses are already
     * initialized.
     */
    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = inflater!!.inflate(R.layout.fragment_seven_days, container, false)

        analytics?.let { AnalyticsLogger.logScreenStarted(it, screenName) }

        setupDaysList()
        setupPlansList()
        setupCreateButton()
        loadBannerAd()

        return mView
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // action_ad opens the privacy policy and action_info opens the intro screen; any other
            // item goes to the superclass.
            R.id.action_ad -> {
                showPrivacyPolicy()
                true
            }
            R.id.action_info -> {
                startActivity(Intent(activity!!, IntroActivity::class.java))
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Launched on Main because fillDays touches daysAdapter before it switches to IO for the
        // database read.
        GlobalScope.launch(Dispatchers.Main)  {
            fillDays()
        }
    }
}
