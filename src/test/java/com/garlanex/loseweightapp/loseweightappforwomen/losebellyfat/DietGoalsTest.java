/*
 * Drives the diet plan and goal screens and checks the rows stored through the database DAOs.
 * setUp gives each test a new database with consent already accepted. fillDiet fills the four
 * fields of a diet form and saves it; addGoal fills the goal sheet, picks an avatar and 15 January
 * 2030 in the date picker, then saves. Saving, deleting and completion checks land asynchronously,
 * so each test waits with waitUntil on a row count, a toast or a stored value before asserting.
 * The cases cover duplicate refusal per day and meal or per goal date, bookmark and delete, a
 * double delete tap, rebinding a goal row, a tap during a range reload and goal completion from
 * today's logs.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat;

import static com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities.CreateDietPlanActivity;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities.DietPlanActivity;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities.GoalsActivity;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities.MyGoalsActivity;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities.ViewAllDietPlanActivity;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.adapter.GoalAdapter;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.DateUtils;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.GoalRecord;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.LogEntry;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.MeasurementRecord;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.SessionRecord;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.WorkoutItem;
import com.garlanex.wefit.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Diet plans (add once per day and meal, bookmark, delete) and goals (once per date, status). */
@RunWith(RobolectricTestRunner.class)
public class DietGoalsTest {

    @Before
    public void setUp() throws Exception {
        // Each test starts with a new database.
        forgetDatabase();
        // Consent is accepted after the database reset so no dialog covers the screens.
        acceptConsent();
    }

    private static void fillDiet(View form, String name, String type, String day) {
        ((EditText) form.findViewById(R.id.name_et)).setText(name);
        ((EditText) form.findViewById(R.id.plan_et)).setText("Oats and fruit");
        ((AutoCompleteTextView) form.findViewById(R.id.type_tv)).setText(type, false);
        ((AutoCompleteTextView) form.findViewById(R.id.days_tv)).setText(day, false);
        // The same form layout serves both the dialog and the rows of CreateDietPlanActivity, so
        // the helper takes any view holding it.
        form.findViewById(R.id.save_btn).performClick();
    }

    @Test
    public void dietEntryIsAddedOncePerDayAndMealType() throws Exception {
        DietPlanActivity landing = Robolectric.buildActivity(DietPlanActivity.class).setup().get();
        landing.findViewById(R.id.create_btn).performClick();
        Intent next = shadowOf(landing).getNextStartedActivity();
        ViewAllDietPlanActivity activity = Robolectric.buildActivity(ViewAllDietPlanActivity.class, next).setup().get();
        RecyclerView list = activity.findViewById(R.id.diet_rv);
        activity.findViewById(R.id.add_new_btn).performClick();
        // The add button opens a dialog; its decor view holds the form fields.
        fillDiet(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Porridge", "Breakfast", "Monday");
        waitUntil(() -> rows(list) == 1);
        assertEquals("Porridge", db().getDietDao().getAll().get(0).getTitle());

        activity.findViewById(R.id.add_new_btn).performClick();
        fillDiet(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Eggs", "Breakfast", "Monday");
        // Same day and meal type with a different name is still refused, so only one row remains.
        waitUntil(() -> "Diet plan with same data already exists!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, db().getDietDao().getAll().size());
    }

    @Test
    public void dietBookmarkAndDeleteAreStored() throws Exception {
        WorkoutItem item = new WorkoutItem();
        item.setTitle("Salad");
        item.setSubtitle("Greens");
        item.setDescription("Lunch");
        item.setDay("Tuesday");
        // Inserted directly so the screen starts with one plan to act on.
        db().getDietDao().insert(item);
        ViewAllDietPlanActivity activity = Robolectric.buildActivity(ViewAllDietPlanActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.diet_rv);
        waitUntil(() -> rows(list) == 1);

        row(list, 0).findViewById(R.id.bookmark).performClick();
        // The bookmark is stored, not just drawn, so the test reads it back from the DAO.
        waitUntil(() -> db().getDietDao().getAll().get(0).isBookmark());
        row(list, 0).findViewById(R.id.delete).performClick();
        waitUntil(() -> rows(list) == 0);
        assertTrue(db().getDietDao().getAll().isEmpty());
    }

    @Test
    public void aQuickSecondDeleteTapRemovesOnlyThePlanTapped() throws Exception {
        for (String day : new String[] {"Monday", "Friday"}) {
            WorkoutItem item = new WorkoutItem();
            item.setTitle("Salad");
            item.setSubtitle("Greens");
            item.setDescription("Lunch");
            item.setDay(day);
            db().getDietDao().insert(item);
        }
        ViewAllDietPlanActivity activity = Robolectric.buildActivity(ViewAllDietPlanActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.diet_rv);
        waitUntil(() -> rows(list) == 2);

        View delete = row(list, 0).findViewById(R.id.delete);
        // Two taps on the same delete before the first has finished.
        delete.performClick();
        delete.performClick();
        // Two toasts mean both taps were handled; only one plan is removed and one row stays.
        waitUntil(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(1, db().getDietDao().getAll().size());
        assertEquals(1, rows(list));
    }

    @Test
    public void createDietPlanRowIsSaved() throws Exception {
        CreateDietPlanActivity activity = Robolectric.buildActivity(CreateDietPlanActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.diet_rv);
        // action_add adds an empty form as a list row, not as a dialog.
        shadowOf(activity).clickMenuItem(R.id.action_add);
        fillDiet(row(list, 0), "Soup", "Dinner", "Friday");
        // A saved row leaves the list, so zero rows means the save finished.
        waitUntil(() -> rows(list) == 0);
        assertEquals("Diet plan saved!", ShadowToast.getTextOfLatestToast());
        assertEquals("Soup", db().getDietDao().getAll().get(0).getTitle());
        assertEquals("Friday", db().getDietDao().getAll().get(0).getDay());
    }

    @Test
    public void closingAnEntryWhileAnotherSavesRemovesBoth() throws Exception {
        CreateDietPlanActivity activity = Robolectric.buildActivity(CreateDietPlanActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.diet_rv);
        shadowOf(activity).clickMenuItem(R.id.action_add);
        // Two empty forms; the second is saved while the first is closed right after.
        shadowOf(activity).clickMenuItem(R.id.action_add);
        fillDiet(row(list, 1), "Soup", "Dinner", "Friday");
        row(list, 0).findViewById(R.id.close_iv).performClick();
        waitUntil(() -> rows(list) == 0);
        assertEquals("Diet plan saved!", ShadowToast.getTextOfLatestToast());
        // Both rows are gone but only the filled one reached the database.
        assertEquals("Soup", db().getDietDao().getAll().get(0).getTitle());
    }

    private static void addGoal(MyGoalsActivity activity, int avatar) {
        activity.findViewById(R.id.add_new_btn).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.calories_et)).setText("500");
        ((EditText) sheet.findViewById(R.id.sleep_et)).setText("7");
        ((EditText) sheet.findViewById(R.id.water_et)).setText("8");
        // Taps the avatar tile at the given position in the sheet's avatar list.
        row(sheet.findViewById(R.id.avatar_rv), avatar).findViewById(R.id.root_cv).performClick();
        sheet.findViewById(R.id.from_tv).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based, so 0 is January; the goal date is stored as 15-01-2030.
        picker.updateDate(2030, 0, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the button's click is posted
        sheet.findViewById(R.id.save_btn).performClick();
    }

    @Test
    public void goalIsAddedOncePerDateAndDeleted() throws Exception {
        MyGoalsActivity activity = Robolectric.buildActivity(MyGoalsActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.goals_rv);
        addGoal(activity, 2);
        waitUntil(() -> rows(grid) == 1);
        GoalRecord goal = db().getGoalDao().getAll().get(0);
        assertEquals("15-01-2030", goal.getGoalDate());
        assertEquals(8, goal.getWater());
        assertEquals(2, goal.getAvatar());

        // Same date with another avatar is refused.
        addGoal(activity, 0);
        waitUntil(() -> "Goal for this date already exists!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, db().getGoalDao().getAll().size());

        row(grid, 0).findViewById(R.id.root_cv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_btn).performClick();
        // Deleting asks for confirmation in an AlertDialog before the row goes.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); // "YES"
        waitUntil(() -> rows(grid) == 0);
        assertTrue(db().getGoalDao().getAll().isEmpty());
    }

    @Test
    public void aGoalRowBoundAgainForAGoalWithoutNotesShowsNoNotes() throws Exception {
        // Two goals, one with notes "Less sugar" and one with empty notes.
        db().getGoalDao().insert(new GoalRecord(0, 300.0, 7, 8, "15-01-2030", "t", "15-01-2030", "Less sugar", false, 1));
        db().getGoalDao().insert(new GoalRecord(0, 400.0, 8, 6, "16-01-2030", "t", "16-01-2030", "", false, 2));
        RecyclerView list = Robolectric.buildActivity(GoalsActivity.class).setup().get().findViewById(R.id.goals_rv);
        waitUntil(() -> rows(list) == 2);
        GoalAdapter adapter = (GoalAdapter) list.getAdapter();
        // One holder bound twice: the second bind must clear the notes set by the first.
        GoalAdapter.GoalViewHolder holder = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(holder, 1); // the newest goal comes first
        assertEquals("Notes: Less sugar", text(holder.itemView, R.id.notes_tv));
        adapter.onBindViewHolder(holder, 0);
        assertEquals("", text(holder.itemView, R.id.notes_tv));
    }

    @Test
    public void aGoalTappedAsARangeIsPickedShowsItsDetails() throws Exception {
        // Avatar 27, as in the completion test below.
        db().getGoalDao().insert(new GoalRecord(0, 300.0, 7, 8, "15-01-2030", "t", "d", "", false, 27));
        MyGoalsActivity activity = Robolectric.buildActivity(MyGoalsActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.goals_rv);
        waitUntil(() -> rows(grid) == 1);
        View tile = row(grid, 0).findViewById(R.id.root_cv);

        pickRange(activity, 0); // "0 - 10"
        tile.performClick(); // before the reload lands
        // The dialog opened by the tap still shows the goal's date although the range reload had
        // not landed.
        assertEquals("15-01-2030", text(ShadowDialog.getLatestDialog().findViewById(R.id.date_tv), R.id.date_tv));
        // The range label only changes once the reload has finished.
        waitUntil(() -> text(activity, R.id.range_tv).equals("showing 0 - 10 records"));
    }

    @Test
    public void goalTurnsCompleteOnlyWhenTodaysLogsReachIt() throws Exception {
        // All logs use today's date, the same day as the goal.
        String today = DateUtils.getCurrentDate();
        // calories 300, sleep 7 h, water 8 cups, avatar 27
        db().getGoalDao().insert(new GoalRecord(0, 300.0, 7, 8, today, "t", today, "", false, 27));
        // Sleep of 7 hours and 8 cups of water meet the goal; calories of 200 fall 100 short of
        // 300.
        db().getSleepDao().insert(new SessionRecord(0, "23:00", "06:00", "t", today, "", 7));
        db().getWaterDao().insert(new MeasurementRecord(0, 8, "t", today, ""));
        db().getCaloriesDao().insert(new LogEntry(0, 200.0, "t", today, "CHEST", 5));
        ActivityController<GoalsActivity> controller = Robolectric.buildActivity(GoalsActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.goals_rv);
        waitUntil(() -> rows(list) == 1);
        // Short calories alone keep the goal incomplete.
        assertFalse(db().getGoalDao().getAll().get(0).getCompleted());

        // Another 100 brings today's calories to 300, exactly the goal.
        db().getCaloriesDao().insert(new LogEntry(0, 100.0, "t", today, "CHEST", 5));
        // Resuming runs the completion check again with the new log.
        controller.pause().resume();
        waitUntil(() -> db().getGoalDao().getAll().get(0).getCompleted());
        // the list is refilled after the check
        waitUntil(() -> "Completed".equals(text(row(list, 0), R.id.status_tv)));

        // The row's own delete button also asks for confirmation before removing the goal.
        row(list, 0).findViewById(R.id.delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); // "YES"
        waitUntil(() -> rows(list) == 0);
        assertTrue(db().getGoalDao().getAll().isEmpty());
    }
}
