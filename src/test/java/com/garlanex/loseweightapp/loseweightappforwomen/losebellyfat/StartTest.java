/*
 * Covers the app from launch: the splash's first-run seeding and routing, name entry, the privacy
 * consent screen, Main's bottom tabs, the Home counters, rewards, and the drawer's reset and share
 * actions. Before each test the application's PrefsHelper is fetched and the consent flags set;
 * after each test the database singleton is closed and dropped so the next test opens its own.
 * Results that come from background work are awaited with waitFor, which runs the main looper in
 * 200 ms steps with short real sleeps between tries for up to two minutes and fails if the
 * supplier never gives a non-null value. count runs raw SQL against the current database.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat;

import static com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities.MainActivity;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities.PrivacyActivity;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities.SplashActivity;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities.UserInfoActivity;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.db.AppDatabase;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.fragments.HomeFragment;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.fragments.MySevenDaysFragment;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.fragments.ReportsFragment;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.fragments.TrainingPlansFragment;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.DateUtils;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.WorkoutProvider;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.GoalRecord;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.LogEntry;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.Measurement;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.MeasurementRecord;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.Session;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.SessionRecord;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.WorkoutItem;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.prefs.PrefsHelper;
import com.garlanex.wefit.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.function.Supplier;

/** Splash and first run, name entry, the privacy screen, Main's tabs and shortcuts, Home and Reports. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Context context;
    private PrefsHelper prefs;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The shared PrefsHelper; tests write keys into it before building an activity so the
        // screen reads them when it is created.
        prefs = MyApp.getInstance(context);
        // Consent is stored up front so no consent dialog covers the screens; the privacy test
        // sets it back to false itself.
        acceptConsent();
    }

    @After
    public void closeDatabase() throws Exception {
        // Closed and dropped after every test, so a later test's getInstance opens its own
        // database.
        TestSupport.closeDatabase();
    }

    @Test
    public void firstRunSeedsThePlansAndRoutesToNameEntry() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // The splash routes only after its seeding ends in the background, so the started intent
        // is polled for.
        Intent next = waitFor(() -> shadowOf(splash).getNextStartedActivity());

        assertEquals(UserInfoActivity.class.getName(), next.getComponent().getClassName());
        // Only totals are checked: 600 is 20 × 30 and 3600 is 600 × 6, but the split per plan or
        // per day is not asserted.
        assertEquals(20, count("SELECT COUNT(*) FROM training_plan_model"));
        assertEquals(600, count("SELECT COUNT(*) FROM days_model"));
        assertEquals(3600, count("SELECT COUNT(*) FROM plan_model"));
        assertEquals(0, count("SELECT COUNT(*) FROM plan_model WHERE name IS NULL OR name = ''"));
        assertEquals(WorkoutProvider.getExercises().size(), AppDatabase.getInstance(context).getStepDao().getDefaultSteps().size());
        // The first run schedules exactly two alarms.
        assertEquals(2, shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size());
        assertTrue(prefs.getBoolean("SOUND"));
        assertEquals(15, prefs.getInt("DEFAULT_REST"));
        // With 0.0 as fallback and a delta of 0.0 the stored value must be exactly 0.5.
        assertEquals(0.5, prefs.getDouble("DEFAULT_CALORIES", 0.0), 0.0);
    }

    @Test
    public void aSplashRecreatedWhileSeedingSeedsAndRoutesOnce() {
        // Recreating right after create gives a second splash instance while the first one's
        // seeding may still be running.
        Robolectric.buildActivity(SplashActivity.class).create().recreate();

        // Read from the application rather than one activity, so an intent started by either
        // splash instance is found.
        Intent next = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(UserInfoActivity.class.getName(), next.getComponent().getClassName());
        // 100 rounds of 200 ms of looper time plus 20 ms of real sleep give the other instance's
        // job time to finish and route as well.
        for (int i = 0; i < 100; i++) { // lets the other job end too
            idle(Duration.ofMillis(200));
            pause();
        }
        // No second routing intent, and the unchanged totals below show the data was not seeded
        // twice.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(20, count("SELECT COUNT(*) FROM training_plan_model"));
        assertEquals(3600, count("SELECT COUNT(*) FROM plan_model"));
    }

    @Test
    public void aStoredNameRoutesToMain() {
        prefs.putString("NAME", "Ann");
        // A stored name with default steps present; the zero plan count below shows no plan rows
        // are seeded on this path.
        AppDatabase.getInstance(context).getStepDao().insertAll(WorkoutProvider.getExercises());

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = waitFor(() -> shadowOf(splash).getNextStartedActivity());

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, count("SELECT COUNT(*) FROM plan_model"));
    }

    @Test
    public void nameEntryRefusesAnEmptyNameAndStoresTheFirstWord() {
        Activity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();

        // A click with the field empty only shows the toast and starts nothing.
        activity.findViewById(R.id.name_btn).performClick();
        assertEquals("Please enter your name to continue", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((EditText) activity.findViewById(R.id.name_et)).setText("Mary Jane");
        activity.findViewById(R.id.name_btn).performClick();
        // Only the first word of "Mary Jane" is kept.
        assertEquals("Mary", prefs.getString("NAME"));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePrivacyScreenSavesConsent() {
        // Overrides the consent from setUp so the checkbox starts unchecked.
        prefs.putBoolean("PRIVACY_POLICY_ACCEPTED", false);
        Activity activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        CheckBox accept = activity.findViewById(R.id.accept_cb);
        assertFalse(accept.isChecked());

        // A single tick both stores consent and finishes the screen.
        accept.performClick();

        assertTrue(prefs.getBoolean("PRIVACY_POLICY_ACCEPTED"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachBottomTabShowsItsFragment() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView tabs = main.findViewById(R.id.navigation);
        // The two arrays are paired by index; the order ends on Home, and each pick gets 500 ms of
        // looper time for the fragment change before the container is checked.
        int[] ids = {R.id.navigation_reports, R.id.navigation_seven_days, R.id.navigation_single_plan, R.id.navigation_home};
        Class<?>[] shown = {ReportsFragment.class, MySevenDaysFragment.class, TrainingPlansFragment.class, HomeFragment.class};
        for (int i = 0; i < ids.length; i++) {
            tabs.setSelectedItemId(ids[i]);
            idle(Duration.ofMillis(500));
            // The framework fragment manager is asked, and the exact class is compared.
            assertEquals(shown[i], main.getFragmentManager().findFragmentById(R.id.fragment_container).getClass());
        }
    }

    @Test
    public void homeCountersReflectTheDatabase() {
        AppDatabase db = AppDatabase.getInstance(context);
        // One plan, one diet item, two goals, one weight, two water records and one sleep record,
        // so each Home counter has a known value; the two water records of 3 and 4 match the 7
        // shown.
        db.getMyPlanDao().insert(new Session(0, "Morning", 3, false, "", "REGULAR", "01-01-2024"));
        db.getDietDao().insert(new WorkoutItem());
        db.getGoalDao().insert(new GoalRecord(0, 300, 8, 6, "01-01-2024", "", "01-01-2024", "", false, 1));
        db.getGoalDao().insert(new GoalRecord(0, 250, 7, 5, "02-01-2024", "", "02-01-2024", "", false, 2));
        db.getWeightDao().insert(new Measurement(0, 61.5f, "01-01-2024", ""));
        db.getWaterDao().insert(new MeasurementRecord(0, 3, "", "01-01-2024", ""));
        db.getWaterDao().insert(new MeasurementRecord(0, 4, "", "02-01-2024", ""));
        db.getSleepDao().insert(new SessionRecord(0, "10:00 PM", "06:00 AM", "", "01-01-2024", "", 8));
        prefs.putInt("POINTS", 7);
        prefs.putString("NAME", "Ann");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A goal count of "2" is used as the sign that the counters have loaded; the ternary turns
        // the condition into a value or null for waitFor.
        waitFor(() -> main.findViewById(R.id.goal_tv) != null && "2".equals(text(main, R.id.goal_tv)) ? main : null);

        assertEquals("1", text(main, R.id.my_workout_tv));
        assertEquals("1", text(main, R.id.diet_plans_tv));
        assertEquals("61.5", text(main, R.id.weight_tv));
        assertEquals("7", text(main, R.id.water_tv));
        assertEquals("8", text(main, R.id.sleep_tv));
        assertEquals("7", text(main, R.id.ic_rewards_tv));
        assertEquals("WELCOME Ann!", text(main, R.id.title_tv));
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // A step counter reading of 1 makes the shown step count 1.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER)).setValues(new float[]{1f}).build());
        assertEquals("1", text(main, R.id.foot_steps_tv));
        // One event may cover several steps: the counter's reading goes from 1 to 6.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER)).setValues(new float[]{6f}).build());
        assertEquals("6", text(main, R.id.foot_steps_tv));
    }

    @Test
    public void theHundredthRewardRemovesAdsAndAnotherWithinTheHourIsRefused() {
        // 99 points, so one reward reaches 100, which must also turn on PURCHASED_REMOVE_AD.
        prefs.putInt("POINTS", 99);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(Duration.ofMillis(500));

        main.findViewById(R.id.rewards_cv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.take_me_btn).performClick();
        idle(Duration.ofMillis(500));

        assertEquals(100, prefs.getInt("POINTS"));
        assertEquals("100", text(main, R.id.ic_rewards_tv));
        assertTrue(prefs.getBoolean("PURCHASED_REMOVE_AD"));

        // A second reward right after the first is refused: the points stay at 100 and the toast
        // says so.
        main.findViewById(R.id.rewards_cv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.take_me_btn).performClick();
        idle(Duration.ofMillis(500));
        assertEquals(100, prefs.getInt("POINTS"));
        assertEquals("You have already watched video.Try again in few mints", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRewardIsGrantedAgainNinetyMinutesLaterAcrossNoon() {
        TimeZone zone = TimeZone.getDefault();
        long day = Duration.ofDays(1).toMillis();
        // A zone where it is 11:30 now, so one 90 minutes east of it reads 13:00 at the same moment.
        long morning = Math.floorMod(Duration.ofMinutes(11 * 60 + 30).toMillis() - System.currentTimeMillis() % day + day / 2, day) - day / 2;
        try {
            TimeZone.setDefault(new SimpleTimeZone((int) morning, "at 11:30"));
            // The reward time is stored as read at 11:30 local; Main is then built in a zone 90
            // minutes further east, where the same moment reads 13:00.
            prefs.putString("POINTS_DATE", DateUtils.getCurrentDateTime());
            TimeZone.setDefault(new SimpleTimeZone((int) (morning + Duration.ofMinutes(90).toMillis()), "at 13:00"));
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            idle(Duration.ofMillis(500));

            main.findViewById(R.id.rewards_cv).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.take_me_btn).performClick();
            idle(Duration.ofMillis(500));

            // POINTS was not set in this test, so 1 means the reward was granted 90 minutes later
            // even though the clock passed noon.
            assertEquals(1, prefs.getInt("POINTS"));
        } finally {
            // The default zone is JVM-wide, so it is put back even when an assertion fails, or
            // later tests would run in the shifted zone.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void resetProgressClearsTheDataAndRestarts() {
        // One calorie log that the reset must remove.
        AppDatabase.getInstance(context).getCaloriesDao().insert(new LogEntry(0, 120.0, "", "01-01-2024", "ABS", 6));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_restart_progress, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button confirms the reset.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next = waitFor(() -> shadowOf(main).getNextStartedActivity());

        // The reset starts the splash again and the calories table is empty.
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, count("SELECT COUNT(*) FROM calories_model"));
    }

    @Test
    public void shareProgressSendsTheTotalsWithAStoreLink() {
        // The single log's 120.0 and 6 are what the shared totals show.
        AppDatabase.getInstance(context).getCaloriesDao().insert(new LogEntry(0, 120.0, "", "01-01-2024", "ABS", 6));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_share_progress, 0);
        Intent chooser = waitFor(() -> shadowOf(main).getNextStartedActivity());

        // The started intent is a chooser; the text sits in the send intent it wraps under
        // EXTRA_INTENT.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("My workouts- 6\nBurned calories- 120.0"));
        // The text ends with the app's store details link for its own package name.
        assertTrue(text, text.endsWith("details?id=" + context.getPackageName()));
    }

    /**
     * Polls in 200 ms looper steps for up to two minutes, longer than waitUntil's ten seconds,
     * since first-run seeding is slow.
     */
    private static <T> T waitFor(Supplier<T> value) {
        return TestSupport.waitFor(value, Duration.ofMillis(200), 120_000);
    }
}
