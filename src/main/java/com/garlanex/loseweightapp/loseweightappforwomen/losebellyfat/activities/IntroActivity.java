/*
 * Runs an AppIntro slideshow with one IntroFragment per nutrition tip Note, and the bar and
 * separator are set to the primary color. The skip button is hidden and the progress button is
 * enabled. Pressing done or back shows an interstitial and closes the screen.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.github.paolorotolo.appintro.AppIntro;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.fragments.IntroFragment;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AdHelper;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.WorkoutData;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.Note;
import com.garlanex.wefit.R;

import kotlin.collections.CollectionsKt;

public final class IntroActivity extends AppIntro {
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
        // The title and fullscreen window settings are made before super.onCreate, which sets up
        // the slideshow layout.
        super.onCreate(bundle);
        // Slides are added in the order the tip list yields them. An empty list adds no slides.
        for (Note note : CollectionsKt.toList(WorkoutData.getNutritionTips())) {
            addSlide(IntroFragment.Companion.newInstance(note));
        }
        setBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        setSeparatorColor(ContextCompat.getColor(this, R.color.colorPrimary));
        setBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        showSkipButton(false);
        setProgressButtonEnabled(true);
    }

    @Override
    public void onDonePressed(Fragment fragment) {
        super.onDonePressed(fragment);
        // After the library handles done, closing goes through onBackPressed so the interstitial
        // is shown first.
        onBackPressed();
    }
}
