/*
 * Drives the seven-day week list, the thirty-day challenge, the step player and the user's own
 * plans through Robolectric, clicking real views and then checking started intents, stored rows
 * and shown text. setUp drops the database singleton and stores the first-run settings and default
 * steps before every test, so no test sees another's rows. The screens load and save on background
 * threads, so checks that depend on that work go through waitUntil, which runs the main looper
 * until the condition holds or fails after ten seconds; nextStarted and weekDays are built on it.
 * The helpers act on ShadowDialog.getLatestDialog, so the order of clicks decides which dialog
 * they reach.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat;

import static com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities.AddMyPlansActivity;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities.MainActivity;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities.StepsActivity;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities.StepsDetailActivity;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities.ThirtyDaysActivity;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.adapter.DayAdapter2;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.adapter.ThirtyDaysAdapter;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.fragments.MyPlansActivity;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.DateUtils;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.WeekDay;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.WorkoutProvider;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.Exercise;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.LogEntry;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.Session;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.StepModel;
import com.garlanex.wefit.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Seven-day workouts, the steps player, the 30-day challenge and my plans. */
@RunWith(RobolectricTestRunner.class)
public class SevenDaysTest {

    /**
     * The Robolectric application, set before each test and used to build the player intents by
     * hand.
     */
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Must run before the first db() call: without it the static instance from an earlier
        // test, with its rows, would be reused.
        forgetDatabase();
        // With both consent flags set the screens open no consent dialogs, which would otherwise
        // become the latest dialog the helpers click in.
        acceptConsent();
        // What the first run stores (SplashActivity): settings and the default steps.
        MyApp.getInstance(context).putDouble("DEFAULT_CALORIES", 0.5);
        // The rest of 15 and the 0.5 calories per rep are what the rest and calorie checks below
        // rely on: 16 seconds of looper time outlasts this rest, and the logged value is reps
        // times 0.5.
        MyApp.getInstance(context).putInt("DEFAULT_REST", 15);
        // These become the default steps that the plan chooser lists and that a created plan
        // copies from.
        db().getStepDao().insertAll(WorkoutProvider.getExercises());
    }

    /** Scrolls the row into view first: these lists are longer than the screen. */
    private static View row(RecyclerView rv, int position) {
        // Scrolling first lets the layout in TestSupport.row create a holder for the position;
        // that helper fails with "no row at" when none exists.
        rv.scrollToPosition(position);
        return TestSupport.row(rv, position);
    }

    private static Intent nextStarted(Activity activity) throws InterruptedException {
        // A one-element array lets the lambda hand back what it saw, since a lambda can only
        // capture effectively final locals; getNextStartedActivity takes the intent off
        // Robolectric's queue, so it must be kept from the call that found it rather than read
        // again.
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** In the workout settings dialog: ticks the body part at the given row, picks a difficulty, saves. */
    private static void chooseWorkouts(int bodyPartRow, int difficultyId) {
        // Must be the settings dialog opened by the click just before; body-part row 0 gives CHEST
        // steps and row 1 gives ABS, as the tests below check.
        Dialog dialog = ShadowDialog.getLatestDialog();
        row(dialog.findViewById(R.id.types_rv), bodyPartRow).findViewById(R.id.type_cb).performClick();
        dialog.findViewById(difficultyId).performClick();
        dialog.findViewById(R.id.save_btn).performClick();
    }

    /** Opens Main's seven-days tab and gives its list of the week's days. */
    private static RecyclerView weekDays(MainActivity main) throws InterruptedException {
        // The tab click creates the fragment and its list is filled later, so the wait needs both
        // the view and an adapter holding all 7 days.
        main.findViewById(R.id.navigation_seven_days).performClick();
        waitUntil(() -> main.findViewById(R.id.days_rv) != null
                && ((RecyclerView) main.findViewById(R.id.days_rv)).getAdapter().getItemCount() == 7);
        return main.findViewById(R.id.days_rv);
    }

    /**
     * Walks WeekDay.values() until a day's name matches today's; the index found is used as the
     * list row, so the rows are taken to be in WeekDay order.
     */
    private static int todayRow() {
        int today = 0;
        while (!WeekDay.values()[today].getDayName().equals(DateUtils.INSTANCE.getCurrentDayName())) today++;
        return today;
    }

    @Test
    public void todaysWorkoutGivesTheChosenBodyPartWithRepsOfTheDifficulty() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView days = weekDays(main);
        int today = todayRow();

        // Today's row is the only one that opens the workout settings dialog that chooseWorkouts
        // works in.
        row(days, today).findViewById(R.id.root_fl).performClick();
        chooseWorkouts(0, R.id.hard);

        Intent steps = nextStarted(main);
        assertEquals(StepsActivity.class.getName(), steps.getComponent().getClassName());
        ArrayList<StepModel> list = steps.getParcelableArrayListExtra("STEPS");
        // Chest at hard gives six steps whose reps each fall between 10 and 14 inclusive.
        assertEquals(6, list.size());
        for (StepModel step : list) {
            assertEquals("CHEST", step.getBodyPart());
            assertTrue(step.getCount() >= 10 && step.getCount() <= 14);
        }
        // No THIRTY_DAY extra marks a week workout; the thirty-day flow passes its day under that
        // key.
        assertNull(steps.getParcelableExtra("THIRTY_DAY"));
    }

    @Test
    public void aWeekRowShownAgainForAnotherDayNoLongerOpensTodaysWorkout() throws Exception {
        RecyclerView days = weekDays(Robolectric.buildActivity(MainActivity.class).setup().get());
        DayAdapter2 adapter = (DayAdapter2) days.getAdapter();
        // A detached holder bound twice, first to today and then to the next day, where (today +
        // 1) % 7 wraps row 6 to row 0; the second bind must drop the click handling set for today.
        DayAdapter2.DayViewHolder holder = adapter.onCreateViewHolder(days, 0);
        adapter.onBindViewHolder(holder, todayRow());
        adapter.onBindViewHolder(holder, (todayRow() + 1) % 7);

        // Taken before the click: getting the same instance afterwards means the click opened no
        // new dialog.
        Dialog shown = ShadowDialog.getLatestDialog();
        holder.itemView.findViewById(R.id.root_fl).performClick();
        assertSame(shown, ShadowDialog.getLatestDialog()); // only today's row opens the workout settings
    }

    @Test
    public void aThirtyDayRowShownAgainForALockedDayNeitherOpensItNorKeepsOldProgress() throws Exception {
        ArrayList<Exercise> stored = new ArrayList<>();
        // Day 1 gets 2 and every other day 0 as the third argument, which per the comment below
        // leaves day 2 open and the rest locked.
        for (int day = 1; day <= 30; day++) stored.add(new Exercise(day, "Day " + day, day == 1 ? 2 : 0, false));
        db().getThirtyDayDao().insertAll(stored); // day 1 done twice, so day 2 is open
        ThirtyDaysActivity thirty = Robolectric.buildActivity(ThirtyDaysActivity.class).setup().get();
        RecyclerView days = thirty.findViewById(R.id.thirty_days_rv);
        // Row 1 having a click listener shows the open day has been bound, so the locked and open
        // states are both in place before rebinding.
        waitUntil(() -> rows(days) == 30 && row(days, 1).findViewById(R.id.root_fl).hasOnClickListeners());
        ThirtyDaysAdapter adapter = (ThirtyDaysAdapter) days.getAdapter();
        ThirtyDaysAdapter.ThirtyDaysViewHolder holder = adapter.onCreateViewHolder(days, 0);
        // The holder is bound to day 1, then to the open day 2, then to locked day 16 (position
        // 15); the last bind must clear both the listener and the progress text left by the
        // earlier binds.
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        adapter.onBindViewHolder(holder, 15); // locked and not started

        Dialog shown = ShadowDialog.getLatestDialog();
        holder.itemView.findViewById(R.id.root_fl).performClick();
        assertSame(shown, ShadowDialog.getLatestDialog());
        assertEquals("", text(holder.itemView, R.id.progress_text));
    }

    @Test
    public void finishingAThirtyDayWorkoutLogsCaloriesAndRaisesTheDayCounter() throws Exception {
        ThirtyDaysActivity thirty = Robolectric.buildActivity(ThirtyDaysActivity.class).setup().get();
        RecyclerView days = thirty.findViewById(R.id.thirty_days_rv);
        // No thirty-day rows are stored in this test, yet the list reaches 30 rows before day 1 is
        // tapped.
        waitUntil(() -> rows(days) == 30);
        row(days, 0).findViewById(R.id.root_fl).performClick();
        chooseWorkouts(1, R.id.easy);

        // The intent the thirty-day screen started becomes StepsActivity's launching intent, so
        // the flow is carried screen by screen by hand.
        StepsActivity stepsScreen = Robolectric.buildActivity(StepsActivity.class, nextStarted(thirty)).setup().get();
        stepsScreen.findViewById(R.id.start_btn).performClick();
        Intent player = nextStarted(stepsScreen);
        assertEquals(StepsDetailActivity.class.getName(), player.getComponent().getClassName());
        List<StepModel> steps = player.getParcelableArrayListExtra("STEPS");
        // Sums the reps the player was given; for example three steps of 10 reps give 30, so the
        // expected log value is 30 × 0.5 = 15.0.
        int reps = 0;
        for (StepModel step : steps) reps += step.getCount();

        StepsDetailActivity detail = Robolectric.buildActivity(StepsDetailActivity.class, player).setup().get();
        // One done click per step finishes the workout, clicked without running the looper in
        // between.
        for (int i = 0; i < steps.size(); i++) detail.findViewById(R.id.done_btn).performClick();
        // Waits for both the stored calorie log and the completion dialog, which arrive after
        // background work.
        waitUntil(() -> db().getCaloriesDao().getAll().size() == 1 && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_done_btn) != null);

        LogEntry log = db().getCaloriesDao().getAll().get(0);
        assertEquals(reps * 0.5, log.getValue(), 0.001);
        // The logged duration is the number of steps, not a time.
        assertEquals(steps.size(), log.getDuration());
        assertEquals("ABS", log.getType());
        Exercise day1 = db().getThirtyDayDao().getAll().get(0);
        // Day 1 starts from no stored row here and ends with level and count both at 1.
        assertEquals(1, day1.getLevel());
        assertEquals(1, day1.getCount());
    }

    @Test
    public void dayOneOpensAgainOnceEveryDayIsDone() throws Exception {
        List<Exercise> done = new ArrayList<>();
        // Every day is stored with 1 as the third argument, so all 30 count as done.
        for (int day = 1; day <= 30; day++) done.add(new Exercise(day, "Day " + day, 1, false));
        db().getThirtyDayDao().insertAll(done);
        ThirtyDaysActivity thirty = Robolectric.buildActivity(ThirtyDaysActivity.class).setup().get();
        RecyclerView days = thirty.findViewById(R.id.thirty_days_rv);
        waitUntil(() -> rows(days) == 30);

        row(days, 0).findViewById(R.id.root_fl).performClick();
        // Day 1 still opens the settings dialog rather than staying closed.
        assertNotNull(ShadowDialog.getLatestDialog());
        chooseWorkouts(1, R.id.easy);
        Exercise day1 = nextStarted(thirty).getParcelableExtra("THIRTY_DAY");
        // The THIRTY_DAY extra carries day 1 with its level of 1, unchanged by the restart.
        assertEquals(1, day1.getLevel());
    }

    @Test
    public void aRestInTheBackgroundWaitsAndThenLeadsToTheNextStep() throws Exception {
        ArrayList<StepModel> steps = new ArrayList<>(WorkoutProvider.getExercises().subList(0, 3));
        // Fixed counts make the shown name predictable: each step reads as its name plus " x10".
        for (StepModel step : steps) step.setCount(10);
        Intent player = new Intent(context, StepsDetailActivity.class).putParcelableArrayListExtra("STEPS", steps);
        ActivityController<StepsDetailActivity> controller = Robolectric.buildActivity(StepsDetailActivity.class, player).setup();
        StepsDetailActivity detail = controller.get();
        detail.findViewById(R.id.skip_tv).performClick();
        // 38 seconds of looper time pass between the skip click and the first done click.
        idle(Duration.ofSeconds(38));
        detail.findViewById(R.id.done_btn).performClick();

        // Paused for 20 seconds, longer than the 15-second rest, the rest view must still be
        // visible: the countdown does not run while the player is in the background.
        controller.pause();
        idle(Duration.ofSeconds(20));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.pre_start_root).getVisibility());
        controller.resume();
        // 16 seconds after resuming is one more than the rest stored in setUp, so the second step
        // is shown by then.
        idle(Duration.ofSeconds(16));
        assertEquals(steps.get(1).getName() + " x10", text(detail, R.id.name_tv));
    }

    @Test
    public void leavingThePlayerShutsItsSpeechDown() {
        Intent player = new Intent(context, StepsDetailActivity.class)
                .putParcelableArrayListExtra("STEPS", new ArrayList<>(WorkoutProvider.getExercises().subList(0, 2)));
        ActivityController<StepsDetailActivity> controller = Robolectric.buildActivity(StepsDetailActivity.class, player).setup();
        // Taken before teardown so its shadow can still be asked about after destroy.
        TextToSpeech tts = controller.get().getTts();
        controller.pause().stop().destroy();
        assertTrue(shadowOf(tts).isShutdown());
    }

    @Test
    public void thePlayerShowsTheLastStepWhileItPlays() throws Exception {
        ArrayList<StepModel> steps = new ArrayList<>(WorkoutProvider.getExercises().subList(0, 2));
        Intent player = new Intent(context, StepsDetailActivity.class).putParcelableArrayListExtra("STEPS", steps);
        StepsDetailActivity detail = Robolectric.buildActivity(StepsDetailActivity.class, player).setup().get();

        // Done on the first of two steps then skip; the name must show the last step as name, "
        // x", count.
        detail.findViewById(R.id.done_btn).performClick();
        detail.findViewById(R.id.skip_tv).performClick();

        StepModel last = steps.get(1);
        assertEquals(last.getName() + " x" + last.getCount(), text(detail, R.id.name_tv));
    }

    @Test
    public void aCreatedPlanIsStoredWithItsOwnStepsAndStartsWithThem() throws Exception {
        ActivityController<AddMyPlansActivity> controller = Robolectric.buildActivity(AddMyPlansActivity.class).setup();
        AddMyPlansActivity plans = controller.get();
        plans.findViewById(R.id.add_workout_fab).performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        RecyclerView stepsRv = chooser.findViewById(R.id.steps_rv);
        // The chooser lists the default steps seeded in setUp; the wait covers their background
        // load.
        waitUntil(() -> rows(stepsRv) == 30);
        row(stepsRv, 0).performClick();
        // Row 7 may be below the screen; the local row helper scrolls to it first.
        row(stepsRv, 7).performClick();
        chooser.findViewById(R.id.add_fab).performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        ((EditText) info.findViewById(R.id.name_et)).setText("Morning");
        info.findViewById(R.id.save_btn).performClick();

        // Waits for the plan and its two steps because both are written in the background and the
        // step rows may land after the plan row.
        waitUntil(() -> db().getMyPlanDao().getAll().size() == 1
                && db().getStepDao().getStepsByPlanId(db().getMyPlanDao().getAll().get(0).getId()).size() == 2);
        Session plan = db().getMyPlanDao().getAll().get(0);
        assertEquals("Morning", plan.getName());
        // The duration equals the two steps chosen.
        assertEquals(2, plan.getDuration());
        // The defaults stay at 30 while the plan gets its own step rows under its id, in tap
        // order: default 0, then default 7.
        List<StepModel> defaults = db().getStepDao().getDefaultSteps();
        assertEquals(30, defaults.size());
        List<StepModel> own = db().getStepDao().getStepsByPlanId(plan.getId());
        assertEquals(defaults.get(0).getName(), own.get(0).getName());
        assertEquals(defaults.get(7).getName(), own.get(1).getName());

        RecyclerView grid = plans.findViewById(R.id.plan_rv);
        waitUntil(() -> rows(grid) == 1);
        controller.pause().resume(); // the plan stays shown until the reload lands
        row(grid, 0).findViewById(R.id.start_btn).performClick();
        // The start button opens a dialog holding myRadioGroup; it is saved without changing the
        // choice.
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.myRadioGroup) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.save_btn).performClick();
        Intent started = nextStarted(plans);
        assertEquals(StepsActivity.class.getName(), started.getComponent().getClassName());
        List<StepModel> run = started.getParcelableArrayListExtra("STEPS");
        assertEquals(2, run.size());
        // Every started step carries the plan's id, so the run uses the plan's copies, not the
        // defaults.
        for (StepModel step : run) assertEquals(plan.getId(), step.getMyPlanId());
    }

    @Test
    public void myPlansShowsTheStoredPlansAndKeepsThemOverAResume() throws Exception {
        db().getMyPlanDao().insert(new Session(0, "Old", 2, false, "", "REGULAR", "01-01-2024"));
        ActivityController<MyPlansActivity> controller = Robolectric.buildActivity(MyPlansActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.plan_rv);
        waitUntil(() -> rows(list) == 1);
        controller.pause().resume(); // the plan stays shown until the reload lands
        // TestSupport.row asserts a holder exists, so this line is the check that the plan is
        // still listed after the resume.
        row(list, 0);
    }

    @Test
    public void deletingAPlanAfterYesRemovesIt() throws Exception {
        db().getMyPlanDao().insert(new Session(0, "Old", 2, false, "", "REGULAR", "01-01-2024"));
        AddMyPlansActivity plans = Robolectric.buildActivity(AddMyPlansActivity.class).setup().get();
        RecyclerView grid = plans.findViewById(R.id.plan_rv);
        waitUntil(() -> rows(grid) == 1);

        row(grid, 0).findViewById(R.id.delete).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The confirmation puts YES on the negative button; the label is checked first so the next
        // click is the confirming one.
        assertEquals("YES", confirm.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        // Waits for the list to empty, then checks the table, the toast and that the no_data view
        // is shown.
        waitUntil(() -> rows(grid) == 0);
        assertTrue(db().getMyPlanDao().getAll().isEmpty());
        assertEquals("Workout plan deleted!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, plans.findViewById(R.id.no_data).getVisibility());
    }
}
