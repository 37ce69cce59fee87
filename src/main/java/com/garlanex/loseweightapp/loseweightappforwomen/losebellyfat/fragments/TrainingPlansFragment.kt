/*
 * Shows workout plans in five vertical lists, one per body part, plus a horizontal row of diet
 * items, all read from AppDatabase. onCreateView inflates the layout, gives each list an adapter
 * built on its backing field, wires the view-all buttons and loads ads. onResume then reloads
 * every list on an IO coroutine and passes the results to the adapters on the main thread. Tapping
 * a plan opens DaysActivity with that item, and tapping a diet opens a dialog whose closing
 * rereads the diets. The setup in onCreateView has to run before loadItems, which uses mView and
 * the lateinit adapters.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.garlanex.wefit.R
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities.DaysActivity
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities.ViewAllDietPlanActivity
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.adapter.SecondaryDietAdapter
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.adapter.TrainingPlansAdapter
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.base.BaseFragment
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.db.AppDatabase
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AdHelper
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.BodyPart
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.DialogUtils
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.YesNo
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.WorkoutItem as DietModel
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.UserProfile as TrainingPlanModel
import kotlinx.android.synthetic.main.fragment_training_plans.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TrainingPlansFragment : BaseFragment() {

    /**
     * Root view from onCreateView. Every setup method and loadItems reach their widgets through it
     * with synthetic accessors, so none of them may run before onCreateView assigns it.
     */
    private lateinit var mView: View
    private lateinit var chestAdapter: TrainingPlansAdapter
    private lateinit var absAdapter: TrainingPlansAdapter
    private lateinit var armsAdapter: TrainingPlansAdapter
    private lateinit var legsAdapter: TrainingPlansAdapter
    private lateinit var shoulderAdapter: TrainingPlansAdapter
    private lateinit var dietAdapter: SecondaryDietAdapter
    /**
     * The lists start empty and are replaced by loadItems rather than filled in place. Click
     * listeners index these fields when the tap happens, so a field and its adapter have to hold
     * the same list.
     */
    private var chestItems: ArrayList<TrainingPlanModel> = ArrayList()
    private var absItems: ArrayList<TrainingPlanModel> = ArrayList()
    private var armsItems: ArrayList<TrainingPlanModel> = ArrayList()
    private var shoulderItems: ArrayList<TrainingPlanModel> = ArrayList()
    private var legsItems: ArrayList<TrainingPlanModel> = ArrayList()
    private var dietItems: ArrayList<DietModel> = ArrayList()

    /**
     * Gives chest_rv a vertical adapter over chestItems. A tap at position p starts DaysActivity
     * with chestItems[p] attached.
     */
    private fun setupChestRV() {
        mView.chest_rv.apply {
            val linearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            layoutManager = linearLayoutManager
            // The adapter gets the empty initial list. Rows appear only after loadItems calls
            // updateItems with the database results.
            chestAdapter = TrainingPlansAdapter(chestItems, activity,
                object : TrainingPlansAdapter.OnItemClickListener {
                    override fun onItemClick(position: Int) {
                        val intent = if (chestItems[position].phase == YesNo.YES.value) {
                            Intent(activity, DaysActivity::class.java)
                        } else {
                            Intent(activity, DaysActivity::class.java)
                        }
                        // The chosen plan goes to the next screen as an extra under the key DATA.
                        intent.putExtra("DATA", chestItems[position])
                        startActivity(intent)
                    }
                })
            adapter = chestAdapter
        }
    }

    /**
     * Same pattern as the chest list, bound to abs_rv and absItems.
     */
    private fun setupAbsRV() {
        mView.abs_rv.apply {
            val linearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            layoutManager = linearLayoutManager
            absAdapter = TrainingPlansAdapter(absItems, activity,
                object : TrainingPlansAdapter.OnItemClickListener {
                    override fun onItemClick(position: Int) {
                        val intent = if (absItems[position].phase == YesNo.YES.value) {
                            Intent(activity, DaysActivity::class.java)
                        } else {
                            Intent(activity, DaysActivity::class.java)
                        }
                        intent.putExtra("DATA", absItems[position])
                        startActivity(intent)
                    }
                })
            adapter = absAdapter
        }
    }

    /**
     * Same pattern as the chest list, bound to arms_rv and armsItems.
     */
    private fun setupArmsRV() {
        mView.arms_rv.apply {
            val linearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            layoutManager = linearLayoutManager
            armsAdapter = TrainingPlansAdapter(armsItems, activity,
                object : TrainingPlansAdapter.OnItemClickListener {
                    override fun onItemClick(position: Int) {
                        val intent = if (armsItems[position].phase == YesNo.YES.value) {
                            Intent(activity, DaysActivity::class.java)
                        } else {
                            Intent(activity, DaysActivity::class.java)
                        }
                        intent.putExtra("DATA", armsItems[position])
                        startActivity(intent)
                    }
                })
            adapter = armsAdapter
        }
    }

    /**
     * Same pattern as the chest list, bound to shoulder_rv and shoulderItems.
     */
    private fun setupShoulderRV() {
        mView.shoulder_rv.apply {
            val linearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            layoutManager = linearLayoutManager
            shoulderAdapter = TrainingPlansAdapter(shoulderItems, activity,
                object : TrainingPlansAdapter.OnItemClickListener {
                    override fun onItemClick(position: Int) {
                        val intent = if (shoulderItems[position].phase == YesNo.YES.value) {
                            Intent(activity, DaysActivity::class.java)
                        } else {
                            Intent(activity, DaysActivity::class.java)
                        }
                        intent.putExtra("DATA", shoulderItems[position])
                        startActivity(intent)
                    }
                })
            adapter = shoulderAdapter
        }
    }

    /**
     * Same pattern as the chest list, bound to legs_rv and legsItems.
     */
    private fun setupLegsRV() {
        mView.legs_rv.apply {
            val linearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            layoutManager = linearLayoutManager
            legsAdapter = TrainingPlansAdapter(legsItems, activity,
                object : TrainingPlansAdapter.OnItemClickListener {
                    override fun onItemClick(position: Int) {
                        val intent = if (legsItems[position].phase == YesNo.YES.value) {
                            Intent(activity, DaysActivity::class.java)
                        } else {
                            Intent(activity, DaysActivity::class.java)
                        }
                        intent.putExtra("DATA", legsItems[position])
                        startActivity(intent)
                    }
                })
            adapter = legsAdapter
        }
    }

    /**
     * Builds the diet row. A tap shows the item in a dialog instead of opening another screen.
     */
    private fun setupDietRV() {
        mView.diet_rv.apply {
            // Horizontal, unlike the five plan lists, so the diets scroll sideways in a single
            // row.
            val linearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            layoutManager = linearLayoutManager
            dietAdapter = SecondaryDietAdapter(dietItems, activity!!,
                object : SecondaryDietAdapter.SecondaryClickListener {
                    override fun onItemClick(position: Int) {
                        DialogUtils.showDietPlanDialog(activity!!, dietItems[position],
                            object : DialogUtils.CloseListener {
                                override fun onClose() {
                                    // When the dialog closes, all diets are read again on an IO
                                    // coroutine, so the row shows what is stored at that moment.
                                    GlobalScope.launch(Dispatchers.IO) {
                                        val diets = AppDatabase.getInstance(activity!!).getDietDao().getAll() as ArrayList<DietModel>
                                        withContext(Dispatchers.Main) {
                                            // The field and the adapter are updated together on
                                            // the main thread, so the next tap indexes the same
                                            // list the row shows.
                                            dietItems = diets
                                            dietAdapter.setItems(dietItems)
                                        }
                                    }
                                }
                            })
                    }
                })
            adapter = dietAdapter
        }
    }

    /**
     * Both the view-all link and the add-new text open ViewAllDietPlanActivity.
     */
    private fun setupViewAllButtons() {
        mView.view_all_diet_plans.setOnClickListener {
            startActivity(Intent(activity!!, ViewAllDietPlanActivity::class.java))
        }
        mView.add_new_diet_plan_tv.setOnClickListener {
            startActivity(Intent(activity!!, ViewAllDietPlanActivity::class.java))
        }
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it to the container.
        mView = inflater!!.inflate(R.layout.fragment_training_plans, container, false)
        setupChestRV()
        setupAbsRV()
        setupArmsRV()
        setupShoulderRV()
        setupLegsRV()
        // Every adapter is created here, before onResume can call loadItems, which uses them.
        setupDietRV()
        setupViewAllButtons()
        // The native ad is inflated into ad_frame inside ad_root, and a Facebook banner is loaded
        // into adView.
        AdHelper.loadNativeAd(activity, inflater, mView.ad_frame, mView.ad_root)
        AdHelper.loadFacebookBanner(activity!!, mView.adView)
        return mView
    }

    /**
     * Reloading on each resume means the lists are read again after returning from an activity
     * this screen started.
     */
    override fun onResume() {
        super.onResume()
        GlobalScope.launch(Dispatchers.IO) {
            loadItems()
        }
    }

    /**
     * Runs on the IO dispatcher from onResume. It makes five findBySuperType queries, one per
     * BodyPart label, and one getAll for diets, then switches to Main to publish the results.
     */
    private suspend fun loadItems() {
        val db = AppDatabase.getInstance(activity).getTrainingPlanDao()
        val dietDao = AppDatabase.getInstance(activity).getDietDao()

        // Only rows whose super type equals the CHEST label come back here. A plan stored under
        // the ABS label shows up in the abs list instead.
        val chest = db.findBySuperType(BodyPart.CHEST.label) as ArrayList<TrainingPlanModel>
        val abs = db.findBySuperType(BodyPart.ABS.label) as ArrayList<TrainingPlanModel>
        val arms = db.findBySuperType(BodyPart.ARMS.label) as ArrayList<TrainingPlanModel>
        val shoulder = db.findBySuperType(BodyPart.SHOULDER.label) as ArrayList<TrainingPlanModel>
        val legs = db.findBySuperType(BodyPart.LEGS.label) as ArrayList<TrainingPlanModel>
        val diets = dietDao.getAll() as ArrayList<DietModel>
        // RecyclerView adapters and views may only be changed on the main thread. The fields are
        // set there too, together with their adapters, so a click never meets a list its adapter
        // has not shown yet.
        withContext(Dispatchers.Main) {
            chestItems = chest
            absItems = abs
            armsItems = arms
            shoulderItems = shoulder
            legsItems = legs
            dietItems = diets
            chestAdapter.updateItems(chestItems)
            absAdapter.updateItems(absItems)
            armsAdapter.updateItems(armsItems)
            shoulderAdapter.updateItems(shoulderItems)
            legsAdapter.updateItems(legsItems)
            dietAdapter.setItems(dietItems)
            // The add-new prompt is shown only when no diets are stored. For example, 0 diets
            // makes it VISIBLE, while 3 diets hide it with GONE.
            mView.add_new_diet_plan_tv.visibility = if (dietItems.isEmpty()) View.VISIBLE else View.GONE

        }
    }

}
