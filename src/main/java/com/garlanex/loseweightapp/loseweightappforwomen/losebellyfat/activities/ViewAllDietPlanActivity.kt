/*
 * Lists the stored diet plans in a vertical RecyclerView and lets the user add, delete, bookmark
 * and view them. Database reads and writes run in GlobalScope coroutines on the IO dispatcher, and
 * each result is handed to the adapter on the main thread. The activity's items list is shared
 * state: reloads replace it, deletes remove from it, and bookmark taps change its entries in
 * place, and each of these is followed by adapter.setItems. onCreate must create the adapter
 * before onResume calls loadDietPlans, because that method uses the lateinit adapter. A bottom
 * sheet collects a new plan, checks that every field is filled, rejects a plan whose day and type
 * match an existing one, and otherwise inserts it and reloads.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.garlanex.wefit.R.id as ViewIds
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.adapter.DietSecondaryAdapter
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.base.BaseActivity
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.db.AppDatabase
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AdHelper
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AnalyticsLogger
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.DialogUtils
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.WorkoutData
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.WorkoutItem as DietModel
import com.garlanex.wefit.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Private shorthand for the database's diet DAO, used by every query in this file.
 */
private fun AppDatabase.dietDao() = getDietDao()

class ViewAllDietPlanActivity : BaseActivity() {

    private val TAG: String = "ViewAllDietPlanActivity"
    // Holds the list last passed to the adapter, so the positions the adapter reports index into
    // it; each reload replaces the reference, and the callbacks read whichever list is current.
    private var items: ArrayList<DietModel> = arrayListOf()
    // Null until onCreate; every DAO call goes through safe calls, so a call made before then does
    // nothing.
    private var database: AppDatabase? = null

    private lateinit var adapter: DietSecondaryAdapter

    private fun loadDietPlans() {
        GlobalScope.launch(Dispatchers.IO) {
            // The query runs off the main thread, and the field is replaced before the adapter
            // hears of it on Main.
            items = database?.dietDao()?.all as ArrayList<DietModel>
            withContext(Dispatchers.Main) {
                // adapter is lateinit; setupRecyclerView assigns it in onCreate, which runs before
                // onResume calls this method.
                adapter.setItems(items)
            }
        }
    }

    private fun setupAds() {
        // Load Banner Ad
        AdHelper.loadAdmobBanner(findViewById<AdView>(ViewIds.adView))

        // An interstitial is requested when the screen opens and again when the user leaves it in
        // onBackPressed.
        AdHelper.showInterstitial()
    }

    private fun setupAddButton() {
        findViewById<ExtendedFloatingActionButton>(ViewIds.add_new_btn)
            .setOnClickListener {
                addDietPlanSheet()
            }
    }

    private fun setupRecyclerView() {
        // Every callback receives an adapter position and looks up the entry in items at that
        // index.
        adapter = DietSecondaryAdapter(items, this, object : DietSecondaryAdapter.DietItemListener {
            override fun onItemClick(position: Int) {
                val item = items[position]
                item.let {
                    DialogUtils.showDietPlanDialog(
                        this@ViewAllDietPlanActivity,
                        it,
                        object : DialogUtils.CloseListener {
                            // Closing the detail dialog reloads the whole list; this path fetches
                            // the database with AppDatabase.getInstance instead of using the
                            // database field.
                            override fun onClose() {
                                GlobalScope.launch(Dispatchers.IO) {
                                    items =
                                        AppDatabase.getInstance(this@ViewAllDietPlanActivity).dietDao().all as ArrayList<DietModel>
                                    withContext(Dispatchers.Main) {
                                        adapter.setItems(items)
                                    }
                                }
                            }

                        })
                }
            }

            // The entry is taken at the tap, on the main thread, so the database delete and the
            // removal from the list act on the plan tapped, even when a quicker delete or a
            // reload has shifted or replaced the list meanwhile.
            override fun onDeleteClick(position: Int) {
                val item = items[position]
                GlobalScope.launch(Dispatchers.IO) {
                    database?.dietDao()?.delete(item)
                    withContext(Dispatchers.Main) {
                        Toast.makeText(
                            this@ViewAllDietPlanActivity,
                            "Diet plan removed!",
                            Toast.LENGTH_LONG
                        )
                            .show()
                        // Removes the entry from whatever list items refers to at this point, then
                        // redraws.
                        items.remove(item)
                        adapter.setItems(items)
                    }
                }
            }

            // Flips the bookmark on the shared list entry, taken at the tap as for a delete, and
            // writes that same object back; a second tap restores the old value.
            override fun onBookmarkClick(position: Int) {
                val item = items[position]
                GlobalScope.launch(Dispatchers.IO) {
                    item.isBookmark = !item.isBookmark
                    // The changed entry is written back through insert.
                    database?.dietDao()?.insert(item)
                    withContext(Dispatchers.Main) {
                        Toast.makeText(
                            this@ViewAllDietPlanActivity,
                            "Bookmark saved!",
                            Toast.LENGTH_LONG
                        )
                            .show()
                        // No reload is needed, because the entry was changed in place inside
                        // items.
                        adapter.setItems(items)
                    }
                }
            }

        })
        findViewById<RecyclerView>(ViewIds.diet_rv).let {
            // A vertical layout that is not reversed, so the first list entry appears at the top.
            it.layoutManager =
                androidx.recyclerview.widget.LinearLayoutManager(
                    this,
                    androidx.recyclerview.widget.LinearLayoutManager.VERTICAL,
                    false
                )
            it.adapter = adapter
        }
    }

    private fun setupHeader() {
        // Sets the header text in code; whatever text the layout defines is replaced.
        findViewById<TextView>(ViewIds.title_tv).text = "Create Diet Plan"
        findViewById<androidx.cardview.widget.CardView>(ViewIds.back_cv)
            .setOnClickListener { onBackPressed() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsLogger.logScreenStarted(firebaseAnalytics, TAG)
        // The layout must be set before the setup methods below call findViewById;
        // setupRecyclerView must also run here so the adapter exists before the first onResume.
        setContentView(R.layout.activity_view_all_diet_plan)
        database = AppDatabase.getInstance(this)
        setupAds()
        setupAddButton()
        setupRecyclerView()
        setupHeader()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.plan, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // action_info opens IntroActivity, action_ad shows the warning dialog, and any other item
        // is passed to the superclass.
        return if (id == R.id.action_info) {
            val intent = Intent(this@ViewAllDietPlanActivity, IntroActivity::class.java)
            startActivity(intent)
            true
        } else {
            if (id == R.id.action_ad) {
                showWarning()
                true
            } else {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume shows changes made while the screen was hidden, and it also
        // performs the first load after onCreate.
        loadDietPlans()
    }

    override fun onBackPressed() {
        AdHelper.showInterstitial()
        // Calls finish directly after requesting the interstitial instead of calling
        // super.onBackPressed.
        finish()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation takes the same path as back: interstitial, then finish.
        onBackPressed()
        return true
    }

    fun addDietPlanSheet() {

        // The sheet is inflated and shown first; its views are looked up and wired right after.
        val bottomSheetDialog = BottomSheetDialog(this)
        val sheetView = layoutInflater.inflate(R.layout.add_diet_plan_bottom_sheet, null)
        bottomSheetDialog.setContentView(sheetView)
        bottomSheetDialog.show()

        val nameEt = sheetView.findViewById<TextInputEditText>(R.id.name_et)
        val planEt = sheetView.findViewById<TextInputEditText>(R.id.plan_et)
        val typeTv = sheetView.findViewById<AutoCompleteTextView>(R.id.type_tv)
        val daysTv = sheetView.findViewById<AutoCompleteTextView>(R.id.days_tv)
        val daysIl = sheetView.findViewById<TextInputLayout>(R.id.days_il)
        val typeIl = sheetView.findViewById<TextInputLayout>(R.id.type_il)
        val closeIv = sheetView.findViewById<ImageView>(R.id.close_iv)
        val saveBtn = sheetView.findViewById<Button>(R.id.save_btn)

        // The day dropdown lists WorkoutData.getWeekDays(). Its item listener does nothing, so the
        // chosen value is read as text from daysTv only when Save is tapped.
        val adapter = ArrayAdapter(this, R.layout.material_dropdown_row, WorkoutData.getWeekDays())
        daysIl.editText?.let {
            (it as? AutoCompleteTextView)?.let {
                it.setAdapter(adapter)
                it.onItemClickListener =
                    AdapterView.OnItemClickListener { parent, view, position, id ->
                    }
            }
        }

        // The type dropdown is filled from WorkoutData.getMealNames() in the same way.
        val typeAdapter = ArrayAdapter(this, R.layout.material_dropdown_row, WorkoutData.getMealNames())
        typeIl.editText?.let {
            (it as? AutoCompleteTextView)?.let {
                it.setAdapter(typeAdapter)
                it.onItemClickListener =
                    AdapterView.OnItemClickListener { parent, view, position, id ->
                    }
            }
        }

        saveBtn.setOnClickListener {

            // Validate
            val item = DietModel()
            // Each field is read as plain text, so a field left empty gives an empty string.
            item.title = nameEt.text.toString()
            item.subtitle = planEt.text.toString()
            // The plan type is stored in description and the chosen day in day; the duplicate
            // check below queries by these two fields.
            item.description = typeTv.text.toString()
            item.day = daysTv.text.toString()

            // Checks run in order; the first empty field shows its toast and returns, which leaves
            // the sheet open for editing.
            if (item.title.isEmpty()) {
                Toast.makeText(this, "Name is required!", Toast.LENGTH_LONG)
                    .show()
                return@setOnClickListener
            }
            if (item.subtitle.isEmpty()) {
                Toast.makeText(
                    this,
                    "Diet Plan detail is required!",
                    Toast.LENGTH_LONG
                ).show()
                return@setOnClickListener
            }
            if (item.description.isEmpty()) {
                Toast.makeText(this, "Plan Type is required!", Toast.LENGTH_LONG)
                    .show()
                return@setOnClickListener
            }
            if (item.day.isEmpty()) {
                Toast.makeText(this, "Day is required!", Toast.LENGTH_LONG)
                    .show()
                return@setOnClickListener
            }

            // dismiss the sheet
            bottomSheetDialog.dismiss()

            // check if same exists
            GlobalScope.launch(Dispatchers.IO) {
                // The duplicate check uses only day and type. For example, a new plan for the same
                // day and meal type as an existing one is rejected even when its name and detail
                // differ.
                val same = database?.dietDao()?.getByDayAndType(
                    item.day,
                    item.description
                )
                // same is null when database is null or the DAO returns null; the elvis branch
                // below handles that case.
                same?.let {
                    // One or more matches means a plan with this day and type already exists, and
                    // nothing is inserted.
                    if (it.size > 0) {
                        // already exists
                        withContext(Dispatchers.Main) {
                            Toast.makeText(
                                this@ViewAllDietPlanActivity,
                                "Diet plan with same data already exists!",
                                Toast.LENGTH_LONG
                            )
                                .show()
                        }
                    } else {

                        // Save Diet Plan
                        database?.dietDao()?.insert(item)

                        withContext(Dispatchers.Main) {
                            Toast.makeText(
                                this@ViewAllDietPlanActivity,
                                "Diet plan saved!",
                                Toast.LENGTH_LONG
                            )
                                .show()
                            // loadDietPlans starts its own IO coroutine, so the list refreshes
                            // after this toast without waiting here.
                            loadDietPlans()
                        }
                    }
                }
                    ?: kotlin.run {
                        // Reached only when the query gave no list. It inserts and reloads without
                        // any duplicate check.
                        database?.dietDao()?.insert(item)

                        Toast.makeText(
                            this@ViewAllDietPlanActivity,
                            "Diet plan saved!",
                            Toast.LENGTH_LONG
                        )
                            .show()

                        loadDietPlans()
                    }

                // end coroutine
                withContext(Dispatchers.Main) {
                    // The sheet was already dismissed before the coroutine started; this final
                    // dismiss runs on Main after either branch.
                    bottomSheetDialog.dismiss()
                }
            }
        }

        closeIv.setOnClickListener {
            // The close icon dismisses the sheet without saving anything.
            bottomSheetDialog.dismiss()
        }
    }

    private fun showWarning() {
        // Passes straight to showWarningDialog from BaseActivity.
        showWarningDialog()
    }
}
