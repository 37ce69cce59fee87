/*
 * Lets the user build a list of diet entries in a RecyclerView and then save or discard each one.
 * The options menu appends a blank WorkoutItem to the shared dietList, and the adapter's close and
 * save callbacks remove or store entries. Every change to the list is followed by adapter.setItems
 * so the rows match it. A save looks up existing rows with the same day and description on the IO
 * dispatcher and inserts only when none are found. Leaving the screen by back, the back button
 * view or up navigation shows an interstitial before finishing.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.WindowManager
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.adapter.DietAdapter
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.base.BaseActivity
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.db.AppDatabase
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AdHelper
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AnalyticsLogger
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.WorkoutItem
import com.garlanex.wefit.R

import kotlinx.android.synthetic.main.activity_create_diet_plan.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CreateDietPlanActivity : BaseActivity() {
    private lateinit var adapter: DietAdapter
    /**
     * This is the single backing list that the menu and both adapter callbacks change; every
     * change is made on the main thread and then handed to the adapter.
     */
    private val dietList = ArrayList<WorkoutItem>()
    private val tag = this::class.java.simpleName
    /**
     * Nullable and assigned at the end of onCreate, so every database call below goes through safe
     * calls.
     */
    private var database :AppDatabase?  =null

    private fun setupAds() {
        AdHelper.controller.loadAdmobBanner(adView)
        AdHelper.controller.showInterstitial()
    }

    private fun setupNoop(){

    }

    private fun setupRecyclerView() {
        adapter = DietAdapter(dietList, this, object : DietAdapter.DietClickListener {
            override fun onClose(position: Int) {
                // Removes by index, so later entries shift down: closing position 1 of three moves
                // the old third entry to index 1.
                dietList.removeAt(position)
                adapter.setItems(dietList)
            }

            override fun onSave(position: Int, dietModel: WorkoutItem) {
                // The entry itself is removed after the save, as other entries may be saved or
                // closed meanwhile and move it from this position.
                val entry = dietList[position]
                // Database work runs off the main thread; UI updates switch back to it
                GlobalScope.launch(Dispatchers.IO) {
                    // Rows matching both day and description count as a duplicate. A
                    // non-empty result blocks the save and leaves the entry in the list.
                    val existing = database?.dietDao?.getByDayAndType(dietModel.day, dietModel.description)
                    // A null result, including when database is still null, falls to the else
                    // branch and is treated the same as finding no match.
                    if (existing != null) {
                        if (existing.isNotEmpty()) {
                            withContext(Dispatchers.Main){Toast.makeText(
                                this@CreateDietPlanActivity,
                                "Diet plan with same data already exists!",
                                Toast.LENGTH_LONG
                            ).show()}

                        } else {
                            database?.dietDao?.insert(dietModel)
                            withContext(Dispatchers.Main){
                                Toast.makeText(
                                    this@CreateDietPlanActivity,
                                    "Diet plan saved!",
                                    Toast.LENGTH_LONG
                                ).show()
                                dietList.remove(entry)
                                adapter.setItems(dietList)
                            }

                        }
                    } else {
                        database?.dietDao?.insert(dietModel)
                        withContext(Dispatchers.Main){
                            Toast.makeText(
                                this@CreateDietPlanActivity,
                                "Diet plan saved!",
                                Toast.LENGTH_LONG
                            ).show()
                            dietList.remove(entry)
                            adapter.setItems(dietList)
                        }

                    }


                }
            }
        })
        // Vertical and not reversed, so entries appended by the add action show at the bottom.
        diet_rv.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL, false
        )
        diet_rv.adapter = adapter

    }

    private fun setupTitle() {
        title_tv.text = "Add Diet Plan"
        // The back view goes through onBackPressed so it also shows the interstitial.
        back_cv.setOnClickListener {
            onBackPressed()
        }
    }

    private fun showPrivacyPolicy() {
        showWarningDialog()
    }


    /**
     * Calls finish directly instead of super, so the interstitial request is made on every exit
     * routed here.
     */
    override fun onBackPressed() {
        AdHelper.controller.showInterstitial()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsLogger.logScreenStarted(firebaseAnalytics, tag)
        // The layout must be set before the setup calls below, because they reach views such as
        // adView and diet_rv through the synthetic imports.
        setContentView(R.layout.activity_create_diet_plan)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setupAds()
        setupNoop()
        setupRecyclerView()
        setupTitle()
        // Set after the list and adapter are ready; a save that runs before this line finds
        // database null.
        database = AppDatabase.getInstance(this)

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.create_plan, menu)
        // Returning true lets the inflated create_plan menu be displayed.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return when (item.itemId) {
            R.id.action_info -> {
                val intent = Intent(this, IntroActivity::class.java)
                startActivity(intent)
                true
            }
            R.id.action_add -> {
                val newItem = WorkoutItem()
                // The new blank item is added at the end of the list and appears as the last row
                // once setItems runs.
                dietList.add(newItem)
                adapter.setItems(dietList)
                true
            }
            R.id.action_ad -> {
                showPrivacyPolicy()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Up navigation reuses onBackPressed, and returning true marks it as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

}
