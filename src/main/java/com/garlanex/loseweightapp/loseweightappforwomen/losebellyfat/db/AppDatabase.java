package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.db;

import android.content.Context;
import android.util.Log;

import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * Room database with one DAO per table, shared as a single instance through getInstance.
 */
public abstract class AppDatabase extends RoomDatabase {

    public abstract PlanDao getPlanDao();

    public abstract ExerciseDao getSleepDao();

    public abstract StepDao getStepDao();

    public abstract RecordDao2 getThirtyDayDao();

    public abstract TrainingPlanDao getTrainingPlanDao();

    public abstract ExerciseDao2 getWaterDao();

    public abstract WeightDao getWeightDao();

    public abstract GoalDao getGoalDao();

    public abstract RecordDao getMyPlanDao();

    public abstract CaloriesDao getCaloriesDao();

    public abstract WorkoutDao getDietDao();

    public abstract DaysDao getDaysDao();

    public void clearData() {
        instance.clearAllTables();
    }

    private static AppDatabase instance;

    private static AppDatabase buildDatabase(Context context) {
        RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(
                context,
                AppDatabase.class,
                "fitness_app.db"
        );

        // Lets DAO calls run on the main thread instead of Room throwing IllegalStateException.
        builder.allowMainThreadQueries();


        return builder.build();
    }
    public static AppDatabase getInstance(Context context) {
        // If building fails, the error and its trace are logged and null is returned. The next
        // call tries to build again.
        if (instance == null) {
            try {
                instance = buildDatabase(context);
            } catch (Exception e) {
                Log.e("",e.getLocalizedMessage(), e);
            }
        }
        return instance;

    }

    /**
     * Closes the shared database and drops it, so that files replaced meanwhile (a restore) are
     * opened anew by the next getInstance.
     */
    public static void closeInstance() {
        if (instance != null) {
            instance.close();
            instance = null;
        }
    }

}
