/*
 * Shows the user's stored weight measurements in a list, lets them add one through a bottom sheet
 * and delete one through a yes/no dialog, and sums up the trend in a card above the list. Every
 * database call runs on the IO dispatcher in GlobalScope and then switches to the main thread to
 * refill the shared records list, hand it to WeightAdapter and redraw the empty-data label and the
 * trend card. onCreate must build the adapter before onResume calls refreshList, because
 * refreshList and the delete, range and add callbacks all write through the same lateinit adapter
 * and records list.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.fragments

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.garlanex.wefit.R.id as ViewIds
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities.WeightChartActivity
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.adapter.WeightAdapter
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.base.BaseActivity
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.db.AppDatabase
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AdHelper
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AnalyticsLogger
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AnimationHelper
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.DateUtils
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.DialogUtils
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.Measurement
import com.garlanex.wefit.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.ArrayList
import java.util.Locale
import java.util.Random

// The weight_model table's DAO.
private fun AppDatabase.weightDao() = getWeightDao()

class WeightActivity : BaseActivity() {

    // Passed as the screen name to AnalyticsLogger each time a weight is saved.
    private val logTag ="WeightFragment"
    // Backing list shared with WeightAdapter. It is cleared, refilled and shrunk only inside
    // main-thread blocks, and updateGraph compares its entries starting at index 0.
    private val records= ArrayList<Measurement>()
    // Assigned in setupRV, so any method that uses it before onCreate reaches setupRV would throw
    // UninitializedPropertyAccessException.
    private lateinit var adapter: WeightAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_weight)
        // setupRV runs first so the lateinit adapter exists before initUI attaches listeners that
        // later write to it.
        setupRV()
        initUI()
        setupHeader()
    }

    override fun onResume() {
        super.onResume()
        // Reloads each time the screen returns, passing false so the single-record chart prompt
        // appears only after an add. This also resets any range chosen earlier back to 100 rows.
        refreshList(false)
    }

    private fun setupRV() {
        adapter = WeightAdapter(records, this,object : WeightAdapter.WeightClickCallback {
            override fun onRowClick(position: Int) {

            }
            override fun onDeleteClick(position: Int) {
                // The record is taken at the tap, so a reload that refills the list before the
                // answer cannot change which record is deleted.
                val record = records[position]
                DialogUtils.showYesNoDialog(
                    this@WeightActivity,
                    object : DialogUtils.YesNoListener {
                        override fun onPositive() {
                        }
                        override fun onNegative() {
                            // The row is deleted off the main thread. Then records drops the
                            // captured object by equality, and the adapter, empty label and trend
                            // card are refreshed from the shorter list.
                            GlobalScope.launch(Dispatchers.IO) {
                                AppDatabase.getInstance(this@WeightActivity).weightDao().delete(record)
                                withContext(Dispatchers.Main) {
                                    records.remove(record)
                                    adapter.updateItems(records)
                                    updateEmptyView()
                                    updateGraph()
                                    Toast.makeText(
                                        this@WeightActivity,
                                        "Weight record deleted!",
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                            }
                        }

                    })

            }
        })
        findViewById<RecyclerView>(ViewIds.weight_rv).apply {
            layoutManager = LinearLayoutManager(this@WeightActivity, LinearLayoutManager.VERTICAL, false)
            adapter = this@WeightActivity.adapter
        }
        // Hands the adapter the still-empty list; rows arrive when refreshList, called from
        // onResume, finishes.
        adapter.updateItems(records)
    }

    private fun setupHeader() {
        findViewById<TextView>(ViewIds.title_tv).text = "My Body Weight"
        findViewById<CardView>(ViewIds.back_cv).setOnClickListener {
            onBackPressed()
        }
    }

    private fun initUI() {
        val bannerView = findViewById<AdView>(ViewIds.adView)
        AdHelper.loadAdmobBanner(bannerView)

        // nextInt(3) yields 0, 1 or 2, so an interstitial is requested on about one opening in
        // three.
        val chanceInterstitial = Random().nextInt(3)
        if (chanceInterstitial == 1) {
            AdHelper.showInterstitial()
        }

        // The empty-data label also works as an add button.
        findViewById<TextView>(ViewIds.no_data).setOnClickListener { addWeight() }
        findViewById<ExtendedFloatingActionButton>(ViewIds.add_weight_tv).setOnClickListener { addWeight() }
        findViewById<ImageView>(ViewIds.view_chart_tv).setOnClickListener {
            startActivity(Intent(this, WeightChartActivity::class.java))
        }
        findViewById<TextView>(ViewIds.range_tv).setOnClickListener {
            DialogUtils.showChooseRangeDialog(this, object : DialogUtils.RangeListener {
                override fun onRangeChosen(range: Int) {
                    // The chosen range caps how many rows are taken; for example, 30 keeps the
                    // first 30 rows from getAll before reversing them. Unlike refreshList, this
                    // path does not call updateGraph, so the trend card keeps its previous text.
                    GlobalScope.launch(Dispatchers.IO) {
                        val dbRecords = AppDatabase.getInstance(this@WeightActivity)
                            .weightDao().getAll().take(range)
                        if (dbRecords.isNotEmpty()) {
                            // The list the adapter reads is refilled on the main thread only.
                            withContext(Dispatchers.Main) {
                                records.clear()
                                records.addAll(dbRecords.reversed())
                                // The label shows the requested range even when fewer rows came
                                // back.
                                findViewById<TextView>(ViewIds.range_tv).text = "showing 0 - $range records"
                                adapter.updateItems(records)
                                updateEmptyView()
                            }
                        }
                    }
                }
            })
        }

        val add_weight_tv = findViewById<ExtendedFloatingActionButton>(ViewIds.add_weight_tv)
        AnimationHelper.slideLeftToRight(this,  add_weight_tv)
    }

    private fun refreshList(canViewChart: Boolean) {
        // When the query returns no rows, no UI update is posted, and the adapter and empty view
        // keep their previous state.
        GlobalScope.launch(Dispatchers.IO) {
            val dbRecords = AppDatabase.getInstance(this@WeightActivity)
                .weightDao().getAll().take(100)
            if (dbRecords.isNotEmpty()) {
                // The list the adapter reads is refilled on the main thread only.
                withContext(Dispatchers.Main) {
                    records.clear()
                    records.addAll(dbRecords.reversed())

                    // Only an add, which passes canViewChart as true, that leaves exactly one
                    // stored record offers the chart dialog.
                    if (canViewChart && records.size == 1) {
                        DialogUtils.showViewChartDialog(this@WeightActivity,object : DialogUtils.ViewChartListener {
                            override fun onViewChartOut() {

                            }

                            override fun onViewChartTakeMe() {
                                startActivity(Intent(this@WeightActivity, WeightChartActivity::class.java))
                            }
                        })
                    }

                    findViewById<TextView>(ViewIds.range_tv).text = "showing 0 - 100 records"
                    adapter.updateItems(records)
                    updateEmptyView()
                    updateGraph()
                }
            }
        }
    }

    private fun updateGraph() {
        val graph_root = findViewById<LinearLayout>(ViewIds.graph_root)
        // Fewer than two records cannot be compared, so in that case the card is hidden.
        if (records.size >= 2) {
            graph_root.visibility = View.VISIBLE
            AnimationHelper.slideLeftToRight(this, graph_root)

            val graph_tv = findViewById<TextView>(ViewIds.graph_tv)
            val graph_iv = findViewById<ImageView>(ViewIds.graph_iv)
            val trendIcon: Drawable?

            if (records.size <= 7) {
                val first = records.get(0)
                val second = records.get(1)
                if (first.ratio > second.ratio) {
                    val diff = String.format(Locale.US, "%.1f", first.ratio - second.ratio).toDouble()
                    graph_tv.text = "You have gained $diff lbs than previous day!"
                    trendIcon = ContextCompat.getDrawable(this, R.drawable.ic_graph_up)
                } else if (!(first.ratio < second.ratio)) {
                    graph_tv.text = "GOOD WORK! you have maintained your weight."
                    trendIcon = ContextCompat.getDrawable(this, R.drawable.ic_graph_up)
                } else {
                    val diff = String.format(Locale.US, "%.1f", second.ratio - first.ratio).toDouble()
                    graph_tv.text = "You have lost $diff lbs than previous day!"
                    trendIcon = ContextCompat.getDrawable(this, R.drawable.ic_graph_down)
                }
            } else if (records.size > 7) {
                // take(15) followed by chunked(7) gives chunks of up to 7, 7 and 1. Destructuring
                // keeps only the first two, so with 8 records lastWeek holds a single entry, and
                // with 15 records the fifteenth is ignored.
                val last15 = records.take(15)
                // compares the latest seven records (this week) with the seven before them
                val (thisWeek, lastWeek) = last15.chunked(7)

                // Each sum becomes the average of its week. For example, a week averaging 152
                // after one averaging 150 gives a gain of 2.0.
                var thisWeekSum: Float = 0.0f
                var lastWeekSum: Float = 0.0f

                for (record in thisWeek) {
                    thisWeekSum += record.ratio
                }
                for (record in lastWeek) {
                    lastWeekSum += record.ratio
                }
                // Both sizes are at least 1 here, because more than seven records guarantee a
                // second chunk, so neither division is by zero.
                thisWeekSum /= thisWeek.size
                lastWeekSum /= lastWeek.size


                if (thisWeekSum > lastWeekSum) {
                    val diff = String.format(Locale.US, "%.1f", thisWeekSum - lastWeekSum).toDouble()
                    graph_tv.text = "You have gained $diff lbs than previous week!"
                    trendIcon = ContextCompat.getDrawable(this, R.drawable.ic_graph_up)
				} else if (!(thisWeekSum < lastWeekSum)) {
                    graph_tv.text = "GOOD WORK! you have maintained your weight."
                    trendIcon = ContextCompat.getDrawable(this, R.drawable.ic_graph_up)
				} else {
                    val diff = String.format(Locale.US, "%.1f", lastWeekSum - thisWeekSum).toDouble()
                    graph_tv.text = "You have lost $diff lbs than previous week!"
                    trendIcon = ContextCompat.getDrawable(this, R.drawable.ic_graph_down)
				}
			} else {
                return
			}

            graph_iv.setImageDrawable(trendIcon)

		} else {
            graph_root.visibility = View.GONE
            AnimationHelper.slideLeftToRightMedium(this, graph_root)
		}
	}

    private fun updateEmptyView() {
        val no_data = findViewById<TextView>(ViewIds.no_data)
        if(records.isEmpty()) no_data.visibility=View.VISIBLE else no_data.visibility=View.GONE
    }

    // Opens a bottom sheet for a new weight and an optional note. Input is checked only when Save
    // is tapped, and an accepted entry is stored with the current date-time from DateUtils.
    fun addWeight() {

        val dialog = BottomSheetDialog(this)
        val view = layoutInflater.inflate(R.layout.add_weight_bottom_sheet, null)
        dialog.setContentView(view)
        dialog.show()
        val weight_et = view.findViewById<TextInputEditText>(R.id.weight_et)
        val notes_et = view.findViewById<TextInputEditText>(R.id.notes_et)

        view.findViewById<Button>(R.id.save_btn).setOnClickListener {
            // Empty input, or text that is not a number (such as a lone "."), is rejected.
            if(weight_et.text.toString().toFloatOrNull() == null){
                Toast.makeText(
                    this,
                    "Enter Weight",
                    Toast.LENGTH_LONG
                ).show()
            }else {
                dialog.dismiss()
                // This parse cannot throw, because the same text just passed toFloatOrNull.
                val weight=weight_et.text.toString().toFloat()
                val added_on = DateUtils.getCurrentDateTimeWithAmPm()
                val note = notes_et.text.toString()
                val measurement=Measurement(0, weight, added_on, note)
                GlobalScope.launch(Dispatchers.IO) {
                    AppDatabase.getInstance(this@WeightActivity).weightDao().insert(measurement)
                    withContext(Dispatchers.Main) {
                        AnalyticsLogger.logScreenStarted(getFirebaseAnalytics(),logTag)
                        Toast.makeText(
                            this@WeightActivity,
                            "Weight added successfully!",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    // Runs in the IO coroutine after the toast block returns. refreshList launches
                    // its own coroutine and passes true, so when this is the only stored record
                    // the chart prompt appears.
                    refreshList(true)
                }
            }
        }
        view.findViewById<ImageView>(R.id.close_iv).setOnClickListener {
            dialog.dismiss()
        }
    }
}
