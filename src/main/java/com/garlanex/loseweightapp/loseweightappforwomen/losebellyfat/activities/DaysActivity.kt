/*
 * Shows a training plan as five week grids of day cards with a completion tick per week, and opens
 * a day's workout only once the day before it is done. onCreate reads the plan from the "DATA"
 * extra, sets up the layout, the ads and the keep-screen-on flag. Each onResume loads the plan's
 * days from the database on an IO coroutine and slices them into week lists. It then sets the tick
 * for each week and switches to the main thread to rebuild the adapters and the header. The click
 * listeners check the previous day's progress in allDays before they start PlanActivity with the
 * plan and the tapped day. Back, the back card and up navigation all request an interstitial and
 * then finish.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garlanex.wefit.R.id as ViewIds
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.adapter.DayAdapter
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.base.BaseActivity
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.db.AppDatabase
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AdHelper
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AnalyticsLogger
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.ExerciseInfo as DaysModel
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.UserProfile
import com.garlanex.wefit.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DaysActivity : BaseActivity() {
    /**
     * Set in onCreate from the "DATA" extra: its title selects the days to load, its subtitle
     * fills the header, and it is forwarded unchanged to PlanActivity.
     */
    private lateinit var trainingPlanModel: UserProfile
    private val TAG = "DaysActivity"

    private lateinit var week1Adapter: DayAdapter
    private lateinit var week2Adapter: DayAdapter
    private lateinit var week3Adapter: DayAdapter
    private lateinit var week4Adapter: DayAdapter
    private lateinit var week5Adapter: DayAdapter

    /**
     * These start empty and are replaced in loadDays, and each adapter built in setupRecyclers
     * captures whichever list is current at that moment.
     */
    private var week1Days = arrayListOf<DaysModel>()
    private var week2Days = arrayListOf<DaysModel>()
    private var week3Days = arrayListOf<DaysModel>()
    private var week4Days = arrayListOf<DaysModel>()
    private var week5Days = arrayListOf<DaysModel>()
    /**
     * Holds every day in plan order, so click listeners can look up the day before the tapped one
     * even when it sits in the previous week.
     */
    var allDays = arrayListOf<DaysModel>()
        private set
    /**
     * Turns a position inside a week grid into an index in allDays: week n, counted from 0, starts
     * at daysPerWeek * n.
     */
    val daysPerWeek = 7

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsLogger.logScreenStarted(firebaseAnalytics, TAG)
        // The !! throws a NullPointerException if the activity is started without a UserProfile
        // under "DATA", so every caller must supply one.
        trainingPlanModel = intent.getParcelableExtra<UserProfile>("DATA")!!
        setContentView(R.layout.activity_days)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        AdHelper.controller.loadAdmobBanner(findViewById(ViewIds.adView))
        AdHelper.controller.loadNativeAd(this, layoutInflater, findViewById(ViewIds.ad_frame), findViewById(ViewIds.ad_root))

        // An interstitial is requested here on entry and again on leaving through onBackPressed.
        AdHelper.controller.showInterstitial()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.plan, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // This stays true for the two items handled here, and any other id takes the result of the
        // superclass.
        var handled = true
        when (item.itemId) {
            R.id.action_ad -> showPrivacyPolicy()
            R.id.action_info -> {
                val intent = Intent(this, IntroActivity::class.java)
                startActivity(intent)
            }
            else -> handled = super.onOptionsItemSelected(item)
        }
        return handled
    }

    // A day opens only when the day before it is completed; the very first day is always open.
    private fun setupRecyclers() {
        val layoutMgr = GridLayoutManager(this, 4)
        week1Adapter = DayAdapter(
            week1Days,
            this,
            object : DayAdapter.DayClickListener {
                override fun onItemClick(position: Int) {
                    // Ignores positions outside this week's list, so the indexing below cannot go
                    // out of bounds.
                    if (!(position >= 0 && position <= week1Days.size - 1)) {
                        return
                    }
                    val intent: Intent
                    if (position == 0) {
                        intent = Intent(this@DaysActivity, PlanActivity::class.java)
                    } else {
                        // In week 1 the grid position equals the index in allDays, so position - 1
                        // is the previous day, and a position value of 1 marks that day as done.
                        // For example, tapping position 3 checks allDays[2].
                        val previousDayProgress = allDays[position - 1].position
                        if (previousDayProgress == 1) {
                            intent = Intent(this@DaysActivity, PlanActivity::class.java)
                        } else {
                            return
                        }
                    }
                    // PlanActivity receives the plan under "DATA" and the tapped day under
                    // "DATA_1".
                    intent.putExtra("DATA", trainingPlanModel)
                    intent.putExtra("DATA_1", week1Days[position])
                    startActivity(intent)
                }
            }
        )
        // Each RecyclerView gets its own four-column GridLayoutManager, since one layout manager
        // can be attached to only one RecyclerView.
        findViewById<RecyclerView>(ViewIds.week_1_rv).layoutManager = GridLayoutManager(this, 4)
        findViewById<RecyclerView>(ViewIds.week_1_rv).adapter = week1Adapter

        week2Adapter = DayAdapter(
            week2Days,
            this,
            object : DayAdapter.DayClickListener {
                override fun onItemClick(position: Int) {
                    if (!(position >= 0 && position <= week2Days.size - 1)) {
                        return
                    }
                    // For example, position 0 gives dayIndex 7, so the check reads allDays[6], the
                    // last day of week 1. Both branches below apply the same rule.
                    val dayIndex = daysPerWeek * 1 + position
                    val previousDayProgress = allDays[dayIndex - 1].position
                    val intent: Intent
                    if (position == 0) {
                        if (previousDayProgress == 1) {
                            intent = Intent(this@DaysActivity, PlanActivity::class.java)
                        } else {
                            return
                        }
                    } else {
                        if (previousDayProgress == 1) {
                            intent = Intent(this@DaysActivity, PlanActivity::class.java)
                        } else {
                            return
                        }
                    }
                    intent.putExtra("DATA", trainingPlanModel)
                    intent.putExtra("DATA_1", week2Days[position])
                    startActivity(intent)
                }
            }
        )
        findViewById<RecyclerView>(ViewIds.week_2_rv).layoutManager = GridLayoutManager(this, 4)
        findViewById<RecyclerView>(ViewIds.week_2_rv).adapter = week2Adapter

        week3Adapter = DayAdapter(
            week3Days,
            this,
            object : DayAdapter.DayClickListener {
                override fun onItemClick(position: Int) {
                    if (!(position >= 0 && position <= week3Days.size - 1)) {
                        return
                    }
                    // For example, position 2 gives dayIndex 16, so the check reads allDays[15].
                    val dayIndex = daysPerWeek * 2 + position
                    val previousDayProgress = allDays[dayIndex - 1].position
                    val intent: Intent
                    if (position == 0) {
                        if (previousDayProgress == 1) {
                            intent = Intent(this@DaysActivity, PlanActivity::class.java)
                        } else {
                            return
                        }
                    } else {
                        if (previousDayProgress == 1) {
                            intent = Intent(this@DaysActivity, PlanActivity::class.java)
                        } else {
                            return
                        }
                    }
                    intent.putExtra("DATA", trainingPlanModel)
                    intent.putExtra("DATA_1", week3Days[position])
                    startActivity(intent)
                }
            }
        )
        findViewById<RecyclerView>(ViewIds.week_3_rv).layoutManager = GridLayoutManager(this, 4)
        findViewById<RecyclerView>(ViewIds.week_3_rv).adapter = week3Adapter

        week4Adapter = DayAdapter(
            week4Days,
            this,
            object : DayAdapter.DayClickListener {
                override fun onItemClick(position: Int) {
                    if (!(position >= 0 && position <= week4Days.size - 1)) {
                        return
                    }
                    // For example, position 0 gives dayIndex 21, so the check reads allDays[20],
                    // the last day of week 3.
                    val dayIndex = daysPerWeek * 3 + position
                    val previousDayProgress = allDays[dayIndex - 1].position
                    val intent: Intent
                    if (position == 0) {
                        if (previousDayProgress == 1) {
                            intent = Intent(this@DaysActivity, PlanActivity::class.java)
                        } else {
                            return
                        }
                    } else {
                        if (previousDayProgress == 1) {
                            intent = Intent(this@DaysActivity, PlanActivity::class.java)
                        } else {
                            return
                        }
                    }
                    intent.putExtra("DATA", trainingPlanModel)
                    intent.putExtra("DATA_1", week4Days[position])
                    startActivity(intent)
                }
            }
        )
        findViewById<RecyclerView>(ViewIds.week_4_rv).layoutManager = GridLayoutManager(this, 4)
        findViewById<RecyclerView>(ViewIds.week_4_rv).adapter = week4Adapter

        week5Adapter = DayAdapter(
            week5Days,
            this,
            object : DayAdapter.DayClickListener {
                override fun onItemClick(position: Int) {
                    if (!(position >= 0 && position <= week5Days.size - 1)) {
                        return
                    }
                    // Week 5 holds only two days, so positions 0 and 1 give dayIndex 28 and 29 and
                    // check allDays[27] and allDays[28].
                    val dayIndex = daysPerWeek * 4 + position
                    val previousDayProgress = allDays[dayIndex - 1].position
                    val intent: Intent
                    if (position == 0) {
                        if (previousDayProgress == 1) {
                            intent = Intent(this@DaysActivity, PlanActivity::class.java)
                        } else {
                            return
                        }
                    } else {
                        if (previousDayProgress == 1) {
                            intent = Intent(this@DaysActivity, PlanActivity::class.java)
                        } else {
                            return
                        }
                    }
                    intent.putExtra("DATA", trainingPlanModel)
                    intent.putExtra("DATA_1", week5Days[position])
                    startActivity(intent)
                }
            }
        )
        findViewById<RecyclerView>(ViewIds.week_5_rv).layoutManager = GridLayoutManager(this, 4)
        findViewById<RecyclerView>(ViewIds.week_5_rv).adapter = week5Adapter
    }

    private fun showPrivacyPolicy() {
        // Delegates to showWarningDialog, inherited from BaseActivity.
        showWarningDialog()
    }

    // Shows the tick when every action of every day in the list is marked done.
    private fun updateTickVisibility(daysList: ArrayList<DaysModel>, tickView: ImageView) {
        // doneCount sums each action's sortOrder and workoutCount counts the actions, and the tick
        // shows when the two are equal. For example, sortOrder values 1, 1, 0 give 2 against 3, so
        // the tick is hidden, while 1, 1, 1 shows it. An empty list, or days with no actions, give
        // 0 against 0 and show the tick.
        var doneCount = 0
        var workoutCount = 0

        for (day in daysList) {
            // Runs one database query per day on the calling thread, which is the IO coroutine
            // started in onResume.
            val allWorkouts = AppDatabase.getInstance(this).getPlanDao().getByDayId(day.name)
            for (action in allWorkouts) {
                doneCount += action.sortOrder
                workoutCount++
            }
        }

        // loadDays runs on the IO dispatcher, and views may only be changed on the main thread.
        runOnUiThread {
        if (workoutCount == doneCount) {
            tickView.visibility = View.VISIBLE
        } else {
            tickView.visibility = View.GONE
        }
        }
    }

    private fun loadDays() {
        // Days are matched by the plan's title, and the cast throws a ClassCastException if the
        // DAO returns a List that is not an ArrayList.
        allDays = AppDatabase.getInstance(this).getDaysDao().getByTpid(trainingPlanModel.title) as ArrayList<DaysModel>
        // The fixed slices need at least 30 days. Weeks 1 to 4 take indices 0 to 27 and week 5
        // takes 28 and 29. With fewer days subList throws an IndexOutOfBoundsException, and any
        // day past index 29 is never shown. Wrapping each slice in a new ArrayList keeps the week
        // lists apart from allDays.
        week1Days = ArrayList(allDays.subList(0, 7))
        week2Days = ArrayList(allDays.subList(7, 14))
        week3Days = ArrayList(allDays.subList(14, 21))
        week4Days = ArrayList(allDays.subList(21, 28))
        week5Days = ArrayList(allDays.subList(28, 30))

        // Each week's tick is computed from that week's own slice only.
        updateTickVisibility(week1Days, findViewById(ViewIds.tick_1))
        updateTickVisibility(week2Days, findViewById(ViewIds.tick_2))
        updateTickVisibility(week3Days, findViewById(ViewIds.tick_3))
        updateTickVisibility(week4Days, findViewById(ViewIds.tick_4))
        updateTickVisibility(week5Days, findViewById(ViewIds.tick_5))
    }

    private fun bindTitleAndBack() {
        // The header shows the plan's subtitle, not its title.
        findViewById<TextView>(ViewIds.title_tv).text = trainingPlanModel.subtitle

        val backCv = findViewById<CardView>(ViewIds.back_cv)
        backCv.setOnClickListener {
            // Routing through onBackPressed gives the back card the same interstitial and finish
            // as the system back action.
            onBackPressed()
        }
    }

    /**
     * super is not called, so finish() alone closes the activity right after the interstitial is
     * requested.
     */
    override fun onBackPressed() {
        AdHelper.controller.showInterstitial()
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, for example after PlanActivity closes, so ticks
        // and day locks are recomputed from the database each time.
        GlobalScope.launch(Dispatchers.IO) {
            // loadDays builds new lists, so the lists that the shown adapters and click listeners
            // read on the main thread are never changed here.
            loadDays()

            // The adapters and click listeners are recreated on the main thread after the lists
            // are rebuilt, so they read the fresh lists.
            withContext(Dispatchers.Main) {
                setupRecyclers()
                bindTitleAndBack()
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation takes the same interstitial-and-finish path as back, and returning true
        // marks it as handled.
        onBackPressed()
        return true
    }
}
