/*
 * Shows a screen of pie charts, one per training level (beginner, intermediate, advanced, beast),
 * each splitting a value across chest, abs, arms, shoulders and legs. onCreate sets up the action
 * bar, then launches a background coroutine that runs the four load methods in that fixed order.
 * Each load method looks up the plan for every body part by its type, fetches that plan's workouts
 * by its title, and turns them into five PieEntry values. It then appends one ItemCollection to
 * chartDataList and one tip string to labelList. Only after all four loads finish does the
 * coroutine switch to the main thread to build the RecyclerView and ChartAdapter over those two
 * lists.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.utils.ColorTemplate
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.adapter.ChartAdapter
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.base.BaseActivity
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.db.AppDatabase
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AdHelper
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AlarmConstants
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.BodyPart
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.WorkoutType
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.ItemCollection
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.UserProfile
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.Workout
import com.garlanex.wefit.R
import kotlinx.android.synthetic.main.activity_chart.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// A training plan's key (tpid), under which plan_model holds its workouts.
private fun UserProfile.getIds() = title

/**
 * Both list fields are filled off the main thread by the load methods and are read by the adapter
 * only after setupRecyclerView runs on the main thread.
 */
class ChartActivity : BaseActivity() {

    /**
     * Assigned only in setupRecyclerView, which runs after all loads; reading either lateinit
     * field earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var chartAdapter: ChartAdapter

    /**
     * Holds one ItemCollection per training level, appended in the order beginner, intermediate,
     * advanced, beast, so a full load leaves four items; ChartAdapter receives this list.
     */
    private var chartDataList = ArrayList<ItemCollection>()
    /**
     * Grows in step with chartDataList: each load method adds exactly one string, the tip of that
     * level's first chest workout, so position i here and position i in chartDataList come from
     * the same level.
     */
    private var labelList = ArrayList<String>()

    /**
     * Runs on Dispatchers.Default from onCreate. For each body part it finds the beginner plan by
     * its type label, uses that plan's title as the tpid, and loads the plan's workouts, making
     * ten database calls per level. The other three load methods repeat these steps with their own
     * WorkoutType values.
     */
    private fun loadBeginnerCharts() {
        val chestWorkouts =
            AppDatabase.getInstance(this@ChartActivity).trainingPlanDao.findByType(WorkoutType.CHEST_BEGINNER.label)
                .getIds().let {
                    AppDatabase.getInstance(this@ChartActivity).planDao.getByTpid(it)
                }
        val absWorkouts =
            AppDatabase.getInstance(this@ChartActivity).trainingPlanDao.findByType(WorkoutType.ABS_BEGINNER.label)
                .getIds().let {
                    AppDatabase.getInstance(this@ChartActivity).planDao.getByTpid(it)
                }
        val armsWorkouts =
            AppDatabase.getInstance(this@ChartActivity).trainingPlanDao.findByType(WorkoutType.ARM_BEGINNER.label)
                .getIds().let {
                    AppDatabase.getInstance(this@ChartActivity).planDao.getByTpid(it)
                }
        val shouldersWorkouts =
            AppDatabase.getInstance(this@ChartActivity).trainingPlanDao.findByType(WorkoutType.SHOULDER_BEGINNER.label)
                .getIds().let {
                    AppDatabase.getInstance(this@ChartActivity).planDao.getByTpid(it)
                }
        val legsWorkouts =
            AppDatabase.getInstance(this@ChartActivity).trainingPlanDao.findByType(WorkoutType.LEGS_BEGINNER.label)
                .getIds().let {
                    AppDatabase.getInstance(this@ChartActivity).planDao.getByTpid(it)
                }

        // Each entry's value comes from helper.percentOf, given the summed duration from
        // totalDuration and the workout count; for a body part with 3 workouts, the second
        // argument is 3. Entries are added as chest, abs, arms, shoulder, legs, so the slice order
        // is the same in every level.
        val helper = AlarmConstants.helper
        val entries = ArrayList<PieEntry>()
        entries.add(
            PieEntry(
                helper.percentOf(helper.totalDuration(chestWorkouts as ArrayList<Workout>), chestWorkouts.size),
                BodyPart.CHEST.label
            )
        )
        entries.add(
            PieEntry(
                helper.percentOf(helper.totalDuration(absWorkouts as ArrayList<Workout>), absWorkouts.size),
                BodyPart.ABS.label
            )
        )
        entries.add(
            PieEntry(
                helper.percentOf(helper.totalDuration(armsWorkouts as ArrayList<Workout>), armsWorkouts.size),
                BodyPart.ARMS.label
            )
        )
        entries.add(
            PieEntry(
                helper.percentOf(helper.totalDuration(shouldersWorkouts as ArrayList<Workout>), shouldersWorkouts.size),
                BodyPart.SHOULDER.label
            )
        )
        entries.add(
            PieEntry(
                helper.percentOf(helper.totalDuration(legsWorkouts as ArrayList<Workout>), legsWorkouts.size),
                BodyPart.LEGS.label
            )
        )

        // Wraps this level's five entries as one chart row for the adapter.
        var itemCollectionList = ItemCollection().apply {
            items = entries
        }

        chartDataList.add(itemCollectionList)

        val dataset = PieDataSet(entries, "Label")
        val colors = ColorTemplate.JOYFUL_COLORS
        dataset.colors = colors.toList()
        val data = PieData(dataset)
        // The row label is taken from the chest plan's first workout, even though the row covers
        // all five body parts.
        labelList.add(chestWorkouts[0].tip)
    }

    /**
     * Repeats the steps of loadBeginnerCharts with the intermediate WorkoutType values. Here the
     * label is appended before the row; the pairing still holds because both appends happen in one
     * call before the next level starts.
     */
    private fun loadIntermediateCharts() {
        val chestWorkouts =
            AppDatabase.getInstance(this@ChartActivity).trainingPlanDao.findByType(WorkoutType.CHEST_INTERMEDIATE.label)
                .getIds().let {
                    AppDatabase.getInstance(this@ChartActivity).planDao.getByTpid(it)
                }
        val absWorkouts =
            AppDatabase.getInstance(this@ChartActivity).trainingPlanDao.findByType(WorkoutType.ABS_INTERMEDIATE.label)
                .getIds().let {
                    AppDatabase.getInstance(this@ChartActivity).planDao.getByTpid(it)
                }
        val armsWorkouts =
            AppDatabase.getInstance(this@ChartActivity).trainingPlanDao.findByType(WorkoutType.ARM_INTERMEDIATE.label)
                .getIds().let {
                    AppDatabase.getInstance(this@ChartActivity).planDao.getByTpid(it)
                }
        val shouldersWorkouts =
            AppDatabase.getInstance(this@ChartActivity).trainingPlanDao.findByType(WorkoutType.SHOULDER_INTERMEDIATE.label)
                .getIds().let {
                    AppDatabase.getInstance(this@ChartActivity).planDao.getByTpid(it)
                }
        val legsWorkouts =
            AppDatabase.getInstance(this@ChartActivity).trainingPlanDao.findByType(WorkoutType.LEGS_INTERMEDIATE.label)
                .getIds().let {
                    AppDatabase.getInstance(this@ChartActivity).planDao.getByTpid(it)
                }

        val helper = AlarmConstants.helper
        val entries = ArrayList<PieEntry>()
        entries.add(
            PieEntry(
                helper.percentOf(helper.totalDuration(chestWorkouts as ArrayList<Workout>), chestWorkouts.size),
                BodyPart.CHEST.label
            )
        )
        entries.add(
            PieEntry(
                helper.percentOf(helper.totalDuration(absWorkouts as ArrayList<Workout>), absWorkouts.size),
                BodyPart.ABS.label
            )
        )
        entries.add(
            PieEntry(
                helper.percentOf(helper.totalDuration(armsWorkouts as ArrayList<Workout>), armsWorkouts.size),
                BodyPart.ARMS.label
            )
        )
        entries.add(
            PieEntry(
                helper.percentOf(helper.totalDuration(shouldersWorkouts as ArrayList<Workout>), shouldersWorkouts.size),
                BodyPart.SHOULDER.label
            )
        )
        entries.add(
            PieEntry(
                helper.percentOf(helper.totalDuration(legsWorkouts as ArrayList<Workout>), legsWorkouts.size),
                BodyPart.LEGS.label
            )
        )

        val dataset = PieDataSet(entries, "Label")
        val colors = ColorTemplate.JOYFUL_COLORS
        dataset.colors = colors.toList()
        val data = PieData(dataset)
        labelList.add(chestWorkouts[0].tip)

        var itemCollectionList = ItemCollection().apply {
            items = entries
        }

        chartDataList.add(itemCollectionList)
    }

    /**
     * Advanced-level counterpart of the other load methods; it produces the third row and the
     * third label.
     */
    private fun loadAdvancedCharts() {
        val chestWorkouts =
            AppDatabase.getInstance(this@ChartActivity).trainingPlanDao.findByType(WorkoutType.CHEST_ADVANCED.label)
                .getIds().let {
                    AppDatabase.getInstance(this@ChartActivity).planDao.getByTpid(it)
                }
        val absWorkouts =
            AppDatabase.getInstance(this@ChartActivity).trainingPlanDao.findByType(WorkoutType.ABS_ADVANCED.label)
                .getIds().let {
                    AppDatabase.getInstance(this@ChartActivity).planDao.getByTpid(it)
                }
        val armsWorkouts =
            AppDatabase.getInstance(this@ChartActivity).trainingPlanDao.findByType(WorkoutType.ARM_ADVANCED.label)
                .getIds().let {
                    AppDatabase.getInstance(this@ChartActivity).planDao.getByTpid(it)
                }
        val shouldersWorkouts =
            AppDatabase.getInstance(this@ChartActivity).trainingPlanDao.findByType(WorkoutType.SHOULDER_ADVANCED.label)
                .getIds().let {
                    AppDatabase.getInstance(this@ChartActivity).planDao.getByTpid(it)
                }
        val legsWorkouts =
            AppDatabase.getInstance(this@ChartActivity).trainingPlanDao.findByType(WorkoutType.LEGS_ADVANCED.label)
                .getIds().let {
                    AppDatabase.getInstance(this@ChartActivity).planDao.getByTpid(it)
                }

        val helper = AlarmConstants.helper
        val entries = ArrayList<PieEntry>()
        entries.add(
            PieEntry(
                helper.percentOf(helper.totalDuration(chestWorkouts as ArrayList<Workout>), chestWorkouts.size),
                BodyPart.CHEST.label
            )
        )
        entries.add(
            PieEntry(
                helper.percentOf(helper.totalDuration(absWorkouts as ArrayList<Workout>), absWorkouts.size),
                BodyPart.ABS.label
            )
        )
        entries.add(
            PieEntry(
                helper.percentOf(helper.totalDuration(armsWorkouts as ArrayList<Workout>), armsWorkouts.size),
                BodyPart.ARMS.label
            )
        )
        entries.add(
            PieEntry(
                helper.percentOf(helper.totalDuration(shouldersWorkouts as ArrayList<Workout>), shouldersWorkouts.size),
                BodyPart.SHOULDER.label
            )
        )
        entries.add(
            PieEntry(
                helper.percentOf(helper.totalDuration(legsWorkouts as ArrayList<Workout>), legsWorkouts.size),
                BodyPart.LEGS.label
            )
        )

        val dataset = PieDataSet(entries, "Label")
        val colors = ColorTemplate.JOYFUL_COLORS
        dataset.colors = colors.toList()
        val data = PieData(dataset)
        var itemCollectionList = ItemCollection().apply {
            items = entries
        }

        chartDataList.add(itemCollectionList)
        labelList.add(chestWorkouts[0].tip)
    }

    /**
     * Beast-level counterpart; it runs last, so its row and label sit at position 3 in both lists.
     */
    private fun loadBeastCharts() {
        val chestWorkouts =
            AppDatabase.getInstance(this@ChartActivity).trainingPlanDao.findByType(WorkoutType.CHEST_BEAST.label)
                .getIds().let {
                    AppDatabase.getInstance(this@ChartActivity).planDao.getByTpid(it)
                }
        val absWorkouts =
            AppDatabase.getInstance(this@ChartActivity).trainingPlanDao.findByType(WorkoutType.ABS_BEAST.label)
                .getIds().let {
                    AppDatabase.getInstance(this@ChartActivity).planDao.getByTpid(it)
                }
        val armsWorkouts =
            AppDatabase.getInstance(this@ChartActivity).trainingPlanDao.findByType(WorkoutType.ARM_BEAST.label)
                .getIds().let {
                    AppDatabase.getInstance(this@ChartActivity).planDao.getByTpid(it)
                }
        val shouldersWorkouts =
            AppDatabase.getInstance(this@ChartActivity).trainingPlanDao.findByType(WorkoutType.SHOULDER_BEAST.label)
                .getIds().let {
                    AppDatabase.getInstance(this@ChartActivity).planDao.getByTpid(it)
                }
        val legsWorkouts =
            AppDatabase.getInstance(this@ChartActivity).trainingPlanDao.findByType(WorkoutType.LEGS_BEAST.label)
                .getIds().let {
                    AppDatabase.getInstance(this@ChartActivity).planDao.getByTpid(it)
                }

        val helper = AlarmConstants.helper
        val entries = ArrayList<PieEntry>()
        entries.add(
            PieEntry(
                helper.percentOf(helper.totalDuration(chestWorkouts as ArrayList<Workout>), chestWorkouts.size),
                BodyPart.CHEST.label
            )
        )
        entries.add(
            PieEntry(
                helper.percentOf(helper.totalDuration(absWorkouts as ArrayList<Workout>), absWorkouts.size),
                BodyPart.ABS.label
            )
        )
        entries.add(
            PieEntry(
                helper.percentOf(helper.totalDuration(armsWorkouts as ArrayList<Workout>), armsWorkouts.size),
                BodyPart.ARMS.label
            )
        )
        entries.add(
            PieEntry(
                helper.percentOf(helper.totalDuration(shouldersWorkouts as ArrayList<Workout>), shouldersWorkouts.size),
                BodyPart.SHOULDER.label
            )
        )
        entries.add(
            PieEntry(
                helper.percentOf(helper.totalDuration(legsWorkouts as ArrayList<Workout>), legsWorkouts.size),
                BodyPart.LEGS.label
            )
        )

        val dataset = PieDataSet(entries, "Label")
        val colors = ColorTemplate.JOYFUL_COLORS
        dataset.colors = colors.toList()
        val data = PieData(dataset)

        var itemCollectionList = ItemCollection().apply {
            items = entries
        }

        chartDataList.add(itemCollectionList)
        labelList.add(chestWorkouts[0].tip)
    }

    /**
     * supportActionBar!! throws if the activity's theme supplies no action bar. The up arrow
     * enabled here is handled in onSupportNavigateUp. An interstitial is requested each time the
     * screen is created, before any chart data has loaded.
     */
    private fun setupActionBar() {
        supportActionBar!!.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            title =  "Monthly Chart"
        }

        AdHelper.controller.showInterstitial()
    }

    /**
     * Must run on the main thread and only after the four load methods, because it touches views
     * and builds the adapter over the lists those methods fill.
     */
    private fun setupRecyclerView() {
        layoutManager = LinearLayoutManager(this@ChartActivity, LinearLayoutManager.VERTICAL, false)
        chartAdapter = ChartAdapter(chartDataList, labelList, this@ChartActivity, ChartItemClickListener())

        charts_rv.layoutManager = layoutManager
        // Hands the adapter the same chartDataList it already received in its constructor.
        chartAdapter.setItems(chartDataList)
        charts_rv.adapter = chartAdapter

        // Adds a vertical divider between chart rows; since setupRecyclerView is called only from
        // onCreate's coroutine, the divider is added once per creation.
        charts_rv.addItemDecoration(DividerItemDecoration(this@ChartActivity, DividerItemDecoration.VERTICAL))
    }

    /**
     * Declared nested rather than inner, so it holds no reference to the activity. onItemClick has
     * an empty body, so tapping a chart row has no effect.
     */
    class ChartItemClickListener : ChartAdapter.ChartClickListener {
        override fun onItemClick(position: Int) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chart)

        setupActionBar()

        // load chart data in the background, then show it on the main thread
        GlobalScope.launch(Dispatchers.Default) {
            // The four loads run one after another in the same coroutine, so the lists fill in
            // level order with no concurrent writes.
            loadBeginnerCharts()
            loadIntermediateCharts()
            loadAdvancedCharts()
            loadBeastCharts()

            // Switches to the main thread only after all four loads have returned, so the adapter
            // sees complete lists.
            withContext(Dispatchers.Main) {
                setupRecyclerView()
            }
        }
    }

    /**
     * Reached only from the action_ad menu item.
     */
    private fun onAdMenuSelected() =
            showWarningDialog()

    override fun onDestroy() {
        // adView is nullable, so destroy runs only when an ad view exists; it runs before
        // super.onDestroy.
        adView?.destroy()

        super.onDestroy()
    }

    /**
     * Does not call super, so the screen closes through finish(). The up arrow is routed here too,
     * so both paths request the interstitial before closing.
     */
    override fun onBackPressed() {
        // show interstitial ad
        AdHelper.controller.showInterstitial()

        finish()
    }

    /**
     * Inflates R.menu.plan; returning true makes the menu visible.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.plan, menu)

        return true
    }

    /**
     * Returns true for the two handled items so the event stops here; any other item id goes to
     * the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            R.id.action_ad -> {
                onAdMenuSelected()
                true
            }
            R.id.action_info -> {
                // Opens IntroActivity on top of this screen, without finishing the chart screen.
                startActivity(Intent(this@ChartActivity, IntroActivity::class.java))
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }

    /**
     * Returns true to mark the up navigation as handled after onBackPressed has already finished
     * the activity.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
