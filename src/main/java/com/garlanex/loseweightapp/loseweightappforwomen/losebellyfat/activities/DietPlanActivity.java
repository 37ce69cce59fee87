/*
 * Shows the seven-day diet plan screen with a banner and a native ad, and opens the full list of
 * plans from its create button. The options menu either opens the warning dialog or replays the
 * intro slides. Back and the up arrow both show an interstitial before finishing. setContentView
 * runs before setupActionBar, because that method looks up the ad views in the inflated layout.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;

import com.google.android.gms.ads.AdView;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.base.BaseActivity;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AdHelper;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AnalyticsLogger;
import com.garlanex.wefit.R;

import java.util.HashMap;

public final class DietPlanActivity extends BaseActivity {
    private final String tag = "DietPlanActivity";
    /**
     * Lazy id-to-view cache used by getViewById; it works the same as the one in BMIActivity.
     */
    private HashMap viewCache;

    private final void setupActionBar() {
        ActionBar supportActionBar = getSupportActionBar();
        // Assumes the theme supplies an action bar, since each getSupportActionBar result is used
        // without a null check.
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        ActionBar supportActionBar2 = getSupportActionBar();
        supportActionBar2.setDisplayShowHomeEnabled(true);
        ActionBar supportActionBar3 = getSupportActionBar();
        supportActionBar3.setTitle(getString(R.string._7_day_diet_plan));
        AdHelper.controller.loadAdmobBanner((AdView) getViewById(R.id.adView));


        AdHelper.AdController adController = AdHelper.controller;
        LayoutInflater layoutInflater = getLayoutInflater();
        FrameLayout frameLayout = (FrameLayout) getViewById(R.id.ad_frame);
        LinearLayout linearLayout = (LinearLayout) getViewById(R.id.ad_root);
        // The native ad is given the inflater, the frame it is shown in, and the root layout
        // around it.
        adController.loadNativeAd(this, layoutInflater, frameLayout, linearLayout);

        // The interstitial shows each time the screen is created, because setupActionBar runs from
        // onCreate.
        AdHelper.controller.showInterstitial();
    }

    private final void setupCreateButton() {
        ((AppCompatButton) getViewById(R.id.create_btn)).setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                // Opens the screen that lists all the diet plans. No extras are attached.
                Intent intent = new Intent(DietPlanActivity.this, ViewAllDietPlanActivity.class);


                startActivity(intent);
            }
        });
    }

    private final void showPrivacyPolicy() {
        // Only opens the warning dialog inherited from BaseActivity. No privacy screen is started
        // here.
        showWarningDialog();
    }

    public View getViewById(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            this.viewCache.put(viewId, view);
        }
        return view;
    }

    @Override
    public void onBackPressed() {
        AdHelper.controller.showInterstitial();
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AnalyticsLogger.INSTANCE.logScreenStarted(getFirebaseAnalytics(), this.tag);
        setContentView(R.layout.activity_diet_plan);
        // keep the screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setupActionBar();
        setupCreateButton();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.plan, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // action_ad opens the warning dialog and action_info starts the intro slides. Both return
        // true as handled. Any other item goes to the base class.
        if (itemId == R.id.action_ad) {
            showPrivacyPolicy();
        } else if (itemId != R.id.action_info) {
            return super.onOptionsItemSelected(menuItem);
        } else {
            startActivity(new Intent(this, IntroActivity.class));
        }
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow goes through onBackPressed, so it also shows the interstitial before
        // finishing.
        onBackPressed();
        return true;
    }
}
