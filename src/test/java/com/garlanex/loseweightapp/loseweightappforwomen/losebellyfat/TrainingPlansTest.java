/*
 * Robolectric tests that walk the training-plan screens through real activities and check both
 * what the screens show and the rows left in the app's database. The end-to-end tests first run
 * SplashActivity until it starts its next activity, and then read the plan, day and exercise rows
 * it has stored. Each following activity is built from the Intent the previous one started, which
 * shadowOf(...).getNextStartedActivity() hands back. The database field is set in setUp after
 * acceptConsent, and the @After method closes the database after every test.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat;

import static com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities.CaloriesChartActivity;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities.DaysActivity;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities.MainActivity;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities.PlanActivity;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities.PlanDetailActivity;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities.SplashActivity;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.db.AppDatabase;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.ExerciseInfo;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.LogEntry;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.UserProfile;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.Workout;
import com.garlanex.wefit.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/** Training plans: plan list, 30-day grid, a day's exercises, the workout player. */
@RunWith(RobolectricTestRunner.class)
public class TrainingPlansTest {
    private Context context;
    /**
     * Taken from the same AppDatabase.getInstance the activities use, so the DAO reads below see
     * what the screens wrote.
     */
    private AppDatabase db;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        acceptConsent();
        db = AppDatabase.getInstance(context);
    }

    @After
    public void closeDatabase() throws Exception {
        // Must be qualified: this class's own no-argument closeDatabase() shadows the statically
        // imported one, so an unqualified call would call this method again.
        TestSupport.closeDatabase();
    }

    @Test
    public void aUserFinishesDayOneOfAPlanAndDayTwoOpens() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The started Intent is not used; waiting for it only lets the splash screen finish its
        // startup before MainActivity is built.
        waitFor(() -> shadowOf(splash).getNextStartedActivity());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_single_plan);
        // Polls until the list exists and a row whose day_tv reads "CHEST BEGINNER" has been laid
        // out; rowWithText gives null before that.
        View plan = waitFor(() -> rowWithText(main.findViewById(R.id.chest_rv), R.id.day_tv, "CHEST BEGINNER"));
        plan.performClick();
        // Kept, because the same Intent rebuilds the day grid at the end of the test.
        Intent toDays = shadowOf(main).getNextStartedActivity();

        DaysActivity days = Robolectric.buildActivity(DaysActivity.class, toDays).setup().get();
        RecyclerView week1 = waitFor(() -> grid(days, R.id.week_1_rv));
        week1.getChildAt(1).performClick();
        // No activity starts from the second day while the first is unfinished, so day 2 is locked
        // at this point.
        assertNull(shadowOf(days).getNextStartedActivity());
        week1.getChildAt(0).performClick();
        Intent toPlan = shadowOf(days).getNextStartedActivity();
        // The day's name keys its exercise rows (getByDayId), and its slug keys the plan's day
        // rows (getByTpid).
        ExerciseInfo day1 = toPlan.getParcelableExtra("DATA_1");

        PlanActivity exercises = Robolectric.buildActivity(PlanActivity.class, toPlan).setup().get();
        RecyclerView list = waitFor(() -> grid(exercises, R.id.plan_rv));
        // Six exercises; the later checks that wait for a done-count of 6 depend on this number.
        assertEquals(6, rows(list));
        list.getChildAt(0).performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        // The info dialog names the same exercise as the row that was tapped.
        assertEquals(text(list.getChildAt(0), R.id.name_tv), text(info.findViewById(android.R.id.content), R.id.plan_name_tv));
        info.findViewById(R.id.add_fav).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The favorite flag is written only after the alert's positive button is pressed, and
        // possibly off the main thread, hence the wait. Mapping false to null follows the other
        // suppliers here, which give null while their view or dialog is not there yet.
        waitFor(() -> db.getPlanDao().getByDayId(day1.getName()).get(0).getFavorite() == 1 ? true : null);
        exercises.findViewById(R.id.start_btn).performClick();
        Intent toPlayer = shadowOf(exercises).getNextStartedActivity();
        // The same list the player gets under "PM", kept to work out the expected calories below.
        ArrayList<Workout> workouts = toPlayer.getParcelableArrayListExtra("PM");

        PlanDetailActivity player = Robolectric.buildActivity(PlanDetailActivity.class, toPlayer).setup().get();
        // Qualified because the local one-argument waitFor shadows the imported overload. It polls
        // every two seconds instead of every 200 ms, as the player runs through all six exercises
        // before the completion dialog appears.
        Dialog completed = TestSupport.waitFor(() -> dialogWith(R.id.dialog_done_btn), Duration.ofSeconds(2), 120_000);
        completed.findViewById(R.id.dialog_done_btn).performClick();
        waitFor(() -> dialogWith(R.id.take_me_btn)).findViewById(R.id.take_me_btn).performClick();
        // Read from the application's shadow rather than the player's, because that is where this
        // start is recorded.
        Intent chart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CaloriesChartActivity.class.getName(), chart.getComponent().getClassName());

        List<LogEntry> log = db.getCaloriesDao().getAll();
        assertEquals(1, log.size());
        int reps = 0;
        for (Workout w : workouts) reps += w.getReps();
        // The stored value is half a calorie per rep, summed over the exercises. For example, six
        // exercises of 12 reps give 72 reps, so 36.0 must be stored.
        assertEquals(reps * 0.5, log.get(0).getValue(), 1e-9);
        assertEquals(6, log.get(0).getDuration());
        assertEquals("CHEST", log.get(0).getType());
        List<ExerciseInfo> stored = db.getDaysDao().getByTpid(day1.getSlug());
        // Position 1 marks a finished day. After day one only the first stored day has it, and day
        // two still reads 0.
        assertEquals(1, stored.get(0).getPosition());
        assertEquals(0, stored.get(1).getPosition());
        UserProfile trainingPlan = db.getTrainingPlanDao().findByType("CHEST BEGINNER");
        assertEquals(1, trainingPlan.getMode());
        assertTrue(trainingPlan.getProgress() > 0);
        // each finished exercise is the one marked, the first and the last included
        waitFor(() -> {
            int done = 0;
            for (Workout w : db.getPlanDao().getByDayId(day1.getName())) done += w.getSortOrder();
            // Counts the rows whose sortOrder is set, and gives null while the count is still
            // short of all six.
            return done == 6 ? true : null;
        });
        assertEquals(1, db.getPlanDao().getByDayId(day1.getName()).get(0).getSortOrder());

        DaysActivity again = Robolectric.buildActivity(DaysActivity.class, toDays).setup().get();
        // Rebuilt from the first grid Intent, the grid now lets the second cell open, which it
        // refused before day one was done.
        waitFor(() -> grid(again, R.id.week_1_rv)).getChildAt(1).performClick();
        ExerciseInfo day2 = shadowOf(again).getNextStartedActivity().getParcelableExtra("DATA_1");
        // The url holds the day number; in the next test it is set to i + 1.
        assertEquals("2", day2.getUrl());
    }

    @Test
    public void theFirstDayOfAWeekOpensOnlyOnceTheLastDayOfTheWeekBeforeIsDone() {
        UserProfile plan = new UserProfile();
        // The title "7" equals every inserted day's slug; the test relies on that link so that the
        // grid finds these thirty rows.
        plan.setTitle("7");
        plan.setSubtitle("Test plan");
        List<ExerciseInfo> days = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            ExerciseInfo day = new ExerciseInfo();
            day.setName("77" + i);
            day.setSlug("7");
            day.setUrl(String.valueOf(i + 1));
            // Marks days 1 to 7 (i = 0..6) as finished, a complete first week. Day 8 (i = 7) is
            // the first with position 0.
            day.setPosition(i < 7 ? 1 : 0);
            days.add(day);
        }
        db.getDaysDao().insertAll(days);

        DaysActivity activity = Robolectric.buildActivity(DaysActivity.class,
                new Intent(context, DaysActivity.class).putExtra("DATA", plan)).setup().get();
        RecyclerView week2 = waitFor(() -> grid(activity, R.id.week_2_rv));
        week2.getChildAt(1).performClick();
        // The second cell of week 2 is day 9, which stays locked because day 8 is not done.
        assertNull(shadowOf(activity).getNextStartedActivity());
        week2.getChildAt(0).performClick();
        ExerciseInfo opened = shadowOf(activity).getNextStartedActivity().getParcelableExtra("DATA_1");
        // The first cell of week 2 is day 8 (i = 7), which opens because day 7 is finished.
        assertEquals("8", opened.getUrl());
    }

    @Test
    public void nextGoesThroughTheLastExerciseAndLogsTheWorkoutOnce() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> shadowOf(splash).getNextStartedActivity());
        // The first day the splash screen stored under the plan key "0".
        ExerciseInfo day = db.getDaysDao().getByTpid("0").get(0);
        // Only three of the day's exercises are played, so three Next clicks are enough to finish.
        ArrayList<Workout> workouts = new ArrayList<>(db.getPlanDao().getByDayId(day.getName()).subList(0, 3));
        Intent intent = new Intent(context, PlanDetailActivity.class)
                .putParcelableArrayListExtra("PM", workouts).putExtra("DM", day).putExtra("SAVE", true);

        PlanDetailActivity player = Robolectric.buildActivity(PlanDetailActivity.class, intent).setup().get();
        player.findViewById(R.id.next_iv).performClick();
        player.findViewById(R.id.next_iv).performClick();
        // After two clicks the player is on the last exercise, and the bottom skip bar is hidden
        // there.
        assertEquals(View.GONE, player.findViewById(R.id.skip_bottom_fl).getVisibility());
        player.findViewById(R.id.next_iv).performClick();
        waitFor(() -> dialogWith(R.id.dialog_done_btn));
        // Ten rounds of 30 s make five minutes of pending timers, with a pause after each round.
        // The single log row checked below shows that finishing is recorded only once.
        for (int i = 0; i < 10; i++) {
            idle(Duration.ofSeconds(30));
            pause();
        }

        assertEquals(1, db.getCaloriesDao().getAll().size());
    }

    @Test
    public void aSecondNextOnTheLastExerciseBeforeTheCompletionDialogShowsKeepsThePlayerUp() {
        Workout workout = new Workout();
        workout.setReps(10);
        ArrayList<Workout> workouts = new ArrayList<>();
        workouts.add(workout);
        PlanDetailActivity player = Robolectric.buildActivity(PlanDetailActivity.class,
                new Intent(context, PlanDetailActivity.class).putParcelableArrayListExtra("PM", workouts)).setup().get();
        player.findViewById(R.id.next_iv).performClick();
        player.findViewById(R.id.next_iv).performClick(); // the dialog waits for the calorie log
        // The test passes only if the completion dialog still appears after both clicks.
        waitFor(() -> dialogWith(R.id.dialog_done_btn));
    }

    @Test
    public void aRestInTheBackgroundWaitsAndThenLeadsToTheNextExercise() {
        // Sets a 15 s rest between exercises.
        MyApp.getInstance(context).putInt("DEFAULT_REST", 15);
        ArrayList<Workout> workouts = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            Workout workout = new Workout();
            workout.setImagePath("Exercise " + i);
            workout.setReps(10);
            workouts.add(workout);
        }
        ActivityController<PlanDetailActivity> controller = Robolectric.buildActivity(PlanDetailActivity.class,
                new Intent(context, PlanDetailActivity.class).putParcelableArrayListExtra("PM", workouts)).setup();
        PlanDetailActivity player = controller.get();
        player.findViewById(R.id.skip_tv).performClick();
        idle(Duration.ofSeconds(38));
        player.findViewById(R.id.done_btn).performClick();

        controller.pause();
        // Twenty seconds is longer than the 15 s rest, yet while paused the player stays on its
        // pre-start view.
        idle(Duration.ofSeconds(20));
        assertEquals(View.VISIBLE, player.findViewById(R.id.pre_start_root).getVisibility());
        controller.resume();
        // Sixteen seconds after resuming covers the 15 s rest. The next workout (index 1) then
        // shows as image path + " x" + reps.
        idle(Duration.ofSeconds(16));
        assertEquals("Exercise 1 x10", text(player, R.id.name_tv));
    }

    /** The grid or list once its rows are laid out. */
    private static RecyclerView grid(Activity activity, int id) {
        RecyclerView rv = activity.findViewById(id);
        // Null until the adapter is attached and at least one row is laid out, so waitFor keeps
        // polling.
        return rv.getAdapter() != null && rv.getChildCount() > 0 ? rv : null;
    }

    private static View rowWithText(RecyclerView rv, int textId, String text) {
        // The view may not exist yet, and rows are looked at only when it does.
        for (int i = 0; rv != null && i < rv.getChildCount(); i++) {
            TextView tv = rv.getChildAt(i).findViewById(textId);
            // contentEquals, because getText returns a CharSequence and not a String.
            if (text.contentEquals(tv.getText())) return rv.getChildAt(i);
        }
        return null;
    }

    private static Dialog dialogWith(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog is checked. It must be showing and contain the view, so an older
        // or closed dialog gives null.
        return dialog != null && dialog.isShowing() && dialog.findViewById(id) != null ? dialog : null;
    }

    private static <T> T waitFor(Supplier<T> value) {
        // Qualified because this one-argument method shadows the imported waitFor overloads.
        return TestSupport.waitFor(value, Duration.ofMillis(200), 120_000);
    }
}
