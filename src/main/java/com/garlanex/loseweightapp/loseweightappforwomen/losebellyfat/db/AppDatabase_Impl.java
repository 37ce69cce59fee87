/*
 * Backs the app's Room database: it lazily builds one DAO object per getter, declares the
 * twelve-table schema at version 3, checks that schema after migrations, and can wipe every table.
 * createOpenHelper hands a RoomOpenHelper delegate to the SQLite helper factory, so SQLite's
 * create, open and upgrade events reach createAllTables, dropAllTables, onCreate, onOpen and
 * validateMigration. onOpen stores the open database in the inherited mDatabase field and starts
 * the invalidation tracker before any user callback runs. The DAO getters share the DAO fields and
 * use this object as their lock. The same table list is repeated in the schema SQL, the drop list,
 * clearAllTables, the tracker and the validation maps, so adding or renaming a table means editing
 * all of them together.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Concrete database whose only state of its own is the twelve lazily filled DAO fields below; the
 * connection, callbacks and transaction helpers come from RoomDatabase through AppDatabase.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Each DAO field starts null and is set at most once, inside a synchronized block of its
     * getter, and is never cleared again. volatile lets a thread that skips the lock, because it
     * sees a non-null value, also see the fully constructed DAO rather than a half-initialized
     * one.
     */
    private volatile TrainingPlanDao trainingPlanDao;

    private volatile PlanDao planDao;

    private volatile DaysDao daysDao;

    private volatile WorkoutDao workoutDao;

    private volatile StepDao stepDao;

    private volatile RecordDao recordDao;

    private volatile CaloriesDao caloriesDao;

    private volatile ExerciseDao exerciseDao;

    private volatile RecordDao2 recordDao2;

    private volatile ExerciseDao2 exerciseDao2;

    private volatile WeightDao weightDao;

    private volatile GoalDao goalDao;

  /**
   * Returns the single PlanDao for this database and builds it on first use. Every getter in this
   * class follows the same double-checked pattern on its own field.
   */
  @Override
  public PlanDao getPlanDao() {
    // Fast path: once the field is set, later calls return it without taking the lock.
    if (planDao != null) {
      return planDao;
    } else {
      // Every getter locks on this same object, so two threads creating different DAOs at the same
      // moment wait for each other, but only during first creation.
      synchronized(this) {
        // Second check inside the lock: a thread that waited while another thread created the DAO
        // returns that instance instead of building a second one. Without it, two callers could
        // end up holding different DAO objects.
        if(planDao == null) {
          planDao = new PlanDaoImpl(this);
        }
        return planDao;
      }
    }
  }

  /**
   * The ExerciseDao field is filled with a SleepDao instance; it is the only getter here whose
   * created class does not end in Impl. It caches the same way as the other getters.
   */
  @Override
  public ExerciseDao getSleepDao() {
    if (exerciseDao != null) {
      return exerciseDao;
    } else {
      synchronized(this) {
        if(exerciseDao == null) {
          exerciseDao = new SleepDao(this);
        }
        return exerciseDao;
      }
    }
  }

  /**
   * Lazily creates and caches the StepDao, using the same check, lock and recheck sequence as
   * getPlanDao.
   */
  @Override
  public StepDao getStepDao() {
    if (stepDao != null) {
      return stepDao;
    } else {
      synchronized(this) {
        if(stepDao == null) {
          stepDao = new StepDaoImpl(this);
        }
        return stepDao;
      }
    }
  }

  /**
   * The recordDao2 field, of type RecordDao2, holds a ThirtyDayDaoImpl. It is separate from
   * recordDao, which getMyPlanDao fills, so the two getters never share an instance.
   */
  @Override
  public RecordDao2 getThirtyDayDao() {
    if (recordDao2 != null) {
      return recordDao2;
    } else {
      synchronized(this) {
        if(recordDao2 == null) {
          recordDao2 = new ThirtyDayDaoImpl(this);
        }
        return recordDao2;
      }
    }
  }

  /**
   * Lazily creates and caches the TrainingPlanDao with the same double-checked locking on this
   * object.
   */
  @Override
  public TrainingPlanDao getTrainingPlanDao() {
    if (trainingPlanDao != null) {
      return trainingPlanDao;
    } else {
      synchronized(this) {
        if(trainingPlanDao == null) {
          trainingPlanDao = new TrainingPlanDaoImpl(this);
        }
        return trainingPlanDao;
      }
    }
  }

  /**
   * The exerciseDao2 field holds a WaterDaoImpl and is separate from exerciseDao used by
   * getSleepDao.
   */
  @Override
  public ExerciseDao2 getWaterDao() {
    if (exerciseDao2 != null) {
      return exerciseDao2;
    } else {
      synchronized(this) {
        if(exerciseDao2 == null) {
          exerciseDao2 = new WaterDaoImpl(this);
        }
        return exerciseDao2;
      }
    }
  }

  /**
   * Lazily creates and caches the WeightDao with the same double-checked pattern.
   */
  @Override
  public WeightDao getWeightDao() {
    if (weightDao != null) {
      return weightDao;
    } else {
      synchronized(this) {
        if(weightDao == null) {
          weightDao = new WeightDaoImpl(this);
        }
        return weightDao;
      }
    }
  }

  // Deletes every row of every table, then checkpoints the WAL and vacuums when possible.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries,
    // because deleting twelve tables and vacuuming can block for a long time.
    super.assertNotMainThread();
    // Takes the writable connection before the transaction so the cleanup in the finally block can
    // use the same handle.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All twelve deletes share one transaction: if any DELETE throws, setTransactionSuccessful
      // is skipped and endTransaction rolls back every delete, leaving the data as it was.
      super.beginTransaction();
      // validateMigration declares no foreign keys for any table, so the order of these deletes
      // has no constraint to respect. DELETE does not reset SQLite's AUTOINCREMENT counters: if
      // diet_model last gave out id 57, the next row inserted after clearing gets 58, not 1.
      _db.execSQL("DELETE FROM `training_plan_model`");
      _db.execSQL("DELETE FROM `plan_model`");
      _db.execSQL("DELETE FROM `days_model`");
      _db.execSQL("DELETE FROM `diet_model`");
      _db.execSQL("DELETE FROM `step_model`");
      _db.execSQL("DELETE FROM `my_plan_model`");
      _db.execSQL("DELETE FROM `weight_model`");
      _db.execSQL("DELETE FROM `water_model`");
      _db.execSQL("DELETE FROM `calories_model`");
      _db.execSQL("DELETE FROM `sleep_model`");
      _db.execSQL("DELETE FROM `goal_model`");
      _db.execSQL("DELETE FROM `thirty_day_model`");
      // Marks the transaction for commit. It is reached only when every DELETE succeeded.
      super.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure, so the transaction is always closed even when a DELETE
      // threw.
      super.endTransaction();
      // The checkpoint is issued as a query and its cursor is closed right away, since only the
      // side effect of copying the write-ahead log back into the main file is needed. It runs even
      // after a rolled-back clear.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside an open transaction, so a caller that wrapped clearAllTables
      // in its own outer transaction skips the vacuum instead of failing.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Lists the tables whose changes the tracker reports to observers, such as live queries. A table
   * left out of this list would still be written, but queries on it would not be refreshed when
   * its data changes.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "training_plan_model","plan_model","days_model","diet_model","step_model","my_plan_model","weight_model","water_model","calories_model","sleep_model","goal_model","thirty_day_model");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 3 passed to the Delegate is the schema version. The first hash string must equal the
    // value createAllTables writes into room_master_table, because RoomOpenHelper compares the
    // stored value with it when the database opens.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every statement uses IF NOT EXISTS, so running createAllTables against a database that
        // already has some of these tables leaves those tables and their rows untouched. The three
        // TEXT-keyed tables here and below get their keys from the inserted rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `training_plan_model` (`tpid` TEXT NOT NULL, `name` TEXT NOT NULL, `progress` REAL NOT NULL, `total` INTEGER NOT NULL, `started` INTEGER NOT NULL, `bg` INTEGER NOT NULL, `time` INTEGER NOT NULL, `kcal` INTEGER NOT NULL, `type` TEXT NOT NULL, `level` TEXT NOT NULL, `superType` TEXT NOT NULL, `free` INTEGER NOT NULL, `monthid` TEXT NOT NULL, `workouts` INTEGER NOT NULL, `my_plan` INTEGER NOT NULL, `day` TEXT NOT NULL, PRIMARY KEY(`tpid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `plan_model` (`pid` TEXT NOT NULL, `tpid` TEXT NOT NULL, `name` TEXT NOT NULL, `progress` INTEGER NOT NULL, `total` INTEGER NOT NULL, `selected` INTEGER NOT NULL, `favourite` INTEGER NOT NULL, `step` INTEGER NOT NULL, `count` INTEGER NOT NULL, `detail` TEXT NOT NULL, `type` TEXT NOT NULL, `level` TEXT NOT NULL, `superType` TEXT NOT NULL, `dayid` TEXT NOT NULL, `description` TEXT NOT NULL, `kcal` REAL NOT NULL, `time` INTEGER NOT NULL, `difficulty` TEXT NOT NULL, PRIMARY KEY(`pid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `days_model` (`id` TEXT NOT NULL, `tpid` TEXT NOT NULL, `name` TEXT NOT NULL, `progress` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // AUTOINCREMENT integer keys, used by diet_model and the tables after it except
        // thirty_day_model, let SQLite assign ids and never reuse an id from a deleted row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `diet_model` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `plan` TEXT NOT NULL, `type` TEXT NOT NULL, `day` TEXT NOT NULL, `bookmark` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `step_model` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `count` INTEGER NOT NULL, `step` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `superType` TEXT NOT NULL, `my_plan_id` INTEGER NOT NULL, `warmup` INTEGER NOT NULL, `difficulty` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `my_plan_model` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `count` INTEGER NOT NULL, `favourite` INTEGER NOT NULL, `notes` TEXT NOT NULL, `type` TEXT NOT NULL, `time` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `weight_model` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `weight` REAL NOT NULL, `date` TEXT NOT NULL, `notes` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `water_model` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `count` INTEGER NOT NULL, `timestamp` TEXT NOT NULL, `date` TEXT NOT NULL, `notes` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `calories_model` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `calories` REAL NOT NULL, `timestamp` TEXT NOT NULL, `date` TEXT NOT NULL, `type` TEXT NOT NULL, `workouts` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sleep_model` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `start` TEXT NOT NULL, `end` TEXT NOT NULL, `timestamp` TEXT NOT NULL, `date` TEXT NOT NULL, `notes` TEXT NOT NULL, `total` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `goal_model` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `calories` REAL NOT NULL, `sleep` INTEGER NOT NULL, `water` INTEGER NOT NULL, `goal_date` TEXT NOT NULL, `timestamp` TEXT NOT NULL, `date` TEXT NOT NULL, `notes` TEXT NOT NULL, `complete` INTEGER NOT NULL, `avatar` INTEGER NOT NULL)");
        // thirty_day_model has an INTEGER primary key without AUTOINCREMENT, unlike the other
        // integer-keyed tables, so SQLite does not keep a sequence counter for it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `thirty_day_model` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `counter` INTEGER NOT NULL, `active` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Bookkeeping table holding the schema identity; it is not in the invalidation tracker,
        // dropAllTables or clearAllTables, so clearing the data keeps it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id keeps exactly one row, so a repeated call overwrites
        // the stored hash instead of adding a second one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"9351c4aa5ab9d420e6536967ae2c1868\")");
      }

      // Drops only the twelve data tables, not room_master_table. RoomOpenHelper calls this when
      // it rebuilds the database instead of migrating it, and then calls createAllTables, which
      // refreshes the hash row by replacement.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `training_plan_model`");
        _db.execSQL("DROP TABLE IF EXISTS `plan_model`");
        _db.execSQL("DROP TABLE IF EXISTS `days_model`");
        _db.execSQL("DROP TABLE IF EXISTS `diet_model`");
        _db.execSQL("DROP TABLE IF EXISTS `step_model`");
        _db.execSQL("DROP TABLE IF EXISTS `my_plan_model`");
        _db.execSQL("DROP TABLE IF EXISTS `weight_model`");
        _db.execSQL("DROP TABLE IF EXISTS `water_model`");
        _db.execSQL("DROP TABLE IF EXISTS `calories_model`");
        _db.execSQL("DROP TABLE IF EXISTS `sleep_model`");
        _db.execSQL("DROP TABLE IF EXISTS `goal_model`");
        _db.execSQL("DROP TABLE IF EXISTS `thirty_day_model`");
      }

      // Runs once, when SQLite creates the database file for the first time, after the tables
      // exist, and forwards the event to the callbacks registered on the builder.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks may be null, in which case no callback runs. The size is read once, so callbacks added
        // while the loop runs are not visited.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any creation or migration has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored before the tracker is initialized and before callbacks run,
        // because both may reach the database through this object.
        AppDatabase_Impl.this.mDatabase = _db;
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        // Same null and fixed-size handling as the create-step loop. These callbacks run only
        // after the field above is set and internalInitInvalidationTracker has run.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
          }
        }
      }

      // Checks every table's schema against the layout its entity expects.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each map's initial capacity equals its column count. Each TableInfo.Column takes the
        // column name, its type affinity, whether it is NOT NULL, and its position in the primary
        // key, where 1 marks the only key column and 0 marks the others.
        final HashMap<String, TableInfo.Column> _columnsTrainingPlanModel = new HashMap<String, TableInfo.Column>(16);
        _columnsTrainingPlanModel.put("tpid", new TableInfo.Column("tpid", "TEXT", true, 1));
        _columnsTrainingPlanModel.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsTrainingPlanModel.put("progress", new TableInfo.Column("progress", "REAL", true, 0));
        _columnsTrainingPlanModel.put("total", new TableInfo.Column("total", "INTEGER", true, 0));
        _columnsTrainingPlanModel.put("started", new TableInfo.Column("started", "INTEGER", true, 0));
        _columnsTrainingPlanModel.put("bg", new TableInfo.Column("bg", "INTEGER", true, 0));
        _columnsTrainingPlanModel.put("time", new TableInfo.Column("time", "INTEGER", true, 0));
        _columnsTrainingPlanModel.put("kcal", new TableInfo.Column("kcal", "INTEGER", true, 0));
        _columnsTrainingPlanModel.put("type", new TableInfo.Column("type", "TEXT", true, 0));
        _columnsTrainingPlanModel.put("level", new TableInfo.Column("level", "TEXT", true, 0));
        _columnsTrainingPlanModel.put("superType", new TableInfo.Column("superType", "TEXT", true, 0));
        _columnsTrainingPlanModel.put("free", new TableInfo.Column("free", "INTEGER", true, 0));
        _columnsTrainingPlanModel.put("monthid", new TableInfo.Column("monthid", "TEXT", true, 0));
        _columnsTrainingPlanModel.put("workouts", new TableInfo.Column("workouts", "INTEGER", true, 0));
        _columnsTrainingPlanModel.put("my_plan", new TableInfo.Column("my_plan", "INTEGER", true, 0));
        _columnsTrainingPlanModel.put("day", new TableInfo.Column("day", "TEXT", true, 0));
        // Empty foreign-key and index sets mean the check expects the live table to have none; a
        // migration that added an index to this table would fail validation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrainingPlanModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTrainingPlanModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTrainingPlanModel = new TableInfo("training_plan_model", _columnsTrainingPlanModel, _foreignKeysTrainingPlanModel, _indicesTrainingPlanModel);
        // Reads the live table's columns, keys and indices from the open database so they can be
        // compared with the expected layout built above.
        final TableInfo _existingTrainingPlanModel = TableInfo.read(_db, "training_plan_model");
        // Any difference in column set, type, nullability or key position makes equals false. The
        // IllegalStateException then stops the open, and because the tables are checked in a fixed
        // order, later tables are not checked once one fails.
        if (! _infoTrainingPlanModel.equals(_existingTrainingPlanModel)) {
          throw new IllegalStateException("Migration didn't properly handle training_plan_model(com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.models.TrainingPlanModel).\n"
                  + " Expected:\n" + _infoTrainingPlanModel + "\n"
                  + " Found:\n" + _existingTrainingPlanModel);
        }
        // plan_model stores kcal as REAL and progress as INTEGER, while training_plan_model uses
        // INTEGER and REAL for the same column names; each table is checked against its own types,
        // so the two cannot be swapped.
        final HashMap<String, TableInfo.Column> _columnsPlanModel = new HashMap<String, TableInfo.Column>(18);
        _columnsPlanModel.put("pid", new TableInfo.Column("pid", "TEXT", true, 1));
        _columnsPlanModel.put("tpid", new TableInfo.Column("tpid", "TEXT", true, 0));
        _columnsPlanModel.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsPlanModel.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0));
        _columnsPlanModel.put("total", new TableInfo.Column("total", "INTEGER", true, 0));
        _columnsPlanModel.put("selected", new TableInfo.Column("selected", "INTEGER", true, 0));
        _columnsPlanModel.put("favourite", new TableInfo.Column("favourite", "INTEGER", true, 0));
        _columnsPlanModel.put("step", new TableInfo.Column("step", "INTEGER", true, 0));
        _columnsPlanModel.put("count", new TableInfo.Column("count", "INTEGER", true, 0));
        _columnsPlanModel.put("detail", new TableInfo.Column("detail", "TEXT", true, 0));
        _columnsPlanModel.put("type", new TableInfo.Column("type", "TEXT", true, 0));
        _columnsPlanModel.put("level", new TableInfo.Column("level", "TEXT", true, 0));
        _columnsPlanModel.put("superType", new TableInfo.Column("superType", "TEXT", true, 0));
        _columnsPlanModel.put("dayid", new TableInfo.Column("dayid", "TEXT", true, 0));
        _columnsPlanModel.put("description", new TableInfo.Column("description", "TEXT", true, 0));
        _columnsPlanModel.put("kcal", new TableInfo.Column("kcal", "REAL", true, 0));
        _columnsPlanModel.put("time", new TableInfo.Column("time", "INTEGER", true, 0));
        _columnsPlanModel.put("difficulty", new TableInfo.Column("difficulty", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlanModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlanModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlanModel = new TableInfo("plan_model", _columnsPlanModel, _foreignKeysPlanModel, _indicesPlanModel);
        final TableInfo _existingPlanModel = TableInfo.read(_db, "plan_model");
        if (! _infoPlanModel.equals(_existingPlanModel)) {
          throw new IllegalStateException("Migration didn't properly handle plan_model(com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.models.PlanModel).\n"
                  + " Expected:\n" + _infoPlanModel + "\n"
                  + " Found:\n" + _existingPlanModel);
        }
        final HashMap<String, TableInfo.Column> _columnsDaysModel = new HashMap<String, TableInfo.Column>(4);
        _columnsDaysModel.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsDaysModel.put("tpid", new TableInfo.Column("tpid", "TEXT", true, 0));
        _columnsDaysModel.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsDaysModel.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDaysModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDaysModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDaysModel = new TableInfo("days_model", _columnsDaysModel, _foreignKeysDaysModel, _indicesDaysModel);
        final TableInfo _existingDaysModel = TableInfo.read(_db, "days_model");
        if (! _infoDaysModel.equals(_existingDaysModel)) {
          throw new IllegalStateException("Migration didn't properly handle days_model(com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.models.DaysModel).\n"
                  + " Expected:\n" + _infoDaysModel + "\n"
                  + " Found:\n" + _existingDaysModel);
        }
        // Integer-keyed tables expect id as INTEGER with key position 1. A migration that rebuilt
        // diet_model with a TEXT id would fail here with both layouts in the message.
        final HashMap<String, TableInfo.Column> _columnsDietModel = new HashMap<String, TableInfo.Column>(6);
        _columnsDietModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsDietModel.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsDietModel.put("plan", new TableInfo.Column("plan", "TEXT", true, 0));
        _columnsDietModel.put("type", new TableInfo.Column("type", "TEXT", true, 0));
        _columnsDietModel.put("day", new TableInfo.Column("day", "TEXT", true, 0));
        _columnsDietModel.put("bookmark", new TableInfo.Column("bookmark", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDietModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDietModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDietModel = new TableInfo("diet_model", _columnsDietModel, _foreignKeysDietModel, _indicesDietModel);
        final TableInfo _existingDietModel = TableInfo.read(_db, "diet_model");
        if (! _infoDietModel.equals(_existingDietModel)) {
          throw new IllegalStateException("Migration didn't properly handle diet_model(com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.models.DietModel).\n"
                  + " Expected:\n" + _infoDietModel + "\n"
                  + " Found:\n" + _existingDietModel);
        }
        final HashMap<String, TableInfo.Column> _columnsStepModel = new HashMap<String, TableInfo.Column>(9);
        _columnsStepModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsStepModel.put("count", new TableInfo.Column("count", "INTEGER", true, 0));
        _columnsStepModel.put("step", new TableInfo.Column("step", "INTEGER", true, 0));
        _columnsStepModel.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsStepModel.put("description", new TableInfo.Column("description", "TEXT", true, 0));
        _columnsStepModel.put("superType", new TableInfo.Column("superType", "TEXT", true, 0));
        _columnsStepModel.put("my_plan_id", new TableInfo.Column("my_plan_id", "INTEGER", true, 0));
        _columnsStepModel.put("warmup", new TableInfo.Column("warmup", "INTEGER", true, 0));
        _columnsStepModel.put("difficulty", new TableInfo.Column("difficulty", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStepModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStepModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStepModel = new TableInfo("step_model", _columnsStepModel, _foreignKeysStepModel, _indicesStepModel);
        final TableInfo _existingStepModel = TableInfo.read(_db, "step_model");
        if (! _infoStepModel.equals(_existingStepModel)) {
          throw new IllegalStateException("Migration didn't properly handle step_model(com.garlanex.young.girl.workouts.home.free.fitnessworkout.models.StepsModel).\n"
                  + " Expected:\n" + _infoStepModel + "\n"
                  + " Found:\n" + _existingStepModel);
        }
        final HashMap<String, TableInfo.Column> _columnsMyPlanModel = new HashMap<String, TableInfo.Column>(7);
        _columnsMyPlanModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsMyPlanModel.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsMyPlanModel.put("count", new TableInfo.Column("count", "INTEGER", true, 0));
        _columnsMyPlanModel.put("favourite", new TableInfo.Column("favourite", "INTEGER", true, 0));
        _columnsMyPlanModel.put("notes", new TableInfo.Column("notes", "TEXT", true, 0));
        _columnsMyPlanModel.put("type", new TableInfo.Column("type", "TEXT", true, 0));
        _columnsMyPlanModel.put("time", new TableInfo.Column("time", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyPlanModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMyPlanModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyPlanModel = new TableInfo("my_plan_model", _columnsMyPlanModel, _foreignKeysMyPlanModel, _indicesMyPlanModel);
        final TableInfo _existingMyPlanModel = TableInfo.read(_db, "my_plan_model");
        if (! _infoMyPlanModel.equals(_existingMyPlanModel)) {
          throw new IllegalStateException("Migration didn't properly handle my_plan_model(com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.models.MyPlanModel).\n"
                  + " Expected:\n" + _infoMyPlanModel + "\n"
                  + " Found:\n" + _existingMyPlanModel);
        }
        // Example: if a migration added a fifth column to weight_model, the table read from disk
        // would have five columns against the four expected, equals would return false, and
        // opening would throw.
        final HashMap<String, TableInfo.Column> _columnsWeightModel = new HashMap<String, TableInfo.Column>(4);
        _columnsWeightModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsWeightModel.put("weight", new TableInfo.Column("weight", "REAL", true, 0));
        _columnsWeightModel.put("date", new TableInfo.Column("date", "TEXT", true, 0));
        _columnsWeightModel.put("notes", new TableInfo.Column("notes", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWeightModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWeightModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWeightModel = new TableInfo("weight_model", _columnsWeightModel, _foreignKeysWeightModel, _indicesWeightModel);
        final TableInfo _existingWeightModel = TableInfo.read(_db, "weight_model");
        if (! _infoWeightModel.equals(_existingWeightModel)) {
          throw new IllegalStateException("Migration didn't properly handle weight_model(com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.models.WeightModel).\n"
                  + " Expected:\n" + _infoWeightModel + "\n"
                  + " Found:\n" + _existingWeightModel);
        }
        final HashMap<String, TableInfo.Column> _columnsWaterModel = new HashMap<String, TableInfo.Column>(5);
        _columnsWaterModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsWaterModel.put("count", new TableInfo.Column("count", "INTEGER", true, 0));
        _columnsWaterModel.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 0));
        _columnsWaterModel.put("date", new TableInfo.Column("date", "TEXT", true, 0));
        _columnsWaterModel.put("notes", new TableInfo.Column("notes", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWaterModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWaterModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWaterModel = new TableInfo("water_model", _columnsWaterModel, _foreignKeysWaterModel, _indicesWaterModel);
        final TableInfo _existingWaterModel = TableInfo.read(_db, "water_model");
        if (! _infoWaterModel.equals(_existingWaterModel)) {
          throw new IllegalStateException("Migration didn't properly handle water_model(com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.models.WaterModel).\n"
                  + " Expected:\n" + _infoWaterModel + "\n"
                  + " Found:\n" + _existingWaterModel);
        }
        final HashMap<String, TableInfo.Column> _columnsCaloriesModel = new HashMap<String, TableInfo.Column>(6);
        _columnsCaloriesModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsCaloriesModel.put("calories", new TableInfo.Column("calories", "REAL", true, 0));
        _columnsCaloriesModel.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 0));
        _columnsCaloriesModel.put("date", new TableInfo.Column("date", "TEXT", true, 0));
        _columnsCaloriesModel.put("type", new TableInfo.Column("type", "TEXT", true, 0));
        _columnsCaloriesModel.put("workouts", new TableInfo.Column("workouts", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCaloriesModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCaloriesModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCaloriesModel = new TableInfo("calories_model", _columnsCaloriesModel, _foreignKeysCaloriesModel, _indicesCaloriesModel);
        final TableInfo _existingCaloriesModel = TableInfo.read(_db, "calories_model");
        if (! _infoCaloriesModel.equals(_existingCaloriesModel)) {
          throw new IllegalStateException("Migration didn't properly handle calories_model(com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.models.CaloriesModel).\n"
                  + " Expected:\n" + _infoCaloriesModel + "\n"
                  + " Found:\n" + _existingCaloriesModel);
        }
        final HashMap<String, TableInfo.Column> _columnsSleepModel = new HashMap<String, TableInfo.Column>(7);
        _columnsSleepModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSleepModel.put("start", new TableInfo.Column("start", "TEXT", true, 0));
        _columnsSleepModel.put("end", new TableInfo.Column("end", "TEXT", true, 0));
        _columnsSleepModel.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 0));
        _columnsSleepModel.put("date", new TableInfo.Column("date", "TEXT", true, 0));
        _columnsSleepModel.put("notes", new TableInfo.Column("notes", "TEXT", true, 0));
        _columnsSleepModel.put("total", new TableInfo.Column("total", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSleepModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSleepModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSleepModel = new TableInfo("sleep_model", _columnsSleepModel, _foreignKeysSleepModel, _indicesSleepModel);
        final TableInfo _existingSleepModel = TableInfo.read(_db, "sleep_model");
        if (! _infoSleepModel.equals(_existingSleepModel)) {
          throw new IllegalStateException("Migration didn't properly handle sleep_model(com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.models.SleepModel).\n"
                  + " Expected:\n" + _infoSleepModel + "\n"
                  + " Found:\n" + _existingSleepModel);
        }
        final HashMap<String, TableInfo.Column> _columnsGoalModel = new HashMap<String, TableInfo.Column>(10);
        _columnsGoalModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsGoalModel.put("calories", new TableInfo.Column("calories", "REAL", true, 0));
        _columnsGoalModel.put("sleep", new TableInfo.Column("sleep", "INTEGER", true, 0));
        _columnsGoalModel.put("water", new TableInfo.Column("water", "INTEGER", true, 0));
        _columnsGoalModel.put("goal_date", new TableInfo.Column("goal_date", "TEXT", true, 0));
        _columnsGoalModel.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 0));
        _columnsGoalModel.put("date", new TableInfo.Column("date", "TEXT", true, 0));
        _columnsGoalModel.put("notes", new TableInfo.Column("notes", "TEXT", true, 0));
        _columnsGoalModel.put("complete", new TableInfo.Column("complete", "INTEGER", true, 0));
        _columnsGoalModel.put("avatar", new TableInfo.Column("avatar", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGoalModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGoalModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGoalModel = new TableInfo("goal_model", _columnsGoalModel, _foreignKeysGoalModel, _indicesGoalModel);
        final TableInfo _existingGoalModel = TableInfo.read(_db, "goal_model");
        if (! _infoGoalModel.equals(_existingGoalModel)) {
          throw new IllegalStateException("Migration didn't properly handle goal_model(com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.models.GoalModel).\n"
                  + " Expected:\n" + _infoGoalModel + "\n"
                  + " Found:\n" + _existingGoalModel);
        }
        // Last table checked; reaching the end without a throw means all twelve tables match, and
        // RoomOpenHelper can go on to record the new version and open the database.
        final HashMap<String, TableInfo.Column> _columnsThirtyDayModel = new HashMap<String, TableInfo.Column>(4);
        _columnsThirtyDayModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsThirtyDayModel.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsThirtyDayModel.put("counter", new TableInfo.Column("counter", "INTEGER", true, 0));
        _columnsThirtyDayModel.put("active", new TableInfo.Column("active", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysThirtyDayModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesThirtyDayModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoThirtyDayModel = new TableInfo("thirty_day_model", _columnsThirtyDayModel, _foreignKeysThirtyDayModel, _indicesThirtyDayModel);
        final TableInfo _existingThirtyDayModel = TableInfo.read(_db, "thirty_day_model");
        if (! _infoThirtyDayModel.equals(_existingThirtyDayModel)) {
          throw new IllegalStateException("Migration didn't properly handle thirty_day_model(com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.models.ThirtyDayModel).\n"
                  + " Expected:\n" + _infoThirtyDayModel + "\n"
                  + " Found:\n" + _existingThirtyDayModel);
        }
      }
    }, "9351c4aa5ab9d420e6536967ae2c1868", "f74a842dcf152a59f26aa98f5daa2c48");
    // Builds the configuration for the underlying SQLite helper from the Room configuration,
    // taking its Android context and file name as given; with the framework helper, a null name
    // gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
    _sqliteConfigBuilder.name(config.name);
    // Registering the RoomOpenHelper as the SQLite callback is what routes create, upgrade and
    // open events into the delegate above; without it, the schema would never be created or
    // validated.
    _sqliteConfigBuilder.callback(_openHelper);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    // The helper factory comes from the Room configuration, so the SQLite implementation is chosen
    // by whoever built the database, not by this class.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Lazily creates and caches the CaloriesDao with the same double-checked locking on this object.
   */
  @Override
  public CaloriesDao getCaloriesDao() {
    if (caloriesDao != null) {
      return caloriesDao;
    } else {
      synchronized(this) {
        if(caloriesDao == null) {
          caloriesDao = new CaloriesDaoImpl(this);
        }
        return caloriesDao;
      }
    }
  }

  /**
   * Lazily creates and caches the DaysDao with the same double-checked locking on this object.
   */
  @Override
  public DaysDao getDaysDao() {
    if (daysDao != null) {
      return daysDao;
    } else {
      synchronized(this) {
        if(daysDao == null) {
          daysDao = new DaysDaoImpl(this);
        }
        return daysDao;
      }
    }
  }

  /**
   * The workoutDao field, of type WorkoutDao, holds a DietDaoImpl, and getDietDao is the only
   * getter that fills it.
   */
  @Override
  public WorkoutDao getDietDao() {
    if (workoutDao != null) {
      return workoutDao;
    } else {
      synchronized(this) {
        if(workoutDao == null) {
          workoutDao = new DietDaoImpl(this);
        }
        return workoutDao;
      }
    }
  }

  /**
   * Lazily creates and caches the GoalDao with the same double-checked locking on this object.
   */
  @Override
  public GoalDao getGoalDao() {
    if (goalDao != null) {
      return goalDao;
    } else {
      synchronized(this) {
        if(goalDao == null) {
          goalDao = new GoalDaoImpl(this);
        }
        return goalDao;
      }
    }
  }

  /**
   * The recordDao field, of type RecordDao, holds a MyPlanDaoImpl, and getMyPlanDao is the only
   * getter that fills it; it is separate from the recordDao2 field behind getThirtyDayDao.
   */
  @Override
  public RecordDao getMyPlanDao() {
    if (recordDao != null) {
      return recordDao;
    } else {
      synchronized(this) {
        if(recordDao == null) {
          recordDao = new MyPlanDaoImpl(this);
        }
        return recordDao;
      }
    }
  }
}
