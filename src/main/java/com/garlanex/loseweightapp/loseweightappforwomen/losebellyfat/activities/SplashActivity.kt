package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.app.TaskStackBuilder
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.MyApp
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.base.BaseActivity
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.db.AppDatabase
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AdHelper
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AlarmConstants
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AnalyticsLogger
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AnimationHelper
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.BodyPart
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.DateUtils
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.WorkoutData
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.WorkoutLevel
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.WorkoutProvider
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.WorkoutType
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.YesNo
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.ExerciseInfo
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.UserProfile
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.Workout
import com.garlanex.wefit.R
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.StepModel
import java.util.Random
import kotlinx.android.synthetic.main.activity_splash.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SplashActivity : BaseActivity() {

    /**
     * Each of these four sets values is used twice: as the rank of a plan at that level in
     * createPlanItem and as the number of workouts per day in insertDaysForPlan. At 6 each, every
     * day gets workouts at positions 0..5, which are exactly the positions pickExerciseInfo maps
     * to real entries.
     */
    private var beginnerSets = 6
    private var intermediateSets = 6
    private var advancedSets = 6
    private var beastSets = 6
    /**
     * Base value of the reps and repeats formula in createExercises.
     */
    private var defaultSets = 6
    /**
     * Divides the numeric plan level in the reps formula with integer division, so levels 6 and 7
     * both add 3.
     */
    private var exerciseDivisor = 2
    /**
     * Number of plans seedDatabase creates, numbered 0 to 19. createPlanItem and insertDaysForPlan
     * each have a case for exactly these levels.
     */
    private var planLevelCount = 20
    /**
     * Days created per plan by createWorkoutDays. Day names use 0..29 and url holds 1..30.
     */
    private var workoutDayCount = 30
    /**
     * Screen name sent to analytics in onCreate.
     */
    private val TAG = "SplashActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        // The title removal and full-screen flags are set before setContentView, because Android
        // throws if a window feature is requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedInstanceState)


        // Runs on every creation of the splash, including re-creation after a configuration
        // change.
        AnalyticsLogger.logScreenStarted(getFirebaseAnalytics(), TAG)


        // The ad controller is started with the remove-ads purchase flag read from MyApp's stored
        // values.
        AdHelper.controller.initAds(this, MyApp.getInstance(this).getBoolean("PURCHASED_REMOVE_AD"))
        setContentView(R.layout.activity_splash)
        // In the start year the notice shows that single year. In any later year it shows a range
        // from the start year to the current year.
        if (DateUtils.getCurrentYear() == 2020) {
            copyright_tv.setText("\u00a9 Example Studio 2020")
        } else {
            copyright_tv.setText("\u00a9 Example Studio 2020 - " + DateUtils.getCurrentYear())
        }
        // These views come from the synthetic layout bindings, so they can only be used after
        // setContentView. Several animation helpers are applied to stagger the entrance.
        AnimationHelper.fadeIn(this, wait)
        AnimationHelper.slideLeftToRight(this, wait)
        AnimationHelper.slideLeftToRight(this, loading_bar)
        AnimationHelper.slideLeftToRightLate(this, website_tv)
        AnimationHelper.slideLeftToRightMedium(this, copyright_tv)

        // A fresh coin flip on each creation picks one of the two logo layouts, with about even
        // odds. Only the visible frame's views are animated.
        val version2 = Random().nextBoolean()
        if (version2) {
            one_fl.setVisibility(View.VISIBLE)
            two_fl.setVisibility(View.GONE)
            AnimationHelper.slideLeftToRightMedium(this, name)
            AnimationHelper.slideLeftToRightLate(this, name_second)
            AnimationHelper.slideLeftToRightMedium(this, logo_iv)
        } else {
            one_fl.setVisibility(View.GONE)
            two_fl.setVisibility(View.VISIBLE)
            AnimationHelper.slideLeftToRightMedium(this, name_2)
            AnimationHelper.slideLeftToRightLate(this, name_second_2)
            AnimationHelper.slideLeftToRightMedium(this, logo_iv_2)
        }

        // Read-then-write increment. Because onCreate also runs after a rotation, a re-created
        // splash counts as another open.
        MyApp.getInstance(this).putInt("APP_OPEN_COUNTER", MyApp.getInstance(this).getInt("APP_OPEN_COUNTER") + 1)

        // Called last so the layout and animations are already running while the database work
        // happens off the main thread.
        seedThenOpenNextScreen()

    }

    private fun seedThenOpenNextScreen() {
        // GlobalScope ties the job to no lifecycle, so it outlives the activity if the activity is
        // destroyed. It keeps the activity referenced until the job finishes, which is why the
        // delayed starts below check isChangingConfigurations.
        GlobalScope.launch(Dispatchers.IO) {

            // The check and the seeding form one transaction, so the job of a splash recreated
            // meanwhile (e.g. on rotation) waits for this one and then finds the steps stored.
            AppDatabase.getInstance(this@SplashActivity).runInTransaction(Runnable {
                val stepModels = AppDatabase.getInstance(this@SplashActivity)
                    .getStepDao().getDefaultSteps()

                // First launch (or incomplete data): store default settings and seed the database
                if (stepModels.size < 25) {
                    MyApp.getInstance(this@SplashActivity).putBoolean("SOUND", true)
                    MyApp.getInstance(this@SplashActivity).putDouble("DEFAULT_CALORIES", 0.5)
                    MyApp.getInstance(this@SplashActivity).putInt("DEFAULT_REST", 15)
                    MyApp.getInstance(this@SplashActivity).getBoolean("PURCHASED_REMOVE_AD")
                    // seedDatabase runs on this IO thread inside the open transaction, so its
                    // plan, day and workout inserts belong to the same transaction as the step
                    // insert below.
                    seedDatabase()
                    // Steps are inserted after the plans, days and workouts. An interrupted run
                    // stores none of them, so the next launch repeats the whole seeding.
                    AppDatabase.getInstance(this@SplashActivity)
                        .getStepDao().insertAll(WorkoutProvider.getExercises())
                }
            })
            // The no-argument Handler() binds to the calling thread's Looper. That only works here
            // on the main thread, since the IO thread has no Looper.
            withContext(Dispatchers.Main) {
                val name = MyApp.getInstance(this@SplashActivity).getString("NAME")
                // An empty stored name sends the user to UserInfoActivity, and any other name goes
                // to MainActivity. Both wait 2000 ms so the splash animations can play. A splash
                // destroyed meanwhile by a configuration change leaves this to its new instance.
                if (name.length == 0) {
                    Handler().postDelayed({
                        if (isChangingConfigurations) return@postDelayed
                        // TaskStackBuilder.startActivities adds the new-task and clear-task flags
                        // to the first intent. The chosen screen therefore becomes the root of a
                        // fresh task and the splash is removed with the old one.
                        val stackBuilder =
                            TaskStackBuilder.create(applicationContext)
                        stackBuilder.addNextIntent(
                            Intent(
                                applicationContext,
                                UserInfoActivity::class.java
                            )
                        )
                        stackBuilder.startActivities()
                    }, 2000)
                } else {
                    Handler().postDelayed({
                        if (isChangingConfigurations) return@postDelayed
                        val stackBuilder =
                            TaskStackBuilder.create(applicationContext)
                        stackBuilder.addNextIntent(
                            Intent(
                                applicationContext,
                                MainActivity::class.java
                            )
                        )
                        stackBuilder.startActivities()
                    }, 2000)
                }
            }
        }
    }


    override fun onResume() {
        // The flag is set before super.onResume(), so it is already off when the base class's own
        // onResume runs.
        setPolicyCheckEnabled(false)
        super.onResume()
    }

    private fun seedDatabase() {
        // Both alarms are scheduled only when seeding runs, which is when the step check finds too
        // few steps. A repeated seeding schedules them again.
        AlarmConstants.helper.scheduleAlarm8(this)
        AlarmConstants.helper.scheduleAlarm22(this)
        // One pass per level 0..19. With 30 days per plan and six workouts per day, a full seeding
        // stores 20 plans, 600 days and 3600 workouts. The returned plans are not kept.
        var i = 0
        while (i < planLevelCount) {
            val planItem = createPlanItem(i)
            i++
        }
    }


    /**
     * Builds workoutDayCount days for one plan. It stores each day's workouts right away through
     * createExercises, then inserts all the days in one batch at the end.
     */
    private fun createWorkoutDays(
        exerciseCount: Int,
        level: String,
        details: List<StepModel>,
        bodyPart: String,
        workoutType: String,
        tip: String
    ) {
        val exerciseList = ArrayList<ExerciseInfo>()
        var i = 0
        while (i < workoutDayCount) {
            val dayItem = ExerciseInfo()
            // The day name is the level twice followed by the day index. For example, level "3"
            // and day 7 give "337". This name is later written into each of the day's workouts as
            // category.
            dayItem.name = level + level + i.toString()
            dayItem.slug = level
            dayItem.url = (i + 1).toString()
            exerciseList.add(dayItem)
            // i is incremented before createExercises runs, but dayItem.name was fixed above, so
            // the workouts still get this day's name.
            i++
            createExercises(
                exerciseCount,
                level,
                dayItem.name,
                details,
                bodyPart,
                workoutType,
                tip
            )
        }
        // All of the plan's workouts are already stored by this point. Because everything runs
        // inside the splash transaction, the order only matters within that transaction.
        AppDatabase.getInstance(this).getDaysDao().insertAll(exerciseList)
    }

    /**
     * Returns 0..4 inclusive, from a new Random on each call.
     */
    private fun randomIndex() = Random().nextInt(5)

    /**
     * Creates exerciseCount workouts for one day and inserts them in a single batch. level is the
     * plan number as a string, so level.toInt() always parses for plans made by createPlanItem.
     */
    private fun createExercises(
        exerciseCount: Int,
        level: String,
        planItemName: String,
        details: List<StepModel>,
        bodyPart: String,
        workoutType: String,
        tip: String
    ) {
        val workoutList = ArrayList<Workout>()
        for (j in 0 until exerciseCount) {
            val randomIndex = randomIndex()
            val workout = Workout()
            // With divisor 2 and base 6, level "7" gives 6 + 3 + (0..4), so 9 to 13. Level "0"
            // gives 6 to 10. reps and repeats use the same random value, so they are always equal.
            workout.reps = defaultSets + level.toInt() / exerciseDivisor + randomIndex
            workout.repeats = defaultSets + level.toInt() / exerciseDivisor + randomIndex
            workout.subtitle = level
            // Level twice, the position, then the day name twice. For example, level "3", position
            // 2 and day "337" give "332337337".
            workout.title = level + level + j.toString() + planItemName + planItemName
            // The position is sent as a string and parsed back, so each workout takes image, level
            // and equipment from the list entry at its own position.
            val exerciseDetail = pickExerciseInfo(j.toString(), details)
            workout.imagePath = exerciseDetail.imagePath
            workout.level = exerciseDetail.level
            workout.equipment = exerciseDetail.equipment
            workout.videoUrl = bodyPart
            workout.instructions = workoutType
            workout.tip = tip
            // Every seeded workout starts with sort order 0 and locked set to 0.
            workout.sortOrder = 0
            workout.locked = 0
            // category holds the day name built in createWorkoutDays. This is the only field
            // linking a workout to its day.
            workout.category = planItemName
            workoutList.add(workout)
        }
        AppDatabase.getInstance(this).getPlanDao().insertAll(workoutList)
    }

    /**
     * index always comes from j.toString(), so toInt() cannot fail here. Position 5 is the last
     * one that reads from details.
     */
    private fun pickExerciseInfo(index: String, details: List<StepModel>): StepModel {
        // Positions 0..5 map to entries of details, so details must hold at least six entries.
        // Any higher position gets a StepModel of zeros and empty strings.
        return when (index.toInt()) {
            0 -> details[0]
            1 -> details[1]
            2 -> details[2]
            3 -> details[3]
            4 -> details[4]
            5 -> details[5]
            else -> StepModel(0, 0, 0, "", "", "")
        }
    }

    /**
     * Builds and stores one plan, then seeds its days and workouts. The cases follow a pattern:
     * level % 4 picks beginner, intermediate, advanced or beast, and level / 4 picks chest, abs,
     * arms, shoulder or legs. For example, level 9 is arms at intermediate. A level outside 0..19
     * matches no case and leaves these fields unset.
     */
    private fun createPlanItem(level: Int): UserProfile {
        val planItem: UserProfile = UserProfile()
        // title is the level as a string. insertDaysForPlan parses it back to choose the exercise
        // list.
        planItem.title = level.toString()
        planItem.progress = 0.0f
        planItem.mode = YesNo.YES.value
        planItem.streak = 0
        planItem.points = 0
        // completed starts at the level number itself, so plan 9 stores 9.
        planItem.completed = level
        planItem.isActive = false
        when (level) {
            0 -> {
                // subtitle and unit both receive the same workout-type label in every case.
                planItem.subtitle = WorkoutType.CHEST_BEGINNER.label
                planItem.unit = WorkoutType.CHEST_BEGINNER.label
                planItem.label = WorkoutLevel.BEGINNER.label
                planItem.notes = BodyPart.CHEST.label
                planItem.phase = YesNo.YES.value
                // rank copies the sets count for this level, which is also the number of workouts
                // per day.
                planItem.rank = beginnerSets
            }
            1 -> {
                planItem.subtitle = WorkoutType.CHEST_INTERMEDIATE.label
                planItem.unit = WorkoutType.CHEST_INTERMEDIATE.label
                planItem.label = WorkoutLevel.INTERMEDIATE.label
                planItem.notes = BodyPart.CHEST.label
                planItem.phase = YesNo.YES.value
                planItem.rank = intermediateSets
            }
            2 -> {
                planItem.subtitle = WorkoutType.CHEST_ADVANCED.label
                planItem.unit = WorkoutType.CHEST_ADVANCED.label
                planItem.label = WorkoutLevel.ADVANCED.label
                planItem.notes = BodyPart.CHEST.label
                planItem.phase = YesNo.YES.value
                planItem.rank = advancedSets
            }
            3 -> {
                planItem.subtitle = WorkoutType.CHEST_BEAST.label
                planItem.unit = WorkoutType.CHEST_BEAST.label
                planItem.label = WorkoutLevel.BEAST.label
                planItem.notes = BodyPart.CHEST.label
                planItem.phase = YesNo.YES.value
                planItem.rank = beastSets
            }
            4 -> {
                planItem.subtitle = WorkoutType.ABS_BEGINNER.label
                planItem.unit = WorkoutType.ABS_BEGINNER.label
                planItem.label = WorkoutLevel.BEGINNER.label
                planItem.notes = BodyPart.ABS.label
                planItem.phase = YesNo.YES.value
                planItem.rank = beginnerSets
            }
            5 -> {
                planItem.subtitle = WorkoutType.ABS_INTERMEDIATE.label
                planItem.unit = WorkoutType.ABS_INTERMEDIATE.label
                planItem.label = WorkoutLevel.INTERMEDIATE.label
                planItem.notes = BodyPart.ABS.label
                planItem.phase = YesNo.YES.value
                planItem.rank = intermediateSets
            }
            6 -> {
                planItem.subtitle = WorkoutType.ABS_ADVANCED.label
                planItem.unit = WorkoutType.ABS_ADVANCED.label
                planItem.label = WorkoutLevel.ADVANCED.label
                planItem.notes = BodyPart.ABS.label
                planItem.phase = YesNo.YES.value
                planItem.rank = advancedSets
            }
            7 -> {
                planItem.subtitle = WorkoutType.ABS_BEAST.label
                planItem.unit = WorkoutType.ABS_BEAST.label
                planItem.label = WorkoutLevel.BEAST.label
                planItem.notes = BodyPart.ABS.label
                planItem.phase = YesNo.YES.value
                planItem.rank = beastSets
            }
            8 -> {
                planItem.subtitle = WorkoutType.ARM_BEGINNER.label
                planItem.unit = WorkoutType.ARM_BEGINNER.label
                planItem.label = WorkoutLevel.BEGINNER.label
                planItem.notes = BodyPart.ARMS.label
                planItem.phase = YesNo.YES.value
                planItem.rank = beginnerSets
            }
            9 -> {
                planItem.subtitle = WorkoutType.ARM_INTERMEDIATE.label
                planItem.unit = WorkoutType.ARM_INTERMEDIATE.label
                planItem.label = WorkoutLevel.INTERMEDIATE.label
                planItem.notes = BodyPart.ARMS.label
                planItem.phase = YesNo.YES.value
                planItem.rank = intermediateSets
            }
            10 -> {
                planItem.subtitle = WorkoutType.ARM_ADVANCED.label
                planItem.unit = WorkoutType.ARM_ADVANCED.label
                planItem.label = WorkoutLevel.ADVANCED.label
                planItem.notes = BodyPart.ARMS.label
                planItem.phase = YesNo.YES.value
                planItem.rank = advancedSets
            }
            11 -> {
                planItem.subtitle = WorkoutType.ARM_BEAST.label
                planItem.unit = WorkoutType.ARM_BEAST.label
                planItem.label = WorkoutLevel.BEAST.label
                planItem.notes = BodyPart.ARMS.label
                planItem.phase = YesNo.YES.value
                planItem.rank = beastSets
            }
            12 -> {
                planItem.subtitle = WorkoutType.SHOULDER_BEGINNER.label
                planItem.unit = WorkoutType.SHOULDER_BEGINNER.label
                planItem.label = WorkoutLevel.BEGINNER.label
                planItem.notes = BodyPart.SHOULDER.label
                planItem.phase = YesNo.YES.value
                planItem.rank = beginnerSets
            }
            13 -> {
                planItem.subtitle = WorkoutType.SHOULDER_INTERMEDIATE.label
                planItem.unit = WorkoutType.SHOULDER_INTERMEDIATE.label
                planItem.label = WorkoutLevel.INTERMEDIATE.label
                planItem.notes = BodyPart.SHOULDER.label
                planItem.phase = YesNo.YES.value
                planItem.rank = intermediateSets
            }
            14 -> {
                planItem.subtitle = WorkoutType.SHOULDER_ADVANCED.label
                planItem.unit = WorkoutType.SHOULDER_ADVANCED.label
                planItem.label = WorkoutLevel.ADVANCED.label
                planItem.notes = BodyPart.SHOULDER.label
                planItem.phase = YesNo.YES.value
                planItem.rank = advancedSets
            }
            15 -> {
                planItem.subtitle = WorkoutType.SHOULDER_BEAST.label
                planItem.unit = WorkoutType.SHOULDER_BEAST.label
                planItem.label = WorkoutLevel.BEAST.label
                planItem.notes = BodyPart.SHOULDER.label
                planItem.phase = YesNo.YES.value
                planItem.rank = beastSets
            }
            16 -> {
                planItem.subtitle = WorkoutType.LEGS_BEGINNER.label
                planItem.unit = WorkoutType.LEGS_BEGINNER.label
                planItem.label = WorkoutLevel.BEGINNER.label
                planItem.notes = BodyPart.LEGS.label
                planItem.phase = YesNo.YES.value
                planItem.rank = beginnerSets
            }
            17 -> {
                planItem.subtitle = WorkoutType.LEGS_INTERMEDIATE.label
                planItem.unit = WorkoutType.LEGS_INTERMEDIATE.label
                planItem.label = WorkoutLevel.INTERMEDIATE.label
                planItem.notes = BodyPart.LEGS.label
                planItem.phase = YesNo.YES.value
                planItem.rank = intermediateSets
            }
            18 -> {
                planItem.subtitle = WorkoutType.LEGS_ADVANCED.label
                planItem.unit = WorkoutType.LEGS_ADVANCED.label
                planItem.label = WorkoutLevel.ADVANCED.label
                planItem.notes = BodyPart.LEGS.label
                planItem.phase = YesNo.YES.value
                planItem.rank = advancedSets
            }
            19 -> {
                planItem.subtitle = WorkoutType.LEGS_BEAST.label
                planItem.unit = WorkoutType.LEGS_BEAST.label
                planItem.label = WorkoutLevel.BEAST.label
                planItem.notes = BodyPart.LEGS.label
                planItem.phase = YesNo.YES.value
                planItem.rank = beastSets
            }
        }
        // The plan is inserted before its days and workouts, all within the transaction opened in
        // seedThenOpenNextScreen.
        AppDatabase.getInstance(this).getTrainingPlanDao().insert(planItem)
        // Passes title as the level, notes as the body part, unit as the workout type and label as
        // the tip.
        insertDaysForPlan(
            planItem.title,
            planItem.notes,
            planItem.unit,
            planItem.label
        )
        return planItem
    }

    /**
     * Chooses how many workouts each day gets and which exercise list they draw from, then hands
     * off to createWorkoutDays. Levels 0–3 use full-body exercises, 4–7 abs, 8–11 jump, 12–15
     * stretch and 16–19 cardio. Any other level returns without creating days.
     */
    private fun insertDaysForPlan(
        level: String?,
        bodyPart: String,
        workoutType: String,
        tip: String
    ) {
        val exerciseCount: Int
        val exerciseDetails: List<StepModel>
        // level is the title that createPlanItem always sets from an Int, so the non-null
        // assertion and toInt() hold for every plan seeded here.
        when (level!!.toInt()) {
            0 -> {
                exerciseCount = beginnerSets
                exerciseDetails = WorkoutData.getFullBodyExercises()
            }
            1 -> {
                exerciseCount = intermediateSets
                exerciseDetails = WorkoutData.getFullBodyExercises()
            }
            2 -> {
                exerciseCount = advancedSets
                exerciseDetails = WorkoutData.getFullBodyExercises()
            }
            3 -> {
                exerciseCount = beastSets
                exerciseDetails = WorkoutData.getFullBodyExercises()
            }
            4 -> {
                exerciseCount = beginnerSets
                exerciseDetails = WorkoutData.getAbsExercises()
            }
            5 -> {
                exerciseCount = intermediateSets
                exerciseDetails = WorkoutData.getAbsExercises()
            }
            6 -> {
                exerciseCount = advancedSets
                exerciseDetails = WorkoutData.getAbsExercises()
            }
            7 -> {
                exerciseCount = beastSets
                exerciseDetails = WorkoutData.getAbsExercises()
            }
            8 -> {
                exerciseCount = beginnerSets
                exerciseDetails = WorkoutData.getJumpExercises()
            }
            9 -> {
                exerciseCount = intermediateSets
                exerciseDetails = WorkoutData.getJumpExercises()
            }
            10 -> {
                exerciseCount = advancedSets
                exerciseDetails = WorkoutData.getJumpExercises()
            }
            11 -> {
                exerciseCount = beastSets
                exerciseDetails = WorkoutData.getJumpExercises()
            }
            12 -> {
                exerciseCount = beginnerSets
                exerciseDetails = WorkoutData.getStretchExercises()
            }
            13 -> {
                exerciseCount = intermediateSets
                exerciseDetails = WorkoutData.getStretchExercises()
            }
            14 -> {
                exerciseCount = advancedSets
                exerciseDetails = WorkoutData.getStretchExercises()
            }
            15 -> {
                exerciseCount = beastSets
                exerciseDetails = WorkoutData.getStretchExercises()
            }
            16 -> {
                exerciseCount = beginnerSets
                exerciseDetails = WorkoutData.getCardioExercises()
            }
            17 -> {
                exerciseCount = intermediateSets
                exerciseDetails = WorkoutData.getCardioExercises()
            }
            18 -> {
                exerciseCount = advancedSets
                exerciseDetails = WorkoutData.getCardioExercises()
            }
            19 -> {
                exerciseCount = beastSets
                exerciseDetails = WorkoutData.getCardioExercises()
            }
            else -> return
        }
        // tip carries the level label. createExercises stores the body-part label, the
        // workout-type label and tip as videoUrl, instructions and tip.
        createWorkoutDays(
            exerciseCount,
            level,
            exerciseDetails,
            bodyPart,
            workoutType,
            tip
        )
    }
}
