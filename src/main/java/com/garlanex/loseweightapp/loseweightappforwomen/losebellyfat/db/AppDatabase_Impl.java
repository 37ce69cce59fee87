package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.db;

import java.util.HashMap;
import java.util.HashSet;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * The DAO fields are volatile because the getters read them outside the lock. Without it, a
     * thread could see the reference before the writes made by the DAO's constructor are visible.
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

  @Override
  public PlanDao getPlanDao() {
    // This is double-checked lazy creation. The unlocked read is the fast path once the field is
    // set, and the second check under the lock stops two racing threads from each building an
    // instance. Every getter locks on this same object, so first calls to different getters wait
    // on each other and on any other code synchronizing on this database.
    if (planDao != null) {
      return planDao;
    } else {
      synchronized(this) {
        if(planDao == null) {
          planDao = new PlanDaoImpl(this);
        }
        return planDao;
      }
    }
  }

  @Override
  public ExerciseDao getExerciseDao() {
    // Same lazily created single instance as getPlanDao.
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

  @Override
  public StepDao getStepDao() {
    // Same lazily created single instance as getPlanDao.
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

  @Override
  public RecordDao2 getRecordDao2() {
    // Same lazily created single instance as getPlanDao.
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

  @Override
  public TrainingPlanDao getTrainingPlanDao() {
    // Same lazily created single instance as getPlanDao.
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

  @Override
  public ExerciseDao2 getExerciseDao2() {
    // Same lazily created single instance as getPlanDao.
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

  @Override
  public WeightDao getWeightDao() {
    // Same lazily created single instance as getPlanDao.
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
  public void c() {
    super.a();
    final b.r.a.b_2 _db = super.i().b();
    try {
      super.b();
      // These deletes leave SQLite's sqlite_sequence table untouched, so AUTOINCREMENT tables keep
      // counting from their old highest id after being emptied. No table declares a foreign key,
      // since every foreign-key set in the schema check is empty, so the order of these statements
      // does not matter.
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
      super.r();
    } finally {
      // This finally block runs even when one of the DELETE statements throws, so the checkpoint
      // and the VACUUM attempt still happen. The exception still propagates afterwards unless
      // something in this block throws first.
      super.g();
      _db.C("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped whenever the connection still
      // reports one open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected b.q.d_2 e() {
    // This lists the same twelve tables as the CREATE, DROP and DELETE statements. A table added
    // to one of those lists has to be added to all four.
    return new b.q.d_2(this, "training_plan_model","plan_model","days_model","diet_model","step_model","my_plan_model","weight_model","water_model","calories_model","sleep_model","goal_model","thirty_day_model");
  }

  @Override
  protected b.r.a.c_2 f(b.q.a config) {
    final b.q.h_2 _openHelper = new b.q.h_2(config, new b.q.h_2.a(3) {
      @Override
      public void a(b.r.a.b_2 _db) {
        // Column names, types, NOT NULL flags and primary keys in these statements must match the
        // layout the schema check builds for the same table, or that check throws. For example,
        // progress is REAL here but INTEGER in plan_model, and kcal is INTEGER here but REAL in
        // plan_model. The check mirrors both, so a type changed in only one place fails at open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `training_plan_model` (`tpid` TEXT NOT NULL, `name` TEXT NOT NULL, `progress` REAL NOT NULL, `total` INTEGER NOT NULL, `started` INTEGER NOT NULL, `bg` INTEGER NOT NULL, `time` INTEGER NOT NULL, `kcal` INTEGER NOT NULL, `type` TEXT NOT NULL, `level` TEXT NOT NULL, `superType` TEXT NOT NULL, `free` INTEGER NOT NULL, `monthid` TEXT NOT NULL, `workouts` INTEGER NOT NULL, `my_plan` INTEGER NOT NULL, `day` TEXT NOT NULL, PRIMARY KEY(`tpid`))");
        // The TEXT primary keys in this table, training_plan_model and days_model are never
        // generated. A caller must supply them, and a second row with the same key conflicts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `plan_model` (`pid` TEXT NOT NULL, `tpid` TEXT NOT NULL, `name` TEXT NOT NULL, `progress` INTEGER NOT NULL, `total` INTEGER NOT NULL, `selected` INTEGER NOT NULL, `favourite` INTEGER NOT NULL, `step` INTEGER NOT NULL, `count` INTEGER NOT NULL, `detail` TEXT NOT NULL, `type` TEXT NOT NULL, `level` TEXT NOT NULL, `superType` TEXT NOT NULL, `dayid` TEXT NOT NULL, `description` TEXT NOT NULL, `kcal` REAL NOT NULL, `time` INTEGER NOT NULL, `difficulty` TEXT NOT NULL, PRIMARY KEY(`pid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `days_model` (`id` TEXT NOT NULL, `tpid` TEXT NOT NULL, `name` TEXT NOT NULL, `progress` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `diet_model` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `plan` TEXT NOT NULL, `type` TEXT NOT NULL, `day` TEXT NOT NULL, `bookmark` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `step_model` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `count` INTEGER NOT NULL, `step` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `superType` TEXT NOT NULL, `my_plan_id` INTEGER NOT NULL, `warmup` INTEGER NOT NULL, `difficulty` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `my_plan_model` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `count` INTEGER NOT NULL, `favourite` INTEGER NOT NULL, `notes` TEXT NOT NULL, `type` TEXT NOT NULL, `time` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `weight_model` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `weight` REAL NOT NULL, `date` TEXT NOT NULL, `notes` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `water_model` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `count` INTEGER NOT NULL, `timestamp` TEXT NOT NULL, `date` TEXT NOT NULL, `notes` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `calories_model` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `calories` REAL NOT NULL, `timestamp` TEXT NOT NULL, `date` TEXT NOT NULL, `type` TEXT NOT NULL, `workouts` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sleep_model` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `start` TEXT NOT NULL, `end` TEXT NOT NULL, `timestamp` TEXT NOT NULL, `date` TEXT NOT NULL, `notes` TEXT NOT NULL, `total` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `goal_model` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `calories` REAL NOT NULL, `sleep` INTEGER NOT NULL, `water` INTEGER NOT NULL, `goal_date` TEXT NOT NULL, `timestamp` TEXT NOT NULL, `date` TEXT NOT NULL, `notes` TEXT NOT NULL, `complete` INTEGER NOT NULL, `avatar` INTEGER NOT NULL)");
        // Unlike the other integer-keyed tables, this id has no AUTOINCREMENT. SQLite may
        // therefore reuse the id of a deleted highest row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `thirty_day_model` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `counter` INTEGER NOT NULL, `active` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The string stored here is the same one passed as the first string argument when the
        // helper is built at the end of this method, so the two have to change together. INSERT OR
        // REPLACE keeps a single row with this id even when this step runs again on an existing
        // file.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"9351c4aa5ab9d420e6536967ae2c1868\")");
      }

      @Override
      public void b(b.r.a.b_2 _db) {
        // room_master_table is not dropped here. After a drop followed by the create step, its one
        // row is overwritten in place rather than added a second time.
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

      @Override
      protected void c(b.r.a.b_2 _db) {
        // g may be null, in which case no callback runs. The size is read once, so callbacks added
        // while the loop runs are not visited.
        if (AppDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.g.size(); _i < _size; _i++) {
            ((b.q.f_2.b_2) AppDatabase_Impl.this.g.get(_i)).a(_db);
          }
        }
      }

      @Override
      public void d(b.r.a.b_2 _db) {
        AppDatabase_Impl.this.a_4 = _db;
        AppDatabase_Impl.this.m(_db);
        // Same null and fixed-size handling as the create-step loop. These callbacks run only
        // after the field above is set and m has been called.
        if (AppDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.g.size(); _i < _size; _i++) {
            ((b.q.f_2.b_2) AppDatabase_Impl.this.g.get(_i)).b(_db);
          }
        }
      }

      // Checks every table's schema against the layout its entity expects.
      @Override
      protected void e(b.r.a.b_2 _db) {
        // Each map is sized to its table's column count, e.g. 16 here and 18 for plan_model. The
        // third argument is true for every column, matching NOT NULL on every column in the CREATE
        // statements. The fourth is 1 only for the column declared PRIMARY KEY.
        final HashMap<String, b.q.l.a.a_2> _columnsTrainingPlanModel = new HashMap<String, b.q.l.a.a_2>(16);
        _columnsTrainingPlanModel.put("tpid", new b.q.l.a.a_2("tpid", "TEXT", true, 1));
        _columnsTrainingPlanModel.put("name", new b.q.l.a.a_2("name", "TEXT", true, 0));
        _columnsTrainingPlanModel.put("progress", new b.q.l.a.a_2("progress", "REAL", true, 0));
        _columnsTrainingPlanModel.put("total", new b.q.l.a.a_2("total", "INTEGER", true, 0));
        _columnsTrainingPlanModel.put("started", new b.q.l.a.a_2("started", "INTEGER", true, 0));
        _columnsTrainingPlanModel.put("bg", new b.q.l.a.a_2("bg", "INTEGER", true, 0));
        _columnsTrainingPlanModel.put("time", new b.q.l.a.a_2("time", "INTEGER", true, 0));
        _columnsTrainingPlanModel.put("kcal", new b.q.l.a.a_2("kcal", "INTEGER", true, 0));
        _columnsTrainingPlanModel.put("type", new b.q.l.a.a_2("type", "TEXT", true, 0));
        _columnsTrainingPlanModel.put("level", new b.q.l.a.a_2("level", "TEXT", true, 0));
        _columnsTrainingPlanModel.put("superType", new b.q.l.a.a_2("superType", "TEXT", true, 0));
        _columnsTrainingPlanModel.put("free", new b.q.l.a.a_2("free", "INTEGER", true, 0));
        _columnsTrainingPlanModel.put("monthid", new b.q.l.a.a_2("monthid", "TEXT", true, 0));
        _columnsTrainingPlanModel.put("workouts", new b.q.l.a.a_2("workouts", "INTEGER", true, 0));
        _columnsTrainingPlanModel.put("my_plan", new b.q.l.a.a_2("my_plan", "INTEGER", true, 0));
        _columnsTrainingPlanModel.put("day", new b.q.l.a.a_2("day", "TEXT", true, 0));
        final HashSet<b.q.l.a.b_2> _foreignKeysTrainingPlanModel = new HashSet<b.q.l.a.b_2>(0);
        final HashSet<b.q.l.a.d_2> _indicesTrainingPlanModel = new HashSet<b.q.l.a.d_2>(0);
        final b.q.l.a _infoTrainingPlanModel = new b.q.l.a("training_plan_model", _columnsTrainingPlanModel, _foreignKeysTrainingPlanModel, _indicesTrainingPlanModel);
        final b.q.l.a _existingTrainingPlanModel = b.q.l.a.a(_db, "training_plan_model");
        // The first table whose layout differs stops the check with an exception carrying both
        // layouts. Tables after it are not examined.
        if (! _infoTrainingPlanModel.equals(_existingTrainingPlanModel)) {
          throw new IllegalStateException("Migration didn't properly handle training_plan_model(com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.models.TrainingPlanModel).\n"
                  + " Expected:\n" + _infoTrainingPlanModel + "\n"
                  + " Found:\n" + _existingTrainingPlanModel);
        }
        final HashMap<String, b.q.l.a.a_2> _columnsPlanModel = new HashMap<String, b.q.l.a.a_2>(18);
        _columnsPlanModel.put("pid", new b.q.l.a.a_2("pid", "TEXT", true, 1));
        _columnsPlanModel.put("tpid", new b.q.l.a.a_2("tpid", "TEXT", true, 0));
        _columnsPlanModel.put("name", new b.q.l.a.a_2("name", "TEXT", true, 0));
        _columnsPlanModel.put("progress", new b.q.l.a.a_2("progress", "INTEGER", true, 0));
        _columnsPlanModel.put("total", new b.q.l.a.a_2("total", "INTEGER", true, 0));
        _columnsPlanModel.put("selected", new b.q.l.a.a_2("selected", "INTEGER", true, 0));
        _columnsPlanModel.put("favourite", new b.q.l.a.a_2("favourite", "INTEGER", true, 0));
        _columnsPlanModel.put("step", new b.q.l.a.a_2("step", "INTEGER", true, 0));
        _columnsPlanModel.put("count", new b.q.l.a.a_2("count", "INTEGER", true, 0));
        _columnsPlanModel.put("detail", new b.q.l.a.a_2("detail", "TEXT", true, 0));
        _columnsPlanModel.put("type", new b.q.l.a.a_2("type", "TEXT", true, 0));
        _columnsPlanModel.put("level", new b.q.l.a.a_2("level", "TEXT", true, 0));
        _columnsPlanModel.put("superType", new b.q.l.a.a_2("superType", "TEXT", true, 0));
        _columnsPlanModel.put("dayid", new b.q.l.a.a_2("dayid", "TEXT", true, 0));
        _columnsPlanModel.put("description", new b.q.l.a.a_2("description", "TEXT", true, 0));
        _columnsPlanModel.put("kcal", new b.q.l.a.a_2("kcal", "REAL", true, 0));
        _columnsPlanModel.put("time", new b.q.l.a.a_2("time", "INTEGER", true, 0));
        _columnsPlanModel.put("difficulty", new b.q.l.a.a_2("difficulty", "TEXT", true, 0));
        final HashSet<b.q.l.a.b_2> _foreignKeysPlanModel = new HashSet<b.q.l.a.b_2>(0);
        final HashSet<b.q.l.a.d_2> _indicesPlanModel = new HashSet<b.q.l.a.d_2>(0);
        final b.q.l.a _infoPlanModel = new b.q.l.a("plan_model", _columnsPlanModel, _foreignKeysPlanModel, _indicesPlanModel);
        final b.q.l.a _existingPlanModel = b.q.l.a.a(_db, "plan_model");
        if (! _infoPlanModel.equals(_existingPlanModel)) {
          throw new IllegalStateException("Migration didn't properly handle plan_model(com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.models.PlanModel).\n"
                  + " Expected:\n" + _infoPlanModel + "\n"
                  + " Found:\n" + _existingPlanModel);
        }
        final HashMap<String, b.q.l.a.a_2> _columnsDaysModel = new HashMap<String, b.q.l.a.a_2>(4);
        _columnsDaysModel.put("id", new b.q.l.a.a_2("id", "TEXT", true, 1));
        _columnsDaysModel.put("tpid", new b.q.l.a.a_2("tpid", "TEXT", true, 0));
        _columnsDaysModel.put("name", new b.q.l.a.a_2("name", "TEXT", true, 0));
        _columnsDaysModel.put("progress", new b.q.l.a.a_2("progress", "INTEGER", true, 0));
        final HashSet<b.q.l.a.b_2> _foreignKeysDaysModel = new HashSet<b.q.l.a.b_2>(0);
        final HashSet<b.q.l.a.d_2> _indicesDaysModel = new HashSet<b.q.l.a.d_2>(0);
        final b.q.l.a _infoDaysModel = new b.q.l.a("days_model", _columnsDaysModel, _foreignKeysDaysModel, _indicesDaysModel);
        final b.q.l.a _existingDaysModel = b.q.l.a.a(_db, "days_model");
        if (! _infoDaysModel.equals(_existingDaysModel)) {
          throw new IllegalStateException("Migration didn't properly handle days_model(com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.models.DaysModel).\n"
                  + " Expected:\n" + _infoDaysModel + "\n"
                  + " Found:\n" + _existingDaysModel);
        }
        final HashMap<String, b.q.l.a.a_2> _columnsDietModel = new HashMap<String, b.q.l.a.a_2>(6);
        _columnsDietModel.put("id", new b.q.l.a.a_2("id", "INTEGER", true, 1));
        _columnsDietModel.put("name", new b.q.l.a.a_2("name", "TEXT", true, 0));
        _columnsDietModel.put("plan", new b.q.l.a.a_2("plan", "TEXT", true, 0));
        _columnsDietModel.put("type", new b.q.l.a.a_2("type", "TEXT", true, 0));
        _columnsDietModel.put("day", new b.q.l.a.a_2("day", "TEXT", true, 0));
        _columnsDietModel.put("bookmark", new b.q.l.a.a_2("bookmark", "INTEGER", true, 0));
        final HashSet<b.q.l.a.b_2> _foreignKeysDietModel = new HashSet<b.q.l.a.b_2>(0);
        final HashSet<b.q.l.a.d_2> _indicesDietModel = new HashSet<b.q.l.a.d_2>(0);
        final b.q.l.a _infoDietModel = new b.q.l.a("diet_model", _columnsDietModel, _foreignKeysDietModel, _indicesDietModel);
        final b.q.l.a _existingDietModel = b.q.l.a.a(_db, "diet_model");
        if (! _infoDietModel.equals(_existingDietModel)) {
          throw new IllegalStateException("Migration didn't properly handle diet_model(com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.models.DietModel).\n"
                  + " Expected:\n" + _infoDietModel + "\n"
                  + " Found:\n" + _existingDietModel);
        }
        final HashMap<String, b.q.l.a.a_2> _columnsStepModel = new HashMap<String, b.q.l.a.a_2>(9);
        _columnsStepModel.put("id", new b.q.l.a.a_2("id", "INTEGER", true, 1));
        _columnsStepModel.put("count", new b.q.l.a.a_2("count", "INTEGER", true, 0));
        _columnsStepModel.put("step", new b.q.l.a.a_2("step", "INTEGER", true, 0));
        _columnsStepModel.put("name", new b.q.l.a.a_2("name", "TEXT", true, 0));
        _columnsStepModel.put("description", new b.q.l.a.a_2("description", "TEXT", true, 0));
        _columnsStepModel.put("superType", new b.q.l.a.a_2("superType", "TEXT", true, 0));
        _columnsStepModel.put("my_plan_id", new b.q.l.a.a_2("my_plan_id", "INTEGER", true, 0));
        _columnsStepModel.put("warmup", new b.q.l.a.a_2("warmup", "INTEGER", true, 0));
        _columnsStepModel.put("difficulty", new b.q.l.a.a_2("difficulty", "TEXT", true, 0));
        final HashSet<b.q.l.a.b_2> _foreignKeysStepModel = new HashSet<b.q.l.a.b_2>(0);
        final HashSet<b.q.l.a.d_2> _indicesStepModel = new HashSet<b.q.l.a.d_2>(0);
        final b.q.l.a _infoStepModel = new b.q.l.a("step_model", _columnsStepModel, _foreignKeysStepModel, _indicesStepModel);
        final b.q.l.a _existingStepModel = b.q.l.a.a(_db, "step_model");
        if (! _infoStepModel.equals(_existingStepModel)) {
          throw new IllegalStateException("Migration didn't properly handle step_model(com.garlanex.young.girl.workouts.home.free.fitnessworkout.models.StepsModel).\n"
                  + " Expected:\n" + _infoStepModel + "\n"
                  + " Found:\n" + _existingStepModel);
        }
        final HashMap<String, b.q.l.a.a_2> _columnsMyPlanModel = new HashMap<String, b.q.l.a.a_2>(7);
        _columnsMyPlanModel.put("id", new b.q.l.a.a_2("id", "INTEGER", true, 1));
        _columnsMyPlanModel.put("name", new b.q.l.a.a_2("name", "TEXT", true, 0));
        _columnsMyPlanModel.put("count", new b.q.l.a.a_2("count", "INTEGER", true, 0));
        _columnsMyPlanModel.put("favourite", new b.q.l.a.a_2("favourite", "INTEGER", true, 0));
        _columnsMyPlanModel.put("notes", new b.q.l.a.a_2("notes", "TEXT", true, 0));
        _columnsMyPlanModel.put("type", new b.q.l.a.a_2("type", "TEXT", true, 0));
        _columnsMyPlanModel.put("time", new b.q.l.a.a_2("time", "TEXT", true, 0));
        final HashSet<b.q.l.a.b_2> _foreignKeysMyPlanModel = new HashSet<b.q.l.a.b_2>(0);
        final HashSet<b.q.l.a.d_2> _indicesMyPlanModel = new HashSet<b.q.l.a.d_2>(0);
        final b.q.l.a _infoMyPlanModel = new b.q.l.a("my_plan_model", _columnsMyPlanModel, _foreignKeysMyPlanModel, _indicesMyPlanModel);
        final b.q.l.a _existingMyPlanModel = b.q.l.a.a(_db, "my_plan_model");
        if (! _infoMyPlanModel.equals(_existingMyPlanModel)) {
          throw new IllegalStateException("Migration didn't properly handle my_plan_model(com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.models.MyPlanModel).\n"
                  + " Expected:\n" + _infoMyPlanModel + "\n"
                  + " Found:\n" + _existingMyPlanModel);
        }
        final HashMap<String, b.q.l.a.a_2> _columnsWeightModel = new HashMap<String, b.q.l.a.a_2>(4);
        _columnsWeightModel.put("id", new b.q.l.a.a_2("id", "INTEGER", true, 1));
        _columnsWeightModel.put("weight", new b.q.l.a.a_2("weight", "REAL", true, 0));
        _columnsWeightModel.put("date", new b.q.l.a.a_2("date", "TEXT", true, 0));
        _columnsWeightModel.put("notes", new b.q.l.a.a_2("notes", "TEXT", true, 0));
        final HashSet<b.q.l.a.b_2> _foreignKeysWeightModel = new HashSet<b.q.l.a.b_2>(0);
        final HashSet<b.q.l.a.d_2> _indicesWeightModel = new HashSet<b.q.l.a.d_2>(0);
        final b.q.l.a _infoWeightModel = new b.q.l.a("weight_model", _columnsWeightModel, _foreignKeysWeightModel, _indicesWeightModel);
        final b.q.l.a _existingWeightModel = b.q.l.a.a(_db, "weight_model");
        if (! _infoWeightModel.equals(_existingWeightModel)) {
          throw new IllegalStateException("Migration didn't properly handle weight_model(com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.models.WeightModel).\n"
                  + " Expected:\n" + _infoWeightModel + "\n"
                  + " Found:\n" + _existingWeightModel);
        }
        final HashMap<String, b.q.l.a.a_2> _columnsWaterModel = new HashMap<String, b.q.l.a.a_2>(5);
        _columnsWaterModel.put("id", new b.q.l.a.a_2("id", "INTEGER", true, 1));
        _columnsWaterModel.put("count", new b.q.l.a.a_2("count", "INTEGER", true, 0));
        _columnsWaterModel.put("timestamp", new b.q.l.a.a_2("timestamp", "TEXT", true, 0));
        _columnsWaterModel.put("date", new b.q.l.a.a_2("date", "TEXT", true, 0));
        _columnsWaterModel.put("notes", new b.q.l.a.a_2("notes", "TEXT", true, 0));
        final HashSet<b.q.l.a.b_2> _foreignKeysWaterModel = new HashSet<b.q.l.a.b_2>(0);
        final HashSet<b.q.l.a.d_2> _indicesWaterModel = new HashSet<b.q.l.a.d_2>(0);
        final b.q.l.a _infoWaterModel = new b.q.l.a("water_model", _columnsWaterModel, _foreignKeysWaterModel, _indicesWaterModel);
        final b.q.l.a _existingWaterModel = b.q.l.a.a(_db, "water_model");
        if (! _infoWaterModel.equals(_existingWaterModel)) {
          throw new IllegalStateException("Migration didn't properly handle water_model(com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.models.WaterModel).\n"
                  + " Expected:\n" + _infoWaterModel + "\n"
                  + " Found:\n" + _existingWaterModel);
        }
        final HashMap<String, b.q.l.a.a_2> _columnsCaloriesModel = new HashMap<String, b.q.l.a.a_2>(6);
        _columnsCaloriesModel.put("id", new b.q.l.a.a_2("id", "INTEGER", true, 1));
        _columnsCaloriesModel.put("calories", new b.q.l.a.a_2("calories", "REAL", true, 0));
        _columnsCaloriesModel.put("timestamp", new b.q.l.a.a_2("timestamp", "TEXT", true, 0));
        _columnsCaloriesModel.put("date", new b.q.l.a.a_2("date", "TEXT", true, 0));
        _columnsCaloriesModel.put("type", new b.q.l.a.a_2("type", "TEXT", true, 0));
        _columnsCaloriesModel.put("workouts", new b.q.l.a.a_2("workouts", "INTEGER", true, 0));
        final HashSet<b.q.l.a.b_2> _foreignKeysCaloriesModel = new HashSet<b.q.l.a.b_2>(0);
        final HashSet<b.q.l.a.d_2> _indicesCaloriesModel = new HashSet<b.q.l.a.d_2>(0);
        final b.q.l.a _infoCaloriesModel = new b.q.l.a("calories_model", _columnsCaloriesModel, _foreignKeysCaloriesModel, _indicesCaloriesModel);
        final b.q.l.a _existingCaloriesModel = b.q.l.a.a(_db, "calories_model");
        if (! _infoCaloriesModel.equals(_existingCaloriesModel)) {
          throw new IllegalStateException("Migration didn't properly handle calories_model(com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.models.CaloriesModel).\n"
                  + " Expected:\n" + _infoCaloriesModel + "\n"
                  + " Found:\n" + _existingCaloriesModel);
        }
        final HashMap<String, b.q.l.a.a_2> _columnsSleepModel = new HashMap<String, b.q.l.a.a_2>(7);
        _columnsSleepModel.put("id", new b.q.l.a.a_2("id", "INTEGER", true, 1));
        _columnsSleepModel.put("start", new b.q.l.a.a_2("start", "TEXT", true, 0));
        _columnsSleepModel.put("end", new b.q.l.a.a_2("end", "TEXT", true, 0));
        _columnsSleepModel.put("timestamp", new b.q.l.a.a_2("timestamp", "TEXT", true, 0));
        _columnsSleepModel.put("date", new b.q.l.a.a_2("date", "TEXT", true, 0));
        _columnsSleepModel.put("notes", new b.q.l.a.a_2("notes", "TEXT", true, 0));
        _columnsSleepModel.put("total", new b.q.l.a.a_2("total", "INTEGER", true, 0));
        final HashSet<b.q.l.a.b_2> _foreignKeysSleepModel = new HashSet<b.q.l.a.b_2>(0);
        final HashSet<b.q.l.a.d_2> _indicesSleepModel = new HashSet<b.q.l.a.d_2>(0);
        final b.q.l.a _infoSleepModel = new b.q.l.a("sleep_model", _columnsSleepModel, _foreignKeysSleepModel, _indicesSleepModel);
        final b.q.l.a _existingSleepModel = b.q.l.a.a(_db, "sleep_model");
        if (! _infoSleepModel.equals(_existingSleepModel)) {
          throw new IllegalStateException("Migration didn't properly handle sleep_model(com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.models.SleepModel).\n"
                  + " Expected:\n" + _infoSleepModel + "\n"
                  + " Found:\n" + _existingSleepModel);
        }
        final HashMap<String, b.q.l.a.a_2> _columnsGoalModel = new HashMap<String, b.q.l.a.a_2>(10);
        _columnsGoalModel.put("id", new b.q.l.a.a_2("id", "INTEGER", true, 1));
        _columnsGoalModel.put("calories", new b.q.l.a.a_2("calories", "REAL", true, 0));
        _columnsGoalModel.put("sleep", new b.q.l.a.a_2("sleep", "INTEGER", true, 0));
        _columnsGoalModel.put("water", new b.q.l.a.a_2("water", "INTEGER", true, 0));
        _columnsGoalModel.put("goal_date", new b.q.l.a.a_2("goal_date", "TEXT", true, 0));
        _columnsGoalModel.put("timestamp", new b.q.l.a.a_2("timestamp", "TEXT", true, 0));
        _columnsGoalModel.put("date", new b.q.l.a.a_2("date", "TEXT", true, 0));
        _columnsGoalModel.put("notes", new b.q.l.a.a_2("notes", "TEXT", true, 0));
        _columnsGoalModel.put("complete", new b.q.l.a.a_2("complete", "INTEGER", true, 0));
        _columnsGoalModel.put("avatar", new b.q.l.a.a_2("avatar", "INTEGER", true, 0));
        final HashSet<b.q.l.a.b_2> _foreignKeysGoalModel = new HashSet<b.q.l.a.b_2>(0);
        final HashSet<b.q.l.a.d_2> _indicesGoalModel = new HashSet<b.q.l.a.d_2>(0);
        final b.q.l.a _infoGoalModel = new b.q.l.a("goal_model", _columnsGoalModel, _foreignKeysGoalModel, _indicesGoalModel);
        final b.q.l.a _existingGoalModel = b.q.l.a.a(_db, "goal_model");
        if (! _infoGoalModel.equals(_existingGoalModel)) {
          throw new IllegalStateException("Migration didn't properly handle goal_model(com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.models.GoalModel).\n"
                  + " Expected:\n" + _infoGoalModel + "\n"
                  + " Found:\n" + _existingGoalModel);
        }
        final HashMap<String, b.q.l.a.a_2> _columnsThirtyDayModel = new HashMap<String, b.q.l.a.a_2>(4);
        _columnsThirtyDayModel.put("id", new b.q.l.a.a_2("id", "INTEGER", true, 1));
        _columnsThirtyDayModel.put("name", new b.q.l.a.a_2("name", "TEXT", true, 0));
        _columnsThirtyDayModel.put("counter", new b.q.l.a.a_2("counter", "INTEGER", true, 0));
        _columnsThirtyDayModel.put("active", new b.q.l.a.a_2("active", "INTEGER", true, 0));
        final HashSet<b.q.l.a.b_2> _foreignKeysThirtyDayModel = new HashSet<b.q.l.a.b_2>(0);
        final HashSet<b.q.l.a.d_2> _indicesThirtyDayModel = new HashSet<b.q.l.a.d_2>(0);
        final b.q.l.a _infoThirtyDayModel = new b.q.l.a("thirty_day_model", _columnsThirtyDayModel, _foreignKeysThirtyDayModel, _indicesThirtyDayModel);
        final b.q.l.a _existingThirtyDayModel = b.q.l.a.a(_db, "thirty_day_model");
        if (! _infoThirtyDayModel.equals(_existingThirtyDayModel)) {
          throw new IllegalStateException("Migration didn't properly handle thirty_day_model(com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.models.ThirtyDayModel).\n"
                  + " Expected:\n" + _infoThirtyDayModel + "\n"
                  + " Found:\n" + _existingThirtyDayModel);
        }
      }
    }, "9351c4aa5ab9d420e6536967ae2c1868", "f74a842dcf152a59f26aa98f5daa2c48");
    // A new helper is built on every call to this method, and nothing here keeps a reference to
    // it.
    final b.r.a.c_2.b_2.a _sqliteConfigBuilder = b.r.a.c_2.b_2.a(config.b);
    _sqliteConfigBuilder.c(config.c);
    _sqliteConfigBuilder.b(_openHelper);
    final b.r.a.c_2.b_2 _sqliteConfig = _sqliteConfigBuilder.a();
    final b.r.a.c_2 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public CaloriesDao getCaloriesDao() {
    // Same lazily created single instance as getPlanDao.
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

  @Override
  public DaysDao getDaysDao() {
    // Same lazily created single instance as getPlanDao.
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

  @Override
  public WorkoutDao getWorkoutDao() {
    // Same lazily created single instance as getPlanDao.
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

  @Override
  public GoalDao getGoalDao() {
    // Same lazily created single instance as getPlanDao.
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

  @Override
  public RecordDao getRecordDao() {
    // Same lazily created single instance as getPlanDao.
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
