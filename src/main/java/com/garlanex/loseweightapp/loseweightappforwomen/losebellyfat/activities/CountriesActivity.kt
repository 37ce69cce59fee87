/*
 * Shows a searchable list of countries read from JSON and saves the one the user taps. onCreate
 * sets the layout, then the toolbar and ads, then the RecyclerView. The adapter starts with the
 * empty countries field. A background coroutine then parses the JSON into that field and passes it
 * to the adapter on the main thread. Each edit to the search box filters whatever the field holds
 * at that moment. A tap stores the country, subscribes to a messaging topic named by its code, and
 * closes the screen.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.Menu
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.MyApp
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.adapter.CountryAdapter
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.base.BaseActivity
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AdHelper
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AnalyticsLogger
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.CountriesLoader
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.NameCode as CountryModel
import com.garlanex.wefit.R
import kotlinx.android.synthetic.main.choose_country_dialog.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CountriesActivity : BaseActivity() {
    
    private val tag = "CountriesActivity"
    /**
     * Replaced wholesale once the background load finishes, so searching before then filters an
     * empty list and shows nothing.
     */
    var countries = ArrayList<CountryModel>()

    /**
     * Builds a new list and never changes the source list, so later searches always start from the
     * full set.
     */
    private fun filterCountries(
        query: String,
        list: ArrayList<CountryModel>,
        countryAdapter: CountryAdapter
    ) {
        val filteredList = ArrayList<CountryModel>()

        for (item in list) {
            // Case-insensitive substring match on the name: "an" matches both "Japan" and
            // "France", and an empty query matches every item, so clearing the box restores the
            // full list.
            if (item.name.toLowerCase().contains(query.toLowerCase())) {
                filteredList.add(item)
            }
        }
        countryAdapter.setItems(filteredList)
    }

    // SETUP TOOLBAR
    private fun setupToolbar() {
        with(title_tv) {
            text = "Choose Country"
        }

        with(back_cv) {
            setOnClickListener {
                onBackPressed()
            }
        }
        // Runs once from onCreate, so the banner loads and an interstitial is requested every time
        // this screen opens.
        AdHelper.controller.loadAdmobBanner(adView)
        AdHelper.controller.showInterstitial()
    }

    private fun initExtras() {
      
    }

    // SETUP RECYCLERVIEW
    private fun setupRecyclerView() {
        val countryAdapter = CountryAdapter(countries, this, object : CountryAdapter.CountryClickListener {
            override fun onCountryClick(countryModel: CountryModel) {
                // Stores the name and code under two fixed keys, subscribes to the topic whose
                // name is the country code, then finishes.
                GlobalScope.launch(Dispatchers.Main) {
                    MyApp.getInstance(this@CountriesActivity).putString("COUNTRY_NAME", countryModel.name)
                    MyApp.getInstance(this@CountriesActivity).putString("COUNTRY_CODE", countryModel.code)
                    FirebaseMessaging.getInstance().subscribeToTopic(countryModel.code)
                    finish()
                }
            }
        })

        
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerView.adapter = countryAdapter

        
        // Listen for text changes in the search EditText
        edittext.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // Not needed for this functionality
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Not needed for this functionality
            }

            override fun afterTextChanged(s: Editable) {
                // Filter the list of countries whenever the text changes
                filterCountries(s.toString(), countries, countryAdapter)
            }
        })

        
        
        // Load the country list off the main thread, then show it
        GlobalScope.launch(Dispatchers.IO) {
            // The TypeToken keeps the generic element type, so Gson builds CountryModel objects
            // instead of generic maps.
            val dataType = object : TypeToken<List<CountryModel>>() {}.type
            val jsonString = CountriesLoader.readCountries(this@CountriesActivity)
           // The cast relies on Gson creating an ArrayList when the target type is a List.
           countries = Gson().fromJson<Any>(jsonString, dataType) as ArrayList<CountryModel>
            // Returns to the main thread because the adapter and RecyclerView must only be updated
            // there.
            withContext(Dispatchers.Main){
                countryAdapter.setItems(countries)
            }

        }
    }

    // SHOW PRIVACY POLICY
    private fun showPrivacyPolicy() {
        showWarningDialog()
    }

    // BACK PRESSED
    override fun onBackPressed() {
        // Replaces the default back behaviour: an interstitial is requested before the activity
        // finishes.
        AdHelper.controller.showInterstitial()
        finish()
    }

    // ACTIVITY OVERRIDE METHODS
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsLogger.logScreenStarted(firebaseAnalytics, tag)
        setContentView(R.layout.choose_country_dialog)
        setupToolbar()
        initExtras()
        setupRecyclerView()

    }

    /**
     * Sends toolbar up-navigation through the same back path, so it also shows the interstitial.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.plan, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // This item only opens the warning dialog through showPrivacyPolicy, and the
            // IntroActivity item starts that screen without finishing this one.
            R.id.action_ad -> {
                showPrivacyPolicy()
                true

            }
            R.id.action_info -> {
                startActivity(Intent(this, IntroActivity::class.java))
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

}
