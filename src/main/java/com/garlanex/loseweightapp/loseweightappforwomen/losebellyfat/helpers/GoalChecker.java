/*
 * Reads today's goal and today's sleep, water and calorie records from AppDatabase, sums each
 * kind, and sets the goal to completed when all three sums reach its targets. When no goal exists
 * for the current date, it does nothing.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers;

import android.content.Context;

import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.db.AppDatabase;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.GoalRecord;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.LogEntry;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.MeasurementRecord;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.SessionRecord;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

/**
 * Marks today's goal completed once today's sleep, water and calorie totals all reach that goal's
 * targets.
 */
public final class GoalChecker {

    /**
     * Singleton instancing
     */
    public static final GoalChecker INSTANCE = new GoalChecker();

    private GoalChecker() {
    }

    /**
     * Update goal status
     */
    public static final Object updateGoalStatus(Context context) {
        // The work runs database queries directly, so the calling thread must be one where
        // AppDatabase allows queries.
        AppDatabase db = AppDatabase.getInstance(context);
        Collection goals = db.getGoalDao().getByGoalDate(DateUtils.INSTANCE.getCurrentDate());
        if (!goals.isEmpty()) {
            // Only the record returned by getFirstByGoalDate is checked and updated, even when
            // getByGoalDate returned several goals for the date.
            GoalRecord goal = db.getGoalDao().getFirstByGoalDate(
                    DateUtils.INSTANCE.getCurrentDate());
            List<SessionRecord> sleeps = db.getSleepDao().getByDate(
                    DateUtils.INSTANCE.getCurrentDate());
            // An empty list leaves its total at 0. A goal whose water, sleep and calorie targets
            // are all 0 is therefore completed even when nothing was logged.
            int totalSleepTime = 0;
            if (!sleeps.isEmpty()) {
                Iterator it = sleeps.iterator();
                while (it.hasNext()) {
                    totalSleepTime += ((SessionRecord) it.next()).getTotal();
                }
            }
            List<MeasurementRecord> waterRecords = db.getWaterDao().findByDate(
                    DateUtils.INSTANCE.getCurrentDate());
            int totalWater = 0;
            if (!waterRecords.isEmpty()) {
                Iterator it = waterRecords.iterator();
                while (it.hasNext()) {
                    totalWater += ((MeasurementRecord) it.next()).getValue();
                }
            }
            List<LogEntry> calories = db.getCaloriesDao().getByDate(
                    DateUtils.INSTANCE.getCurrentDate());
            // Calories are summed as a double and compared against the goal's calories target.
            double totalCalories = 0;
            if (!calories.isEmpty()) {
                Iterator it = calories.iterator();
                while (it.hasNext()) {
                    totalCalories += ((LogEntry) it.next()).getValue();
                }
            }
            // All three targets must be met: water, sleep and calories. For example, 6 cups against a target of 8 keeps
            // the goal open even when sleep and calories are met.
            if (!goal.getCompleted() && totalWater >= goal.getWater() &&
                    totalSleepTime >= goal.getSleep() &&
                    totalCalories >= goal.getCalories()) {
                // The goal is only ever set to completed here, never back. Once completed, the
                // !getCompleted() test makes later calls skip the update.
                goal.setCompleted(true);
                db.getGoalDao().update(goal);
            }
        }
        // Every path returns Kotlin's Unit.INSTANCE; the result carries no data.
        return Unit.INSTANCE;
    }
}
