/*
 * Runs a guided workout screen that takes a list of steps from the launching intent and, for each
 * step, shows a rest countdown and then a timed exercise with a shrinking progress ring. A
 * CountDownTimer drives each rest. During an exercise, a Runnable on the main Handler reposts
 * itself and adds one second per tick. The done, next and skip buttons cancel whichever of the two
 * is active before moving on. currentIndex, seconds, progressValue, isRunning and runnable are
 * shared by the timers, the buttons and the lifecycle callbacks. Once the index passes the last
 * step, the workout is saved as a calorie log entry on a background coroutine, and a completion
 * dialog follows.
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
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.base.BaseActivity
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.db.AppDatabase
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AdHelper
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AlarmConstants
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AnalyticsLogger
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.BodyPart
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.DateUtils
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.DialogUtils
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.Difficulty
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.Exercise
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.LogEntry
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.StepModel
import com.garlanex.wefit.R
import com.garlanex.wefit.R.id as ViewIds
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StepsDetailActivity : BaseActivity() {

    /**
     * Passed to the analytics logger as the screen name when the screen starts.
     */
    private val TAG = "StepsDetailActivity"
    /**
     * Filled from the "STEPS" intent extra in onCreate. Every lookup by currentIndex is guarded
     * against the list's size.
     */
    private var steps: ArrayList<StepModel> = ArrayList()
    /**
     * Ranges from 0 to steps.size. Reaching steps.size means the workout is finished, which is why
     * each step lookup checks currentIndex < steps.size.
     */
    private var currentIndex: Int = 0
    private var exercise: Exercise? = null
    var mediaPlayer: MediaPlayer? = null
        private set
    /**
     * Stays null during a rest and is set by startExercise. onPause and togglePlayPause use null
     * to tell a rest from an exercise.
     */
    var runnable: Runnable? = null
    /**
     * Interval in milliseconds between exercise ticks. Each tick adds one to seconds.
     */
    var tickDelay = 1000
        private set
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the activity.
     */
    var handler = Handler()
        private set
    /**
     * Rest length in milliseconds. onCreate overwrites this default with the DEFAULT_REST setting
     * times secondMillis, so a setting of 15 gives 15000.
     */
    private var restMillis = 15L
    /**
     * Elapsed seconds of the current exercise. startExercise resets it to 0, and togglePlayPause
     * does nothing while it is still 0.
     */
    var seconds = 0
    /**
     * First assigned by the startRestTimer call in onCreate. Every button handler that cancels it
     * can only run after that call.
     */
    private lateinit var countDownTimer: CountDownTimer
    var tts: TextToSpeech? = null
        private set
    private var soundEnabled: Boolean = false
    /**
     * Set when onPause stops a rest countdown, so that onResume starts the rest again.
     */
    private var restStopped = false
    /**
     * The exercise's total ticks, which is the step count times the difficulty multiplier.
     * updateTimer compares seconds against it to advance automatically.
     */
    private var progressMax = 0
    /**
     * Ticks remaining on the ring. decrementProgress lowers it by one on each updateTimer call.
     */
    private var progressValue = 0
    private val secondMillis = 1000L

    /**
     * Created on the first lookup and keyed by view id, so each view is found once.
     */
    private var viewCache: HashMap<Int, View>? = null
    /**
     * Must run after setContentView. If an id is not in the layout, findViewById returns null and
     * the non-null assertion throws.
     */
    fun findViewCached(id: Int): View {
        var view = viewCache?.get(id)
        if (view == null) {
            view = findViewById(id)
            if (viewCache == null) {
                viewCache = HashMap()
            }
            viewCache?.put(id, view)
        }
        return view!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        // Read before super.onCreate, so restMillis is ready before startRestTimer runs.
        restMillis = MyApp.getInstance(this).getInt("DEFAULT_REST") * secondMillis
        super.onCreate(savedInstanceState)
        AnalyticsLogger.logScreenStarted(firebaseAnalytics, TAG)
        mediaPlayer = MediaPlayer.create(applicationContext, R.raw.tick)

        soundEnabled = MyApp.getInstance(this).getBoolean("SOUND")
        // The language is set inside the initialisation callback, and only when the engine did not
        // report an error. Until then, speech uses the engine's default.
        tts = TextToSpeech(
            applicationContext
        ) { status ->
            if (status != TextToSpeech.ERROR) {
                tts?.language = Locale.US
            }
        }
        // The "STEPS" extra is required: the non-null assertion throws if the launching intent
        // omits it. The "THIRTY_DAY" exercise is optional.
        steps = intent.getParcelableArrayListExtra("STEPS")!!
        exercise = intent.getParcelableExtra("THIRTY_DAY")
        // Must come before any findViewCached call. requestWindowFeature above has to come before
        // it as well.
        setContentView(R.layout.activity_steps_detail)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The order sets up the first step: setupButtons loads its image, startRestTimer shows the
        // rest overlay and starts the countdown, and setupProgress fills the ring for that step.
        setupButtons()
        startRestTimer()
        setupHeader()
        setupProgress()
        AdHelper.controller.loadAdmobBanner(findViewCached(ViewIds.adView) as AdView)
    }

    /**
     * Sets both the ring's value and its maximum to the step count times the difficulty
     * multiplier. For example, a count of 10 at EASY gives 50. An index past the end leaves the
     * ring as it was.
     */
    private fun setupProgress() {
        if (currentIndex < steps.size) {
            progressValue = steps[currentIndex].count * getDifficultyMultiplier()
            progressMax = steps[currentIndex].count * getDifficultyMultiplier()
            findViewCached(ViewIds.progress).apply {
                this as CircularProgressBar
                progress = progressValue.toFloat()
                progressMax = this@StepsDetailActivity.progressMax.toFloat()
            }
        }
    }

    /**
     * Runs on GlobalScope, so it is not cancelled with the activity. The database inserts happen
     * on the IO dispatcher, and the dialog and speech are moved back to the main thread.
     */
    private fun congratulateUser() {
        GlobalScope.launch(Dispatchers.IO) {
            // Total reps across all steps, counting each step's count as given, without the
            // difficulty multiplier. Counts of 10 and 15 give 25, which is then multiplied by the
            // DEFAULT_CALORIES setting (default 0.0).
            var repCount: Double = 0.0
            // A set, so each body part appears once in the "-"-joined label. HashSet does not fix
            // the order of the joined names.
            val typeSet = HashSet<String>()
            steps.forEachIndexed { _, stepModel ->
                typeSet.add(stepModel.bodyPart)
                repCount += stepModel.count
            }
            val logEntry = LogEntry(
                0,
                repCount * MyApp.getInstance(this@StepsDetailActivity)
                    .getDouble("DEFAULT_CALORIES", 0.0),
                DateUtils.getCurrentDateTimeWithAmPm(),
                DateUtils.getCurrentDate(),
                typeSet.joinTo(StringBuilder(), "-").toString(),
                steps.size
            )

            AppDatabase.getInstance(this@StepsDetailActivity).getCaloriesDao().insert(logEntry)
            // Only a workout opened with a "THIRTY_DAY" exercise bumps that exercise's count and
            // saves it again through the thirty-day DAO.
            if (exercise != null) {
                exercise?.let {
                    it.count = it.count + 1
                    AppDatabase.getInstance(this@StepsDetailActivity).getThirtyDayDao().insert(it)
                }
            }
            // The log entry is inserted before this point, so the completion dialog's query
            // already sees it.
            withContext(Dispatchers.Main) {
                showCompletedDialog()
                if (soundEnabled)
                    tts?.speak(
                        "Congratulations You have completed this workout",
                        TextToSpeech.QUEUE_FLUSH,
                        null
                    );
            }
        }
    }

    /**
     * Maps the step's difficulty label to seconds per rep: NORMAL 4, EASY 5, HARD 3. Any other
     * label keeps the default of 4.
     */
    private fun getDifficultyMultiplier(): Int {
        var multiplier = 4
        when (steps[currentIndex].difficulty) {
            Difficulty.NORMAL.label -> {
                multiplier = 4
            }
            Difficulty.EASY.label -> {
                multiplier = 5
            }
            Difficulty.HARD.label -> {
                multiplier = 3
            }
        }
        return multiplier
    }

    /**
     * Also loads the first step's image and shows an interstitial. Both run once, because onCreate
     * is the only caller.
     */
    private fun setupButtons() {
        loadCurrentStepImage()
        findViewCached(ViewIds.done_btn).setOnClickListener {
            // This branch is reached only when the index already equals steps.size, so it
            // completes the workout without incrementing again.
            if (currentIndex == steps.size) {
                runnable?.let { handler.removeCallbacks(it) }
                congratulateUser()
                isRunning = false
                updatePlayPauseIcon()
            } else {
                // Advances first, then stops the rest countdown and the exercise loop. A step that
                // is still running or resting can never keep ticking into the next one.
                currentIndex++
                countDownTimer.cancel()
                runnable?.let { handler.removeCallbacks(it) }
                if (currentIndex != steps.size) {
                    startRestTimer()
                } else {
                    congratulateUser()
                    isRunning = false
                    updatePlayPauseIcon()
                }
            }
        }

        findViewCached(ViewIds.previous_iv).setOnClickListener { }

        findViewCached(ViewIds.next_iv).setOnClickListener {
            // Finishes when the current step is the last one. Otherwise it
            // advances the same way as the done button.
            if ((currentIndex + 1) == steps.size) {
                countDownTimer.cancel()
                runnable?.let { handler.removeCallbacks(it) }
                congratulateUser()
                isRunning = false
                updatePlayPauseIcon()
            } else {
                currentIndex++
                countDownTimer.cancel()
                runnable?.let { handler.removeCallbacks(it) }
                if (currentIndex != steps.size) {
                    startRestTimer()
                } else {
                    congratulateUser()
                    isRunning = false
                    updatePlayPauseIcon()
                }
            }
        }

        // Ends the rest early. The countdown and any loop are stopped before startExercise posts a
        // new loop, so two loops never run at once.
        findViewCached(ViewIds.skip_tv).setOnClickListener {
            countDownTimer.cancel()
            runnable?.let { handler.removeCallbacks(it) }
            startExercise()
        }
        findViewCached(ViewIds.play_pause_iv).setOnClickListener {
            togglePlayPause()
        }
        AdHelper.controller.showInterstitial()
    }

    private fun updateTimer(seconds: Int) {
        // Hours are dropped: 125 seconds shows 02:05, and 3725 seconds also shows 02:05.
        val min = (seconds % 3600) / 60
        val sec = (seconds % 60)
        val timeString = String.format("%02d:%02d", min, sec)
        findViewCached(ViewIds.time).apply {
            this as TextView
            text = timeString
        }
        // Every call takes one tick off the ring, including the call startExercise makes with 0.
        // After s ticks, progressValue is progressMax minus s minus 1.
        decrementProgress()

        findViewCached(ViewIds.progress).apply {
            this as CircularProgressBar
            // The ring turns red once elapsed ticks exceed progressMax minus a quarter of it,
            // using integer division. With progressMax 40, it turns red when progressValue drops
            // below 10.
            progressBarColor = ContextCompat.getColor(
                this@StepsDetailActivity,
                if (this@StepsDetailActivity.progressMax - progressValue > this@StepsDetailActivity.progressMax - this@StepsDetailActivity.progressMax / 4) R.color.red else R.color.colorPrimary
            )
        }

        // When elapsed seconds reach the exercise total, the done button is clicked
        // programmatically, which moves to the next rest or completes the workout.
        if (seconds == progressMax) {
            findViewCached(ViewIds.done_btn).performClick()
        }

    }

    /**
     * Picks the drawable lookup from the helper based on the body part label, loads it as a GIF
     * into the main image, and shows the name with its count, such as the name followed by " x12"
     * for a count of 12.
     */
    private fun loadCurrentStepImage() {
        // A body part with no matching label leaves the image unchanged but still sets the name.
        if (currentIndex < steps.size) {
            val currentStep = steps[currentIndex]
            val mainImageView = findViewCached(ViewIds.img)
            when (currentStep.bodyPart) {
                BodyPart.CHEST.label -> Glide.with(applicationContext).asGif()
                    .load(
                        AlarmConstants.helper.getPushDrawable(currentStep.imageId)
                    )
                    .into(mainImageView as ImageView)
                BodyPart.ABS.label -> Glide.with(applicationContext).asGif()
                    .load(
                        AlarmConstants.helper.getWarmupDrawable(currentStep.imageId)
                    )
                    .into(mainImageView as ImageView)
                BodyPart.ARMS.label -> Glide.with(applicationContext).asGif()
                    .load(
                        AlarmConstants.helper.getJumpDrawable(currentStep.imageId)
                    )
                    .into(mainImageView as ImageView)
                BodyPart.SHOULDER.label -> Glide.with(applicationContext).asGif()
                    .load(
                        AlarmConstants.helper.getElbowDrawable(currentStep.imageId)
                    )
                    .into(mainImageView as ImageView)
                BodyPart.LEGS.label -> Glide.with(applicationContext).asGif()
                    .load(
                        AlarmConstants.helper.getSquatDrawable(currentStep.imageId)
                    )
                    .into(mainImageView as ImageView)
            }
            findViewCached(ViewIds.name_tv).apply {
                this as TextView
                text = currentStep.name + " x" + currentStep.count
            }
        }
    }

    /**
     * Fills the rest overlay with the current step's GIF and, when another step follows, a preview
     * of that next step with its name and count.
     */
    private fun loadStepImages() {
        try {
            if (currentIndex < steps.size) {
                val currentStep = steps[currentIndex]
                findViewCached(ViewIds.skip_workout_iv).apply {
                    this as ImageView
                    when (currentStep.bodyPart) {
                        BodyPart.CHEST.label -> Glide.with(this@StepsDetailActivity).asGif()
                            .load(
                                AlarmConstants.helper.getPushDrawable(currentStep.imageId)
                            )
                            .into(this as ImageView)
                        BodyPart.ABS.label -> Glide.with(this@StepsDetailActivity).asGif()
                            .load(
                                AlarmConstants.helper.getWarmupDrawable(currentStep.imageId)
                            )
                            .into(this as ImageView)
                        BodyPart.ARMS.label -> Glide.with(this@StepsDetailActivity).asGif()
                            .load(
                                AlarmConstants.helper.getJumpDrawable(currentStep.imageId)
                            )
                            .into(this as ImageView)
                        BodyPart.SHOULDER.label -> Glide.with(this@StepsDetailActivity).asGif()
                            .load(
                                AlarmConstants.helper.getElbowDrawable(currentStep.imageId)
                            )
                            .into(this as ImageView)
                        BodyPart.LEGS.label -> Glide.with(this@StepsDetailActivity).asGif()
                            .load(
                                AlarmConstants.helper.getSquatDrawable(currentStep.imageId)
                            )
                            .into(this as ImageView)
                    }
                }
            }

            // A following step exists only while currentIndex is below steps.size minus 1. On the
            // last step, the else branch clears the preview image and hides the bottom frame.
            if (currentIndex < steps.size - 1) {
                val nextStep = steps[currentIndex + 1]
                findViewCached(ViewIds.skip_workout_next_iv).apply {
                    this as ImageView
                    when (nextStep.bodyPart) {
                        BodyPart.CHEST.label -> Glide.with(this@StepsDetailActivity).asGif()
                            .load(
                                AlarmConstants.helper.getPushDrawable(nextStep.imageId)
                            )
                            .into(this)
                        BodyPart.ABS.label -> Glide.with(this@StepsDetailActivity).asGif()
                            .load(
                                AlarmConstants.helper.getWarmupDrawable(nextStep.imageId)
                            )
                            .into(this)
                        BodyPart.ARMS.label -> Glide.with(this@StepsDetailActivity).asGif()
                            .load(
                                AlarmConstants.helper.getJumpDrawable(nextStep.imageId)
                            )
                            .into(this)
                        BodyPart.SHOULDER.label -> Glide.with(this@StepsDetailActivity).asGif()
                            .load(
                                AlarmConstants.helper.getElbowDrawable(nextStep.imageId)
                            )
                            .into(this)
                        BodyPart.LEGS.label -> Glide.with(this@StepsDetailActivity).asGif()
                            .load(
                                AlarmConstants.helper.getSquatDrawable(nextStep.imageId)
                            )
                            .into(this)
                    }
                }
                findViewCached(ViewIds.skip_workout_name_tv).apply {
                    this as TextView
                    text = nextStep.name
                }
                findViewCached(ViewIds.skip_workout_count_tv).apply {
                    this as TextView
                    text = "x " + nextStep.count
                }
                findViewCached(ViewIds.skip_bottom_fl).apply {
                    this as FrameLayout
                    visibility = View.VISIBLE
                }
            } else {
                Glide.with(this@StepsDetailActivity)
                    .load(0)
                    .into(findViewCached(ViewIds.skip_workout_next_iv) as ImageView)
                findViewCached(ViewIds.skip_bottom_fl).apply {
                    this as FrameLayout
                    visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            TaskStackBuilder.create(applicationContext!!)
                .addNextIntent(Intent(applicationContext, MainActivity::class.java))
                .startActivities()
        }
    }

    /**
     * The back control goes through onBackPressed, so it shows the same confirmation dialog as the
     * system back key.
     */
    private fun setupHeader() {
        findViewCached(ViewIds.title_tv).apply {
            this as TextView
            text = "LET'S BEGIN!"
        }
        findViewCached(ViewIds.back_cv).setOnClickListener {
            onBackPressed()
        }
    }

    private fun showAdWarning() {
        showWarningDialog()
    }

    /**
     * True while a rest counts down or an exercise ticks. It is false when paused or after
     * completion. onPause reads it with runnable to decide whether a rest must be stopped.
     */
    private var isRunning = true
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.plan, menu)
        return true
    }

    /**
     * Back never leaves directly. Only the dialog's positive button finishes the screen.
     */
    override fun onBackPressed() {
        showExitDialog()
    }

    private fun showExitDialog() {
        val dialogClickListener = DialogInterface.OnClickListener { dialog, which ->
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> {
                    // Stops a rest that may still be counting. An exercise loop is stopped by
                    // onPause as the screen goes away.
                    countDownTimer.cancel()
                    AdHelper.controller.showInterstitial()
                    finish()
                }
                DialogInterface.BUTTON_NEGATIVE -> dialog.dismiss()
            }
        }

        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        builder.setMessage("Are you sure you want to complete training?").setPositiveButton(
            "Yes",
            dialogClickListener
        )
            .setNegativeButton("No", dialogClickListener).show()
    }

    /**
     * Stops the exercise loop and hides the image and timer before showing a dialog that cannot be
     * cancelled, so the done button is its only way out.
     */
    private fun showCompletedDialog() {
        runnable?.let {
            handler.removeCallbacks(it)
        }
        findViewCached(ViewIds.img).apply {
            this as ImageView
            visibility = View.GONE
        }
        findViewCached(ViewIds.timer_root).apply {
            this as FrameLayout
            visibility = View.GONE
        }
        var completedDialog = Dialog(this)
        completedDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        completedDialog.setCancelable(false)
        completedDialog.setContentView(R.layout.custom_completed_dialog)
        completedDialog.getWindow()?.setBackgroundDrawableResource(android.R.color.transparent)
        val winnerConfettiImg: ImageView = completedDialog.findViewById(ViewIds.winner_confetti_iv)

        Glide.with(this).asGif()
            .load(R.drawable.winner_confetti)
            .into(winnerConfettiImg)

        val doneBtn = completedDialog.findViewById(ViewIds.dialog_done_btn) as AppCompatButton

        doneBtn.setOnClickListener {
            GlobalScope.launch(Dispatchers.IO) {
                // Loads every calorie log on the IO dispatcher. A size of exactly 1 means the
                // entry just inserted by congratulateUser is the only one, so only that first
                // workout offers the chart.
                val all = AppDatabase.getInstance(this@StepsDetailActivity).getCaloriesDao().all
                withContext(Dispatchers.Main) {
                    if (all.size == 1) {
                        DialogUtils.showViewChartDialog(
                            this@StepsDetailActivity,
                            object : DialogUtils.ViewChartListener {
                                override fun onViewChartOut() {
                                    completedDialog.dismiss()
                                    AdHelper.controller.showInterstitial()
                                    this@StepsDetailActivity.finish()
                                }

                                // Opens the calorie chart through a new task stack after
                                // dismissing the dialog. This activity is not finished on this
                                // path.
                                override fun onViewChartTakeMe() {
                                    completedDialog.dismiss()
                                    TaskStackBuilder.create(applicationContext!!)
                                        .addNextIntent(
                                            Intent(
                                                applicationContext,
                                                CaloriesChartActivity::class.java
                                            )
                                        )
                                        .startActivities()
                                }
                            })
                    } else {
                        this@StepsDetailActivity.finish()
                    }
                }
            }
        }
        // Skips showing the dialog if the activity is already finishing, for example after the
        // user confirmed exit while the coroutine was still saving.
        if (!isFinishing) {
            completedDialog.show()
        }
    }

    /**
     * Shows the rest overlay with the current and next step, reloads the native ad, and starts a
     * countdown of restMillis that ends by starting the exercise.
     */
    private fun startRestTimer() {
        // No exercise ticks during a rest, so neither onResume nor play/pause can post the
        // finished step's loop again; startExercise sets the next one.
        runnable = null
        isRunning = true
        updatePlayPauseIcon()
        AdHelper.controller.loadNativeAd(
            this, layoutInflater,
            findViewCached(ViewIds.ad_frame) as FrameLayout,
            findViewCached(ViewIds.ad_root) as LinearLayout
        )
        loadStepImages()
        findViewCached(ViewIds.pre_start_root).apply {
            this as FrameLayout
            visibility = View.VISIBLE
        }
        countDownTimer = object : CountDownTimer(restMillis, secondMillis) {
            override fun onTick(millisUntilFinished: Long) {
                // Truncates to whole seconds, so 2990 ms left reads as 2.
                val secondsLeft = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                // The last three seconds are spoken aloud. QUEUE_FLUSH drops any speech still
                // queued.
                if (secondsLeft in 1..3) {
                    if (soundEnabled)
                        tts?.speak(secondsLeft.toString(), TextToSpeech.QUEUE_FLUSH, null);
                }

                // From 4 to 100 seconds left, the tick sound plays instead. Above 100, there is no
                // sound, only the text.
                if (secondsLeft in 4..100) {
                    if (soundEnabled)
                        mediaPlayer?.start()
                }

                findViewCached(ViewIds.skip_timer_tv).apply {
                    this as TextView
                    text = "Rest $secondsLeft Sec"
                }
            }

            // Clears any stale loop before startExercise creates a fresh one.
            override fun onFinish() {
                countDownTimer.cancel()
                runnable?.let { handler.removeCallbacks(it) }
                startExercise()
            }
        }
        countDownTimer.start()
    }

    /**
     * Resets the ring and timer for the current step, hides the rest overlay, and posts a new
     * self-repeating Runnable. Each tick adds a second, updates the display, and reposts itself
     * after tickDelay.
     */
    private fun startExercise() {
        isRunning = true
        updatePlayPauseIcon()
        setupProgress()
        findViewCached(ViewIds.pre_start_root).apply {
            this as FrameLayout
            visibility = View.GONE
        }
        loadCurrentStepImage()
        seconds = 0
        updateTimer(seconds)

        runnable = object : Runnable {
            override fun run() {
                // Each tick forces the running state and pause icon back on, which matters if the
                // loop was reposted from elsewhere.
                isRunning = true
                updatePlayPauseIcon()
                seconds++
                updateTimer(seconds)
                handler.postDelayed(this, tickDelay.toLong())
            }
        }
        // The first tick comes one tickDelay after start, not immediately.
        handler.postDelayed(runnable as Runnable, tickDelay.toLong())
    }

    /**
     * Works only during an exercise, when runnable is set, and only after the first tick, when
     * seconds is above 0. During a rest, it has no effect.
     */
    private fun togglePlayPause() {
        runnable?.let {
            if (isRunning) {
                if (seconds == 0) {
                    return
                }
                handler.removeCallbacks(it)
                val drawable = ContextCompat.getDrawable(this, R.drawable.ic_play_new)
                findViewCached(ViewIds.play_pause_iv).apply {
                    this as ImageView
                    setImageDrawable(drawable)
                }
                isRunning = false
            } else {
                if (seconds == 0) {
                    return
                }
                // Removing before reposting keeps a single pending tick. Two pending ticks would
                // make the clock run at double speed.
                handler.removeCallbacks(it)
                handler.postDelayed(it, tickDelay.toLong())
                val drawable = ContextCompat.getDrawable(this, R.drawable.ic_pause)
                findViewCached(ViewIds.play_pause_iv).apply {
                    this as ImageView
                    setImageDrawable(drawable)
                }
                isRunning = true
            }
        }
    }

    private fun updatePlayPauseIcon() {
        val drawable =
            ContextCompat.getDrawable(this, if (isRunning) R.drawable.ic_pause else R.drawable.ic_play_new)
        findViewCached(ViewIds.play_pause_iv).apply {
            this as ImageView
            setImageDrawable(drawable)
        }
    }

    private fun decrementProgress() {
        progressValue--
        findViewCached(ViewIds.progress).apply {
            this as CircularProgressBar
            progress = progressValue.toFloat()
        }
    }

    /**
     * Restores a running exercise loop, again removing first so only one tick is pending. A rest
     * stopped by onPause starts over at the full restMillis, not where it left off.
     */
    override fun onResume() {
        super.onResume()
        runnable?.let {
            if (isRunning) {
                handler.removeCallbacks(it);
                handler.postDelayed(it, tickDelay.toLong())
            }
        }
        if (restStopped) {
            restStopped = false
            startRestTimer()
        }
    }

    override fun onPause() {
        // Stops ticking while in the background so time and auto-advance do not run unseen. A
        // rest (no loop set, not yet completed) stops too, and onResume starts it again.
        runnable?.let { handler.removeCallbacks(it) }
        // No loop and still running means a rest is counting. After completion, isRunning is
        // false, so nothing is restarted.
        if (runnable == null && isRunning) {
            countDownTimer.cancel()
            restStopped = true
        }
        super.onPause()
    }

    override fun onDestroy() {
        // The tick sound and the speech engine are released with the screen.
        mediaPlayer?.release()
        mediaPlayer = null
        tts?.shutdown()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_info -> {
                // Opens the intro screen on top of this one. The workout's own timers are then
                // stopped by onPause.
                startActivity(Intent(this, IntroActivity::class.java))
                return true
            }
            R.id.action_ad -> {
                showAdWarning()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

}
