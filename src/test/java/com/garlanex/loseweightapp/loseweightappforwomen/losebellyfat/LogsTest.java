/*
 * Robolectric tests for the sleep, weight, water and calories screens, three chart screens and the
 * BMI flow. Each test either seeds rows straight into the DAOs from db() or drives the screen by
 * clicking its buttons and filling the bottom sheets or dialogs they open. Loads that land later
 * are awaited with waitUntil on list rows, chart data or label text. The test then asserts on
 * toasts, labels, stored rows or the intent a click started. The pickTime and addWeight helpers
 * hold the sheet steps that several tests repeat.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat;

import static com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities.BMIActivity;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities.BMIResultActivity;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities.CaloriesChartActivity;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities.ChartActivity;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities.SleepActivity;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities.ViewAllCaloriesActivity;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities.WaterChartActivity;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities.WeightChartActivity;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.fragments.WaterActivity;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.WorkoutType;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.fragments.WeightActivity;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.LogEntry;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.Measurement;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.MeasurementRecord;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.SessionRecord;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.UserProfile;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.Workout;
import com.garlanex.wefit.R;
import com.github.mikephil.charting.charts.BarChart;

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

import java.util.ArrayList;

/** Sleep, weight and water logs, the calories history, a chart screen and the BMI. */
@RunWith(RobolectricTestRunner.class)
public class LogsTest {

    /**
     * Application context, set in setUp; the BMI test reads the stored result through it.
     */
    private Context context;

    @Before
    public void setUp() throws Exception {
        // Taken from Robolectric's application, so it is the same context the activities under
        // test use.
        context = RuntimeEnvironment.getApplication();
        // Each test starts with a new database.
        forgetDatabase();
        // Runs before every test builds its activity, so no screen starts before consent has been
        // handled.
        acceptConsent();
    }

    /**
     * Clicks a time button on the sheet, sets the picker that click opens to hour:minute (24-hour
     * values) and confirms with the positive button, as a user would.
     */
    private static void pickTime(Dialog sheet, int buttonId, int hour, int minute) {
        sheet.findViewById(buttonId).performClick();
        // The cast needs the click to have shown the TimePickerDialog at once as the latest
        // dialog; any other dialog there throws ClassCastException.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Saves the same 23:00 to 07:00 night twice; only the first is stored, and the second save
     * raises the once-a-day toast.
     */
    @Test
    public void sleepIsLoggedOnceADay() throws Exception {
        SleepActivity activity = Robolectric.buildActivity(SleepActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.sleep_rv);
        for (int i = 0; i < 2; i++) {
            activity.findViewById(R.id.add_new_btn).performClick();
            Dialog sheet = ShadowDialog.getLatestDialog();
            pickTime(sheet, R.id.from_btn, 23, 0);
            pickTime(sheet, R.id.to_btn, 7, 0);
            sheet.findViewById(R.id.save_btn).performClick();
            // On the second pass the list already holds one row, so this returns at once; the
            // refusal is proved by the toast and the database count below.
            waitUntil(() -> rows(list) == 1);
        }
        assertEquals("You can add sleep once a day!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, db().getSleepDao().getAll().size());
        // 23:00 to midnight is 1 hour, plus 7 hours to 07:00, gives 8.
        assertEquals(8, db().getSleepDao().getAll().get(0).getTotal());
    }

    @Test
    public void sleepAcrossMidnightCountsTheWholeHoursSlept() throws Exception {
        SleepActivity activity = Robolectric.buildActivity(SleepActivity.class).setup().get();
        activity.findViewById(R.id.add_new_btn).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        pickTime(sheet, R.id.from_btn, 23, 30);
        pickTime(sheet, R.id.to_btn, 7, 0);
        // 23:30 to 07:00 is 7.5 hours, but the sheet shows 7, so the part hour is dropped before
        // the total is shown and saved.
        assertEquals("You slept 7 hrs", text(sheet.getWindow().getDecorView(), R.id.total_btn));
        sheet.findViewById(R.id.save_btn).performClick();
        // Waits on the database rather than the list, since only the stored total is checked.
        waitUntil(() -> db().getSleepDao().getAll().size() == 1);
        assertEquals(7, db().getSleepDao().getAll().get(0).getTotal());
    }

    @Test
    public void sleepTrendComparesTheLatestWeekWithTheWeekBefore() throws Exception {
        // Nine nights: the latest seven at 8 hrs, the two before them at 7.
        for (int i = 0; i < 9; i++) {
            // The last argument is the night's total, as getTotal reads back: 7 for the first two
            // rows inserted and 8 for the other seven. The "d" + i values keep each row's date
            // text distinct.
            db().getSleepDao().insert(new SessionRecord(0, "s", "e", "t", "d" + i, "", i < 2 ? 7 : 8));
        }
        SleepActivity activity = Robolectric.buildActivity(SleepActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.sleep_rv);
        // All nine rows must be loaded before the trend label is read, or it would reflect partial
        // data.
        waitUntil(() -> rows(list) == 9);
        // The latest seven nights average 8 hours against 7 for the nights before them, so the gap
        // is 1 hour.
        assertEquals("You slept 1 hr more than previous week!", text(activity, R.id.graph_tv));
    }

    /**
     * Does not wait; callers idle the looper or wait for the list themselves.
     */
    private static void addWeight(WeightActivity activity, String weight) {
        activity.findViewById(R.id.add_weight_tv).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.weight_et)).setText(weight);
        sheet.findViewById(R.id.save_btn).performClick();
    }

    @Test
    public void emptyWeightIsRefused() throws Exception {
        WeightActivity activity = Robolectric.buildActivity(WeightActivity.class).setup().get();
        addWeight(activity, "");
        // Idles the main looper so the posted toast is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Enter Weight", ShadowToast.getTextOfLatestToast());
        addWeight(activity, "."); // not a number
        shadowOf(Looper.getMainLooper()).idle();
        // A count of 2 shows the "." input raised a toast of its own rather than the first toast
        // still being the latest.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Enter Weight", ShadowToast.getTextOfLatestToast());
        // Neither the empty nor the "." input reached the database.
        assertEquals(0, db().getWeightDao().getAll().size());
    }

    @Test
    public void weightTrendComparesTheLastTwoRecords() throws Exception {
        WeightActivity activity = Robolectric.buildActivity(WeightActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.weight_rv);
        TextView trend = activity.findViewById(R.id.graph_tv);
        addWeight(activity, "60");
        waitUntil(() -> rows(list) == 1);
        addWeight(activity, "62");
        waitUntil(() -> rows(list) == 2);
        // 62 minus 60 gives +2.0, shown as gained.
        assertEquals("You have gained 2.0 lbs than previous day!", trend.getText().toString());
        addWeight(activity, "61");
        waitUntil(() -> rows(list) == 3);
        // Only the last two records count: 61 minus 62 gives -1.0, shown as lost.
        assertEquals("You have lost 1.0 lbs than previous day!", trend.getText().toString());
    }

    @Test
    public void weightTrendComparesTheLastWeekWithTheWeekBefore() throws Exception {
        // Fourteen rows: the first seven inserted at 60 and the last seven at 61, so the latest
        // week is 1.0 heavier than the week before.
        for (int i = 0; i < 14; i++) db().getWeightDao().insert(new Measurement(0, i < 7 ? 60f : 61f, "t", ""));
        ActivityController<WeightActivity> controller = Robolectric.buildActivity(WeightActivity.class).setup();
        WeightActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.weight_rv);
        waitUntil(() -> rows(list) == 14);
        assertEquals("You have gained 1.0 lbs than previous week!", text(activity, R.id.graph_tv));
        // a resume or a range keeps the rows shown until its reload lands
        controller.pause().resume();
        // Read right after the resume with no wait, so the first row must still be on screen.
        row(list, 0);
        pickRange(activity, 0); // "0 - 10"
        // Read again straight after choosing the range, before any wait.
        row(list, 0);
    }

    @Test
    public void waterAndWeightRowsFillTheListWidth() throws Exception {
        db().getWaterDao().insert(new MeasurementRecord(0, 3, "t", "01-01-2030", ""));
        db().getWeightDao().insert(new Measurement(0, 60f, "t", ""));
        RecyclerView water = Robolectric.buildActivity(WaterActivity.class).setup().get().findViewById(R.id.water_rv);
        RecyclerView weight = Robolectric.buildActivity(WeightActivity.class).setup().get().findViewById(R.id.weight_rv);
        waitUntil(() -> rows(water) == 1 && rows(weight) == 1);
        // Both rows are expected at 1080 px, the full list width on the test's default display; a
        // row that wraps its content would be narrower.
        assertEquals(1080, row(water, 0).getWidth());
        assertEquals(1080, row(weight, 0).getWidth());
    }

    @Test
    public void waterIntakeIsAddedAndDeleted() throws Exception {
        WaterActivity activity = Robolectric.buildActivity(WaterActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.water_rv);
        activity.findViewById(R.id.add_water_tv).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.value_et)).setText("3");
        ask.findViewById(R.id.save_btn).performClick();
        waitUntil(() -> rows(list) == 1);
        // The 3 typed into the sheet is stored as the record's value.
        assertEquals(3, db().getWaterDao().getAll().get(0).getValue());

        // The delete icon in the first row opens a confirmation alert.
        row(list, 0).findViewById(R.id.delete).performClick();
        // The alert puts its confirming label on the negative button, so that is the one clicked.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); // "YES"
        waitUntil(() -> rows(list) == 0);
        assertTrue(db().getWaterDao().getAll().isEmpty());
    }

    @Test
    public void waterChartPlotsTheChosenRange() throws Exception {
        for (int i = 0; i < 15; i++) {
            // Fifteen rows, fewer than the 50 the wider range allows.
            db().getWaterDao().insert(new MeasurementRecord(0, 2, "t", "d", ""));
        }
        WaterChartActivity activity = Robolectric.buildActivity(WaterChartActivity.class).setup().get();
        BarChart chart = activity.findViewById(R.id.chart);
        // Waits for the first load before changing the range, so the later wait sees the new data
        // and not the first load.
        waitUntil(() -> chart.getData() != null);

        pickRange(activity, 1); // "0 - 50"
        waitUntil(() -> text(activity, R.id.range_tv).endsWith(" 50 records"));
        // With only 15 rows stored, the "0 - 50" range plots all of them.
        assertEquals(15, chart.getData().getDataSets().get(0).getEntries().size());
    }

    @Test
    public void rangeChooserLimitsTheCaloriesRows() throws Exception {
        for (int i = 0; i < 15; i++) {
            // Fifteen rows, more than the 10 the first range allows, so the limit can be seen.
            db().getCaloriesDao().insert(new LogEntry(0, 100.0, "t", "d", "CHEST", 6));
        }
        ActivityController<ViewAllCaloriesActivity> controller =
                Robolectric.buildActivity(ViewAllCaloriesActivity.class).setup();
        ViewAllCaloriesActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.calories_rv);
        waitUntil(() -> rows(list) == 15);
        // a resume keeps the rows shown until its reload lands
        controller.pause().resume();
        // Read right after the resume with no wait, so the first row must still be on screen.
        row(list, 0);

        pickRange(activity, 0); // "0 - 10"
        row(list, 0); // shown until the range's rows land
        // the rows fill on a background thread before the label is set on the main thread
        TextView range = activity.findViewById(R.id.range_tv);
        waitUntil(() -> rows(list) == 10 && range.getText().toString().endsWith(" 10 records"));
        // The whole label, not only its end, is checked once the ten rows have landed.
        assertEquals("showing 0 - 10 records", text(activity, R.id.range_tv));
    }

    @Test
    public void caloriesChartPlotsTheChosenRange() throws Exception {
        for (int i = 0; i < 15; i++) {
            db().getCaloriesDao().insert(new LogEntry(0, 100.0 + i, "t", "d", "CHEST", 6));
        }
        CaloriesChartActivity activity = Robolectric.buildActivity(CaloriesChartActivity.class).setup().get();
        BarChart chart = activity.findViewById(R.id.chart);
        waitUntil(() -> chart.getData() != null);
        // Before any choice the chart plots only 10 of the 15 rows.
        assertEquals(10, chart.getData().getDataSets().get(0).getEntries().size());

        pickRange(activity, 1); // "0 - 50"
        // Waits for the exact label, so the chart data read next belongs to the new range.
        waitUntil(() -> text(activity, R.id.range_tv).equals("showing 0 - 50 records"));
        assertEquals(15, chart.getData().getDataSets().get(0).getEntries().size());
    }

    @Test
    public void bmiRefusesAValueThatIsNoNumber() {
        BMIActivity activity = Robolectric.buildActivity(BMIActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.heightEDTX)).setText(".");
        ((EditText) activity.findViewById(R.id.weightEDTX)).setText("50");
        activity.findViewById(R.id.calculateBtn).performClick();
        // Idles the main looper so the snackbar is laid out before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Incorrect Values", text(activity, com.google.android.material.R.id.snackbar_text));
        // A null next intent shows the refused input started no screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void bmiFromHeightAndWeightReachesTheResultAndHome() {
        BMIActivity activity = Robolectric.buildActivity(BMIActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.heightEDTX)).setText("5");
        ((EditText) activity.findViewById(R.id.weightEDTX)).setText("50");
        activity.findViewById(R.id.calculateBtn).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BMIResultActivity.class.getName(), next.getComponent().getClassName());
        // 21.53 matches 50 divided by the square of 5 feet in metres (1.524 m squared is 2.3226),
        // rounded to two places.
        assertEquals(21.53, next.getDoubleExtra("bmi", 0), 0.0001);

        // The intent the click started is passed on unchanged, so the result screen reads the same
        // "bmi" extra.
        BMIResultActivity result = Robolectric.buildActivity(BMIResultActivity.class, next).setup().get();
        assertEquals("21.53", ((TextView) result.findViewById(R.id.bmi_tv)).getText().toString());
        // Building the result screen also stores the value under "BMI" in the app's preferences.
        assertEquals(21.53, MyApp.getInstance(context).getDouble("BMI", 0.0), 0.0001);
    }

    @Test
    public void weightChartHasOneBarPerRecord() throws Exception {
        db().getWeightDao().insert(new Measurement(0, 60f, "d", ""));
        db().getWeightDao().insert(new Measurement(0, 61f, "d", ""));
        db().getWeightDao().insert(new Measurement(0, 59f, "d", ""));
        WeightChartActivity activity = Robolectric.buildActivity(WeightChartActivity.class).setup().get();
        BarChart chart = activity.findViewById(R.id.chart);
        waitUntil(() -> chart.getData() != null);
        // Three stored records give three bar entries, one per record.
        assertEquals(3, chart.getData().getDataSets().get(0).getEntries().size());
    }

    @Test
    public void monthlyChartHasOnePieRowPerLevel() throws Exception {
        // One training plan per type label, each with one not yet done workout, as the first run
        // stores them: plan title = tpid, workout subtitle = tpid, tip = level label.
        WorkoutType[] types = WorkoutType.values();
        for (int i = 0; i < types.length; i++) {
            UserProfile plan = new UserProfile();
            // The plan title and the workout subtitle both hold i, which ties each workout to its
            // plan.
            plan.setTitle(String.valueOf(i));
            plan.setUnit(types[i].getLabel());
            db().getTrainingPlanDao().insert(plan);
            Workout workout = new Workout();
            workout.setTitle("w" + i);
            workout.setSubtitle(String.valueOf(i));
            // The tip is the second space-separated word of the type label, so every label needs
            // at least two words or this throws.
            workout.setTip(types[i].getLabel().split(" ")[1]);
            ArrayList<Workout> workouts = new ArrayList<>();
            workouts.add(workout);
            db().getPlanDao().insertAll(workouts);
        }
        ChartActivity activity = Robolectric.buildActivity(ChartActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.charts_rv);
        // The adapter is set only after the load, so its presence marks the data as ready.
        waitUntil(() -> list.getAdapter() != null);
        // Four pie rows are expected, one per level, whatever types.length is.
        assertEquals(4, rows(list));
        // No workout is marked done, so the first row shows the no-data text in place of a chart.
        assertEquals("Not enough data for chart!\nComplete at-least 1 workout from every BEGINNER",
                ((TextView) row(list, 0).findViewById(R.id.no_data)).getText().toString());
    }
}
