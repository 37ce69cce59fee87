/*
 * Shows the privacy policy with a checkbox that mirrors the stored PRIVACY_POLICY_ACCEPTED flag.
 * Any change to the checkbox saves the flag at once and shows a toast, and checking it also closes
 * the screen. When the screen opens, the scroll view jumps to the end of the policy. Back and up
 * navigation both finish with result code 9090, while closing by accepting sets no result.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.MyApp;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.base.BaseActivity;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AnalyticsLogger;
import com.garlanex.wefit.R;

import java.util.HashMap;

public final class PrivacyActivity extends BaseActivity {
    /**
     * Result code the caller receives when the screen is left through back or up. It is static and
     * read through this.
     */
    private static int resultCode = 9090;
    private final String tag = "PrivacyActivity";
    private HashMap viewCache;

    private final void setupActionBar() {
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        ActionBar supportActionBar2 = getSupportActionBar();
        supportActionBar2.setDisplayShowHomeEnabled(true);
        ActionBar supportActionBar3 = getSupportActionBar();
        supportActionBar3.setTitle("Privacy Policy");
    }

    public View getViewById(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            this.viewCache.put(viewId, view);
        }
        return view;
    }

    @Override
    public void onBackPressed() {
        // The result is set before finish so it reaches the activity that started this screen.
        setResult(this.resultCode);
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AnalyticsLogger.INSTANCE.logScreenStarted(getFirebaseAnalytics(), this.tag);
        setContentView(R.layout.activity_privacy);
        setupActionBar();
        CheckBox checkBox = (CheckBox) getViewById(R.id.accept_cb);
        // The stored state is applied before the listener is attached, so it does not save, toast
        // or close the screen on its own.
        checkBox.setChecked(MyApp.getInstance(getApplicationContext()).getBoolean("PRIVACY_POLICY_ACCEPTED"));
        ((CheckBox) getViewById(R.id.accept_cb)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                // Both true and false are saved, so unchecking withdraws consent. Only a true
                // value closes the screen.
                MyApp.getInstance(PrivacyActivity.this.getApplicationContext()).putBoolean("PRIVACY_POLICY_ACCEPTED", z);
                Toast.makeText(PrivacyActivity.this, "Your consent is saved successfully!", Toast.LENGTH_LONG).show();
                if (z) {
                    PrivacyActivity.this.finish();
                }
            }
        });
        ((ScrollView) getViewById(R.id.scroll)).post(new Runnable() {
            @Override
            public final void run() {
                // scroll to the bottom of the policy
                ((ScrollView) PrivacyActivity.this.getViewById(R.id.scroll)).fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    @Override
    public boolean onNavigateUp() {
        // Handles platform up navigation with the same result and exit as back.
        setResult(this.resultCode);
        finish();
        return true;
    }

    @Override
    protected void onResume() {
        setPolicyCheckEnabled(false);
        super.onResume();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Routes the support action bar's up arrow through onBackPressed, so result 9090 is set
        // there too.
        onBackPressed();
        return true;
    }
}
