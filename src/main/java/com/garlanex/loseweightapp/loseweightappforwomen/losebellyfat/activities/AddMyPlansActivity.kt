/*
 * Shows the user's stored workout plans in a two-column grid and lets them build a new plan from
 * the default exercise steps. Building a plan goes through two bottom sheets in order. In the
 * workouts sheet at least two steps must be ticked, which sets workoutCount and opens the info
 * sheet. The info sheet's save button writes the plan, plus copies of the ticked steps, to the
 * database. plansList and stepsList are shared between the main thread and GlobalScope coroutines
 * on Dispatchers.IO; each load replaces the list reference and then hands it to the adapter on the
 * main thread.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.adapter.ExerciseSelectAdapter
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.adapter.PlanListAdapter
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.base.BaseActivity
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.db.AppDatabase
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AdHelper
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AnalyticsLogger
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.DateUtils
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.DialogUtils
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.UserStatus
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.Session as MyPlanModel
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.StepModel as StepsModel
import com.garlanex.wefit.R
import com.garlanex.wefit.R.id as ViewIds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddMyPlansActivity : BaseActivity() {

    // number of workouts selected for the plan being created
    private var workoutCount: Int = 0
    /**
     * Replaced wholesale by refreshMyPlans; the click and delete handlers index into it by adapter
     * position, so it has to match what the grid currently shows.
     */
    private var plansList: ArrayList<MyPlanModel> = arrayListOf()
    /**
     * Filled with the default steps in setupRVSteps; each item's selected flag is toggled by the
     * picker and read when the plan is saved or the add button is pressed.
     */
    private var stepsList: ArrayList<StepsModel> = arrayListOf()
    private lateinit var adapterSteps: ExerciseSelectAdapter
    private lateinit var adapter: PlanListAdapter
    private val tag: String = "MyPlansActivity"
    private lateinit var mBottomSheetWorkoutsDialog: BottomSheetDialog
    private lateinit var mBottomSheetInfoDialog: BottomSheetDialog
    companion object {
        /**
         * Opens this screen from any context without passing extras.
         */
        fun start(context: Context) {
            Intent(context, AddMyPlansActivity::class.java).also {
                context.startActivity(it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsLogger.logScreenStarted(firebaseAnalytics, tag)
        setContentView(R.layout.activity_add_my_plans)
        // Must run before onResume, because refreshMyPlans writes to the lateinit adapter that
        // this call creates.
        setupRV()
        setupToolbar()
        // Both sheets are rebuilt again on every show, so these calls mainly ensure the lateinit
        // dialogs and adapterSteps exist before any dismiss or refreshSteps call.
        setupWorkoutsBottomSheet()
        setupBottomSheetInfo()
        setupAdAndFab()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.my_plans_menu, menu)
        return true
    }


    override fun onResume() {
        super.onResume()
        // The list shown is replaced by the stored plans once the IO load returns.
        refreshMyPlans()
    }

    private fun updateEmptyView() {
        if (plansList.isEmpty())
            findViewById<TextView>(ViewIds.no_data).visibility = View.VISIBLE
        else
            findViewById<TextView>(ViewIds.no_data).visibility = View.GONE
    }

    /**
     * Requests an interstitial and then finishes straight away; the toolbar back card also routes
     * here.
     */
    override fun onBackPressed() {
        AdHelper.showInterstitial()
        finish()
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    /**
     * Rebuilding the sheet on each show means the name, notes, favourite and type fields always
     * start empty.
     */
    private fun showInfoSheet() {
        setupBottomSheetInfo()
        mBottomSheetInfoDialog.show()
    }

    /**
     * Rebuilding also creates a new step adapter and reloads the default steps into a new
     * stepsList, so earlier ticks are dropped.
     */
    private fun showWorkoutsSheet() {
        setupWorkoutsBottomSheet()
        mBottomSheetWorkoutsDialog.show()
    }

    private fun setupBottomSheetInfo() {
        mBottomSheetInfoDialog = BottomSheetDialog(this)
        val view = layoutInflater.inflate(R.layout.add_plan_bottom_sheet, null)
        mBottomSheetInfoDialog.setContentView(view)
        view.findViewById<ImageView>(ViewIds.close_iv).setOnClickListener {
            dismissInfoSheet()
        }
        val nameEt = view.findViewById<TextInputEditText>(R.id.name_et)
        val notesEt = view.findViewById<TextInputEditText>(R.id.notes_et)
        val favCb = view.findViewById<CheckBox>(R.id.fav_cb)
        val typeSwitch = view.findViewById<Switch>(R.id.type_switch)
        val closeIv = view.findViewById<ImageView>(R.id.close_iv)
        val saveBtn = view.findViewById<Button>(R.id.save_btn)
        closeIv.setOnClickListener {
            dismissInfoSheet()
        }
        saveBtn.setOnClickListener {
            if (nameEt.text.toString().isEmpty()) {
                Toast.makeText(this, "Enter Name", Toast.LENGTH_LONG).show()
            } else {
                // The switch picks the plan type: checked stores the QUARANTINE label, unchecked
                // the REGULAR label.
                val type: String = if (typeSwitch.isChecked) UserStatus.QUARANTINE.label else UserStatus.REGULAR.label
                mBottomSheetInfoDialog.dismiss()
                // The plan is built with id 0, the name and notes as typed, workoutCount as set by
                // the workouts sheet, the favourite tick and the current date from DateUtils.
                val plan = MyPlanModel(
                    0, nameEt.text.toString(), workoutCount, favCb.isChecked, notesEt.text.toString(), type, DateUtils.getCurrentDate()

                )
                GlobalScope.launch(Dispatchers.IO) {
                    AppDatabase.getInstance(this@AddMyPlansActivity).getMyPlanDao().insert(plan)
                    // The new plan's id is taken from the last row that getAll returns, so this
                    // depends on getAll listing the newest plan last.
                    val lastId: Int = AppDatabase.getInstance(this@AddMyPlansActivity).getMyPlanDao().getAll().last().id
                    val selectedSteps = stepsList.filter { it.selected }
                    // attach the selected steps to the plan that was just stored
                    selectedSteps.map {
                        // filter keeps the same objects, so these writes change the items inside
                        // stepsList too; id 0 and the new planId make them insert as fresh rows
                        // tied to the plan, with repeats cleared.
                        it.id = 0
                        it.planId = lastId
                        it.repeats = 0
                    }
                    AppDatabase.getInstance(this@AddMyPlansActivity).getStepDao().insertAll(selectedSteps)
                    // refreshMyPlans starts its own coroutine, so the grid reload runs
                    // independently of the main-thread block below.
                    refreshMyPlans()
                    withContext(Dispatchers.Main) {
                        // Clears every tick so the picker starts empty for the next plan.
                        refreshSteps()
                        dismissWorkoutsSheet()
                    }
                }
            }
        }
    }

    fun onStepSelected(adapterPosition: Int) {
    }

    private fun setupRVSteps(view: View) {
        adapterSteps = ExerciseSelectAdapter(stepsList, this, object : ExerciseSelectAdapter.ExerciseSelectClickListener {
            override fun onChooseClick(adapterPosition: Int) {
                // Flips the tapped step's selected flag and reassigns the list so the adapter
                // redraws. For example, tapping a ticked step unticks it.
                adapterSteps.isSelectable = false
                stepsList[adapterPosition].selected = !stepsList[adapterPosition].selected
                adapterSteps.items = stepsList
            }
        })
        view.findViewById<RecyclerView>(ViewIds.steps_rv).apply {
            layoutManager = LinearLayoutManager(this@AddMyPlansActivity, RecyclerView.VERTICAL, false)
            adapter=adapterSteps
        }
        // Until this load returns, the picker shows whatever stepsList held before; every loaded
        // step gets repeats reset to 0.
        GlobalScope.launch(Dispatchers.IO) {
            stepsList = (AppDatabase.getInstance(this@AddMyPlansActivity).getStepDao().getDefaultSteps() as ArrayList<StepsModel>)
            stepsList.map {
                it.repeats = 0
            }
            withContext(Dispatchers.Main) {
                adapterSteps.items = stepsList
            }
        }
    }

    private fun setupRV() {
        // Tapping a plan loads that plan's steps by its id on IO. It then shows the difficulty
        // dialog on the main thread, and choosing there starts StepsActivity with the loaded
        // steps.
        adapter = PlanListAdapter(plansList, this, object : PlanListAdapter.OnPlanClickListener {
            override fun onPlanSelected(adapterPosition: Int) {
                onStepSelected(adapterPosition)
                GlobalScope.launch(Dispatchers.IO) {
                    val steps = AppDatabase.getInstance(this@AddMyPlansActivity).getStepDao().getStepsByPlanId(plansList[adapterPosition].id)
                    withContext(Dispatchers.Main) {
                        DialogUtils.showWorkoutDifficultyDialog(this@AddMyPlansActivity, steps as ArrayList<StepsModel>, object: DialogUtils.WorkoutListener {
                            override fun onWorkoutsChosen(list: ArrayList<StepsModel>) {
                                StepsActivity.start(this@AddMyPlansActivity, steps,null)
                            }
                        })
                    }
                }
            }

            // Deletion removes the database row on IO. Then, on the main thread, it removes the
            // same position from plansList, rebinds the adapter and updates the no-data text.
            override fun onPlanDeleted(adapterPosition: Int) {
                DialogUtils.showYesNoDialog(this@AddMyPlansActivity, object: DialogUtils.YesNoListener {
                    override fun onPositive() {
                    }

                    override fun onNegative() {
                        GlobalScope.launch(Dispatchers.IO) {
                            // The plan is looked up by position on the IO thread, before the list
                            // itself is changed on the main thread.
                            AppDatabase.getInstance(this@AddMyPlansActivity).getMyPlanDao().delete(plansList.get(adapterPosition))
                            withContext(Dispatchers.Main) {
                                plansList.removeAt(adapterPosition)
                                adapter.items = plansList
                                updateEmptyView()
                                Toast.makeText(this@AddMyPlansActivity, "Workout plan deleted!",
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                    }
                })
            }

        })
        findViewById<RecyclerView>(ViewIds.plan_rv).apply {
            // Plans are laid out two per row.
            layoutManager = GridLayoutManager(this@AddMyPlansActivity, 2)
            adapter=this@AddMyPlansActivity.adapter
        }
        // At this point plansList is still empty; the stored plans arrive through refreshMyPlans
        // in onResume.
        adapter.items = plansList
    }

    private fun setupToolbar() {
        findViewById<TextView>(ViewIds.title_tv).text = "My Workout Plans"
        findViewById<CardView>(ViewIds.back_cv).setOnClickListener {
            onBackPressed()
        }
    }

    private fun setupWorkoutsBottomSheet() {
        mBottomSheetWorkoutsDialog = BottomSheetDialog(this)
        val view = layoutInflater.inflate(R.layout.choose_steps_bottom_sheet, null)
        mBottomSheetWorkoutsDialog.setContentView(view)
        view.findViewById<ImageView>(ViewIds.close_iv).setOnClickListener {
            dismissWorkoutsSheet()
        }
        // Counts ticked steps. For example, one tick shows the warning toast, while three ticks
        // set workoutCount to 3 and open the info sheet.
        view.findViewById<ExtendedFloatingActionButton>(ViewIds.add_fab).setOnClickListener {
            val selectedSteps = stepsList.filter { it.selected }
            val selectedCount = selectedSteps.size
            if (selectedCount <= 1)
                Toast.makeText(this, "Select minimum 2 Workouts!", Toast.LENGTH_LONG).show()
            else {
                workoutCount = selectedCount
                showInfoSheet()
            }
        }
        setupRVSteps(view)

    }

    /**
     * Runs the query on IO and does the adapter and empty-view work on the main thread. It is
     * called from onResume and after each save.
     */
    private fun refreshMyPlans() {
        GlobalScope.launch(Dispatchers.IO) {
            plansList = AppDatabase.getInstance(this@AddMyPlansActivity).getMyPlanDao().getAll() as ArrayList<MyPlanModel>
            withContext(Dispatchers.Main) {
                adapter.items = plansList
                // Here, after plansList holds the reloaded plans, so the no-data text follows them.
                updateEmptyView()
            }
        }
    }

    private fun setupAdAndFab() {
        val adView = findViewById<AdView>(ViewIds.adView)
        AdHelper.loadAdmobBanner(adView)
        // An interstitial is requested when the screen opens as well as on back press.
        AdHelper.showInterstitial()
        findViewById<ExtendedFloatingActionButton>(ViewIds.add_workout_fab).setOnClickListener {
            showWorkoutsSheet()
        }
    }

    /**
     * Also called from the save coroutine's main-thread block once the plan and its steps are
     * stored.
     */
    fun dismissWorkoutsSheet() {
        mBottomSheetWorkoutsDialog.dismiss()
    }

    fun dismissInfoSheet() {
        mBottomSheetInfoDialog.dismiss()
    }

    /**
     * Switches to Main itself, so it can be called from any dispatcher. It clears the selected
     * flag on every step in place and rebinds the picker.
     */
    suspend fun refreshSteps() {
        withContext(Dispatchers.Main) {
            stepsList.map {
                it.selected = false
            }
            adapterSteps.items = stepsList
        }
    }

}
