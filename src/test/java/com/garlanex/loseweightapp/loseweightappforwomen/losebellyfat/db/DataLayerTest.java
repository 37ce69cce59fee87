/*
 * Robolectric tests for each DAO of AppDatabase: rows are inserted through the DAO, read back with
 * its queries, and checked field by field. setUp forgets the previous database before getInstance,
 * so every test starts on an empty store, and tearDown closes it. Two helpers build plan and diet
 * rows with fixed values, so each test sets only the keys its query filters on.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.db;

import static com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.BodyPart;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.WorkoutProvider;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.Exercise;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.GoalRecord;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.LogEntry;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.Measurement;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.MeasurementRecord;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.SessionRecord;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.StepModel;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.Workout;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.WorkoutItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The tables the jobs rest on, through the database as the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    private AppDatabase db;

    @Before
    public void setUp() throws Exception {
        // Each test starts with a new database.
        forgetDatabase();
        db = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        db.close();
    }

    /**
     * The title carries the pid and the category carries the day id. The subtitle "CHEST_BEGINNER"
     * is the plan key that getByTpid matches.
     */
    private static Workout workout(String pid, String dayId) {
        Workout workout = new Workout();
        workout.setTitle(pid);
        workout.setSubtitle("CHEST_BEGINNER");
        workout.setCategory(dayId);
        workout.setTip("BEGINNER");
        workout.setReps(12);
        return workout;
    }

    @Test
    public void planRowsByDayId() {
        db.getPlanDao().insertAll(Arrays.asList(workout("a", "day1"), workout("b", "day2")));
        // Filters on the category only: "day1" matches row "a", and "day2" keeps "b" out.
        List<Workout> day1 = db.getPlanDao().getByDayId("day1");
        assertEquals(1, day1.size());
        assertEquals("a", day1.get(0).getTitle());
        assertEquals("BEGINNER", day1.get(0).getTip());
        assertEquals(12, day1.get(0).getReps());
    }

    @Test
    public void planDeleteUpdatesTheRow() {
        Workout workout = workout("a", "day1");
        db.getPlanDao().insertAll(Collections.singletonList(workout));
        workout.setSortOrder(1);
        workout.setFavorite(Workout.YesNo.YES.getValue());
        // The row is not removed: it comes back with the sortOrder and favorite just set, so this
        // DAO's delete writes the changed fields.
        db.getPlanDao().delete(workout);
        List<Workout> stored = db.getPlanDao().getByTpid("CHEST_BEGINNER");
        assertEquals(1, stored.size());
        assertEquals(1, stored.get(0).getSortOrder());
        assertEquals(1, stored.get(0).getFavorite());
    }

    @Test
    public void thirtyDayInsertStoresADayNotYetStored() {
        db.getThirtyDayDao().insert(new Exercise(3, "Day 3", 1, true));
        List<Exercise> days = db.getThirtyDayDao().getAll();
        assertEquals(1, days.size());
        // The only stored row reads a count of 1, as passed to the constructor.
        assertEquals(1, days.get(0).getCount());
    }

    @Test
    public void stepsByBodyPartAndByPlanId() {
        db.getStepDao().insertAll(WorkoutProvider.getExercises());
        List<StepModel> abs = db.getStepDao().findBySuperType(BodyPart.ABS.getLabel());
        assertEquals(6, abs.size());
        StepModel chosen = abs.get(2);
        // Setting the id to 0 makes the copy a new row rather than a replacement; the plan-7 query
        // finds exactly one row.
        chosen.setId(0);
        chosen.setPlanId(7);
        db.getStepDao().insertAll(Collections.singletonList(chosen));
        List<StepModel> planSteps = db.getStepDao().getStepsByPlanId(7);
        assertEquals(1, planSteps.size());
        assertEquals("Butt Bridge", planSteps.get(0).getName());
        assertEquals(BodyPart.ABS.getLabel(), planSteps.get(0).getBodyPart());
        // The copy keeps the name, body part and image id of the chosen row, index 2.
        assertEquals(2, planSteps.get(0).getImageId());
        // The default steps still number 30 after the plan-7 copy is inserted.
        assertEquals(30, db.getStepDao().getDefaultSteps().size());
    }

    @Test
    public void sleepAndCaloriesByDate() {
        db.getSleepDao().insert(new SessionRecord(0, "23:00", "07:00", "t", "01-02-2024", "", 8));
        db.getSleepDao().insert(new SessionRecord(0, "22:00", "06:00", "t", "02-02-2024", "", 8));
        db.getCaloriesDao().insert(new LogEntry(0, 12.5, "t", "01-02-2024", "ABS", 6));
        // The date must match exactly: the row for "02-02-2024" is left out.
        List<SessionRecord> sleep = db.getSleepDao().getByDate("01-02-2024");
        assertEquals(1, sleep.size());
        assertEquals("23:00", sleep.get(0).getStart());
        assertEquals(12.5, db.getCaloriesDao().getByDate("01-02-2024").get(0).getValue(), 0.0);
        // No calories are stored for a day that has only a sleep row.
        assertEquals(0, db.getCaloriesDao().getByDate("02-02-2024").size());
    }

    @Test
    public void goalByGoalDate() {
        db.getGoalDao().insert(new GoalRecord(0, 300.0, 8, 6, "01-02-2024", "t", "31-01-2024", "", false, 2));
        GoalRecord goal = db.getGoalDao().getFirstByGoalDate("01-02-2024");
        assertEquals(300.0, goal.getCalories(), 0.0);
        assertEquals(6, goal.getWater());
        assertEquals(2, goal.getAvatar());
        assertEquals(1, db.getGoalDao().getByGoalDate("01-02-2024").size());
        // getFirstByGoalDate gives null, and not an exception, when no goal has that date.
        assertNull(db.getGoalDao().getFirstByGoalDate("02-02-2024"));
    }

    /**
     * The meal type goes in the description field, which getByDayAndType matches together with the
     * day.
     */
    private static WorkoutItem diet(String day, String type, String name) {
        WorkoutItem item = new WorkoutItem();
        item.setTitle(name);
        item.setSubtitle("eggs");
        item.setDay(day);
        item.setDescription(type);
        return item;
    }

    @Test
    public void dietByDayAndType() {
        db.getDietDao().insert(diet("Monday", "Lunch", "soup"));
        db.getDietDao().insert(diet("Monday", "Dinner", "fish"));
        List<WorkoutItem> lunch = db.getDietDao().getByDayAndType("Monday", "Lunch");
        assertEquals(1, lunch.size());
        assertEquals("soup", lunch.get(0).getTitle());
        assertEquals(2, db.getDietDao().getAll().size());
    }

    @Test
    public void weightAndWater() {
        db.getWeightDao().insert(new Measurement(0, 61.5f, "01-02-2024", ""));
        Measurement weight = db.getWeightDao().getAll().get(0);
        assertEquals(61.5f, weight.getRatio(), 0.0f);
        db.getWeightDao().delete(weight);
        // Deleting the read-back row leaves the weight table empty.
        assertEquals(0, db.getWeightDao().getAll().size());

        db.getWaterDao().insert(new MeasurementRecord(0, 3, "t", "01-02-2024", ""));
        db.getWaterDao().insert(new MeasurementRecord(0, 2, "t", "02-02-2024", ""));
        List<MeasurementRecord> today = db.getWaterDao().findByDate("01-02-2024");
        assertEquals(1, today.size());
        assertEquals(3, today.get(0).getValue());
        db.getWaterDao().delete(today.get(0));
        // Deleting one day's water row leaves the other day's row.
        assertEquals(1, db.getWaterDao().getAll().size());
    }
}
