package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.MyApp;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.base.BaseActivity;
import com.garlanex.wefit.R;

/**
 * Shows the BMI that BMIActivity computed (double extra "bmi") and stores it as pref BMI, which
 * Home shows.
 */
public final class BMIResultActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_bmi_result);
        double bmi = getIntent().getDoubleExtra("bmi", 0.0d);
        MyApp.getInstance(this).putDouble("BMI", bmi);
        ((TextView) findViewById(R.id.bmi_tv)).setText(String.valueOf(bmi));
        findViewById(R.id.back_cv).setOnClickListener(view -> finish());
    }
}
