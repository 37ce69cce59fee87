/*
 * Shows the user's sleep history and lets them log one record per date. On each resume,
 * getDataFromDb reads every row from the sleep DAO on the IO dispatcher. On the main thread it
 * rebuilds sleepList newest first, hands it to SleepAdapter and calls updateGraph, which compares
 * the latest day or week with the one before. addSleepDialog opens a bottom sheet whose two
 * time-picker listener classes share its Calendars and record with the save handler. The save
 * handler inserts the record and re-reads the table, and the list's delete action deletes a row
 * and re-reads the same way.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities

import android.annotation.SuppressLint
import android.app.TimePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TimePicker
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.adapter.SleepAdapter
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.base.BaseActivity
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.db.AppDatabase
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AdHelper
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AnalyticsLogger
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AnimationHelper
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.DateUtils
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.DialogUtils
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.SessionRecord as SleepModel
import com.garlanex.wefit.R
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.math.abs
import kotlinx.android.synthetic.main.activity_sleep.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// The sleep_model table's DAO.
private fun AppDatabase.sleepDao() = sleepDao

@SuppressLint("NotifyDataSetChanged")
class SleepActivity : BaseActivity() {
    private val TAG = "SleepActivity"
    /**
     * Assigned in onCreate before setupRV runs, so the delete path and getDataFromDb find it set.
     */
    private var database: AppDatabase? = null
    /**
     * Created in setupRV from onCreate, and onResume's getDataFromDb always runs after that, so
     * setItems finds it initialised.
     */
    private lateinit var adapter: SleepAdapter
    /**
     * Newest-first copy of the table. updateGraph, the delete path and the save handler's
     * once-a-day check all treat index 0 as the latest record.
     */
    private var sleepList = arrayListOf<SleepModel>()

    /**
     * Binds sleep_rv as a vertical list and wires the delete action through the DialogUtils yes/no
     * dialog. The delete runs only from onNegative, and onPositive does nothing.
     */
    private fun setupRV() {
        adapter = SleepAdapter(sleepList, this, object : SleepAdapter.SleepItemClickListener {
            override fun onDeleteClick(position: Int) {
                DialogUtils.showYesNoDialog(this@SleepActivity, object : DialogUtils.YesNoListener {
                    override fun onPositive() {}

                    override fun onNegative() {
                        // The row is deleted off the main thread. The toast and the list edit wait
                        // for withContext(Main), because views and sleepList are touched only
                        // there.
                        GlobalScope.launch(Dispatchers.IO) {
                            database?.sleepDao()?.delete(sleepList[position])
                            withContext(Dispatchers.Main) {
                                Toast.makeText(
                                    this@SleepActivity,
                                    "Sleep record removed!",
                                    Toast.LENGTH_LONG
                                ).show()
                                // removeAt updates the list on screen at once, then getDataFromDb
                                // re-reads the table. position is the one the adapter reported
                                // when the dialog opened.
                                sleepList.removeAt(position)
                                adapter.setItems(sleepList)
                                getDataFromDb()
                            }
                        }
                    }
                })
            }
        })
        sleep_rv.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        sleep_rv.adapter = adapter
    }

    private fun setupTitle() {
        title_tv.text = "Sleep Time History"
        back_cv.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Chooses a day-to-day comparison for two to seven records and a week-to-week one beyond
     * seven. It reads sleepList newest first and sets graph_tv's message with an up or down icon.
     */
    private fun updateGraph() {
        // With fewer than two records there is nothing to compare, so the graph is hidden.
        if (sleepList.size < 2) {
            graph_root.visibility = View.GONE
            AnimationHelper.slideLeftToRightMedium(this, graph_root)
            return
        }
        graph_root.visibility = View.VISIBLE
        AnimationHelper.slideLeftToRightMedium(this, graph_root)
        // Only index 0 (the latest) and index 1 are compared. For example, totals 8 and 6 give "2
        // hr more" with the up icon.
        if (sleepList.size <= 7) {
            val first = sleepList[0]
            val second = sleepList[1]
            if (first.total > second.total) {
                graph_tv.text = "You slept ${first.total - second.total} hr more than previous day!"
                graph_iv.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_graph_up
                    )
                )
            } else if (first.total >= second.total) {
                graph_tv.text = "You slept same hrs as previous day!"
                graph_iv.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_graph_up
                    )
                )
            } else {
                graph_tv.text = "You slept ${second.total - first.total} hr less than previous day!"
                graph_iv.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_graph_down
                    )
                )
            }
        } else if (sleepList.size > 7) {
            // At most the 15 newest records are kept, so chunked(7) yields two chunks plus at most
            // one leftover record, which is ignored. With 8 records, the second chunk holds just
            // one record.
            val halfList = arrayListOf<SleepModel>()
            for (index in sleepList.indices) {
                if (index < 15) {
                    halfList.add(sleepList[index])
                }
            }

            // chunked(7) splits them into weeks, and only the first two weeks are compared, by
            // their hours a night: the latest seven days against the days before them.
            val weekListParent = halfList.chunked(7)

            var firstWeekCount = 0
            for (item in weekListParent[0]) {
                firstWeekCount += item.total
            }

            var secondWeekCount = 0
            for (item in weekListParent[1]) {
                secondWeekCount += item.total
            }
            // Integer division gives each week's whole-hour average. For example, 50 hours over 7
            // nights gives 7, and a one-record second chunk of 6 gives 6.
            firstWeekCount /= weekListParent[0].size
            secondWeekCount /= weekListParent[1].size

            if (firstWeekCount > secondWeekCount) {
                graph_tv.text =
                    "You slept ${firstWeekCount - secondWeekCount} hr more than previous week!"
                graph_iv.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_graph_up
                    )
                )
            } else if (firstWeekCount >= secondWeekCount) {
                graph_tv.text = "You slept same hrs as previous week!"
                graph_iv.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_graph_up
                    )
                )
            } else {
                graph_tv.text =
                    "You slept ${secondWeekCount - firstWeekCount} hr less than previous week!"
                graph_iv.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_graph_down
                    )
                )
            }
        }
    }

    /**
     * Only when the table has rows does this rebuild sleepList and refresh the list and graph on
     * the main thread. An empty table leaves the screen as it was.
     */
    private fun getDataFromDb(refresh: Boolean = false) {
        GlobalScope.launch(Dispatchers.IO) {
            val rows = database?.sleepDao()?.getAll() as ArrayList<SleepModel>
            if (rows.isNotEmpty()) {
                // reversed() builds a separate list, so it survives rows being cleared and
                // refilled a few lines down.
                val newestFirst = rows.reversed()
                withContext(Dispatchers.Main) {
                    // The list is replaced on the main thread, where the save handler and the
                    // delete's removal read it.
                    sleepList = rows
                    sleepList.clear()
                    newestFirst.map { sleepList.add(it) }
                    // refresh is passed as true only after an insert. The chart offer therefore
                    // appears right after a save that leaves exactly one record.
                    if (refresh && sleepList.size == 1) {
                        DialogUtils.showViewChartDialog(
                            this@SleepActivity,
                            object : DialogUtils.ViewChartListener {
                                override fun onViewChartTakeMe() {
                                    startActivity(
                                        Intent(
                                            this@SleepActivity, SleepChartActivity::class.java
                                        )
                                    )
                                }

                                override fun onViewChartOut() {

                                }

                            })
                    }
                    adapter.setItems(sleepList)
                    updateGraph()
                }
            }
        }
    }

    /**
     * Both the system back key and back_cv in the title bar come here, so each exit shows the
     * interstitial first.
     */
    override fun onBackPressed() {
        AdHelper.showInterstitial()
        finish()
    }


    /**
     * Loads the banner into adView, shows an interstitial on entry and slides the add button in.
     */
    private fun initAds() {
        AdHelper.loadAdmobBanner(adView)
        AdHelper.showInterstitial()
        AnimationHelper.slideLeftToRight(this, add_new_btn)
    }

    private fun setClickListeners() {
        view_chart_tv.setOnClickListener {
            startActivity(Intent(this, SleepChartActivity::class.java))
        }
        add_new_btn.setOnClickListener {
            addSleepDialog()
        }
    }


    /**
     * setContentView must come before the synthetic view lookups in the setup calls, and database
     * must be set before setupRV's delete path can use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsLogger.logScreenStarted(firebaseAnalytics, TAG)
        setContentView(R.layout.activity_sleep)
        database = AppDatabase.getInstance(this)
        initAds()
        setClickListeners()
        setupRV()
        setupTitle()
    }

    /**
     * Reloading here refreshes the list each time the screen returns to the front, for example
     * after SleepChartActivity.
     */
    override fun onResume() {
        super.onResume()
        getDataFromDb()
    }

    /**
     * Both Calendars start at the current moment, and the pickers change only their hour and
     * minute. Their date, seconds and milliseconds stay from creation, so diff is the time-of-day
     * gap. The pickers fill record's start and end, and the save handler fills notes, timestamp,
     * date and total.
     */
    fun addSleepDialog() {
        val dialog = BottomSheetDialog(this)
        val view = layoutInflater.inflate(R.layout.add_sleep_bottom_sheet, null)
        dialog.setContentView(view)
        dialog.show()

        val notesEt = view.findViewById<TextInputEditText>(R.id.notes_et)
        val closeIv = view.findViewById<ImageView>(R.id.close_iv)
        val saveBtn = view.findViewById<Button>(R.id.save_btn)
        val fromBtn = view.findViewById<Button>(R.id.from_btn)
        val toBtn = view.findViewById<Button>(R.id.to_btn)
        val fromRoot = view.findViewById<LinearLayout>(R.id.from_root)
        val toRoot = view.findViewById<LinearLayout>(R.id.to_root)
        val totalBtn = view.findViewById<Button>(R.id.total_btn)

        val record = SleepModel()

        val calFrom = Calendar.getInstance()
        val calTo = Calendar.getInstance()

        // The listeners share calFrom, calTo and record with the save handler, so the times picked
        // in the dialogs are what the save handler reads.
        fromBtn.setOnClickListener(FromTimeClickListener(this, calFrom, record,fromBtn,toBtn,calTo,totalBtn))
        toBtn.setOnClickListener(ToTimeClickListener(this,calTo, record,toBtn,fromBtn,calFrom,totalBtn))

        saveBtn.setOnClickListener {
            // calTo minus calFrom. Since both share a date, the value stays within a day and is
            // negative when the end time is earlier on the clock.
            val diff = calTo.time.time - calFrom.time.time

            // milliseconds
            val diff2 = diff - 86400000 * (diff / 86400000)

            // in hours, rounded down, so a negative difference still drops the part hour
            val hours: Long = Math.floorDiv(diff2, 60 * 60 * 1000L)

            // in minutes
            val minutes = (diff2 - (60 * 60 * 1000) * hours) / (60 * 1000)

            // Whole hours slept are stored, and minutes are dropped from the total. For example,
            // 23:00 to 07:00 gives a diff of -16 h, so the total is 24 - 16 = 8, and 23:30 to 07:00
            // gives -16.5 h, rounded down to -17, so 7. Likewise, 13:00 to 15:30 gives 2.
            val total = if (diff < 0) {
                24 - abs(hours).toInt()
            } else abs(hours).toInt()

            record.notes = notesEt.text.toString()
            record.timestamp = DateUtils.getCurrentDateTimeWithAmPm()
            record.date = DateUtils.getCurrentDate()
            record.total = total

            // The fields are set before these checks, so a rejected save reuses the same record
            // object on the next tap.
            if (record.start.isEmpty()) {
                Toast.makeText(this, "Start time is required!", Toast.LENGTH_LONG).show()
            } else if (record.end.isEmpty()) {
                Toast.makeText(this, "End time is required!", Toast.LENGTH_LONG).show()
            } else {
                // sleepList[0] is the newest record, so comparing its date with today's allows one
                // record per date. An empty list always allows the insert.
                if (sleepList.isEmpty()) {
                    dialog.dismiss()
                    // The sheet closes before the insert. getDataFromDb(true) afterwards re-reads
                    // the table and may offer the chart.
                    GlobalScope.launch(Dispatchers.IO) {
                        AppDatabase.getInstance(this@SleepActivity).sleepDao()
                            .insert(record)
                        withContext(Dispatchers.Main) {
                            AnalyticsLogger.logSleepAdded(firebaseAnalytics, TAG)
                            Toast.makeText(
                                this@SleepActivity,
                                "Sleep record added!",
                                Toast.LENGTH_SHORT
                            ).show()
                            getDataFromDb(true)
                        }
                    }
                } else if (sleepList[0].date != record.date) {
                    dialog.dismiss()
                    GlobalScope.launch(Dispatchers.IO) {
                        AppDatabase.getInstance(this@SleepActivity).sleepDao()
                            .insert(record)
                        withContext(Dispatchers.Main) {
                            AnalyticsLogger.logSleepAdded(firebaseAnalytics, TAG)
                            Toast.makeText(
                                this@SleepActivity,
                                "Sleep record added!",
                                Toast.LENGTH_SHORT
                            ).show()
                            getDataFromDb(true)
                        }
                    }
                } else {
                    // The newest record already has today's date, so the sheet stays open and
                    // nothing is written.
                    Toast.makeText(this, "You can add sleep once a day!", Toast.LENGTH_LONG)
                        .show()
                }
            }
        }

        // Closing discards the record, since nothing is inserted until save passes its checks.
        closeIv.setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * Opens a 12-hour TimePickerDialog at calFrom's current hour and minute. Its nested listener
     * writes the pick back through outerClass, so it updates this instance's Calendar, record and
     * buttons.
     */
    private class FromTimeClickListener(
        private val activity: SleepActivity,
        private val calFrom: Calendar,
        private val record: SleepModel,
        private val fromBtn: Button,
        private val toBtn: Button,
        private val calTo: Calendar,
        private val totalBtn: Button
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            TimePickerDialog(
                activity,
                FromTimeSetListener(this),
                calFrom.get(Calendar.HOUR_OF_DAY),
                calFrom.get(Calendar.MINUTE),
                false
            ).show()
        }

        private class FromTimeSetListener(
            private val outerClass: FromTimeClickListener
        ) : TimePickerDialog.OnTimeSetListener {
            @SuppressLint("SetTextI18n")
            override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
                outerClass.calFrom.set(Calendar.HOUR_OF_DAY, hourOfDay)
                outerClass.calFrom.set(Calendar.MINUTE, minute)
                // hh:mm aa prints a 12-hour clock with an AM/PM marker in the default locale. For
                // example, 23:05 becomes 11:05 PM in an English locale.
                val format = SimpleDateFormat("hh:mm aa")
                outerClass.record.start = format.format(outerClass.calFrom.time)
                outerClass.fromBtn.text = outerClass.record.start
                // The total is shown only once neither button's label contains "select", in any
                // letter case.
                if (!outerClass.fromBtn.text.toString().toLowerCase().contains("select")
                    && !outerClass.toBtn.text.toString().toLowerCase().contains("select")
                ) {
                    val diff = outerClass.calTo.time.time - outerClass.calFrom.time.time

                    // milliseconds
                    var diff2 = diff - 86400000 * (diff / 86400000)

                    // in hours, rounded down as in the save handler
                    val hours = Math.floorDiv(diff2, 60 * 60 * 1000L)

                    // in minutes
                    val minutes = (diff2 - (60 * 60 * 1000) * hours) / (60 * 1000)

                    // Same rule as in the save handler: a negative difference wraps across
                    // midnight, and only whole hours slept count.
                    val total = if (diff < 0) {
                        // hours is a Long here, so total prints as a whole number. For example,
                        // 22:00 to 06:00 gives 24 - 16 = 8 hrs.
                        24 - abs(hours)
                    } else abs(hours)

                    // totalBtn is only a display of the estimate. The save handler computes its
                    // own total from the same Calendars.
                    outerClass.totalBtn.visibility = View.VISIBLE
                    outerClass.totalBtn.text = "You slept $total hrs"
                }
            }
        }

    }

    /**
     * Mirrors FromTimeClickListener for the end time. Its constructor takes toBtn before fromBtn,
     * the reverse order of the other class.
     */
    private class ToTimeClickListener(
        private val activity: SleepActivity,
        private val calTo: Calendar,
        private val record: SleepModel,
        private val toBtn: Button,
        private val fromBtn: Button,
        private val calFrom: Calendar,
        private val totalBtn: Button
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            TimePickerDialog(
                activity,
                ToTimeSetListener(this),
                calTo.get(Calendar.HOUR_OF_DAY),
                calTo.get(Calendar.MINUTE),
                false
            ).show()
        }

        private class ToTimeSetListener(
            private val outerClass: ToTimeClickListener
        ) : TimePickerDialog.OnTimeSetListener {
            @SuppressLint("SetTextI18n")
            override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
                outerClass.calTo.set(Calendar.HOUR_OF_DAY, hourOfDay)
                outerClass.calTo.set(Calendar.MINUTE, minute)
                val format = SimpleDateFormat("hh:mm aa")
                // record.end is set here, so the save handler's end-time check passes only after a
                // pick in this dialog.
                outerClass.record.end = format.format(outerClass.calTo.time)
                outerClass.toBtn.text = outerClass.record.end
                if (!outerClass.fromBtn.text.toString().toLowerCase().contains("select")
                    && !outerClass.toBtn.text.toString().toLowerCase().contains("select")
                ) {
                    val diff = outerClass.calTo.time.time - outerClass.calFrom.time.time

                    // milliseconds
                    var diff2 = diff - 86400000 * (diff / 86400000)

                    // in hours, rounded down as in the save handler
                    val hours = Math.floorDiv(diff2, 60 * 60 * 1000L)

                    // in minutes
                    val minutes = (diff2 - (60 * 60 * 1000) * hours) / (60 * 1000)

                    // Same wrap rule as the save handler. For example, 21:15 to 05:00 gives -16.25
                    // h, which is floored to -17, so 24 - 17 = 7 hrs.
                    val total = if (diff < 0) {
                        24 - abs(hours)
                    } else abs(hours)

                    // Shown on each pick once both labels are set, so the total follows whichever
                    // time changes last.
                    outerClass.totalBtn.visibility = View.VISIBLE
                    outerClass.totalBtn.text = "You slept $total hrs"
                }
            }
        }
    }
}
