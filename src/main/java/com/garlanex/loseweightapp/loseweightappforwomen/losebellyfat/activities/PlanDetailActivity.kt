/*
 * Runs a guided workout that alternates a rest countdown with a timed exercise for each Workout
 * passed in the launching intent. A CountDownTimer drives each rest and then calls startExercise.
 * There, a self-reposting Handler runnable counts seconds and shrinks the progress ring until the
 * exercise's target time presses the done button. The done and next buttons advance currentIndex,
 * while skip ends a rest early. When the screen was opened with the SAVE extra, each finished
 * exercise is written to the database on an IO coroutine; finishing the last one logs calories and
 * shows a completion dialog. onPause and onResume stop and restart the rest or the ticker, and
 * tell the two phases apart by whether tickRunnable is null.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.speech.tts.TextToSpeech
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdView
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.MyApp
import com.garlanex.wefit.R.id as ViewIds
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.base.BaseActivity
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.db.AppDatabase
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AdHelper
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AlarmConstants
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AnalyticsLogger
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.BodyPart
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.DateUtils
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.Difficulty
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.DialogUtils
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.YesNo
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.Exercise
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.ExerciseInfo
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.LogEntry
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.Workout
import com.garlanex.wefit.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale
import java.util.Random
import java.util.concurrent.TimeUnit

/**
 * Keeps all workout state in fields shared by the UI callbacks, the timers and the IO coroutines.
 * exercises must hold at least one item, since onCreate reads exercises[0] through
 * showExerciseImage and difficultyMultiplier.
 */
class PlanDetailActivity : BaseActivity() {

    /**
     * Passed to the analytics logger as the screen name when onCreate runs.
     */
    private val TAG = "PlanDetailActivity"

    /**
     * Assigned in onCreate before anything can speak; its init listener switches the language to
     * US English only when setup did not report an error.
     */
    lateinit var tts: TextToSpeech

    /**
     * Plays the tick sound during rest seconds 4 to 100 when sound is on; onDestroy releases it
     * and sets it to null, so calls go through ?.
     */
    var mediaPlayer: MediaPlayer? = null

    /**
     * When not null, congratulateUser raises its count by one and inserts it into the thirty-day
     * table; otherwise that step is skipped.
     */
    private var stats: Exercise? = null

    /**
     * Read once from the SOUND setting in onCreate; it gates every tick sound and spoken word on
     * this screen.
     */
    private var soundEnabled = false

    /**
     * Replaced by a new timer on each startRestTimer call, so cancel only stops the rest currently
     * showing.
     */
    private lateinit var countDownTimer: CountDownTimer

    /**
     * True when the intent carried SAVE; saveExerciseProgress writes nothing while it is false.
     */
    private var fromSave = false

    /**
     * Set when onPause stops a rest countdown, so that onResume starts the rest again.
     */
    private var restStopped = false

    /**
     * Seconds left and target seconds on the progress ring for the current exercise.
     * loadExerciseProgress sets both to the target, and decrementProgress lowers the left count
     * once per updateTimer call.
     */
    private var progressLeft = 0
    private var progressMax = 0

    /**
     * Used both as the CountDownTimer tick and to turn the DEFAULT_REST setting from seconds into
     * milliseconds.
     */
    private val tickInterval: Long = 1000 // 1 s

    /**
     * Index of the exercise being shown, from 0 up to exercises.size; reaching exercises.size
     * means every exercise is done and the summary path runs.
     */
    private var currentIndex = 0

    /**
     * lateinit, so reading it when fromSave is false would throw; saveExerciseProgress checks
     * fromSave before touching it.
     */
    lateinit var daysModel: ExerciseInfo

    /**
     * Seconds per rep for the current exercise, chosen by its difficulty label: easy 5, normal 4,
     * hard 3, any other label 4. With 10 reps, an easy exercise gets a 50-second target and a hard
     * one 30.
     */
    private val difficultyMultiplier: Int
        get() {
            val difficulty = exercises[currentIndex].difficulty
            return when {
                difficulty == Difficulty.EASY.label -> 5
                difficulty == Difficulty.NORMAL.label -> 4
                difficulty == Difficulty.HARD.label -> 3
                else -> 4
            }
        }

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the activity, the main thread; the ticker's view updates rely on that.
     */
    var handler = Handler()
    /**
     * Null during a rest and set by startExercise during an exercise; onPause and onResume use
     * this to tell which phase is running.
     */
    var tickRunnable: Runnable? = null
    /**
     * Milliseconds between exercise ticks, so elapsedSeconds counts one per second.
     */
    var tickDelay = 1000
    /**
     * Seconds counted in the current exercise; startExercise resets it to 0, and
     * saveExerciseProgress adds it to the exercise's timestamp.
     */
    var elapsedSeconds = 0

    /**
     * Overwritten in onCreate: a DEFAULT_REST of 15 becomes 15 * 1000 = 15000 ms.
     */
    private var restMillis: Long = 15
    /**
     * Filled from the PM extra in onCreate and indexed by currentIndex everywhere else.
     */
    private var exercises = ArrayList<Workout>()

    override fun onCreate(savedInstanceState: Bundle?) {

        // Window features must be requested before content is set, so this comes ahead of
        // setContentView further down.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        // Computed before the rest timer is built later in onCreate, which reads this value.
        restMillis =
            MyApp.getInstance(this).getInt("DEFAULT_REST").toLong() * tickInterval
        super.onCreate(savedInstanceState)

        // Log screen start to analytics
        AnalyticsLogger.logScreenStarted(firebaseAnalytics, TAG)

        // Player to play intermittent tick sound
        mediaPlayer = MediaPlayer.create(applicationContext, R.raw.tick)

        // The sound settings we have chosen in settings screen
        soundEnabled = MyApp.getInstance(this).getBoolean("SOUND")

        // Speech api to speak
        val textToSpeechEngineListener = TextToSpeech.OnInitListener { status ->
            if (status != TextToSpeech.ERROR) {
                tts.setLanguage(Locale.US)
            }
        }

        tts = TextToSpeech(applicationContext, textToSpeechEngineListener)

        // Get all workouts and set it
        exercises = intent.getParcelableArrayListExtra<Workout>("PM")!!

        // From save screen, setting flag
        fromSave = intent.getBooleanExtra("SAVE", false)

        // Getting original extras from save screen
        if (fromSave) {
            // daysModel is only set when SAVE is true, and saveExerciseProgress, which writes it,
            // saves nothing without this flag.
            daysModel = intent.getParcelableExtra<ExerciseInfo>("DM")!!
        }
        // Must precede initUI and every findViewById below, which look up views in this layout.
        setContentView(R.layout.activity_plan_detail)

        // Keeps the display on for the whole workout, since the timers run without touch input.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // All UI initialization
        initUI()
        // The screen opens on a rest countdown for exercise 0, so tickRunnable starts out null.
        startRestTimer()
        showStartTitle()
        // Sets the ring to exercise 0's target so it is full before the first rest ends.
        loadExerciseProgress()
    }


    // Initialize all app UI
    private fun initUI() {

        val adView = findViewById<AdView>(ViewIds.adView)

        AdHelper.loadAdmobBanner(adView)
        AdHelper.showInterstitial()

        // Shows exercise 0's image and name beneath the rest overlay.
        showExerciseImage()

        // Pressed by the user, by next on the last exercise, or by updateTimer when the target
        // second is reached. With 3 exercises, done on index 2 moves currentIndex to 3, saves
        // exercise 2 and shows the summary.
        findViewById<View>(ViewIds.done_btn).setOnClickListener {
            // Already past the last exercise
            if (currentIndex == exercises.size) {
                // Stops any ticker and goes to the summary without saving, since the last exercise
                // was saved when currentIndex first reached the end.
                cancelTickCallback()
                congratulateUser()
            } else if (countDownTimer == null) {
                return@setOnClickListener
            } else {
                // Removing rest timer on click
                currentIndex++
                countDownTimer.cancel()
                // Stops the exercise ticker so updateTimer cannot press done again for the
                // exercise just left.
                cancelTickCallback()

                // If reached end show summary
                if (currentIndex == exercises.size) {
                    // The last exercise is saved as each one before it is.
                    GlobalScope.launch(Dispatchers.IO) {
                        saveExerciseProgress()
                    }
                    // Runs without waiting for the save above; congratulateUser does its own
                    // database work on IO.
                    congratulateUser()
                } else {
                    // Start rest timer for the next exercise
                    startRestTimer()
                    // Runs after the increment, so saveExerciseProgress writes the exercise just
                    // finished, at currentIndex - 1.
                    GlobalScope.launch(Dispatchers.IO) {
                        saveExerciseProgress()
                    }
                }
            }
        }

        // Intentionally does nothing
        findViewById<View>(ViewIds.previous_iv).setOnClickListener { }

        // Leaves the current exercise or rest without waiting for its timer, sharing the save and
        // rest steps with done.
        findViewById<View>(ViewIds.next_iv).setOnClickListener { v ->

            // This exercise is the last one, or the last was already left and the summary is
            // on its way: done saves the last one and shows the summary
            if (currentIndex + 1 >= exercises.size) {
                findViewById<View>(ViewIds.done_btn).performClick()
            } else if (countDownTimer == null) {
                return@setOnClickListener
            } else {
                // Advances before saving, so saveExerciseProgress writes the exercise at
                // currentIndex - 1 with whatever elapsedSeconds holds at that moment.
                currentIndex++

                // Cancelling rest timer
                countDownTimer.cancel()
                cancelTickCallback()

                // Start rest timer for next exercise
                startRestTimer()
                GlobalScope.launch(Dispatchers.IO) {
                    saveExerciseProgress()
                }
            }
        }

        // Ends the rest early: the countdown stops and the exercise at currentIndex starts at
        // once, with currentIndex unchanged.
        findViewById<View>(ViewIds.skip_tv).setOnClickListener { v ->

            if (countDownTimer == null) {
                return@setOnClickListener
            }

            // Cancelling rest timer and starting the exercise
            countDownTimer.cancel()
            cancelTickCallback()
            startExercise()
        }
    }

    // Stop the ticker callback
    private fun cancelTickCallback() {
        // tickRunnable stays set after its posts are removed, so onPause can still tell an
        // exercise from a rest.
        if (tickRunnable != null) {
            handler.removeCallbacks(tickRunnable!!)
        }
    }

    // Completed workout by user
    private fun congratulateUser() {
        // Database work runs on an IO coroutine; the dialog and speech return to the main thread
        // through withContext.
        GlobalScope.launch(Dispatchers.IO) {
            // Distinct videoUrl values, joined with - into the log entry; two exercises sharing a
            // label add it once.
            val bodyPartsSet = HashSet<String>()
            var totalReps = 0.0
            for (workout in exercises) {
                bodyPartsSet.add(workout.videoUrl)
                totalReps += workout.reps.toDouble()
            }
            // Total reps times the DEFAULT_CALORIES setting, 0.0 when unset: reps of 10, 12 and 8
            // with a setting of 0.5 give 30 * 0.5 = 15.0. The entry also records exercises.size.
            val caloriesBurned = totalReps * MyApp.getInstance(this@PlanDetailActivity)
                .getDouble("DEFAULT_CALORIES", 0.0)
            // Creating calories log entry
            val logEntry = LogEntry(
                0,
                caloriesBurned,
                DateUtils.getCurrentDateTimeWithAmPm(),
                DateUtils.getCurrentDate(),
                bodyPartsSet.joinToString("-"),
                exercises.size
            )
            // Save in db
            AppDatabase
                .getInstance(this@PlanDetailActivity)
                .getCaloriesDao()
                .insert(logEntry)

            // Save as completed
            if (stats != null) {
                // Raised by one per completed workout before the insert writes it back.
                stats!!.count = stats!!.count + 1
                // Save in db
                AppDatabase
                    .getInstance(this@PlanDetailActivity)
                    .getThirtyDayDao()
                    .insert(stats!!)
            }

            // View work must run on the main thread, so the dialog and speech switch back after
            // the insert calls return.
            withContext(Dispatchers.Main) {
                showCompletedDialog()
                if (soundEnabled) {
                    // QUEUE_FLUSH drops any countdown still queued so the message plays at once.
                    tts.speak(
                        "Congratulations You have completed this workout",
                        TextToSpeech.QUEUE_FLUSH,
                        null
                    )
                }
            }
        }
    }

    private fun loadExerciseProgress() {
        // Target seconds = reps * difficultyMultiplier: 12 reps at normal difficulty gives 48.
        progressMax = exercises[currentIndex].reps * difficultyMultiplier

        // The ring starts full and counts down; progress and max are both in seconds.
        progressLeft = progressMax
        findViewById<CircularProgressBar>(ViewIds.progress).progress = progressLeft.toFloat()
        findViewById<CircularProgressBar>(ViewIds.progress).progressMax = progressMax.toFloat()
    }

    suspend fun saveExerciseProgress() {
        // currentIndex - 1 must be a valid index, so callers run this only after advancing. With 3
        // exercises, currentIndex can be 1, 2 or 3, writing exercise 0, 1 or 2.
        if (fromSave && currentIndex <= exercises.size) {

            // Save in db the exercise just finished
            val exercise = exercises[currentIndex - 1]
            // Fills in the finished exercise's row. 12 reps with DEFAULT_CALORIES 0.5 gives a
            // weight of 6.0, and the elapsed seconds are added to any timestamp already stored.
            exercise.sortOrder = 1
            exercise.weight = exercise.reps * MyApp.getInstance(this@PlanDetailActivity)
                .getDouble("DEFAULT_CALORIES", 0.0)
            exercise.timestamp = exercise.timestamp + elapsedSeconds
            AppDatabase
                .getInstance(this@PlanDetailActivity)
                .getPlanDao()
                // PlanDao.delete runs the UPDATE keyed on pid; the seeded row is rewritten.
                .delete(exercise)

            // Find the goal we are taking and set progress
            val exerciseGoal = AppDatabase
                .getInstance(this@PlanDetailActivity)
                .getTrainingPlanDao()
                .findByType(exercise.instructions)

            // Find all workouts by this goal title
            val list = AppDatabase
                .getInstance(this@PlanDetailActivity)
                .getPlanDao()
                .getByTpid(exerciseGoal.title)

            // See total workouts duration
            val duration =
                AlarmConstants.helper.totalDuration(exercises)

            // The helper works out progress from the total duration of all exercises in this
            // workout and the number of plan rows under the goal's title; the goal is then marked
            // YES and written back.
            val percentage = AlarmConstants.helper.percentOf(duration, list.size)
            // Set progress
            exerciseGoal.progress = percentage
            // Mark as done
            exerciseGoal.mode = YesNo.YES.value

            // Update in db
            AppDatabase
                .getInstance(this@PlanDetailActivity)
                .getTrainingPlanDao()
                .update(exerciseGoal)

            // Mark this day as completed
            daysModel.position = 1
            // daysModel is inserted with position 1 on every save, not only after the last
            // exercise.
            AppDatabase
                .getInstance(this@PlanDetailActivity)
                .getDaysDao()
                .insert(daysModel)
        }
    }

    // Set the image of the exercise
    private fun showExerciseImage() {
        // videoUrl holds the body-part label that picks which helper maps the exercise's level to
        // a GIF drawable; a label outside these five leaves the previous image in place.
        val bodyPart = exercises[currentIndex].videoUrl
        if (bodyPart == BodyPart.CHEST.label) {
            Glide.with(applicationContext)
                .asGif()
                .load(
                    AlarmConstants.helper.getPushDrawable(
                        exercises[currentIndex].level
                    )
                )
                .into(findViewById<ImageView>(ViewIds.img))
        } else if (bodyPart == BodyPart.ABS.label) {
            Glide.with(applicationContext)
                .asGif()
                .load(
                    AlarmConstants.helper.getWarmupDrawable(
                        exercises[currentIndex].level
                    )
                )
                .into(findViewById<ImageView>(ViewIds.img))
        } else if (bodyPart == BodyPart.ARMS.label) {
            Glide.with(applicationContext)
                .asGif()
                .load(
                    AlarmConstants.helper.getJumpDrawable(
                        exercises[currentIndex].level
                    )
                )
                .into(findViewById<ImageView>(ViewIds.img))
        } else if (bodyPart == BodyPart.SHOULDER.label) {
            Glide.with(applicationContext)
                .asGif()
                .load(
                    AlarmConstants.helper.getElbowDrawable(
                        exercises[currentIndex].level
                    )
                )
                .into(findViewById<ImageView>(ViewIds.img))
        } else if (bodyPart == BodyPart.LEGS.label) {
            Glide.with(applicationContext)
                .asGif()
                .load(AlarmConstants.helper.getSquatDrawable(exercises[currentIndex].level))
                .into(findViewById<ImageView>(ViewIds.img))
        }

        // Shows imagePath followed by x and the reps, so 12 reps ends in x12.
        findViewById<TextView>(ViewIds.name_tv).text =
            "${exercises[currentIndex].imagePath} x${exercises[currentIndex].reps}"
    }

    // Show the current exercise and the next one on the rest screen
    private fun showNextExercisePreview() {
        // Fills the rest overlay. The left image shows the exercise at currentIndex, which is the
        // one that starts when the rest ends.
        val bodyPart = exercises[currentIndex].videoUrl

        // Rest screen left side
        if (bodyPart == BodyPart.CHEST.label) {
            Glide.with(this)
                .asGif()
                .load(
                    AlarmConstants.helper.getPushDrawable(
                        exercises[currentIndex].level
                    )
                )
                .into(findViewById<ImageView>(ViewIds.skip_workout_iv))
        } else if (bodyPart == BodyPart.ABS.label) {
            Glide.with(this)
                .asGif()
                .load(
                    AlarmConstants.helper.getWarmupDrawable(
                        exercises[currentIndex].level
                    )
                )
                .into(findViewById<ImageView>(ViewIds.skip_workout_iv))
        } else if (bodyPart == BodyPart.ARMS.label) {
            Glide.with(this)
                .asGif()
                .load(
                    AlarmConstants.helper.getJumpDrawable(
                        exercises[currentIndex].level
                    )
                )
                .into(findViewById<ImageView>(ViewIds.skip_workout_iv))
        } else if (bodyPart == BodyPart.SHOULDER.label) {
            Glide.with(this)
                .asGif()
                .load(
                    AlarmConstants.helper.getElbowDrawable(
                        exercises[currentIndex].level
                    )
                )
                .into(findViewById<ImageView>(ViewIds.skip_workout_iv))
        } else if (bodyPart == BodyPart.LEGS.label) {
            Glide.with(this)
                .asGif()
                .load(
                    AlarmConstants.helper.getSquatDrawable(
                        exercises[currentIndex].level
                    )
                )
                .into(findViewById<ImageView>(ViewIds.skip_workout_iv))
        }

        // Next area
        if (currentIndex < exercises.size - 1) {
            // Runs only when another exercise follows; the last exercise takes the else branch
            // below.
            val nextBodyPart = exercises[currentIndex + 1].videoUrl
            if (nextBodyPart == BodyPart.CHEST.label) {
                Glide.with(this)
                    .asGif()
                    .load(
                        AlarmConstants.helper.getPushDrawable(
                            exercises[currentIndex + 1].level
                        )
                    )
                    .into(findViewById<ImageView>(ViewIds.skip_workout_next_iv))
            } else if (nextBodyPart == BodyPart.ABS.label) {
                Glide.with(this)
                    .asGif()
                    .load(
                        AlarmConstants.helper.getWarmupDrawable(
                            exercises[currentIndex + 1].level
                        )
                    )
                    .into(findViewById<ImageView>(ViewIds.skip_workout_next_iv))
            } else if (nextBodyPart == BodyPart.ARMS.label) {
                Glide.with(this)
                    .asGif()
                    .load(
                        AlarmConstants.helper.getJumpDrawable(
                            exercises[currentIndex + 1].level
                        )
                    )
                    .into(findViewById<ImageView>(ViewIds.skip_workout_next_iv))
            } else if (nextBodyPart == BodyPart.SHOULDER.label) {
                Glide.with(this)
                    .asGif()
                    .load(
                        AlarmConstants.helper.getElbowDrawable(
                            exercises[currentIndex + 1].level
                        )
                    )
                    .into(findViewById<ImageView>(ViewIds.skip_workout_next_iv))
            } else if (nextBodyPart == BodyPart.LEGS.label) {
                Glide.with(this)
                    .asGif()
                    .load(
                        AlarmConstants.helper.getSquatDrawable(
                            exercises[currentIndex + 1].level
                        )
                    )
                    .into(findViewById<ImageView>(ViewIds.skip_workout_next_iv))
            }
            findViewById<TextView>(ViewIds.skip_workout_name_tv).text =
                exercises[currentIndex + 1].imagePath
            findViewById<TextView>(ViewIds.skip_workout_count_tv).text =
                "x " + exercises[currentIndex + 1].reps
            // Shows the next-exercise area, which the else branch hides.
            findViewById<View>(ViewIds.skip_bottom_fl).visibility = View.VISIBLE
        } else {
            // Glide is given 0 in place of a drawable for the next-exercise image, and the whole
            // area is hidden since nothing follows.
            Glide.with(this)
                .load(0)
                .into(findViewById<ImageView>(ViewIds.skip_workout_next_iv))
            findViewById<View>(ViewIds.skip_bottom_fl).visibility = View.GONE
        }
    }

    // Title of start each activity
    private fun showStartTitle() {
        // Also routes the back card to onBackPressed, so it asks for confirmation just as the
        // system back does.
        findViewById<TextView>(ViewIds.title_tv).text = "LET'S BEGIN!"
        findViewById<View>(ViewIds.back_cv).setOnClickListener { onBackPressed() }
    }


    // Ask before leaving the workout
    override fun onBackPressed() {
        // Replaces the default finish with a confirmation dialog.
        showExitConfirmDialog()
    }


    // Show the privacy policy from the menu
    private fun showPrivacyPolicy() {
        // Reached from the action_ad menu item.
        showWarningDialog()
    }

    // Exit the workout
    private fun showExitConfirmDialog() {
        val dialogListener =
            DialogInterface.OnClickListener { dialog, which ->
                when (which) {
                    // Stops the rest countdown before leaving, so its onFinish cannot start an
                    // exercise on a finishing activity.
                    DialogInterface.BUTTON_POSITIVE -> {
                        // Canceling rest timer if running
                        if (countDownTimer != null) {
                            countDownTimer.cancel()
                        }
                        AdHelper.showInterstitial()
                        finish()
                    }
                    DialogInterface.BUTTON_NEGATIVE -> {
                        dialog.dismiss()
                    }
                }
            }

        val builder = AlertDialog.Builder(this)
        // Both buttons share one listener, which tells them apart by the which value.
        builder.setMessage("Are you sure you want to complete training?")
            .setPositiveButton("Yes", dialogListener)
            .setNegativeButton("No", dialogListener).show()
    }

    // Workout successfully completed
    private fun showCompletedDialog() {
        // Stops the exercise ticker so no further ticks reach updateTimer.
        cancelTickCallback()

        // Hide UI elements
        findViewById<View>(ViewIds.img).visibility = View.GONE
        findViewById<View>(ViewIds.timer_root).visibility = View.GONE

        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Not cancelable, so only dialog_done_btn leaves the completion dialog.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.custom_completed_dialog)
        val window = dialog.window
        // A transparent background lets the custom layout's own shape show.
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        val requestManager = Glide.with(this)
        requestManager
            .asGif()
            .load(R.drawable.winner_confetti)
            .into(dialog.findViewById<ImageView>(ViewIds.winner_confetti_iv))
        dialog.findViewById<AppCompatButton>(ViewIds.dialog_done_btn).setOnClickListener {
            // let's show chart dialog first than exit.
            GlobalScope.launch(Dispatchers.IO) {
                // congratulateUser inserted its log before opening this dialog. A count of exactly
                // one therefore means this is the first logged workout, and only then is the chart
                // offered.
                val calorieLogs = AppDatabase.getInstance(this@PlanDetailActivity).getCaloriesDao().all
                withContext(Dispatchers.Main) {
                    if (calorieLogs.size == 1) {
                        DialogUtils.showViewChartDialog(
                            this@PlanDetailActivity,
                            object : DialogUtils.ViewChartListener {
                                override fun onViewChartOut() {
                                    dialog.dismiss()
                                    // nextInt(3) returns 0, 1 or 2, so an interstitial shows on
                                    // about one exit in three.
                                    if (Random().nextInt(3) == 1) {
                                        AdHelper.showInterstitial()
                                    }
                                    finish()
                                }

                                override fun onViewChartTakeMe() {
                                    dialog.dismiss()
                                    // The chart screen is started through TaskStackBuilder; this
                                    // activity is not finished on this path.
                                    val stackBuilder =
                                        TaskStackBuilder.create(applicationContext)
                                    stackBuilder.addNextIntent(
                                        Intent(
                                            applicationContext,
                                            CaloriesChartActivity::class.java
                                        )
                                    )
                                    stackBuilder.startActivities()
                                }
                            })
                    } else {
                        // Any other number of logs closes the screen straight away.
                        finish()
                    }
                }
            }
        }

        // Skips the dialog when the activity is already finishing, since its window is being torn
        // down.
        if (!isFinishing) dialog.show()
    }

    /**
     * Runs the rest before the exercise at currentIndex. It shows the preview overlay, loads a
     * native ad and counts restMillis down in tickInterval steps, then calls startExercise.
     */
    private fun startRestTimer() {
        // No exercise ticks during a rest, so onResume cannot post the finished exercise's ticker
        // again; startExercise sets the next one.
        tickRunnable = null

        // Loading ad for resting time
        AdHelper.loadNativeAd(
            this,
            layoutInflater,
            findViewById<FrameLayout>(ViewIds.ad_frame),
            findViewById<LinearLayout>(ViewIds.ad_root)
        )

        showNextExercisePreview()

        // Showing rest screen
        findViewById<View>(ViewIds.pre_start_root).visibility = View.VISIBLE

        // Setting up rest timer
        countDownTimer = object : CountDownTimer(restMillis, tickInterval) {
            // Reached only when the full rest runs out; skip, next and done cancel the timer
            // before this.
            override fun onFinish() {
                // Cancel rest timer
                countDownTimer.cancel()
                cancelTickCallback()
                // Start new exercise
                startExercise()
            }

            override fun onTick(millisUntilFinished: Long) {
                // Whole seconds left, rounded down: 2999 ms gives 2.
                val currentSeconds =
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)

                // Speak the last three seconds, tick before that
                if (1 <= currentSeconds && 3 >= currentSeconds && soundEnabled) {
                    tts.speak(currentSeconds.toString(), TextToSpeech.QUEUE_FLUSH, null)
                }
                // Seconds 4 to 100 play the tick instead. A rest longer than 100 seconds is silent
                // until second 100, and second 0 makes no sound.
                if (4 <= currentSeconds && 100 >= currentSeconds && soundEnabled) {
                    mediaPlayer?.start()
                }
                findViewById<TextView>(ViewIds.skip_timer_tv).text = "Rest $currentSeconds Sec"

            }
        }
        countDownTimer.start()
    }

    /**
     * Begins the exercise at currentIndex: resets its ring and counter, hides the rest overlay,
     * then posts a runnable that reposts itself every tickDelay ms until cancelTickCallback
     * removes it.
     */
    private fun startExercise() {
        loadExerciseProgress()

        // Hiding rest screen
        findViewById<View>(ViewIds.pre_start_root).visibility = View.GONE

        showExerciseImage()
        elapsedSeconds = 0
        // updateTimer(0) draws 00:00 and also lowers progressLeft once, so the ring runs one
        // second ahead of the clock: after 5 ticks, 6 seconds are gone from the ring.
        updateTimer(elapsedSeconds)

        tickRunnable = object : Runnable {
            override fun run() {
                elapsedSeconds++
                updateTimer(elapsedSeconds)
                // Keeps the field pointing at the posted runnable so cancelTickCallback and
                // onResume act on it.
                tickRunnable = this
                handler.postDelayed(tickRunnable!!, tickDelay.toLong())
            }
        }
        handler.postDelayed(tickRunnable!!, tickDelay.toLong())
    }

    // Update app main timer (for exercise duration)
    private fun updateTimer(secs: Int) {
        // Only minutes and seconds are shown, with minutes counted within the hour: 3725 seconds
        // shows 02:05.
        val hours = secs / 3600
        val minutes = secs % 3600 / 60
        val seconds = secs % 60
        val time = java.lang.String.format("%02d:%02d", minutes, seconds)
        findViewById<TextView>(ViewIds.time).text = time
        decrementProgress()

        // Red color when the last 25% is remaining
        if (progressMax - progressLeft > progressMax - progressMax / 4) {
            findViewById<CircularProgressBar>(ViewIds.progress).setProgressBarColor(
                ContextCompat.getColor(
                    this,
                    R.color.red
                )
            )
        } else {
            findViewById<CircularProgressBar>(ViewIds.progress).setProgressBarColor(
                ContextCompat.getColor(
                    this,
                    R.color.colorPrimary
                )
            )
        }
        // Reaching the target finishes the exercise by pressing done, which stops this ticker and
        // moves on: 48 seconds for 12 normal reps.
        if (secs == progressMax) {
            findViewById<View>(ViewIds.done_btn).performClick()
        }
    }

    // Decrement ring progress
    private fun decrementProgress() {
        --progressLeft
        findViewById<CircularProgressBar>(ViewIds.progress).progress = progressLeft.toFloat()
    }

    // Get activity xml menu
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.plan, menu)
        // Returning true shows the inflated menu.
        return true
    }

    // Handle activity menu click
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Both handled items fall through to return true, marking the click consumed; other items
        // go to the superclass.
        when (item.itemId) {
            R.id.action_info -> startActivity(
                Intent(
                    this@PlanDetailActivity,
                    IntroActivity::class.java
                )
            )
            R.id.action_ad -> showPrivacyPolicy()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onPause() {
        // The exercise ticker stops here, and so does a rest countdown (a rest has no ticker), so
        // that no exercise starts or counts unseen; onResume starts the rest again.
        cancelTickCallback()
        // tickRunnable is null only between startRestTimer and startExercise, so this matches a
        // running rest; currentIndex below exercises.size excludes a finished workout.
        if (tickRunnable == null && currentIndex < exercises.size) {
            countDownTimer.cancel()
            restStopped = true
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The ticker is posted again only once at least one second was counted; removeCallbacks
        // first keeps it from being posted twice.
        if (tickRunnable != null && elapsedSeconds != 0) {
            handler.removeCallbacks(tickRunnable!!)
            handler.postDelayed(tickRunnable!!, tickDelay.toLong())
        }
        if (restStopped) {
            restStopped = false
            // The rest restarts from the full restMillis, not from where it was stopped.
            startRestTimer()
        }
    }

    override fun onDestroy() {
        // The tick sound and the speech engine are released with the screen.
        mediaPlayer?.release()
        mediaPlayer = null
        tts.shutdown()
        super.onDestroy()
    }
}

// circularprogressbar 3.x has the colour as a Kotlin property only, so its setter cannot be called by name.
private fun CircularProgressBar.setProgressBarColor(color: Int) { progressBarColor = color }
