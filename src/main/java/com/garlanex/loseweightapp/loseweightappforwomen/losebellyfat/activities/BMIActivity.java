/*
 * Reads a height in feet and a weight from two fields, checks that both are filled, numeric and in
 * range, and computes a body mass index rounded to two decimals. The result goes to
 * BMIResultActivity as the double extra "bmi". Any failure shows a red snackbar and leaves the
 * screen as it is. Every view in this class is fetched through getViewById's lazy cache. An
 * interstitial is shown when the screen is created and again on back, before it finishes.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.base.BaseActivity;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AdHelper;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AnalyticsLogger;
import com.garlanex.wefit.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;

public final class BMIActivity extends BaseActivity {
    /**
     * Screen name passed to the analytics logger in onCreate.
     */
    private final String tag = "BMIActivity";
    /**
     * Created on first lookup and maps view ids to views. A lookup that found null is stored as
     * null, so it reads as absent and is searched again next time.
     */
    private HashMap viewCache;

    /**
     * Static bridge that the click listener uses to reach the private computeBmi.
     */
    public static final double calculateBmi(BMIActivity activity, double weight, double height) {
        return activity.computeBmi(weight, height);
    }

    public static final void showMessage(BMIActivity activity, String message) {
        activity.showSnackbar(message);
    }

    private final double computeBmi(double weight, double height) {
        // Divides the weight by the height in metres squared and rounds to two places, half to
        // even. For example, 60 and 1.6764 m give 60 / 2.8103 = 21.3499…, which becomes 21.35. A
        // zero height would make the quotient infinite, and the BigDecimal constructor rejects
        // that. The caller's range check keeps the height at 0.5 m or more.
        return new BigDecimal(weight / (height * height)).setScale(2, RoundingMode.HALF_EVEN).doubleValue();
    }

    private void showSnackbar(String message) {
        // Anchors the snackbar to the container view, so that id must be a LinearLayout in
        // activity_bmi.
        Snackbar snackbar = Snackbar.make((LinearLayout) getViewById(R.id.container), message, Snackbar.LENGTH_LONG);
        snackbar.getView().setBackgroundResource(R.color.colorRed);
        snackbar.show();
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
        // no title bar, fullscreen
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(bundle);
        // The window features above must be set before the layout is set here, because requesting
        // a feature fails once content exists.
        setContentView(R.layout.activity_bmi);
        AnalyticsLogger.INSTANCE.logScreenStarted(getFirebaseAnalytics(), this.tag);
        AnalyticsLogger.INSTANCE.logSleepAdded(getFirebaseAnalytics(), this.tag);
        ((ExtendedFloatingActionButton) getViewById(R.id.calculateBtn)).setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                EditText editText = (EditText) BMIActivity.this.getViewById(R.id.heightEDTX);
                Editable text = editText.getText();
                boolean filled = true;
                // Height is checked first, so an empty height stops here even if the weight is
                // also empty. Both cases show the same message.
                if (!(text.length() > 0)) {
                    BMIActivity.showMessage(BMIActivity.this, "Please fill all fields!");
                    return;
                }
                EditText editText2 = (EditText) BMIActivity.this.getViewById(R.id.weightEDTX);
                Editable text2 = editText2.getText();
                if (text2.length() <= 0) {
                    filled = false;
                }
                if (!filled) {
                    BMIActivity.showMessage(BMIActivity.this, "Please fill all fields!");
                    return;
                }
                EditText editText3 = (EditText) BMIActivity.this.getViewById(R.id.weightEDTX);
                EditText editText4 = (EditText) BMIActivity.this.getViewById(R.id.heightEDTX);
                double weight;
                double heightCm;
                // A field can hold text that is no number, such as a lone ".", which is refused
                // like an out-of-range value.
                try {
                    weight = Double.parseDouble(editText3.getText().toString());
                    // height is entered in feet; convert to centimetres, then metres
                    heightCm = Double.parseDouble(editText4.getText().toString()) * 30.48d;
                } catch (NumberFormatException e) {
                    BMIActivity.showMessage(BMIActivity.this, "Incorrect Values");
                    return;
                }
                // Example: 5.5 ft × 30.48 = 167.64 cm, which is 1.6764 m.
                double heightMeters = heightCm / 100;
                // Accepts a weight above 0 and below 600, and a height from 0.5 m up to but not
                // including 2.5 m, which is about 1.64 to 8.2 ft. A parsed NaN fails every
                // comparison, so it is refused too.
                if (!(weight > 0.0d && weight < 600 && heightMeters >= 0.5d && heightMeters < 2.5d)) {
                    BMIActivity.showMessage(BMIActivity.this, "Incorrect Values");
                    return;
                }
                Intent intent = new Intent(BMIActivity.this, BMIResultActivity.class);
                // The rounded value is sent as a double under the key "bmi". The receiving screen
                // must read it with that key and type.
                intent.putExtra("bmi", BMIActivity.calculateBmi(BMIActivity.this, weight, heightMeters));
                BMIActivity.this.startActivity(intent);
            }
        });

        ((CardView) getViewById(R.id.back_cv)).setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                finish();
            }
        });
        // The banner loads into the adView from activity_bmi, so the layout must contain it.
        AdHelper.controller.loadAdmobBanner((AdView) getViewById(R.id.adView));

        AdHelper.controller.showInterstitial();
    }

}
