/*
 * Shows the user's saved workout plans in a vertical list. Each time the screen resumes, it
 * reloads them from the app database and shows a prompt when there are none. The activity owns
 * plansList, which the adapter displays and a nested handler reads by adapter position to open or
 * delete a plan. Database reads and the delete run on the IO dispatcher, and their results are
 * applied to the list and adapter on the main thread. Tapping the prompt or the add label opens
 * the screen for creating a plan.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.fragments

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.garlanex.wefit.R
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities.AddMyPlansActivity
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities.StepsActivity
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.adapter.PlanListAdapter
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.base.BaseActivity
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.db.AppDatabase
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AnimationHelper
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.DialogUtils
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.Session as MyPlanModel
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.StepModel as StepsModel
import kotlinx.android.synthetic.main.fragment_my_plans.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyPlansActivity : BaseActivity() {

    /**
     * Replaced as a whole after each load; positions passed to the handler index into this list,
     * so it has to match what the adapter shows.
     */
    private var plansList: ArrayList<MyPlanModel> = arrayListOf()

    private lateinit var adapter: PlanListAdapter

    private fun setupRV() {
        // The handler keeps this activity rather than the list, so it reads plansList and adapter
        // as they are at click time.
        adapter = PlanListAdapter(plansList, this, PlanActionHandler(this))
        plan_rv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        plan_rv.adapter = adapter
        // The list is still empty here; real items arrive from onResume.
        adapter.setItems(plansList)
    }

    private fun setupClicks() {
        no_data.setOnClickListener {
            AddMyPlansActivity.start(this)
        }
        add_new_tv.setOnClickListener {
            AddMyPlansActivity.start(this)
        }
        AnimationHelper.slideLeftToRightLate(this, add_new_tv)
    }

    private fun setupToolbar() {
        title_tv.text = "My Workout Plans"
        back_cv.setOnClickListener { onBackPressed() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_my_plans)
        setupRV()
        setupClicks()
        setupToolbar()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume picks up plans created in the add screen once the user comes
        // back.
        GlobalScope.launch(Dispatchers.IO) {
            val result = AppDatabase.getInstance(this@MyPlansActivity).getMyPlanDao().getAll()
            // Views, and the list the adapter and the handlers read, may only change on the main
            // thread.
            withContext(Dispatchers.Main) {
                plansList = result as ArrayList<MyPlanModel>
                adapter.setItems(plansList)
                // Runs only after loading, so the empty prompt reflects the database.
                refreshEmptyState()
            }
        }
    }

    private fun refreshEmptyState() {
        no_data.visibility = if (plansList.isEmpty()) View.VISIBLE else View.GONE
    }


    /**
     * Turns adapter callbacks into database work, looking up each position in the activity's
     * current plansList.
     */
    private class PlanActionHandler(
        private val activity: MyPlansActivity
    ) : PlanListAdapter.OnPlanClickListener {

        override fun onPlanSelected(position: Int) {
            GlobalScope.launch(Dispatchers.IO) {
                val result =
                    AppDatabase.getInstance(activity).getStepDao().getStepsByPlanId(activity.plansList[position].id)
                withContext(Dispatchers.Main) {
                    DialogUtils.showWorkoutDifficultyDialog(
                        activity, result as java.util.ArrayList<StepsModel>,
                        object : DialogUtils.WorkoutListener {
                            override fun onWorkoutsChosen(workouts: ArrayList<StepsModel>) {
                                // Passes the full step list loaded above, not the workouts
                                // argument the dialog supplies.
                                StepsActivity.start(
                                    activity,
                                    result,
                                    null
                                )
                            }
                        })
                }
            }
        }

        override fun onPlanDeleted(position: Int) {
            // Nothing is removed until the user answers the dialog.
            DialogUtils.showYesNoDialog(activity,
                DeleteConfirmListener(position))
        }

        private inner class DeleteConfirmListener(
            private val position: Int
        ) : DialogUtils.YesNoListener {
            /**
             * The positive answer leaves the plan in place.
             */
            override fun onPositive() = Unit

            /**
             * The negative answer deletes the plan, first the database row and then the list entry
             * at the same position.
             */
            override fun onNegative() {
                GlobalScope.launch(Dispatchers.IO) {
                    AppDatabase.getInstance(activity).getMyPlanDao().delete(activity.plansList[position])
                    withContext(Dispatchers.Main) {
                        // Removal follows the database delete, so position still pointed at the
                        // same plan when the row was deleted.
                        activity.plansList.removeAt(position)
                        activity.adapter.setItems(activity.plansList)
                        Toast.makeText(activity, "Workout plan deleted!", Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }
}
