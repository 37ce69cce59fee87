/*
 * Builds and shows the app's modal dialogs, each bound to a callback interface through which the
 * caller gets the user's choice. Every method inflates its layout into a Dialog or AlertDialog,
 * looks up its views, wires the click handlers and then shows it. The result goes to the listener
 * only from a button handler, after the dialog is dismissed, so callers react in their callback
 * and not after the show call returns. The workout dialogs turn BodyPart and Difficulty choices
 * into StepModel lists with random repetition counts, and some handlers read or write AppDatabase
 * on the IO dispatcher.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.Window
import android.widget.Button
import android.widget.CheckBox
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.MyApp
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.adapter.RangeChooseAdapter
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.adapter.WorkoutChooseAdapter
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.db.AppDatabase
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.GoalRecord
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.NamedToggle
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.StepModel
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.WorkoutItem
import com.garlanex.wefit.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.Collections
import java.util.Random

/**
 * Stateless holder: each call builds a fresh dialog, and all state lives in that call's locals and
 * the lambdas that capture them.
 */
object DialogUtils {

    /**
     * Offers six fixed upper bounds and reports the single chosen bound; choosing the 0 - 250 row,
     * for example, ends in onRangeChosen(250).
     */
    fun showChooseRangeDialog(context: Context?, iRange: RangeListener) {
        // A null context fails here with a NullPointerException before any view is built.
        val dialog = Dialog(context!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // With cancel disabled, back presses and outside taps do nothing, so the close icon and
        // save button are the only ways out.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.choose_range_dialog)
        // Clears the window's default frame so that only the layout's own background shows around
        // the content.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        val closeBtn = dialog.findViewById<ImageView>(R.id.close_iv)
        val saveBtn = dialog.findViewById<Button>(R.id.save_btn)
        val typesRv = dialog.findViewById<RecyclerView>(R.id.types_rv)
        // The third constructor argument is the number sent to the listener; the text is only the
        // row label.
        val list = ArrayList<NamedToggle>()
        list.add(NamedToggle("0 - 10", false, 10))
        list.add(NamedToggle("0 - 50", false, 50))
        list.add(NamedToggle("0 - 100", false, 100))
        list.add(NamedToggle("0 - 250", false, 250))
        list.add(NamedToggle("0 - 500", false, 500))
        list.add(NamedToggle("0 - 1000", false, 1000))
        // Declared before construction because the click listener passed into the constructor must
        // refer back to the adapter it belongs to.
        var rangeAdapter: RangeChooseAdapter? = null
        rangeAdapter = RangeChooseAdapter(
            list,
            context,
            object : RangeChooseAdapter.RangeClickListener {
                override fun onItemClick(poss: Int) {
                    // Clearing every flag before setting one keeps the choice exclusive, so at
                    // most one entry is enabled at any time.
                    list.forEach { it.enabled = false }
                    list[poss].enabled = true
                    rangeAdapter!!.setItems(list)
                }
            })
        typesRv.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        typesRv.adapter = rangeAdapter
        dialog.show()

        saveBtn.setOnClickListener {
            // Because selection is exclusive, chosen has zero or one element; with zero the dialog
            // stays open and shows a toast.
            val chosen = list.filter { it.enabled }
            if (chosen.isNotEmpty()) {
                dialog.dismiss()
                iRange.onRangeChosen(chosen[0].count)
            } else {
                Toast.makeText(context, "Please choose at-least 1 range!", Toast.LENGTH_LONG).show()
            }
        }
        closeBtn.setOnClickListener { dialog.dismiss() }
    }

    /**
     * Lets the user pick body parts, a difficulty and whether to shuffle, then loads the matching
     * steps from the database and hands them to the listener.
     */
    fun showWorkoutSettingsDialog(context: Context?, iWorkout: WorkoutListener) {
        val dialog = Dialog(context!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.choose_workout_settings_dialog)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Stays NORMAL unless the radio group reports a change, so saving without touching the
        // buttons uses the NORMAL ranges.
        var difficulty = Difficulty.NORMAL

        val closeBtn = dialog.findViewById<ImageView>(R.id.close_iv)
        val saveBtn = dialog.findViewById<Button>(R.id.save_btn)
        val typesRv = dialog.findViewById<RecyclerView>(R.id.types_rv)
        val radioGroup = dialog.findViewById<RadioGroup>(R.id.myRadioGroup)
        val randomCb = dialog.findViewById<CheckBox>(R.id.random_cb)

        // Checked ids not listed here leave the previous difficulty in place.
        radioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.easy -> difficulty = Difficulty.EASY
                R.id.normal -> difficulty = Difficulty.NORMAL
                R.id.hard -> difficulty = Difficulty.HARD
            }
        }

        val list = ArrayList<NamedToggle>()
        // One unselected row per BodyPart, in enum order; its label later serves as the super type
        // in the database query.
        BodyPart.values().forEach { list.add(NamedToggle(it.label, false, 0)) }

        val workoutAdapter =
            WorkoutChooseAdapter(
                list,
                context,
                object : WorkoutChooseAdapter.WorkoutChooseClickCallback {
                    override fun onRowClick(poss: Int) {
                    }
                })
        typesRv.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        typesRv.adapter = workoutAdapter
        dialog.show()

        saveBtn.setOnClickListener {
            // Read on the main thread before the coroutine starts, since view state should not be
            // touched from the IO dispatcher.
            val isRandom = randomCb.isChecked
            // The query runs on the IO dispatcher because the DAO call blocks; this job is tied to
            // no lifecycle and keeps running after the dialog closes.
            GlobalScope.launch(Dispatchers.IO) {
                // The enabled flags are read here from the same list the adapter shows.
                val chosen = list.filter { it.enabled }
                val finalList = ArrayList<StepModel>()

                if (chosen.isNotEmpty()) {
                    chosen.forEach {
                        // Steps from every chosen body part are appended in the order of the
                        // chosen rows, so the unshuffled result is grouped by body part.
                        finalList.addAll(
                            AppDatabase.getInstance(context).getStepDao().findBySuperType(it.name)
                        )
                    }
                    // Each step gets its own roll: EASY yields 3 to 6 (nextInt(4) is 0..3, plus
                    // 3), NORMAL 5 to 9 and HARD 10 to 14.
                    finalList.forEach {
                        when (difficulty) {
                            Difficulty.EASY -> it.setCount(Random().nextInt(4) + 3)
                            Difficulty.NORMAL -> it.setCount(Random().nextInt(5) + 5)
                            Difficulty.HARD -> it.setCount(Random().nextInt(5) + 10)
                        }
                    }
                    // Shuffling happens after the counts are set, so only the order changes, not
                    // the values.
                    if (isRandom) Collections.shuffle(finalList)

                    // Back on the main thread because dismissing a dialog and calling into UI code
                    // must happen there.
                    withContext(Dispatchers.Main) {
                        dialog.dismiss()
                        iWorkout.onWorkoutsChosen(finalList)
                    }

                } else
                    withContext(Dispatchers.Main) {
                        // With no body part chosen the dialog stays open; the toast is posted from
                        // the main dispatcher for the same reason.
                        Toast.makeText(
                            context,
                            "Please choose at-least 1 workout!",
                            Toast.LENGTH_LONG
                        )
                            .show()
                    }
            }

        }
        closeBtn.setOnClickListener { dialog.dismiss() }
    }

    /**
     * Applies a difficulty to a list the caller already has, changing its StepModel objects and
     * their order in place and passing that same list back.
     */
    fun showWorkoutDifficultyDialog(
        context: Context?,
        finalItems: ArrayList<StepModel>,
        iWorkout: WorkoutListener
    ) {
        val dialog = Dialog(context!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.choose_workout_difficulty_dialog)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        var difficulty = Difficulty.NORMAL

        val closeBtn = dialog.findViewById<ImageView>(R.id.close_iv)
        val saveBtn = dialog.findViewById<Button>(R.id.save_btn)
        val radioGroup = dialog.findViewById<RadioGroup>(R.id.myRadioGroup)
        val randomCb = dialog.findViewById<CheckBox>(R.id.random_cb)

        radioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.easy -> difficulty = Difficulty.EASY
                R.id.normal -> difficulty = Difficulty.NORMAL
                R.id.hard -> difficulty = Difficulty.HARD
            }
        }
        dialog.show()

        saveBtn.setOnClickListener {
            // Unlike the settings dialog, this one also stores the difficulty's label on each step
            // along with a count drawn from the same ranges, for example 10 to 14 for HARD.
            finalItems.forEach {
                when (difficulty) {
                    Difficulty.EASY -> {
                        it.setCount(Random().nextInt(4) + 3)
                        it.setDifficulty(Difficulty.EASY.label)
                    }
                    Difficulty.NORMAL -> {
                        it.setCount(Random().nextInt(5) + 5)
                        it.setDifficulty(Difficulty.NORMAL.label)

                    }
                    Difficulty.HARD -> {
                        it.setCount(Random().nextInt(5) + 10)
                        it.setDifficulty(Difficulty.HARD.label)
                    }
                }
            }
            // Shuffling reorders the caller's list itself, since no copy is made.
            if (randomCb.isChecked) Collections.shuffle(finalItems)
            dialog.dismiss()
            // This runs entirely on the main thread; there is no database access here.
            iWorkout.onWorkoutsChosen(finalItems)
        }
        closeBtn.setOnClickListener { dialog.dismiss() }
    }


    /**
     * Asks for consent, stores the answer under PRIVACY_POLICY_ACCEPTED via MyApp, then tells the
     * listener.
     */
    fun showPrivacyPolicyDialog(context: Context?, iPrivacyPolicy: PrivacyPolicyListener) {

        val dialog = Dialog(context!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.privacy_policy_dialog)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        val takeMe = dialog.findViewById<Button>(R.id.take_me_btn)
        val dontTakeMe = dialog.findViewById<Button>(R.id.out_btn)
        dialog.show()

        takeMe.setOnClickListener {
            // The flag is written before the listener runs, so code in onAccept already sees the
            // stored value.
            MyApp.getInstance(context).putBoolean("PRIVACY_POLICY_ACCEPTED", true)
            Toast.makeText(context, "Your consent is saved successfully!", Toast.LENGTH_LONG)
                .show()
            dialog.dismiss()
            iPrivacyPolicy.onAccept()
        }

        dontTakeMe.setOnClickListener {
            // Declining stores false instead of leaving the key unset, and shows the same
            // confirmation toast as accepting.
            MyApp.getInstance(context).putBoolean("PRIVACY_POLICY_ACCEPTED", false)
            Toast.makeText(context, "Your consent is saved successfully!", Toast.LENGTH_LONG)
                .show()
            dialog.dismiss()
            iPrivacyPolicy.onDecline()
        }
    }

    /**
     * Two-button prompt that stores nothing; each button dismisses and then calls its own listener
     * method.
     */
    fun showRewardsDialog(context: Context?, iRewards: RewardsListener) {

        val dialog = Dialog(context!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.rewards_dialog)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        val takeMe = dialog.findViewById<Button>(R.id.take_me_btn)
        val dontTakeMe = dialog.findViewById<Button>(R.id.out_btn)
        dialog.show()

        takeMe.setOnClickListener {
            dialog.dismiss()
            iRewards.onRewardsTakeMe()
        }

        dontTakeMe.setOnClickListener {
            dialog.dismiss()
            iRewards.onRewardsOut()
        }
    }

    /**
     * The interfaces below are the result channels for the dialogs in this object, one method per
     * outcome.
     */
    interface PrivacyPolicyListener {
        fun onDecline()
        fun onAccept()
    }

    interface RewardsListener {
        fun onRewardsOut()
        fun onRewardsTakeMe()
    }

    interface ViewChartListener {
        fun onViewChartOut()
        fun onViewChartTakeMe()
    }

    interface GoalAddListener {
        fun onGoalAdded(goal: GoalRecord)
    }

    interface CloseListener {
        fun onClose()
    }

    interface YesNoListener {
        fun onPositive()
        fun onNegative()
    }

    interface IntakeIntListener {
        fun onIntEntered(amount: Int)
    }

    interface IntakeDoubleListener {
        fun onDoubleEntered(amount: Double)
    }

    /**
     * Receives the list that the workout dialogs built or changed, after the dialog has been
     * dismissed.
     */
    interface WorkoutListener {
        fun onWorkoutsChosen(list: ArrayList<StepModel>)
    }

    /**
     * Receives the upper bound of the chosen range, one of 10, 50, 100, 250, 500 or 1000.
     */
    interface RangeListener {
        fun onRangeChosen(range: Int)
    }

    /**
     * Uses the same accept and decline callbacks as the privacy dialog but writes no preference.
     */
    fun showWorkoutWarningDialog(context: Context?, iPrivacyPolicy: PrivacyPolicyListener) {

        val dialog = Dialog(context!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.workout_warning_dialog)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        val takeMe = dialog.findViewById<Button>(R.id.take_me_btn)
        val dontTakeMe = dialog.findViewById<Button>(R.id.out_btn)
        dialog.show()

        takeMe.setOnClickListener {
            // Here onAccept runs before the dismiss, while the decline button dismisses first.
            iPrivacyPolicy.onAccept()
            dialog.dismiss()
        }

        dontTakeMe.setOnClickListener {
            dialog.dismiss()
            iPrivacyPolicy.onDecline()
        }
    }

    /**
     * Shows one diet entry read-only, except for a bookmark toggle that is saved straight away.
     */
    fun showDietPlanDialog(context: Context?, dietModel: WorkoutItem, iClose: CloseListener) {
        val dialog = Dialog(context!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.view_diet_plan_dialog)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        val nameTv = dialog.findViewById<TextView>(R.id.name_tv)
        val detailTv = dialog.findViewById<TextView>(R.id.detail_tv)
        val typeTv = dialog.findViewById<TextView>(R.id.type_tv)
        val dayTv = dialog.findViewById<TextView>(R.id.day_tv)
        val checkBox = dialog.findViewById<CheckBox>(R.id.bookmark_cb)

        nameTv.text = dietModel.title
        detailTv.text = dietModel.subtitle
        typeTv.text = dietModel.description
        dayTv.text = dietModel.day
        // Set before the listener is attached, so filling in the current value does not set off a
        // database write.
        checkBox.isChecked = dietModel.isBookmark
        // Each toggle sets the flag on the shared dietModel and writes that object through the
        // diet DAO on the IO dispatcher; quick toggles start one write per change.
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            GlobalScope.launch(Dispatchers.IO) {
                dietModel.isBookmark = isChecked
                AppDatabase.getInstance(context).getDietDao().update(dietModel)
            }
        }

        val closeBtn = dialog.findViewById<ImageView>(R.id.close_iv)
        dialog.show()
        closeBtn.setOnClickListener {
            dialog.dismiss()
            iClose.onClose()
        }
    }

    /**
     * Two-button prompt; each button dismisses and then calls its own ViewChartListener method.
     */
    fun showViewChartDialog(context: Context?, iViewChart: ViewChartListener) {
        val dialog = Dialog(context!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.view_chart_dialog)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        val takeMe = dialog.findViewById<Button>(R.id.take_me_btn)
        val dontTakeMe = dialog.findViewById<Button>(R.id.out_btn)
        dialog.show()

        takeMe.setOnClickListener {
            dialog.dismiss()
            iViewChart.onViewChartTakeMe()
        }

        dontTakeMe.setOnClickListener {
            dialog.dismiss()
            iViewChart.onViewChartOut()
        }
    }

    /**
     * Standard AlertDialog with a fixed question; the one listener routes the result by the
     * button's role, not by its text.
     */
    fun showYesNoDialog(context: Context?, iYesNo: YesNoListener) {
        val listener =
            DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
                when (which) {
                    DialogInterface.BUTTON_POSITIVE -> {
                        dialog.dismiss()
                        iYesNo.onPositive()
                    }
                    DialogInterface.BUTTON_NEGATIVE -> {
                        dialog.dismiss()
                        iYesNo.onNegative()

                    }
                }
            }
        // No setCancelable call here, so back or outside taps close it without calling either
        // callback.
        AlertDialog.Builder(context)
            .setMessage("Are you sure?")
            .setPositiveButton("NO", listener)
            .setNegativeButton("YES", listener)
            .show()
    }

    /**
     * Same routing as showYesNoDialog, with a caller-supplied message, a title and an icon.
     */
    fun showWarningDialog(context: Context?, msg: String, iYesNo: YesNoListener) {
        val listener =
            DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
                when (which) {
                    DialogInterface.BUTTON_POSITIVE -> {
                        dialog.dismiss()
                        iYesNo.onPositive()
                    }
                    DialogInterface.BUTTON_NEGATIVE -> {
                        dialog.dismiss()
                        iYesNo.onNegative()

                    }
                }
            }
        AlertDialog.Builder(context)
            .setTitle("Warning!")
            .setIcon(R.drawable.ic_import_export)
            .setMessage(msg)
            .setPositiveButton("NO", listener)
            .setNegativeButton("YES", listener)
            .show()
    }

    /**
     * Asks for a whole number and sends the parsed value to the listener.
     */
    fun showAskIntDialog(context: Context?, iAskInt: IntakeIntListener) {
        val dialog = Dialog(context!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.ask_int_dialog)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        val value = dialog.findViewById<TextInputEditText>(R.id.value_et)
        val closeBtn = dialog.findViewById<ImageView>(R.id.close_iv)
        val saveBtn = dialog.findViewById<Button>(R.id.save_btn)

        dialog.show()

        saveBtn.setOnClickListener {
            // Only emptiness is checked before parsing; non-empty text goes straight to toInt.
            if (value.text.toString().isEmpty())
                Toast.makeText(context, "Enter Intake Quantity", Toast.LENGTH_LONG).show()
            else {
                dialog.dismiss()
                iAskInt.onIntEntered(value.text.toString().toInt())
            }
        }

        closeBtn.setOnClickListener { dialog.dismiss() }
    }

    fun showAskDoubleDialog(context: Context?, iAskDouble: IntakeDoubleListener) {
        val dialog = Dialog(context!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.ask_double_dialog)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        val value = dialog.findViewById<TextInputEditText>(R.id.value_et)
        val closeBtn = dialog.findViewById<ImageView>(R.id.close_iv)
        val saveBtn = dialog.findViewById<Button>(R.id.save_btn)

        dialog.show()

        saveBtn.setOnClickListener {
            if (value.text.toString().isEmpty())
                Toast.makeText(context, "Enter Intake Quantity", Toast.LENGTH_LONG).show()
            else {
                dialog.dismiss()
                iAskDouble.onDoubleEntered(value.text.toString().toDouble())
            }
        }

        closeBtn.setOnClickListener { dialog.dismiss() }
    }

    /**
     * Collects calories, sleep, water, notes and a picked date into a new GoalRecord and passes it
     * to the listener once every required field is filled.
     */
    fun showAddGoalDialog(context: Context?, iGoalAdd: GoalAddListener) {

        val dialog = Dialog(context!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.add_goal)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        val caloriesEt = dialog.findViewById<TextInputEditText>(R.id.calories_et)
        val sleepEt = dialog.findViewById<TextInputEditText>(R.id.sleep_et)
        val waterEt = dialog.findViewById<TextInputEditText>(R.id.water_et)
        val notesEt = dialog.findViewById<TextInputEditText>(R.id.notes_et)
        val closeIv = dialog.findViewById<ImageView>(R.id.close_iv)
        val saveBtn = dialog.findViewById<Button>(R.id.save_btn)
        val fromLL = dialog.findViewById<LinearLayout>(R.id.from_iv)
        val fromTv = dialog.findViewById<TextView>(R.id.from_tv)

        // One record per dialog; repeated taps on save fill and change this same object.
        val goal = GoalRecord()

        // Starts at the current date and keeps the last picked date, so reopening the picker
        // starts from that date.
        val calendar = Calendar.getInstance()
        // The month comes from the picker zero-based, as Calendar uses it, and is passed that way
        // to DateUtils.formatDate.
        val date = DatePickerDialog.OnDateSetListener { _: DatePicker?, year: Int, month: Int, day: Int ->
            calendar[Calendar.YEAR] = year
            calendar[Calendar.MONTH] = month
            calendar[Calendar.DAY_OF_MONTH] = day
            val fromDate = DateUtils.formatDate(day, month, year)
            fromTv.text = fromDate
            // goalDate is set only here, so until a date is picked it keeps the value GoalRecord
            // starts with, and the date check below fails.
            goal.goalDate = fromDate
        }

        dialog.show()

        // A new picker is built on each tap, taking its first values from the calendar that the
        // date listener updates.
        fromLL.setOnClickListener {
            DatePickerDialog(
                context,
                date,
                calendar[Calendar.YEAR],
                calendar[Calendar.MONTH],
                calendar[Calendar.DAY_OF_MONTH]
            )
                .show()
        }

        saveBtn.setOnClickListener {
            // Both stamps are set on every save tap, even one that then fails validation.
            goal.timestamp = DateUtils.getCurrentDateTimeWithAmPm()
            goal.date = DateUtils.getCurrentDate()
            // Fields are checked in a fixed order (calories, sleep, water, date), and only the
            // first missing one is reported per tap.
            if (caloriesEt.text.toString().isEmpty())
                Toast.makeText(context, "Calories is required!", Toast.LENGTH_LONG).show()
            else if (sleepEt.text.toString().isEmpty())
                Toast.makeText(context, "Sleeping hour(s) is required!", Toast.LENGTH_LONG).show()
            else if (waterEt.text.toString().isEmpty())
                Toast.makeText(context, "Water intake is required!", Toast.LENGTH_LONG).show()
            else if (goal.goalDate.isEmpty())
                Toast.makeText(context, "Date is required!", Toast.LENGTH_LONG).show()
            else {
                dialog.dismiss()
                // Calories are parsed as a Double, while water and sleep are parsed as Int; the
                // notes may be empty.
                goal.calories = caloriesEt.text.toString().toDouble()
                goal.water = waterEt.text.toString().toInt()
                goal.sleep = sleepEt.text.toString().toInt()
                goal.notes = notesEt.text.toString()
                iGoalAdd.onGoalAdded(goal)
            }
        }
        closeIv.setOnClickListener { dialog.dismiss() }
    }
}
