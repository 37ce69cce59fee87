/*
 * Shows the workouts of one day plan in a list and lets the user open a detail dialog for any
 * workout, start the plan, or add or remove it as a favourite. onCreate reads the day's
 * ExerciseInfo from the intent and builds the list and views. onResume reloads the rows from the
 * database into the shared items list. A row tap opens the info dialog, whose arrows and buttons
 * all read and move the position field. The favourite confirmations change the workout in memory,
 * write it on the IO dispatcher, then dismiss and refresh the adapter on Main.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.adapter.PlanAdapter
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.base.BaseActivity
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.db.AppDatabase
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AdHelper
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AlarmConstants
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AnalyticsLogger
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.BodyPart
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.ExerciseInfo
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.Workout
import com.garlanex.wefit.R
import kotlinx.android.synthetic.main.activity_plan.*
import kotlinx.android.synthetic.main.custom_plan_info_dialog.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PlanActivity : BaseActivity() {

    /**
     * Passed to AnalyticsLogger as the screen name when the screen is created.
     */
    private val tag = "PlanActivity"
    /**
     * The same list object is handed to PlanAdapter and put into the detail intents, so it is
     * cleared and refilled in place rather than replaced.
     */
    private val items = ArrayList<Workout>()
    private lateinit var adapter: PlanAdapter
    /**
     * Index of the workout shown in the info dialog: set by a row tap, moved by the prev and next
     * arrows, and read by the play and favourite buttons.
     */
    var position = 0
    /**
     * Assigned in onCreate only when the intent carries "DATA_1"; setupViews, loadItems and both
     * intent builders read it.
     */
    private lateinit var daysModel: ExerciseInfo

    private fun setupRecyclerView() {
        adapter = PlanAdapter(items, this, object : PlanAdapter.PlanClickListener {
            override fun onItemClick(index: Int) {
                position = index
                showPlanInfoDialog(position)
            }
        })

        plan_rv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        plan_rv.adapter = adapter
    }

    private fun setupViews() {
        start_btn.setOnClickListener {
            // PlanDetailActivity gets the whole list under "PM", the day under "DM" and "SAVE" set
            // to true; the dialog's play button builds the same intent.
            Intent(this, PlanDetailActivity::class.java).apply {
                this.putParcelableArrayListExtra("PM", items)
                this.putExtra("DM", daysModel)
                this.putExtra("SAVE", true)
            }.also(::startActivity)
        }

        // A banner is loaded into adView and an interstitial is requested each time the views are
        // set up.
        AdHelper.controller.apply {
            loadAdmobBanner(adView)
            showInterstitial()
        }
        // The title is built from daysModel.url, so a url of "3" gives "Day 3".
        title_tv.text = "Day ${daysModel.url}"
        back_cv.setOnClickListener {
            (onBackPressed())
        }
    }

    /**
     * Both the system back key and back_cv land here, so leaving this way shows an interstitial
     * before the screen closes.
     */
    override fun onBackPressed() {
        AdHelper.controller.showInterstitial()
        finish()
    }

    private fun loadItems() {
        // The rows for daysModel.name are read on the IO dispatcher; the list the adapter shows is
        // emptied, refilled and refreshed back on Main, so the list never changes under it.
        GlobalScope.launch(Dispatchers.IO) {
            // Rows are looked up by daysModel.name, not by the url shown in the title.
            val rows = AppDatabase.getInstance(this@PlanActivity).getPlanDao().getByDayId(daysModel.name)
            withContext(Dispatchers.Main) {
                items.clear()
                items.addAll(rows)
                adapter.refresh()
            }
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_plan)

        AnalyticsLogger.logScreenStarted(firebaseAnalytics, tag)


        // The screen needs an ExerciseInfo under "DATA_1". Without it a toast is shown and the
        // screen closes, since the recycler and views are never set up.
        if (intent.hasExtra("DATA_1")) {
            if (intent != null) {
                // If "DATA_1" is present but holds null, this throws instead of taking the toast
                // path below.
                daysModel = intent.getParcelableExtra("DATA_1") ?: throw NullPointerException()
                // The recycler must be set up here, before onResume runs loadItems, because
                // loadItems calls refresh on the lateinit adapter.
                setupRecyclerView()
                setupViews()
            }
        } else {
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show()
            finish()
        }

    }

    override fun onResume() {
        super.onResume()
        // The reload runs on every resume, so favourite changes made on other screens show up when
        // the user returns; loadItems starts its own IO coroutine.
        GlobalScope.launch(Dispatchers.Main) {
            loadItems()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.plan, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        return when (id) {
            R.id.action_info -> {
                startActivity(Intent(this, IntroActivity::class.java))
                true
            }
            // The action_ad item does not open an ad; it goes through showPrivacyPolicy.
            R.id.action_ad -> {
                showPrivacyPolicy()

                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun showPrivacyPolicy() {
        // Delegates entirely to showWarningDialog, which is not defined in this class.
        showWarningDialog()
    }

    /**
     * Up navigation closes the screen without the interstitial that onBackPressed shows.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()

        return true
    }


    /**
     * A new Dialog is built on every call and filled for the given index. The index is copied into
     * the position field so the arrows step from there and the buttons act on whichever workout is
     * shown at the moment they are pressed.
     */
    fun showPlanInfoDialog(position: Int) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.custom_plan_info_dialog)

        populateDialog(dialog, position)

        this.position = position

        dialog.findViewById<ImageView>(R.id.prev_img).setOnClickListener {
            // The move is taken only if the new index stays inside items: at index 0 the previous
            // index is -1 and nothing happens, and with 5 items at index 4 the next index 5 fails
            // the size check.
            if ((this.position - 1) > -1 && (this.position - 1) < items.size) {
                this.position = (this.position - 1)
                populateDialog(dialog, this.position)
            }
        }
        dialog.findViewById<ImageView>(R.id.next_img).setOnClickListener() {
            if ((this.position + 1) > -1 && (this.position + 1) < items.size) {
                this.position = (this.position + 1)
                populateDialog(dialog, this.position)
            }
        }


        dialog.findViewById<ImageView>(R.id.play_img).setOnClickListener {
            dialog.dismiss()
            Intent(this, PlanDetailActivity::class.java).apply {
                this.putParcelableArrayListExtra("PM", items)
                this.putExtra("DM", daysModel)
                this.putExtra("SAVE", true)
            }.also(::startActivity)
        }

        // This sets the starting state of the favourite buttons; populateDialog repeats the same
        // toggle each time the arrows change the workout.
        when (items[this.position].favorite) {
            Workout.YesNo.YES.value -> {
                dialog.findViewById<Button>(R.id.add_fav).visibility = View.GONE
                dialog.findViewById<Button>(R.id.remove_fav).visibility = View.VISIBLE
            }
            else -> {
                dialog.findViewById<Button>(R.id.add_fav).visibility = View.VISIBLE
                dialog.findViewById<Button>(R.id.remove_fav).visibility = View.GONE
            }
        }

        // The confirmation receives the current position, which may differ from the row first
        // tapped if the arrows were used; the info dialog closes right after.
        dialog.findViewById<AppCompatButton>(R.id.add_fav).setOnClickListener() {
            showAddFavDialog(this.position)

            dialog.dismiss()

        }

        dialog.findViewById<Button>(R.id.remove_fav).setOnClickListener() {
            showRemoveFavDialog(this.position)
            dialog.dismiss()
        }

        dialog.show()
    }

    private fun populateDialog(dialog: Dialog, position: Int) {

        // An index outside items leaves the dialog content as it was.
        if (position > -1 && position < items.size) {

            // The image is chosen by body part (videoUrl) and then by level. A value matching none of these
            // branches keeps the image already in the view.
            when {
                items[position].videoUrl == BodyPart.CHEST.label -> {
                    Glide.with(this@PlanActivity)
                        .load(AlarmConstants.helper.getPushDrawable(items[position].level))
                        .into(dialog.img_dialog)
                }
                items[position].videoUrl == BodyPart.ABS.label -> {
                    Glide.with(this@PlanActivity)
                        .load(AlarmConstants.helper.getWarmupDrawable(items[position].level))
                        .into(dialog.img_dialog)
                }
                items[position].videoUrl == BodyPart.ARMS.label -> {
                    Glide.with(this@PlanActivity)
                        .load(AlarmConstants.helper.getJumpDrawable(items[position].level))
                        .into(dialog.img_dialog)
                }
                items[position].videoUrl == BodyPart.SHOULDER.label -> {
                    Glide.with(this@PlanActivity)
                        .load(AlarmConstants.helper.getElbowDrawable(items[position].level))
                        .into(dialog.img_dialog)
                }
                items[position].videoUrl == BodyPart.LEGS.label -> {
                    Glide.with(this@PlanActivity)
                        .load(AlarmConstants.helper.getSquatDrawable(items[position].level))
                        .into(dialog.img_dialog)
                }
            }

            // The plan name is taken from imagePath and the description from equipment.
            dialog.plan_name_tv.text = items[position].imagePath
            dialog.description.text = items[position].equipment


            // The toggle runs on every populate so the add and remove buttons match the workout
            // the arrows land on.
            when (items[position].favorite) {
                Workout.YesNo.YES.value -> {
                    dialog.findViewById<Button>(R.id.add_fav).visibility = View.GONE
                    dialog.findViewById<Button>(R.id.remove_fav).visibility = View.VISIBLE
                }
                else -> {
                    dialog.findViewById<Button>(R.id.add_fav).visibility = View.VISIBLE
                    dialog.findViewById<Button>(R.id.remove_fav).visibility = View.GONE
                }
            }
        }

    }

    /**
     * Yes marks the workout as a favourite, stores it on the IO dispatcher, then dismisses the
     * confirmation and refreshes the list on Main; No only dismisses. The index is fixed when this
     * dialog is built.
     */
    private fun showAddFavDialog(position: Int) {

        val dialogClickListener = DialogInterface.OnClickListener { dialog, which ->
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> {

                    // workout and items[position] refer to the same object in the list, so the
                    // value stored below is the one the adapter shows.
                    val workout = items[position]
                    workout.favorite = Workout.YesNo.YES.value

                    items[position].favorite = Workout.YesNo.YES.value

                    GlobalScope.launch(Dispatchers.IO) {

                        // PlanDao.delete runs the UPDATE keyed on pid, so only the favourite changes.
                        AppDatabase.getInstance(
                            this@PlanActivity
                        ).getPlanDao().delete(workout)

                        withContext(Dispatchers.Main) {
                            dialog.dismiss()
                            adapter.refresh()
                        }
                    }

                }

                DialogInterface.BUTTON_NEGATIVE -> {
                    dialog.dismiss()
                }
            }
        }

        val builder = AlertDialog.Builder(this)
        builder.setTitle("Add to favourite?").setMessage("Favourite workouts can be found in Favourite list")
            .setPositiveButton("Yes", dialogClickListener)
            .setNegativeButton("No", dialogClickListener).show()

    }

    /**
     * Mirrors showAddFavDialog but sets the favourite flag to NO before the same write and
     * refresh.
     */
    private fun showRemoveFavDialog(position: Int) {

        val dialogClickListener = DialogInterface.OnClickListener { dialog, which ->
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> {

                    val workout = items[position]

                    items[position].favorite = Workout.YesNo.NO.value

                    workout.favorite = Workout.YesNo.NO.value

                    GlobalScope.launch(Dispatchers.IO) {
                        // This is the same DAO call as the add path, so the stored favourite value
                        // is whatever was set just above.
                        AppDatabase.getInstance(this@PlanActivity).getPlanDao().delete(workout)

                        withContext(Dispatchers.Main) {
                            dialog.dismiss()
                            adapter.refresh()
                        }
                    }

                }

                DialogInterface.BUTTON_NEGATIVE -> {
                    dialog.dismiss()
                }
            }
        }

        val builder = AlertDialog.Builder(this)
        builder.setTitle("Remove from favourite?").setMessage("Favourite workouts can be found in Favourite list")
            .setPositiveButton("Yes", dialogClickListener)
            .setNegativeButton("No", dialogClickListener).show()

    }

}
