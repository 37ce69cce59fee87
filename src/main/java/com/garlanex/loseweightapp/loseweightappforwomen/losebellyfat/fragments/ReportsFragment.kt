/*
 * Shows a reports screen with calorie and duration totals read from the app database, plus buttons
 * that open chart and detail activities. onCreateView inflates the layout into rootView, calls
 * setupUI and then loads a native ad into the layout's ad views. setupUI runs again in every
 * onResume, so the totals are recomputed after returning from another screen. The totals are
 * computed on an IO coroutine and written to the text views on the main thread.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities.CaloriesChartActivity
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities.ChartActivity
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities.SleepChartActivity
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities.ViewAllCaloriesActivity
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities.WaterChartActivity
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities.WeightChartActivity
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.base.BaseFragment
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.db.AppDatabase
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AdHelper
import com.garlanex.wefit.R
import com.garlanex.wefit.R.id as ViewIds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReportsFragment : BaseFragment() {
    /**
     * Assigned in onCreateView; calling getRootView or setupUI before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var rootView: View

    private fun getRootView(): View {
        return rootView
    }

    private fun setupUI() {
        // The query and summing run on the IO dispatcher so the database read does not block the
        // UI thread.
        GlobalScope.launch(Dispatchers.IO) {
            val calories = AppDatabase.getInstance(activity).getCaloriesDao().getAll()
            var totalKcal = 0.0
            var totalWorkouts = 0
            for (entry in calories) {
                // Only entries with a positive value count toward both totals; entries (120.5,
                // 10), (0.0, 5) and (80.0, 15) give 200.5 kcal and 25.
                if (entry.value > 0.0) {
                    totalKcal += entry.value
                    totalWorkouts += entry.duration
                }
            }
            withContext(Dispatchers.Main) {
                // toLong drops the fraction, so 200.5 is shown as 200.
                getRootView().findViewById<TextView>(ViewIds.kcal_tv).text = totalKcal.toLong().toString()
                getRootView().findViewById<TextView>(ViewIds.workouts_tv).text = totalWorkouts.toString()
            }
        }
        // setOnClickListener replaces any earlier listener, so calling setupUI again does not
        // stack handlers.
        getRootView().findViewById<TextView>(ViewIds.view_chart).setOnClickListener { startActivity(Intent(activity, CaloriesChartActivity::class.java)) }
        getRootView().findViewById<TextView>(ViewIds.view_chart_weight).setOnClickListener { startActivity(Intent(activity, WeightChartActivity::class.java)) }
        getRootView().findViewById<TextView>(ViewIds.view_chart_water).setOnClickListener { startActivity(Intent(activity, WaterChartActivity::class.java)) }
        getRootView().findViewById<TextView>(ViewIds.view_calories_details).setOnClickListener { startActivity(Intent(activity, ViewAllCaloriesActivity::class.java)) }
        getRootView().findViewById<TextView>(ViewIds.view_chart_sleep).setOnClickListener { startActivity(Intent(activity, SleepChartActivity::class.java)) }
        getRootView().findViewById<TextView>(ViewIds.view_chart_monthly).setOnClickListener { startActivity(Intent(activity, ChartActivity::class.java)) }
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater!!.inflate(R.layout.fragment_reports, container, false)

        setupUI()

        AdHelper.loadNativeAd(activity, inflater, getRootView().findViewById<FrameLayout>(ViewIds.ad_frame), getRootView().findViewById<LinearLayout>(ViewIds.ad_root))
        return getRootView()
    }

    override fun onResume() {
        super.onResume()
        // On first display this follows the call in onCreateView, so the totals are loaded twice.
        setupUI()
    }
}
