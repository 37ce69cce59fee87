/*
 * Builds the home dashboard screen. onCreateView inflates the layout into mView, wires the cards'
 * taps to activities or actions through setupViews, and loads a native ad when the layout has an
 * ad slot. Each onResume calls setupScreenData, which registers a step listener, reads six
 * database tables on an IO coroutine, then writes counts and totals into the cards on the main
 * thread. The rewards card lets the user watch a rewarded ad for one point, with a stored
 * timestamp limiting how often. Points, name, BMI and the premium flag are read from and written
 * to MyApp's key-value store.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.fragments

import android.app.TaskStackBuilder
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.MyApp
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities.BMIActivity
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities.IntroActivity
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities.MainActivity
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities.MyGoalsActivity
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities.SettingsActivity
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities.SleepActivity
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities.SplashActivity
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities.ThirtyDaysActivity
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities.ViewAllDietPlanActivity
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.base.BaseFragment
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.db.AppDatabase
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AdHelper
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.DateUtils
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.DialogUtils
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.StepCounter
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.WorkoutData
import com.garlanex.wefit.R
import com.garlanex.wefit.R.id as ViewIds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeFragment : BaseFragment() {
    /**
     * Set in onCreateView and read by setupViews, the reward callbacks and setupScreenData, so
     * none of them may run before the view is inflated.
     */
    private lateinit var mView: View
    /**
     * The inflater is asserted non-null. The view is inflated and its listeners are set before any
     * data is loaded, since the data arrives later in onResume.
     */
    override fun onCreateView(inflater: LayoutInflater?, parent: ViewGroup?, state: Bundle?): View {
        // attachToRoot is false because the fragment's returned view is attached by the fragment
        // framework, not by this call.
        mView = inflater!!.inflate(R.layout.fragment_home, parent, false)
        setupViews()
        // The ad is only requested when this layout contains an ad_root container; without that
        // check a layout lacking the slot would get null containers.
        if (mView.findViewById<LinearLayout>(ViewIds.ad_root) != null) {
            AdHelper.loadNativeAd(
                activity, inflater,
                mView.findViewById<FrameLayout>(ViewIds.ad_frame),
                mView.findViewById<LinearLayout>(ViewIds.ad_root)
            )
        }
        return mView
    }

    private fun setupViews() {
        mView.findViewById<CardView>(ViewIds.seven_days_cv).setOnClickListener {
            (activity as MainActivity).navigateTo(R.id.nav_seven_day_plans);
        }
        mView.findViewById<CardView>(ViewIds.thirty_days_cv)
            .setOnClickListener { startActivity(Intent(activity, ThirtyDaysActivity::class.java)) }
        mView.findViewById<CardView>(ViewIds.goals_cv)
            .setOnClickListener { startActivity(Intent(activity, MyGoalsActivity::class.java)) }
        mView.findViewById<CardView>(ViewIds.sleep_cv)
            .setOnClickListener { startActivity(Intent(activity, SleepActivity::class.java)) }
        mView.findViewById<CardView>(ViewIds.water_cv)
            .setOnClickListener { startActivity(Intent(activity, WaterActivity::class.java)) }
        mView.findViewById<CardView>(ViewIds.weight_cv)
            .setOnClickListener { startActivity(Intent(activity, WeightActivity::class.java)) }
        mView.findViewById<CardView>(ViewIds.my_workout_cv)
            .setOnClickListener { startActivity(Intent(activity, MyPlansActivity::class.java)) }
        mView.findViewById<CardView>(ViewIds.diet_plans_cv)
            .setOnClickListener { startActivity(Intent(activity, ViewAllDietPlanActivity::class.java)) }
        mView.findViewById<ImageView>(ViewIds.nav_settings)
            .setOnClickListener { startActivity(Intent(activity, SettingsActivity::class.java)) }
        // The steps card gets the shared no-op listener, so it reacts to touch as a clickable view
        // while a tap starts nothing.
        mView.findViewById<CardView>(ViewIds.foot_steps_cv).setOnClickListener(EmptyClickListener.instance)
        mView.findViewById<CardView>(ViewIds.tips_cv).setOnClickListener {
            startActivity(
                Intent(
                    activity,
                    IntroActivity::class.java
                ))
        }
        // Delegates to the host activity's back handling, as if the system back button were
        // pressed.
        mView.findViewById<CardView>(ViewIds.back_cv).setOnClickListener { activity.onBackPressed() }
        // The host must be MainActivity here as well; the tap only asks it to show its ad
        // container.
        mView.findViewById<ImageView>(ViewIds.remove_ad_iv).setOnClickListener {
            (activity as MainActivity).showAdContainer()
        }
        mView.findViewById<CardView>(ViewIds.bmi_cv)
            .setOnClickListener { startActivity(Intent(activity, BMIActivity::class.java)) }
        mView.findViewById<CardView>(ViewIds.rewards_cv).setOnClickListener {
            // Closing the dialog with the "out" choice does nothing; only the "take me" choice can
            // start a rewarded ad.
            DialogUtils.showRewardsDialog(activity,
           object : DialogUtils.RewardsListener {
               override fun onRewardsOut() {
               }

               override fun onRewardsTakeMe() {
                   // A new point can be earned only when no earlier reward date is stored or its wait has passed
                   if (DateUtils.isOneHourElapsed(
                           MyApp.getInstance(activity).getString("POINTS_DATE")
                       ) || (MyApp.getInstance(activity)
                           .getString("POINTS_DATE") == "")
                   ) {
                       // The rewarded ad is shown only when the time check above allows it;
                       // otherwise the user just gets the wait message.
                       AdHelper.loadRewardedAd(activity, object :
                           AdHelper.AdController.RewardListener {
                           override fun onRewardEarned() {
                               // The timestamp is saved first, so the next tap is blocked until
                               // the wait passes even if the later steps fail.
                               MyApp.getInstance(activity).putString("POINTS_DATE", DateUtils.getCurrentDateTime())
                               Toast.makeText(activity, "1 point added to your bucket.", Toast.LENGTH_LONG).show()
                               // POINTS is read, incremented and written back; a stored 7 becomes
                               // 8, and the label below then shows the new value.
                               MyApp.getInstance(activity)
                                   .putInt("POINTS", (MyApp.getInstance(activity).getInt("POINTS") + 1))
                               mView.findViewById<TextView>(ViewIds.ic_rewards_tv).setText(
                                   MyApp.getInstance(
                                       activity
                                   ).getInt("POINTS").toString()
                               )
                               // Equality is checked, so only the step from 99 to 100 turns on the
                               // premium flag; a later 101 does not trigger it again.
                               if (MyApp.getInstance(activity).getInt("POINTS") == 100) {
                                   MyApp.getInstance(activity).putBoolean("PURCHASED_REMOVE_AD", true)
                                   Toast.makeText(
                                       activity,
                                       "Activating your Free Premium WeFit Package..!",
                                       Toast.LENGTH_LONG
                                   ).show()
                                   // TaskStackBuilder starts SplashActivity as a fresh task that
                                   // replaces the current one, so the app restarts with the flag
                                   // already stored.
                                   TaskStackBuilder.create(activity)
                                       .addNextIntent(Intent(activity, SplashActivity::class.java))
                                       .startActivities()
                               }
                           }

                           override fun onRewardFailed() {
                               Toast.makeText(context, "Something went wrong.", Toast.LENGTH_LONG).show()
                           }
                       })
                   } else {
                       Toast.makeText(
                           activity,
                           "You have already watched video.Try again in few mints",
                           Toast.LENGTH_LONG
                       ).show()
                   }
               }

           })

        }
        // The greeting is built from the stored NAME. For a stored "X" the title reads "WELCOME
        // X!".
        mView.findViewById<TextView>(ViewIds.title_tv)
            .setText("WELCOME " + MyApp.getInstance(activity).getString("NAME") + "!")
    }

    /**
     * Runs on every resume, so the cards show fresh totals after the user returns from any of the
     * activities started above.
     */
    private fun setupScreenData() {
        StepCounter.register(activity, object : StepCounter.StepsListener {
            override fun onStepsChanged(steps: Long) {
                // Each reported step count is added to the stored running total. For example, a
                // stored 500 plus 20 becomes 520, while the label shows only 20.
                MyApp.getInstance(activity).putLong(
                    "FOOT_STEPS",
                    MyApp.getInstance(activity).getLong("FOOT_STEPS", 0L) + steps
                )
                mView.findViewById<TextView>(ViewIds.foot_steps_tv).setText(steps.toString())
            }
        })
        // The database handle is taken on the main thread while activity is still attached; the
        // coroutine below only uses this reference.
        val appDatabase = AppDatabase.getInstance(activity)
        // The tips card shows how many nutrition tips exist, not any tip's text.
        mView.findViewById<TextView>(ViewIds.tips_tv)
            .setText(WorkoutData.getNutritionTips().size.toString())
        // Read the stored data off the main thread, then show the results on the main thread
        GlobalScope.launch(Dispatchers.IO) {
            // Every table is loaded in full. For workouts, diet plans and goals, only the row
            // count is shown.
            val myWorkouts = appDatabase.getMyPlanDao().all
            val dietPlans = appDatabase.getDietDao().all
            val goals = appDatabase.getGoalDao().all
            val weightEntries = appDatabase.getWeightDao().all
            val waterEntries = appDatabase.getWaterDao().all
            val sleepEntries = appDatabase.getSleepDao().all
            var weight = "0.0"
            // Weight shows the ratio of the last row in the order the DAO returns it. Rows with
            // 70.0 then 68.5 give "68.5"; with no rows the card keeps "0.0".
            if (weightEntries.size != 0) weight = weightEntries[weightEntries.size - 1].ratio.toString()
            var water = 0
            // Water is the sum of all stored values. Entries of 250 and 500 show 750.
            for (entry in waterEntries) water += entry.value
            var sleep = 0
            // Sleep likewise sums every entry's total across all stored days.
            for (entry in sleepEntries) sleep += entry.total
            // Views may only be changed on the main thread, so the results are handed back there
            // before any setText.
            withContext(Dispatchers.Main) {
                // The screen may have been left while the reads ran; there is nothing to show then.
                if (activity == null) return@withContext
                mView.findViewById<TextView>(ViewIds.my_workout_tv).setText(myWorkouts.size.toString())
                mView.findViewById<TextView>(ViewIds.diet_plans_tv)
                    .setText(dietPlans.size.toString())
                mView.findViewById<TextView>(ViewIds.weight_tv).setText(weight)
                mView.findViewById<TextView>(ViewIds.water_tv).setText(water.toString())
                mView.findViewById<TextView>(ViewIds.sleep_tv).setText(sleep.toString())
                mView.findViewById<TextView>(ViewIds.goal_tv).setText(goals.size.toString())
                // The rewards label is refreshed here as well, so points earned earlier show up
                // whenever the screen resumes.
                mView.findViewById<TextView>(ViewIds.ic_rewards_tv).setText(
                    MyApp.getInstance(
                        activity
                    ).getInt("POINTS").toString()
                )
                // BMI falls back to 0.0 when no value has been stored yet, and it is printed as a
                // Double, for example "22.5".
                mView.findViewById<TextView>(ViewIds.ic_bmi_tv).setText(
                    MyApp.getInstance(
                        activity
                    ).getDouble("BMI", 0.0).toString()
                )
            }
        }
    }

    /**
     * Calling the base onResume first keeps the fragment lifecycle intact before data loading
     * starts.
     */
    override fun onResume() {
        super.onResume()
        setupScreenData()
    }
}
