/*
 * Stores and reads Workout objects in the plan_model table of a Room database given to the
 * constructor. The constructor builds statement adapters on that database. An INSERT OR REPLACE
 * adapter backs insertAll, and an UPDATE OR ABORT adapter keyed on pid backs delete. getByTpid and
 * getByDayId each run a one-parameter LIKE query and build a new Workout from each cursor row,
 * finding columns by name. Each write opens a transaction on __db, makes one adapter call, and
 * ends the transaction in a finally block. The 18 bound positions and the 18 columns read back
 * must stay in step.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.Workout;

import java.util.ArrayList;
import java.util.List;

public final class PlanDaoImpl implements PlanDao {
    /**
     * Database that every query and transaction here runs on; the adapters are built against this
     * same instance.
     */
    private final RoomDatabase __db;
    /**
     * Writes each Workout through INSERT OR REPLACE; insertAll is its only caller.
     */
    private final EntityInsertionAdapter<Workout> __insertionAdapterOfWorkout;
    /**
     * Holds the UPDATE OR ABORT statement built below; delete is its only caller.
     */
    private final EntityDeletionOrUpdateAdapter<Workout> __updateAdapterOfWorkout;

    /**
     * Only builds adapter objects; nothing touches the database until a query method or a write
     * method runs.
     */
    public PlanDaoImpl(RoomDatabase __db2) {
        this.__db = __db2;
        this.__insertionAdapterOfWorkout = new EntityInsertionAdapter<Workout>(__db2) {
            @Override
            public String createQuery() {
                // OR REPLACE means that when a Workout collides with a stored row on a unique or
                // primary key constraint of plan_model, the stored row is removed and the new one
                // written whole, with no merging of fields.
                return "INSERT OR REPLACE INTO `plan_model`(`pid`,`tpid`,`name`,`progress`,`total`,`selected`,`favourite`,`step`,`count`,`detail`,`type`,`level`,`superType`,`dayid`,`description`,`kcal`,`time`,`difficulty`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Workout workout) {
                // Each nullable string is bound as SQL NULL when null and as text otherwise.
                // Positions 1 to 18 follow the column list in createQuery, so adding a column
                // means changing the SQL and this method together.
                if (workout.getPid() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, workout.getPid());
                }
                if (workout.getTpid() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, workout.getTpid());
                }
                if (workout.getName() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, workout.getName());
                }
                // The integer fields are bound with bindLong and read back with getInt in the
                // queries below.
                supportSQLiteStatement.bindLong(4, workout.getProgress());
                supportSQLiteStatement.bindLong(5, workout.getTotal());
                supportSQLiteStatement.bindLong(6, workout.getSelected());
                supportSQLiteStatement.bindLong(7, workout.getFavourite());
                supportSQLiteStatement.bindLong(8, workout.getStep());
                supportSQLiteStatement.bindLong(9, workout.getCount());
                if (workout.getDetail() == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, workout.getDetail());
                }
                if (workout.getType() == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, workout.getType());
                }
                // Position 12 is the `level` column, filled from getTip. Both queries read `level`
                // back into setTip, so a round trip keeps the value.
                if (workout.getTip() == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, workout.getTip());
                }
                if (workout.getSuperType() == null) {
                    supportSQLiteStatement.bindNull(13);
                } else {
                    supportSQLiteStatement.bindString(13, workout.getSuperType());
                }
                if (workout.getDayId() == null) {
                    supportSQLiteStatement.bindNull(14);
                } else {
                    supportSQLiteStatement.bindString(14, workout.getDayId());
                }
                if (workout.getDescription() == null) {
                    supportSQLiteStatement.bindNull(15);
                } else {
                    supportSQLiteStatement.bindString(15, workout.getDescription());
                }
                // kcal is bound as a double and time as a long; the queries read them with
                // getDouble and getLong.
                supportSQLiteStatement.bindDouble(16, workout.getKcal());
                supportSQLiteStatement.bindLong(17, workout.getTime());
                if (workout.getDifficulty() == null) {
                    supportSQLiteStatement.bindNull(18);
                } else {
                    supportSQLiteStatement.bindString(18, workout.getDifficulty());
                }
            }
        };
        // Built but not kept; deletion goes through no adapter here
        new EntityDeletionOrUpdateAdapter<Workout>(__db2) {
            @Override
            public String createQuery() {
                return "DELETE FROM `plan_model` WHERE `pid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Workout workout) {
                if (workout.getPid() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, workout.getPid());
                }
            }
        };
        this.__updateAdapterOfWorkout = new EntityDeletionOrUpdateAdapter<Workout>(__db2) {
            @Override
            public String createQuery() {
                // Rewrites all 18 columns of the row whose pid matches. pid is both set and
                // matched, so the key keeps its value. OR ABORT stops this statement on a
                // constraint failure and throws, undoing only this statement's change.
                return "UPDATE OR ABORT `plan_model` SET `pid` = ?,`tpid` = ?,`name` = ?,`progress` = ?,`total` = ?,`selected` = ?,`favourite` = ?,`step` = ?,`count` = ?,`detail` = ?,`type` = ?,`level` = ?,`superType` = ?,`dayid` = ?,`description` = ?,`kcal` = ?,`time` = ?,`difficulty` = ? WHERE `pid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Workout workout) {
                if (workout.getPid() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, workout.getPid());
                }
                if (workout.getTpid() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, workout.getTpid());
                }
                if (workout.getName() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, workout.getName());
                }
                supportSQLiteStatement.bindLong(4, workout.getProgress());
                supportSQLiteStatement.bindLong(5, workout.getTotal());
                supportSQLiteStatement.bindLong(6, workout.getSelected());
                supportSQLiteStatement.bindLong(7, workout.getFavourite());
                supportSQLiteStatement.bindLong(8, workout.getStep());
                supportSQLiteStatement.bindLong(9, workout.getCount());
                if (workout.getDetail() == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, workout.getDetail());
                }
                if (workout.getType() == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, workout.getType());
                }
                if (workout.getTip() == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, workout.getTip());
                }
                if (workout.getSuperType() == null) {
                    supportSQLiteStatement.bindNull(13);
                } else {
                    supportSQLiteStatement.bindString(13, workout.getSuperType());
                }
                if (workout.getDayId() == null) {
                    supportSQLiteStatement.bindNull(14);
                } else {
                    supportSQLiteStatement.bindString(14, workout.getDayId());
                }
                if (workout.getDescription() == null) {
                    supportSQLiteStatement.bindNull(15);
                } else {
                    supportSQLiteStatement.bindString(15, workout.getDescription());
                }
                supportSQLiteStatement.bindDouble(16, workout.getKcal());
                supportSQLiteStatement.bindLong(17, workout.getTime());
                if (workout.getDifficulty() == null) {
                    supportSQLiteStatement.bindNull(18);
                } else {
                    supportSQLiteStatement.bindString(18, workout.getDifficulty());
                }
                // Position 19 feeds the WHERE clause. A null pid binds NULL, and `pid = NULL` is
                // never true, so no row is updated.
                if (workout.getPid() == null) {
                    supportSQLiteStatement.bindNull(19);
                } else {
                    supportSQLiteStatement.bindString(19, workout.getPid());
                }
            }
        };
    }

    @Override
    public List<Workout> getByTpid(String tpid) {
        // LIKE treats the argument as a pattern, so % and _ inside tpid act as wildcards. SQLite
        // compares ASCII letters without case by default, so an argument of "a1" also matches a
        // stored "A1".
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM plan_model WHERE tpid LIKE ?", 1);
        // A null tpid binds NULL, and LIKE NULL is never true, so the result is an empty list.
        if (tpid == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, tpid);
        }
        Cursor cursor = this.__db.query(query);
        try {
            // Indexes are found by name, so the column order of SELECT * does not matter. A
            // missing column throws here, and the finally block still closes the cursor and
            // releases the query.
            int pidIndex = cursor.getColumnIndexOrThrow("pid");
            int tpidIndex = cursor.getColumnIndexOrThrow("tpid");
            int nameIndex = cursor.getColumnIndexOrThrow("name");
            int progressIndex = cursor.getColumnIndexOrThrow("progress");
            int totalIndex = cursor.getColumnIndexOrThrow("total");
            int selectedIndex = cursor.getColumnIndexOrThrow("selected");
            int favouriteIndex = cursor.getColumnIndexOrThrow("favourite");
            int stepIndex = cursor.getColumnIndexOrThrow("step");
            int countIndex = cursor.getColumnIndexOrThrow("count");
            int detailIndex = cursor.getColumnIndexOrThrow("detail");
            int typeIndex = cursor.getColumnIndexOrThrow("type");
            int levelIndex = cursor.getColumnIndexOrThrow("level");
            int superTypeIndex = cursor.getColumnIndexOrThrow("superType");
            int dayIdIndex = cursor.getColumnIndexOrThrow("dayid");
            int descriptionIndex = cursor.getColumnIndexOrThrow("description");
            int kcalIndex = cursor.getColumnIndexOrThrow("kcal");
            int timeIndex = cursor.getColumnIndexOrThrow("time");
            int difficultyIndex = cursor.getColumnIndexOrThrow("difficulty");
            // The list is sized from the row count; with no match the method returns an empty
            // list, not null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                Workout workout = new Workout();
                workout.setPid(cursor.getString(pidIndex));
                workout.setTpid(cursor.getString(tpidIndex));
                workout.setName(cursor.getString(nameIndex));
                workout.setProgress(cursor.getInt(progressIndex));
                workout.setTotal(cursor.getInt(totalIndex));
                workout.setSelected(cursor.getInt(selectedIndex));
                workout.setFavourite(cursor.getInt(favouriteIndex));
                workout.setStep(cursor.getInt(stepIndex));
                workout.setCount(cursor.getInt(countIndex));
                workout.setDetail(cursor.getString(detailIndex));
                workout.setType(cursor.getString(typeIndex));
                // The `level` column feeds setTip, matching position 12 of the write bindings.
                workout.setTip(cursor.getString(levelIndex));
                workout.setSuperType(cursor.getString(superTypeIndex));
                workout.setDayId(cursor.getString(dayIdIndex));
                workout.setDescription(cursor.getString(descriptionIndex));
                workout.setKcal(cursor.getDouble(kcalIndex));
                workout.setTime(cursor.getLong(timeIndex));
                workout.setDifficulty(cursor.getString(difficultyIndex));
                arrayList.add(workout);
            }
            return arrayList;
        } finally {
            // The cursor is closed before release hands the RoomSQLiteQuery back to Room's pool;
            // the query must not be used after that.
            cursor.close();
            query.release();
        }
    }

    /**
     * An empty list writes nothing and the transaction commits with no change. A row that collides
     * with a stored one replaces it through the OR REPLACE statement.
     */
    @Override
    public void insertAll(List<Workout> list) {
        this.__db.beginTransaction();
        // The whole list goes through one wrapped call. If it throws on any row,
        // setTransactionSuccessful() is skipped while endTransaction() in finally still runs.
        try {
            // Room's insert(Iterable) binds and runs the one statement for each element in list
            // order. So when two elements collide with each other, the later one replaces the
            // earlier.
            this.__insertionAdapterOfWorkout.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * handle runs the UPDATE OR ABORT statement, which writes every column of this Workout into
     * the row with the same pid; the row stays in plan_model. A pid with no matching row changes
     * nothing.
     */
    @Override
    public void delete(Workout workout) {
        this.__db.beginTransaction();
        try {
            // If the update throws, setTransactionSuccessful is skipped, and endTransaction in the
            // finally block rolls the transaction back.
            this.__updateAdapterOfWorkout.handle(workout);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<Workout> getByDayId(String dayId) {
        // Follows the same pattern as getByTpid on the dayid column: % and _ act as wildcards,
        // letter case is ignored for ASCII, and a null dayId matches no row.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM plan_model WHERE dayid LIKE ?", 1);
        if (dayId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, dayId);
        }
        Cursor cursor = this.__db.query(query);
        try {
            // The column lookups and the row mapping mirror getByTpid, so a change to either
            // mapping has to be made in both.
            int pidIndex = cursor.getColumnIndexOrThrow("pid");
            int tpidIndex = cursor.getColumnIndexOrThrow("tpid");
            int nameIndex = cursor.getColumnIndexOrThrow("name");
            int progressIndex = cursor.getColumnIndexOrThrow("progress");
            int totalIndex = cursor.getColumnIndexOrThrow("total");
            int selectedIndex = cursor.getColumnIndexOrThrow("selected");
            int favouriteIndex = cursor.getColumnIndexOrThrow("favourite");
            int stepIndex = cursor.getColumnIndexOrThrow("step");
            int countIndex = cursor.getColumnIndexOrThrow("count");
            int detailIndex = cursor.getColumnIndexOrThrow("detail");
            int typeIndex = cursor.getColumnIndexOrThrow("type");
            int levelIndex = cursor.getColumnIndexOrThrow("level");
            int superTypeIndex = cursor.getColumnIndexOrThrow("superType");
            int dayIdIndex = cursor.getColumnIndexOrThrow("dayid");
            int descriptionIndex = cursor.getColumnIndexOrThrow("description");
            int kcalIndex = cursor.getColumnIndexOrThrow("kcal");
            int timeIndex = cursor.getColumnIndexOrThrow("time");
            int difficultyIndex = cursor.getColumnIndexOrThrow("difficulty");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                Workout workout = new Workout();
                workout.setPid(cursor.getString(pidIndex));
                workout.setTpid(cursor.getString(tpidIndex));
                workout.setName(cursor.getString(nameIndex));
                workout.setProgress(cursor.getInt(progressIndex));
                workout.setTotal(cursor.getInt(totalIndex));
                workout.setSelected(cursor.getInt(selectedIndex));
                workout.setFavourite(cursor.getInt(favouriteIndex));
                workout.setStep(cursor.getInt(stepIndex));
                workout.setCount(cursor.getInt(countIndex));
                workout.setDetail(cursor.getString(detailIndex));
                workout.setType(cursor.getString(typeIndex));
                // The `level` column feeds setTip, as in getByTpid.
                workout.setTip(cursor.getString(levelIndex));
                workout.setSuperType(cursor.getString(superTypeIndex));
                workout.setDayId(cursor.getString(dayIdIndex));
                workout.setDescription(cursor.getString(descriptionIndex));
                workout.setKcal(cursor.getDouble(kcalIndex));
                workout.setTime(cursor.getLong(timeIndex));
                workout.setDifficulty(cursor.getString(difficultyIndex));
                arrayList.add(workout);
            }
            return arrayList;
        } finally {
            // The cursor is closed before the query is released back to Room's pool.
            cursor.close();
            query.release();
        }
    }
}
