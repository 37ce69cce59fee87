/*
 * Shows the user's goal records in a three-column grid and lets them add, view and delete goals
 * through bottom sheets. Each read or write goes through the goal DAO on an IO coroutine, then
 * switches to the main thread to refill the shared goals list and notify the adapter. onCreate
 * must build the adapter before onResume, the range picker or a delete can call it. refreshList is
 * the common reload path, reached from onResume and from a successful insert. An empty result from
 * the DAO leaves the list, label and empty-state view untouched.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdView
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.garlanex.wefit.R.id as ViewIds
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.adapter.AvatarAdapter
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.adapter.MyGoalAdapter
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.base.BaseActivity
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.db.AppDatabase
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AdHelper
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AnalyticsLogger
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AnimationHelper
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.DateUtils
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.DialogUtils
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.GoalChecker
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.CounterState
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.GoalRecord
import com.garlanex.wefit.R
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The goal screen; depends on BaseActivity for firebaseAnalytics and showToast.
 */
class MyGoalsActivity : BaseActivity() {

    /**
     * Backing list handed to MyGoalAdapter. In the shown code it is only cleared, filled or shrunk
     * inside main-thread blocks, and item positions from clicks index into it.
     */
    private val goals = ArrayList<GoalRecord>()
    /**
     * Assigned in setupRecyclerView during onCreate, so it exists before any coroutine below
     * touches it on the main thread.
     */
    private lateinit var adapter: MyGoalAdapter

    /**
     * Runs on every return to the screen, so goal statuses are rechecked and the grid reloaded
     * after each visit elsewhere.
     */
    override fun onResume() {
        super.onResume()

        GlobalScope.launch(Dispatchers.IO) {

            // Called before refreshList in the same coroutine, so the status update has returned
            // before the reload coroutine is launched.
            GoalChecker.updateGoalStatus(this@MyGoalsActivity)
            refreshList()

        }

    }

    /**
     * Screen label sent with both the screen-start and goal-added analytics events.
     */
    private val screenName = "GoalsActivity"

    // --- AvatarAdapter state ---
    private val avatars = ArrayList<CounterState>()
    /**
     * Rebuilt on each addGoal call, so its click listener always points at the sheet currently
     * shown.
     */
    private lateinit var avatarAdapter: AvatarAdapter

    /**
     * Rebuilds the avatar choices from scratch for each new add sheet, so a choice left from an
     * earlier sheet does not carry over.
     */
    private fun populateAvatars() {
        avatars.clear()
        for (i in 0..27) {
            avatars.add(CounterState(i, false))
        }
        // Indices 0..27 give 28 avatars. The last one is preselected, so saving without touching
        // the row still yields an avatar.
        avatars[27].enabled = true
    }

    // ==========================================================
    // LIFECYCLE
    // ==========================================================

    override fun onCreate(savedInstanceState: Bundle?) {
        // firebaseAnalytics comes from BaseActivity and is used right after super.onCreate.
        super.onCreate(savedInstanceState)
        AnalyticsLogger.logScreenStarted(firebaseAnalytics, screenName)

        setContentView(R.layout.activity_my_goals)

        // Kept for the delete path, which goes through this field; the other DAO calls fetch the
        // instance again.
        database = AppDatabase.getInstance(this)
        initUI()
        setupAddButton()
        setupRecyclerView()
        setupToolbar()
    }

    // ==========================================================
    // SETUP UI
    // ==========================================================

    private fun initUI() {
        // Loading the banner and showing an interstitial happen on each creation of this screen.
        val adView = findViewById<AdView>(ViewIds.adView)
        AdHelper.loadAdmobBanner(adView)
        AdHelper.showInterstitial()

        val addNewBtn = findViewById<ExtendedFloatingActionButton>(ViewIds.add_new_btn)
        AnimationHelper.slideLeftToRight(this, addNewBtn)

        // The same label is overwritten by refreshList with its fixed 100-record text, replacing
        // any range chosen earlier.
        val rangeTv = findViewById<TextView>(ViewIds.range_tv)

        // Lets the user limit the grid to the first range records the DAO returns.
        rangeTv.setOnClickListener {
            DialogUtils.showChooseRangeDialog(this, object : DialogUtils.RangeListener {
                override fun onRangeChosen(range: Int) {

                    GlobalScope.launch(Dispatchers.IO) {
                        val dao = AppDatabase.getInstance(this@MyGoalsActivity).getGoalDao()
                        val allGoals = dao.getAll()
                        // take keeps the first range records of getAll in DAO order; with 25
                        // records and range 10, records 1 to 10 are kept, then shown in reverse.
                        val recordsToShow = allGoals.take(range)

                        // With no records, the list, label and adapter are not updated.
                        if (recordsToShow.isNotEmpty()) {
                            // The grid reads goals on the main thread, so it is refilled there,
                            // just before the adapter is told.
                            withContext(Dispatchers.Main) {
                                goals.clear()
                                for (goal in recordsToShow.reversed()) {
                                    goals.add(goal)
                                }
                                // The label uses the chosen range, not the count found: range 10
                                // with only 4 stored records still reads "showing 0 - 10 records".
                                rangeTv.text = "showing 0 - $range records"
                                adapter.setItems(goals)
                                updateEmptyState()
                            }
                        }
                    }
                }
            })
        }
    }

    // ==========================================================
    // ADD GOAL BUTTON
    // ==========================================================

    private fun setupAddButton() {

        // The same button is animated in initUI; here it only gets its click handler.
        val fabAddNewGoalBtn = findViewById<ExtendedFloatingActionButton>(ViewIds.add_new_btn)
        fabAddNewGoalBtn.setOnClickListener {
            addGoal()
        }
    }

    // ==========================================================
    // RECYCLER VIEW SETUP
    // ==========================================================

    private var database: AppDatabase? = null

    /**
     * The adapter holds goals itself, so later refills of that list reach the grid through
     * setItems.
     */
    private fun setupRecyclerView() {
        adapter = MyGoalAdapter(goals, this, object : MyGoalAdapter.MyGoalItemListener {
            override fun onItemClick(position: Int) {
                viewGoalDetailsBottomSheet(position)
            }
        })

        findViewById<RecyclerView>(ViewIds.goals_rv).layoutManager =
            GridLayoutManager(this, 3)
        findViewById<RecyclerView>(ViewIds.goals_rv).adapter = adapter
    }

    // ==========================================================
    // TOOLBAR LOGIC
    // ==========================================================

    private fun setupToolbar() {
        findViewById<TextView>(ViewIds.title_tv).text = "My Goals"

        findViewById<CardView>(ViewIds.back_cv).setOnClickListener {
            onBackPressed()
        }
    }

    // ==========================================================
    // ADD GOAL BOTTOM SHEET
    // ==========================================================

    fun addGoal() {
        // Each tap builds a new sheet, new avatar list and new GoalRecord, so nothing entered in a
        // cancelled sheet survives.
        val bottomSheetDialog = com.google.android.material.bottomsheet.BottomSheetDialog(this)
        val sheetView = layoutInflater.inflate(R.layout.add_goal_bottom_sheet, null)
        bottomSheetDialog.setContentView(sheetView)

        bottomSheetDialog.show()

        // Set after show so the sheet opens fully expanded instead of at its default peek height.
        bottomSheetDialog.behavior.state = com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED

        val caloriesTv = sheetView.findViewById<TextInputEditText>(R.id.calories_et)
        val sleepTv = sheetView.findViewById<TextInputEditText>(R.id.sleep_et)
        val waterTv = sheetView.findViewById<TextInputEditText>(R.id.water_et)
        val notesTv = sheetView.findViewById<TextInputEditText>(R.id.notes_et)

        val closeBtn = sheetView.findViewById<ImageView>(R.id.close_iv)
        val saveBtn = sheetView.findViewById<Button>(R.id.save_btn)

        val dateTv = sheetView.findViewById<TextView>(R.id.from_tv)


        // Must run before the adapter is built, as the adapter and the save handler both read
        // avatars.
        populateAvatars()


        // Keeps exactly one avatar enabled: every entry is cleared, then only the tapped one is
        // set.
        avatarAdapter = AvatarAdapter(avatars, this, object : AvatarAdapter.ItemClickListener {
            override fun onItemClick(position: Int) {
                // Reset all
                for (i in avatars) i.enabled = false

                // Enable clicked item
                avatars[position].enabled = true

                // Refresh
                avatarAdapter.setItems(avatars)
            }
        })

        // Recycler
        sheetView.findViewById<RecyclerView>(ViewIds.avatar_rv).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        sheetView.findViewById<RecyclerView>(ViewIds.avatar_rv).adapter = avatarAdapter

        // Filled step by step by the date picker and the save handler, then inserted as one
        // record.
        val goal = GoalRecord()

        // Holds the last picked date, so reopening the picker starts there rather than on today.
        val myCalendar = java.util.Calendar.getInstance()

        // m is the zero-based month DatePickerDialog reports; it is passed to formatDate
        // unchanged.
        val datePickerListener = DatePickerDialog.OnDateSetListener { _, y, m, d ->
            myCalendar[java.util.Calendar.YEAR] = y
            myCalendar[java.util.Calendar.MONTH] = m
            myCalendar[java.util.Calendar.DAY_OF_MONTH] = d
            val date = DateUtils.formatDate(d, m, y)
            dateTv.text = date
            goal.goalDate = date
        }

        // goalDate is set only by the listener above, so the date check on save passes only after
        // a date is picked.
        dateTv.setOnClickListener {
            DatePickerDialog(this,
                datePickerListener, myCalendar[java.util.Calendar.YEAR],
                myCalendar[java.util.Calendar.MONTH], myCalendar[java.util.Calendar.DAY_OF_MONTH])
                .show()
        }

        // Checks the fields in a fixed order (calories, sleep, water, date) and stops at the first
        // empty one with its own toast.
        saveBtn.setOnClickListener {

            // timestamp and date record when the goal was saved, while goalDate is the day the
            // goal is for.
            goal.timestamp = DateUtils.getCurrentDateTimeWithAmPm()
            goal.date = DateUtils.getCurrentDate()

            // Takes the count of the single enabled avatar; with no tap this is the preselected
            // entry at index 27.
            goal.avatar = avatars.filter { it.enabled }.last().count

            // Validate fields
            if (caloriesTv.text.toString().isEmpty()) {
                Toast.makeText(
                    this@MyGoalsActivity,
                    "Calories is required!",
                    Toast.LENGTH_LONG
                ).show()
                return@setOnClickListener
            }else if(sleepTv.text.toString().isEmpty()){
                Toast.makeText(
                    this@MyGoalsActivity,
                    "Sleeping hour(s) is required!",
                    Toast.LENGTH_LONG
                ).show()
                return@setOnClickListener
            }else if(waterTv.text.toString().isEmpty()){
                Toast.makeText(
                    this@MyGoalsActivity,
                    "Water intake is required!",
                    Toast.LENGTH_LONG
                ).show()
                return@setOnClickListener
            }else if(goal.goalDate.isEmpty()){
                Toast.makeText(
                    this@MyGoalsActivity,
                    "Date is required!",
                    Toast.LENGTH_LONG
                ).show()
                return@setOnClickListener
            }

            // The sheet closes before the duplicate check, so a rejected date shows its toast with
            // the sheet already gone.
            bottomSheetDialog.dismiss()

            goal.calories = caloriesTv.text.toString().toDouble()
            goal.water = waterTv.text.toString().toInt()
            goal.sleep = sleepTv.text.toString().toInt()
            goal.notes = notesTv.text.toString()

            // Goal dates are unique per record: an insert happens only when no stored goal has the
            // same goalDate.
            GlobalScope.launch(Dispatchers.IO) {

                val dao = AppDatabase.getInstance(this@MyGoalsActivity).getGoalDao()

                // Check if record already exists
                val existingRecord = dao.getByGoalDate(goal.goalDate)

                // Any match, one or more, counts as a duplicate and nothing is written.
                if (existingRecord.isNotEmpty()) {
                    withContext(Dispatchers.Main) { showToast("Goal for this date already exists!") }
                } else {

                    // Uses a new DAO lookup, not the dao above; both come from the same
                    // AppDatabase.getInstance call.
                    AppDatabase.getInstance(this@MyGoalsActivity).getGoalDao().insert(goal)

                    withContext(Dispatchers.Main) {
                        AnalyticsLogger.logGoalAdded(firebaseAnalytics, screenName)
                        Toast.makeText(
                            this@MyGoalsActivity,
                            "Goal added!",
                            Toast.LENGTH_SHORT
                        ).show()

                        // Reloads from the database rather than appending, so the new goal appears
                        // in DAO order with the rest.
                        refreshList()

                    }

                }

            }

        }

        closeBtn.setOnClickListener {
            bottomSheetDialog.dismiss()
        }

    }

    /**
     * Shared reload used by onResume and by a successful insert; safe to call from any thread
     * since the UI work is posted to Main.
     */
    private fun refreshList() {

        GlobalScope.launch(Dispatchers.IO) {

            val dao = AppDatabase.getInstance(this@MyGoalsActivity).getGoalDao()
            val allRecords = dao.getAll()
            // Caps the grid at the first 100 DAO records, then reverses them for display.
            val recordsToShow = allRecords.take(100)

            if (recordsToShow.isNotEmpty()) {
                // Refilled on the main thread, where the grid reads goals, whichever thread calls.
                withContext(Dispatchers.Main) {
                    goals.clear()
                    goals.addAll(recordsToShow.reversed())
                    // Resets the range label to the fixed cap, replacing any range chosen in the
                    // picker.
                    findViewById<TextView>(ViewIds.range_tv).text = "showing 0 - 100 records"

                    adapter.setItems(goals)
                    updateEmptyState()

                }

            }

        }

    }

    // ==========================================================
    // VIEW GOAL DETAILS BOTTOM SHEET
    // ==========================================================

    private fun viewGoalDetailsBottomSheet(position: Int) {
        // Read once when the sheet opens; the shown values do not change if the list is refilled
        // while it stays open.
        val goal = goals[position]

        val sheetDialog = com.google.android.material.bottomsheet.BottomSheetDialog(this)
        val sheetView = layoutInflater.inflate(R.layout.view_goal_details_bottom_sheet_dialog, null)
        sheetDialog.setContentView(sheetView)
        sheetDialog.show()

        // --- Bind UI Elements ---
        val caloriesTv = sheetView.findViewById<TextView>(ViewIds.calories_tv)
        val sleepTv = sheetView.findViewById<TextView>(ViewIds.sleep_tv)
        val waterTv = sheetView.findViewById<TextView>(ViewIds.water_tv)
        val dateTv = sheetView.findViewById<TextView>(ViewIds.date_tv)
        val verticalLineIv = sheetView.findViewById<View>(ViewIds.left_line)
        val deleteBtn = sheetView.findViewById<Button>(ViewIds.delete_btn)
        val fireIv = sheetView.findViewById<ImageView>(ViewIds.fire_iv)


        // --- Populate Views ---
        caloriesTv.text = goal.calories.toString()
        sleepTv.text = goal.sleep.toString()
        waterTv.text = goal.water.toString()
        dateTv.text = goal.goalDate

        AnimationHelper.slideLeftToRightLate(this, verticalLineIv)
        AnimationHelper.slideLeftToRightLate(this, deleteBtn)
        AnimationHelper.slideLeftToRightLate(this, fireIv)

        // completed is set elsewhere, such as by GoalChecker on resume; here it only picks the
        // status text and icon.
        if (goal.completed) {
            sheetView.findViewById<TextView>(ViewIds.status_tv).text = "Completed"
            sheetView.findViewById<ImageView>(ViewIds.status_iv).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_status_complete))
        } else {
            sheetView.findViewById<TextView>(ViewIds.status_tv).text = "Uncompleted"
            sheetView.findViewById<ImageView>(ViewIds.status_iv).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_status_uncomplete))
        }

        // --- Delete Button Handler ---
        sheetView.findViewById<Button>(ViewIds.delete_btn).setOnClickListener {
            // Deletion is wired to onNegative; onPositive does nothing, so only that callback
            // removes the goal.
            DialogUtils.showYesNoDialog(this@MyGoalsActivity, object : DialogUtils.YesNoListener {
                override fun onPositive() {
                }

                override fun onNegative() {

                    // Read here on the main thread, where goals is refilled.
                    val goal = goals[position]
                    GlobalScope.launch(Dispatchers.IO) {

                        // database is assigned in onCreate; the safe calls skip the delete if it
                        // is null, yet the list removal below still runs.
                        database?.getGoalDao()?.delete(goal)

                        withContext(Dispatchers.Main) {

                            Toast.makeText(this@MyGoalsActivity, "Goal deleted!", Toast.LENGTH_LONG).show()

                            // Removes by the same position, keeping goals in step with the deleted
                            // row without a full reload.
                            goals.removeAt(position)
                            adapter.setItems(goals)
                            updateEmptyState()

                            sheetDialog.dismiss()
                        }

                    }

                }
            })

        }

        sheetView.findViewById<ImageView>(ViewIds.close_iv).setOnClickListener {
            sheetDialog.dismiss()
        }
    }

    // ==========================================================
    // HANDLE BACK NAVIGATION
    // ==========================================================

    override fun onBackPressed() {
        // An interstitial is shown each time the user leaves this screen by back or the toolbar
        // button.
        AdHelper.showInterstitial()
        finish()
    }

    // ==========================================================
    // HANDLE EMPTY STATE VIEW VISIBILITY
    // ==========================================================

    private fun updateEmptyState() {
        // Called after each list change; once the last goal is deleted the no-data view appears,
        // since refreshList skips empty results.
        findViewById<TextView>(ViewIds.no_data).visibility = if (goals.isEmpty()) View.VISIBLE else View.GONE
    }

}
