/*
 * Checks that DietPlanActivity shows a banner and a native ad with a headline while remove-ads is
 * not bought, and that both are gone once PURCHASED_REMOVE_AD is stored. startDietPlan runs the ad
 * setup with the stored flag before each start and then lets the main looper run, so the second
 * start sees the purchase stored in between. The first run is expected to fill ad_frame with a
 * native ad; the second must leave the frame empty, not only hide it.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat;

import static com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities.DietPlanActivity;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AdHelper;
import com.garlanex.wefit.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Ads (through the stand-ins) on a screen with a banner and a native ad, and all off once removed. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        acceptConsent();
    }

    /** Starts the screen after the launch step that SplashActivity runs with the stored flag. */
    private Activity startDietPlan() {
        // The flag is read at call time, so calling this again after putBoolean hands the new
        // value to the ads.
        AdHelper.controller.initAds(context, MyApp.getInstance(context).getBoolean("PURCHASED_REMOVE_AD"));
        Activity activity = Robolectric.buildActivity(DietPlanActivity.class).setup().get();
        // Runs posted work so the loaded ads are in place before their views are checked.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void adsShowUntilRemoveAdIsPurchased() {
        Activity activity = startDietPlan();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ad_root).getVisibility());
        FrameLayout frame = activity.findViewById(R.id.ad_frame);
        TextView headline = frame.findViewById(R.id.ad_headline);
        // A non-empty headline shows the native ad was filled into ad_frame.
        assertTrue(headline.getText().length() > 0);

        // Stores the purchase the way a bought remove-ads deal would, then starts the screen
        // again.
        MyApp.getInstance(context).putBoolean("PURCHASED_REMOVE_AD", true);
        activity = startDietPlan();
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ad_root).getVisibility());
        // No child in the frame means no native ad was added at all.
        assertEquals(0, ((FrameLayout) activity.findViewById(R.id.ad_frame)).getChildCount());
    }
}
