/*
 * Lists water entries from the water DAO, adds entries through an amount dialog and deletes them
 * after a yes/no dialog. Every database call runs on the IO dispatcher, then hands back to the
 * main thread to show a toast and call refreshList, which reloads the whole table. records is the
 * one list shared with WaterAdapter, and it changes only on the main thread.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.fragments

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdView
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities.WaterChartActivity
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.adapter.WaterAdapter
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.base.BaseActivity
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.db.AppDatabase
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AdHelper
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.DateUtils
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.DialogUtils
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.MeasurementRecord
import com.garlanex.wefit.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Water intake log over water_model, started by Home's water card. Newest entries come first.
 */
class WaterActivity : BaseActivity() {

    /**
     * Shared with the adapter; refreshList clears and refills this list in place instead of
     * replacing it.
     */
    private val records = ArrayList<MeasurementRecord>()
    /**
     * Set in onCreate, before the RecyclerView or onResume touches it.
     */
    private lateinit var adapter: WaterAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_water)
        adapter = WaterAdapter(records, this, object : WaterAdapter.WaterClickCallback {
            // Tapping a row does nothing.
            override fun onRowClick(position: Int) {
            }

            override fun onDeleteClick(position: Int) {
                // Taken at the tap, as in WeightActivity, so a reload before the answer can't
                // change which record is deleted.
                val record = records[position]
                DialogUtils.showYesNoDialog(this@WaterActivity, object : DialogUtils.YesNoListener {
                    // The other button does nothing, so the record stays.
                    override fun onPositive() {
                    }

                    // The "YES" button is the dialog's negative button.
                    override fun onNegative() {
                        GlobalScope.launch(Dispatchers.IO) {
                            // The delete matches on the record's id only, since the water DAO keys
                            // deletes on that column.
                            AppDatabase.getInstance(this@WaterActivity).waterDao.delete(record)
                            withContext(Dispatchers.Main) {
                                Toast.makeText(this@WaterActivity, "Water record removed!", Toast.LENGTH_LONG).show()
                                refreshList()
                            }
                        }
                    }
                })
            }
        })
        findViewById<RecyclerView>(R.id.water_rv).apply {
            layoutManager = LinearLayoutManager(this@WaterActivity, LinearLayoutManager.VERTICAL, false)
            // Qualified because inside apply a bare adapter would name the RecyclerView's own
            // property.
            adapter = this@WaterActivity.adapter
        }
        findViewById<TextView>(R.id.title_tv).text = "Water Intake"
        findViewById<CardView>(R.id.back_cv).setOnClickListener { onBackPressed() }
        AdHelper.loadAdmobBanner(findViewById<AdView>(R.id.adView))
        // The empty-list label doubles as an add button, alongside the floating button.
        findViewById<TextView>(R.id.no_data).setOnClickListener { addWater() }
        findViewById<ExtendedFloatingActionButton>(R.id.add_water_tv).setOnClickListener { addWater() }
        findViewById<ImageView>(R.id.view_chart_tv).setOnClickListener {
            startActivity(Intent(this, WaterChartActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so returning from the chart screen shows the current table.
        refreshList()
    }

    private fun refreshList() {
        GlobalScope.launch(Dispatchers.IO) {
            // Runs off the main thread; reversed puts the last row getAll returns at the top of
            // the list.
            val dbRecords = AppDatabase.getInstance(this@WaterActivity).waterDao.all.reversed()
            withContext(Dispatchers.Main) {
                records.clear()
                records.addAll(dbRecords)
                adapter.updateItems(records)
                // The empty-state label shows only when the reload found no rows.
                findViewById<TextView>(R.id.no_data).visibility =
                    if (records.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    private fun addWater() {
        DialogUtils.showAskIntDialog(this, object : DialogUtils.IntakeIntListener {
            override fun onIntEntered(amount: Int) {
                // Index 0 makes the DAO bind a NULL id, so each new entry gets its own id from the
                // table; notes are an empty string, not null.
                val record = MeasurementRecord(
                    0, amount, DateUtils.getCurrentDateTimeWithAmPm(), DateUtils.getCurrentDate(), ""
                )
                GlobalScope.launch(Dispatchers.IO) {
                    AppDatabase.getInstance(this@WaterActivity).waterDao.insert(record)
                    withContext(Dispatchers.Main) {
                        Toast.makeText(this@WaterActivity, "Water intake added!", Toast.LENGTH_LONG).show()
                        refreshList()
                    }
                }
            }
        })
    }

    override fun onBackPressed() {
        // Both the system back button and back_cv come here, calling AdHelper.showInterstitial
        // before finishing.
        AdHelper.showInterstitial()
        finish()
    }
}
