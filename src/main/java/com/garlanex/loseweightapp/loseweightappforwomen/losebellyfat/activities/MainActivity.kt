/*
 * Runs the app's main screen: the bottom bar and the drawer both send menu ids to navigateTo,
 * which either swaps a fragment into fragment_container, starts another activity, or runs an
 * action such as reset, share or challenge. An ad container (root_ads) may appear at launch, and
 * its buttons or a back press hide it, then either show an interstitial or start billing. Billing
 * goes through BillingProcessor, whose callbacks land back in this activity. When the remove-ads
 * product is owned or bought, they store PURCHASED_REMOVE_AD in MyApp, reload home and show the
 * confetti dialog. The options menu runs database import or export through BackupHelper, with
 * pendingDataAction choosing which one.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.core.app.TaskStackBuilder
import com.bumptech.glide.Glide
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.MyApp
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.base.BaseActivity
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.base.BaseFragment
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.db.AppDatabase
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.fragments.HomeFragment
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.fragments.MySevenDaysFragment
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.fragments.ReportsFragment
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.fragments.TrainingPlansFragment
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AdHelper
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AnalyticsLogger
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.BackupHelper.INSTANCE as BackupHelper
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.DialogUtils
import com.garlanex.wefit.R
import com.anjlab.android.iab.v3.BillingProcessor
import com.anjlab.android.iab.v3.TransactionDetails
import java.util.Random
import kotlinx.android.synthetic.main.activity_main.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements both the billing handler and the navigation listener itself, so the billing processor
 * and the bottom bar call straight back into this instance.
 */
class MainActivity : BaseActivity(), BillingProcessor.IBillingHandler,
    BottomNavigationView.OnNavigationItemSelectedListener {
    /**
     * Stays null until initBilling creates it. The billing callbacks dereference it with !!, so
     * they depend on initBilling having run first.
     */
    private var billingClient: BillingProcessor? = null
    /**
     * Counts back presses that reached the exit rule: the first press shows a toast and sets it to
     * 1, and any later press finishes. It is never reset, so once the toast has shown, the next
     * press that reaches the rule exits.
     */
    private var exitPressCount = 0
    /**
     * Built by setupPurchasedDialog during onCreate. The billing callbacks show it, so they rely
     * on onCreate having completed.
     */
    lateinit var dialogPurchased: Dialog
    private val TAG = "MainActivity"
    /**
     * Only a permission result carrying this request code leads to a data transfer in
     * onRequestPermissionsResult.
     */
    private val PERMISSION_REQUEST_CODE = 6969
    /**
     * Read by showDataTransferResult: 0 means import (restore). Any other value, including the
     * initial -1, means export (backup).
     */
    var pendingDataAction: Int = -1
    /**
     * setContentView must run before any synthetic view reference such as navigation, fab or
     * root_ads. The navigateTo(R.id.navigation_home) call loads HomeFragment as the starting
     * screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsLogger.logScreenStarted(firebaseAnalytics, TAG)
        setContentView(R.layout.activity_main)
        setupPurchasedDialog()
        // The drawer's lambda forwards to the same handler, so item ids from either menu end up in
        // navigateTo.
        navigation!!.setOnNavigationItemSelectedListener(this)
        nav_view.setNavigationItemSelectedListener { onNavigationItemSelected(it) }
        navigateTo(R.id.navigation_home)
        fab!!.setOnClickListener {
            // An empty stored UID opens sign-in; any other value opens the profile. If getString
            // returns null, the !! throws here.
            if (MyApp.getInstance(this).getString("UID")!!.isEmpty()) startActivity(
                Intent(
                    this@MainActivity,
                    SigninActivity::class.java
                )
            ) else startActivity(Intent(this@MainActivity, ProfileActivity::class.java))
        }
        // This runs before loadBannerAd so that the visibility check there already sees whether
        // shouldShowAd revealed the ad container.
        setupClickListeners()
        loadBannerAd()
    }

    /**
     * The random ad decision is made once per activity creation, and then the three container
     * buttons are wired. Every button hides the container. Done shows an interstitial, while deal
     * and restore both start billing.
     */
    private fun setupClickListeners() {
        if (shouldShowAd()) showAdContainer()
        done_btn.setOnClickListener {
            val rootAds = root_ads
            rootAds.visibility = View.GONE
            AdHelper.showInterstitial()
        }
        deal_btn.setOnClickListener {
            // initBilling only builds a processor when remove-ads is not yet stored and the
            // billing service is available. onBillingInitialized then either records an owned
            // product or opens the purchase flow.
            initBilling()
            val rootAds = root_ads
            rootAds.visibility = View.GONE
        }
        restore_btn.setOnClickListener {
            initBilling()
            val rootAds = root_ads
            rootAds.visibility = View.GONE
        }
    }

    /**
     * The confetti dialog's done button dismisses it and relaunches SplashActivity through
     * TaskStackBuilder. That builder starts the activity as a new, cleared task, so the app
     * restarts from splash with the purchase flag already saved.
     */
    private fun setupPurchasedDialog() {
        //Custom Purchased Dialog
        dialogPurchased = Dialog(this)
        dialogPurchased.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogPurchased.setCancelable(true)
        dialogPurchased.setContentView(R.layout.custom_purchased_dialog)
        // asGif makes Glide decode the drawable as an animated GIF rather than a still bitmap.
        val imageViewTarget = Glide.with(this)
            .asGif()
            .load(R.drawable.winner_confetti)
        imageViewTarget.into(dialogPurchased.findViewById<ImageView>(R.id.winner_confetti_iv))
        dialogPurchased.findViewById<AppCompatButton>(R.id.dialog_done_btn)
            .setOnClickListener {
                dialogPurchased.dismiss()
                val builder = TaskStackBuilder.create(this)
                builder.addNextIntent(Intent(this@MainActivity, SplashActivity::class.java))
                builder.startActivities()
            }
    }

    /**
     * Only setupClickListeners calls this here, when shouldShowAd returns true.
     */
    fun showAdContainer() {
        val rootAds = root_ads
        rootAds.visibility = View.VISIBLE
    }


    /**
     * Runs the restore or backup on the calling thread and reports the result with a toast, then
     * logs the event whichever way it went. For example, pendingDataAction 0 with restoreDatabase
     * returning false shows "Data import failed!" and still logs "import".
     */
    private fun showDataTransferResult() {
        val logEvent: String
        if (pendingDataAction == 0) {
            if (BackupHelper.restoreDatabase(this)) showToast("Data import completed!")
            else showToast("Data import failed!")
            logEvent = "import"
        } else {
            if (BackupHelper.backupDatabase(this)) showToast("Data export completed!")
            else showToast("Data export failed!")
            logEvent = "export"
        }
        AnalyticsLogger.logImportExport(firebaseAnalytics, logEvent)
    }

    private fun challengeFriend() {
        // GlobalScope ties the coroutine to no lifecycle, so the database read and the chooser
        // launch go ahead even if the activity is closed meanwhile.
        val main: CoroutineScope = GlobalScope
        main.launch(Dispatchers.Default) {
            // The record list is fetched on Dispatchers.Default, but the totals are summed on the
            // main thread inside withContext.
            val listData = AppDatabase.getInstance(this@MainActivity).getCaloriesDao().all
            withContext(Dispatchers.Main) {
                var duration = 0
                var cal = 0.0
                // Only records with a positive value count. For example, values 120.5, 0 and 80
                // with durations 10, 5 and 20 give cal 200.5 and duration 30, because the
                // zero-value record adds to neither total.
                for (i in listData.indices) {
                    if (listData[i].value > 0) {
                        cal += listData[i].value
                        duration += listData[i].duration
                    }
                }
                val msg =
                    "Can you beat my score ?\n\n" + "My workouts- " + duration + "\n" + "Burned calories- " + cal + "\n\n Install this app and beat my score!\n\n" + "http://play.google.com/store/apps/details?id=" + packageName
                // A plain-text ACTION_SEND intent is wrapped in a chooser titled from
                // R.string.send_to, so the user picks the app to send with.
                val i = Intent()
                i.action =
                    "android.intent.action.SEND"
                i.putExtra("android.intent.extra.TEXT", msg)
                i.type = "text/plain"
                startActivity(
                    Intent.createChooser(
                        i,
                        resources.getText(R.string.send_to)
                    )
                )
            }
        }
    }

    /**
     * Each call creates a new Random, so results are independent between calls. Only shouldShowAd
     * uses it, giving about a one-in-three chance.
     */
    private fun shouldShowAdRandomly(): Boolean {
        // Generate a random number between 0 and 2
        val randomNumber = Random().nextInt(3)
        // If the random number is 1, then show the ad
        return randomNumber == 1
    }

    /**
     * Yes clears the database off the main thread, then relaunches SplashActivity as a fresh
     * cleared task so no open screen keeps showing old data. No only dismisses the dialog.
     */
    private fun resetProgress() {
        val dialogClickListener =
            DialogInterface.OnClickListener { dialog, which ->
                when (which) {
                    DialogInterface.BUTTON_POSITIVE -> {
                        val main: CoroutineScope = GlobalScope
                        main.launch(Dispatchers.Default) {
                            AppDatabase.getInstance(this@MainActivity).clearData()
                            withContext(Dispatchers.Main) {
                                val builder =
                                    TaskStackBuilder.create(this@MainActivity)
                                builder.addNextIntent(
                                    Intent(
                                        this@MainActivity,
                                        SplashActivity::class.java
                                    )
                                )
                                builder.startActivities()
                            }
                        }
                    }

                    DialogInterface.BUTTON_NEGATIVE -> dialog.dismiss()
                }
            }
        val builder = AlertDialog.Builder(this)
        builder.setMessage("Are you sure you want to reset progress?")
            .setPositiveButton("Yes", dialogClickListener)
            .setNegativeButton("No", dialogClickListener)
            .show()
    }

    /**
     * Loads the banner into adView. It then shows an interstitial at once if the ad container is
     * hidden and remove-ads has not been bought. When the container is visible instead, the
     * interstitial waits for its done button or for a back press.
     */
    private fun loadBannerAd() {
        //Logic for Ads
        AdHelper.loadAdmobBanner(adView)
        if (root_ads.visibility == View.GONE && !MyApp.getInstance(this)
                .getBoolean("PURCHASED_REMOVE_AD")
        ) AdHelper
            .showInterstitial()
    }


    /**
     * Same totals as challengeFriend, but here the summing also happens on Dispatchers.Default.
     * Only the message building and the chooser launch switch to the main thread. This text starts
     * with the app name.
     */
    private fun shareProgress() {
        val main: CoroutineScope = GlobalScope
        main.launch(Dispatchers.Default) {
            var cal = 0.0
            val listData = AppDatabase.getInstance(this@MainActivity).getCaloriesDao().all
            var duration = 0
            for (i in listData.indices) {
                if (listData[i].value > 0) {
                    cal += listData[i].value
                    duration += listData[i].duration
                }
            }
            withContext(Dispatchers.Main) {
                val msg =
                    getString(R.string.app_name) + "\n" + "My workouts- " + duration + "\n" + "Burned calories- " + cal + "\n\n" + "I challenge you to pass my score!\n\n" + "http://play.google.com/store/apps/details?id=" + packageName
                val i = Intent()
                i.action =
                    "android.intent.action.SEND"
                i.putExtra("android.intent.extra.TEXT", msg)
                i.type = "text/plain"
                startActivity(
                    Intent.createChooser(
                        i,
                        resources.getText(R.string.send_to)
                    )
                )
            }
        }
    }

    /**
     * All three conditions must hold: not purchased, the random draw hit, and APP_OPEN_COUNTER
     * above 1. For example, with a counter of 1 the result is false whatever the draw. The draw is
     * made even when the product is already purchased.
     */
    private fun shouldShowAd(): Boolean {
        val isAdRemoved =
            MyApp.getInstance(this).getBoolean("PURCHASED_REMOVE_AD")
        val appOpenCount = MyApp.getInstance(this).getInt("APP_OPEN_COUNTER")

        val showAdRandomly = shouldShowAdRandomly()
        return !isAdRemoved && showAdRandomly && appOpenCount > 1
    }

    /**
     * Reached from the action_ad menu item; it only delegates to showWarningDialog with no
     * arguments.
     */
    private fun showPrivacyPolicy() {
        showWarningDialog()
    }

    /**
     * Scans the processor's owned products; if the remove-ads id is among them, it stores the
     * flag, reloads home and shows the dialog. Unlike onBillingInitialized, it never starts a
     * purchase.
     */
    public override fun onPurchaseHistoryRestored() {
        Log.e("Restored", "Restored")
        for (sku in billingClient!!.listOwnedProducts()) if (sku == "com.garlanex.wefit.removeads") {
            MyApp.getInstance(applicationContext)
                .putBoolean("PURCHASED_REMOVE_AD", true)
            navigateTo(R.id.navigation_home)
            // The dialog is skipped while the activity is finishing, because showing a dialog on
            // an activity that is going away can fail with a window token error.
            if (!isFinishing) dialogPurchased.show()
        }
    }

    /**
     * Returning true marks the tapped item as selected in the bottom bar.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        navigateTo(item.itemId)
        return true
    }

    /**
     * Runs after initialize() completes. upgrade stays true only when the remove-ads id is not
     * owned, and then the purchase flow opens at once. So the deal and restore buttons both end in
     * a purchase prompt when nothing is owned.
     */
    public override fun onBillingInitialized() {
        Log.e("Initialized", "Initialized")
        var upgrade = true
        for (sku in billingClient!!.listOwnedProducts()) if (sku == "com.garlanex.wefit.removeads") {
            MyApp.getInstance(applicationContext)
                .putBoolean("PURCHASED_REMOVE_AD", true)
            navigateTo(R.id.navigation_home)
            if (!isFinishing) dialogPurchased.show()
            upgrade = false
        }
        if (upgrade) billingClient!!.purchase(
            this,
            "com.garlanex.wefit.removeads"
        )
    }

    /**
     * Only the remove-ads id changes state; any other product id is ignored.
     */
    public override fun onProductPurchased(productID: String, details: TransactionDetails?) {
        if (productID == "com.garlanex.wefit.removeads") {
            MyApp.getInstance(this).putBoolean("PURCHASED_REMOVE_AD", true)
            navigateTo(R.id.navigation_home)
            if (!isFinishing) dialogPurchased.show()
        }
    }

    /**
     * Only writes a fixed log line. No flag is changed, so the ad container stays hidden after a
     * failed attempt, and the next launch decides again.
     */
    public override fun onBillingError(errorCode: Int, error: Throwable?) {
        Log.e("Purchased", "Purchased")
    }

    /**
     * Three-way choice, and super.onBackPressed is never called, so leaving happens only through
     * finish(). First, with 50% chance, if the app is not yet reviewed and has been opened at
     * least twice, it requests the review flow and applies the exit rule once that finishes.
     * Second, if the ad container is visible and not purchased, the press only hides it and shows
     * an interstitial. Otherwise, the exit rule applies at once.
     */
    override fun onBackPressed() {
        if (Random().nextInt(2) == 0 && // 50% chance
            !MyApp.getInstance(this).getBoolean("APP_REVIEWED") &&
            MyApp.getInstance(this).getInt("APP_OPEN_COUNTER") >= 2
        ) {
            val manager: ReviewManager = ReviewManagerFactory.create(this)
            // requestReviewFlow is asynchronous, so the exit rule for this press runs later,
            // inside the listener, not before onBackPressed returns.
            val request = manager.requestReviewFlow()
            request.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val reviewInfo = task.result
                    val flow = manager.launchReviewFlow(this, reviewInfo)
                    flow.addOnCompleteListener {
                        // APP_REVIEWED is set when the flow completes, whether or not the user
                        // rated, because completion does not report that. This keeps later back
                        // presses from offering the flow again.
                        MyApp.getInstance(this).putBoolean("APP_REVIEWED", true)
                        // Handle the back press logic here
                        if (exitPressCount > 0) {
                            finish()
                        } else {
                            Toast.makeText(
                                this,
                                "Press back again to exit",
                                Toast.LENGTH_SHORT
                            ).show()
                            exitPressCount++
                        }
                    }
                } else {
                    // Handle the back press logic here
                    if (exitPressCount > 0) {
                        // The review request failed here, so APP_REVIEWED stays unset and a later
                        // back press may try the flow again; the press is still applied to the
                        // exit rule.
                        finish()
                    } else {
                        Toast.makeText(this, "Press back again to exit", Toast.LENGTH_SHORT)
                            .show()
                        exitPressCount++
                    }
                }
            }
        } else if (root_ads.visibility == View.VISIBLE && !MyApp.getInstance(this)
                .getBoolean("PURCHASED_REMOVE_AD")
        ) {
            // This press is used up by hiding the ads and does not count toward exiting.
            val rootAds = root_ads
            rootAds.visibility = View.GONE
            AdHelper.showInterstitial()
        } else {
            // Handle the back press logic here
            if (exitPressCount > 0) {
                finish()
            } else {
                Toast.makeText(this, "Press back again to exit", Toast.LENGTH_SHORT).show()
                exitPressCount++
            }
        }
    }

    override fun onDestroy() {
        // Released only if initBilling created a processor during this activity's life.
        if (billingClient != null) billingClient!!.release()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: android.view.Menu): Boolean {
        // Inflates R.menu.main, which holds the import, export, ad and info items handled in
        // onOptionsItemSelected.
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    /**
     * Import and export both confirm through DialogUtils.showWarningDialog. The transfer runs from
     * the listener's onNegative callback after pendingDataAction is set, while onPositive does
     * nothing.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_import -> {
                DialogUtils.showWarningDialog(
                    this,
                    "Are you sure you want to Import old data? This will override your existing data. To avoid any conflict export existing data!",
                    object : DialogUtils.YesNoListener {
                        override fun onPositive() {

                        }

                        override fun onNegative() {
                            pendingDataAction = 0
                            showDataTransferResult()
                        }
                    })
                return true
            }

            R.id.action_export -> {
                DialogUtils.showWarningDialog(
                    this,
                    "Are you sure you want to Export all data? (Require Storage Permission)",
                    object : DialogUtils.YesNoListener {
                        override fun onPositive() {}
                        override fun onNegative() {
                            pendingDataAction = 1
                            showDataTransferResult()
                        }
                    })
                return true
            }

            R.id.action_ad -> {
                showPrivacyPolicy()
                return true
            }

            R.id.action_info -> {
                val fullActivityIntent =
                    Intent(this@MainActivity, IntroActivity::class.java)
                startActivity(fullActivityIntent)
                return true
            }
        }
        // Ids not handled above fall through to the default handling.
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Reuses pendingDataAction as it was when the request was made, so the same import or
            // export runs once permission is granted. grantResults can be empty if the request was
            // cancelled, which counts as a denial here.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showDataTransferResult()
            } else {
                Toast.makeText(this, "Storage Permission Denied", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * For ids that open a separate activity, it also loads HomeFragment and checks the home item,
     * so returning from that activity lands on home. Reset, share and challenge return early and
     * leave the fragment alone. nav_weight and nav_water_intake only check home and keep fragment
     * null, so the current screen stays. nav_settings loads home without moving the bottom bar
     * check. Unknown ids fall back to HomeFragment.
     */
    fun navigateTo(pos: Int) {
        var fragment: BaseFragment? = null
        when (pos) {
            R.id.nav_goals -> {
                fragment = HomeFragment()
                navigation.let {
                    val item =
                        it.menu.findItem(R.id.navigation_home)
                            .setChecked(true)
                }
                val intent = Intent(this@MainActivity, GoalsActivity::class.java)
                startActivity(intent)
            }

            R.id.nav_weight -> navigation.let {
                it.menu.findItem(R.id.navigation_home)
                    .setChecked(true)
            }

            R.id.nav_reminder -> {
                fragment = HomeFragment()
                navigation.let {
                    val item =
                        it.menu.findItem(R.id.navigation_home)
                            .setChecked(true)
                }
                val intent = Intent(this, RemindersActivity::class.java)
                startActivity(intent)
            }

            R.id.nav_seven_day_plans -> {
                // The drawer's seven-day entry shows the same fragment as the bottom bar's
                // seven-day tab and checks that tab so both menus agree.
                fragment = MySevenDaysFragment()
                navigation.let {
                    val item: MenuItem =
                        it.menu.findItem(R.id.navigation_seven_days)
                            .setChecked(true)
                }
            }


            R.id.nav_weekly_diet_plan -> {
                fragment = HomeFragment()
                navigation.let {
                    val item =
                        it.menu.findItem(R.id.navigation_home)
                            .setChecked(true)
                }
                val intent = Intent(this, DietPlanActivity::class.java)
                startActivity(intent)
            }

            R.id.nav_30_days_workout -> {
                fragment = HomeFragment()
                navigation.let {
                    val item =
                        it.menu.findItem(R.id.navigation_home)
                            .setChecked(true)
                }
                val intent = Intent(this, ThirtyDaysActivity::class.java)
                startActivity(intent)
            }

            R.id.nav_restart_progress -> {
                resetProgress()
                return
            }

            R.id.nav_share_progress -> {
                shareProgress()
                return
            }

            R.id.nav_challenge_friend -> {
                challengeFriend()
                return
            }

            R.id.nav_settings -> {
                fragment = HomeFragment()
                val intentSetting =
                    Intent(this@MainActivity, SettingsActivity::class.java)
                startActivity(intentSetting)
            }

            R.id.nav_sleep -> {
                fragment = HomeFragment()
                navigation.let {
                    val item =
                        it.menu.findItem(R.id.navigation_home)
                            .setChecked(true)
                }
                val intent = Intent(this, SleepActivity::class.java)
                startActivity(intent)
            }

            R.id.nav_water_intake -> navigation.let {
                it.menu.findItem(R.id.navigation_home)
                    .setChecked(true)
            }

            R.id.navigation_home -> {
                fragment = HomeFragment()
                navigation.let {
                    val item =
                        it.menu.findItem(R.id.navigation_home)
                            .setChecked(true)
                }
            }

            R.id.navigation_reports -> {
                fragment = ReportsFragment()
                navigation.let {
                    val item =
                        it.menu.findItem(R.id.navigation_reports)
                            .setChecked(true)
                }
            }

            R.id.navigation_seven_days -> {
                fragment = MySevenDaysFragment()
                navigation.let {
                    val item: MenuItem =
                        it.menu.findItem(R.id.navigation_seven_days)
                            .setChecked(true)
                }
            }

            R.id.navigation_single_plan -> {
                fragment = TrainingPlansFragment()
                navigation.let {
                    val item =
                        it.menu.findItem(R.id.navigation_single_plan)
                            .setChecked(true)
                }
            }

            else -> fragment = HomeFragment()
        }
        // A null fragment skips the transaction. replace drops whatever fills fragment_container,
        // and commit applies the change asynchronously, after this method returns.
        if (fragment != null) fragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .commit()
    }

    /**
     * Does nothing once remove-ads is stored or when billing is unavailable, so taps after a
     * purchase start no billing. The activity is passed as handler, so initialize() leads to
     * onBillingInitialized here.
     */
    fun initBilling() {
        if (!MyApp.getInstance(this).getBoolean("PURCHASED_REMOVE_AD") && BillingProcessor.isIabServiceAvailable(
                applicationContext
            )
        ) {
            billingClient = BillingProcessor(
                this,
                "YOUR_GOOGLE_PLAY_LICENSE_KEY",
                this
            )
            billingClient!!.initialize()
        }
    }
}
