/*
 * Persists UserProfile objects as rows of training_plan_model through Room's low-level statement
 * and cursor API. The constructor builds an OR REPLACE insert adapter and an OR ABORT update
 * adapter, and insert and update each run one of them inside its own transaction. The two finders
 * bind a LIKE pattern, resolve the sixteen columns by name and copy each row into UserProfile
 * setters, findBySuperType collecting every match and findByType only the first. The update
 * matches rows on tpid, which every write fills from getTitle().
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.UserProfile;

import java.util.ArrayList;
import java.util.List;

public final class TrainingPlanDaoImpl implements TrainingPlanDao {
    /**
     * Room database that runs the finder queries and the transactions in insert and update.
     */
    private final RoomDatabase db;

    /**
     * Used by insert(); replaces rather than rejects a row that conflicts on a key or unique
     * column.
     */
    private final EntityInsertionAdapter<UserProfile> insertAdapter;

    /**
     * Used by update(); matches the target row by tpid.
     */
    private final EntityDeletionOrUpdateAdapter<UserProfile> updateAdapter;

    public TrainingPlanDaoImpl(RoomDatabase db) {
        this.db = db;
        this.insertAdapter = new EntityInsertionAdapter<UserProfile>(db) {
            @Override
            public String createQuery() {
                // Sixteen columns and sixteen placeholders; bind() must fill positions 1 to 16 in
                // exactly this column order, or values land in the wrong columns.
                return "INSERT OR REPLACE INTO `training_plan_model`(`tpid`,`name`,`progress`,`total`,`started`,`bg`,`time`,`kcal`,`type`,`level`,`superType`,`free`,`monthid`,`workouts`,`my_plan`,`day`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }


            // Placeholders follow the column list in createQuery(), sixteen values from tpid at 1 to day at
            // 16. A null string field is bound as SQL NULL, not as empty text.
            @Override
            public void bind(SupportSQLiteStatement stmt, UserProfile value) {
                if (value.getTitle() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getTitle());
                }
                if (value.getSubtitle() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getSubtitle());
                }
                // progress is a float widened to double for binding; both finders read it back
                // with getFloat.
                stmt.bindDouble(3, value.getProgress());
                stmt.bindLong(4, value.getGoal());
                stmt.bindLong(5, value.getMode());
                stmt.bindLong(6, value.getCompleted());
                stmt.bindLong(7, value.getStreak());
                stmt.bindLong(8, value.getPoints());
                if (value.getUnit() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getUnit());
                }
                if (value.getLabel() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getLabel());
                }
                if (value.getNotes() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getNotes());
                }
                stmt.bindLong(12, value.getPhase());
                if (value.getTag() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getTag());
                }
                stmt.bindLong(14, value.getRank());
                // my_plan holds the active flag as 1 for true and 0 for false; the finders treat
                // any non-zero value as true.
                final int _tmp = value.isActive() ? 1 : 0;
                stmt.bindLong(15, _tmp);
                if (value.getDay() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getDay());
                }
            }
        };
        new EntityDeletionOrUpdateAdapter<UserProfile>(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `training_plan_model` WHERE `tpid` = ?";
            }


            @Override
            public void bind(SupportSQLiteStatement stmt, UserProfile value) {
                if (value.getTitle() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getTitle());
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<UserProfile>(db) {
            @Override
            public String createQuery() {
                // Seventeen placeholders: 1 to 16 set every column in the same order as the
                // insert, and 17 is the tpid in the WHERE clause. OR ABORT cancels this statement
                // on a constraint violation, and the exception then makes update() roll back its
                // transaction.
                return "UPDATE OR ABORT `training_plan_model` SET `tpid` = ?,`name` = ?,`progress` = ?,`total` = ?,`started` = ?,`bg` = ?,`time` = ?,`kcal` = ?,`type` = ?,`level` = ?,`superType` = ?,`free` = ?,`monthid` = ?,`workouts` = ?,`my_plan` = ?,`day` = ? WHERE `tpid` = ?";
            }


            @Override
            public void bind(SupportSQLiteStatement stmt, UserProfile value) {
                // tpid is both set at 1 and matched at 17 from getTitle(), so an update rewrites
                // the row in place and never moves it to another key.
                if (value.getTitle() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getTitle());
                }
                if (value.getSubtitle() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getSubtitle());
                }
                stmt.bindDouble(3, value.getProgress());
                stmt.bindLong(4, value.getGoal());
                stmt.bindLong(5, value.getMode());
                stmt.bindLong(6, value.getCompleted());
                stmt.bindLong(7, value.getStreak());
                stmt.bindLong(8, value.getPoints());
                if (value.getUnit() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getUnit());
                }
                if (value.getLabel() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getLabel());
                }
                if (value.getNotes() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getNotes());
                }
                stmt.bindLong(12, value.getPhase());
                if (value.getTag() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getTag());
                }
                stmt.bindLong(14, value.getRank());
                final int _tmp = value.isActive() ? 1 : 0;
                stmt.bindLong(15, _tmp);
                if (value.getDay() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getDay());
                }
                // The WHERE value repeats getTitle(); a null title binds NULL, and tpid = NULL is
                // never true in SQL, so no row is updated.
                if (value.getTitle() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getTitle());
                }
            }
        };
    }

    @Override
    public void update(UserProfile record) {
        // handle() runs the UPDATE and returns the affected row count, which is not passed back to
        // the caller; a tpid that matches no row changes nothing and raises no error. If handle()
        // throws, setTransactionSuccessful is skipped and endTransaction rolls back.
        this.db.beginTransaction();
        try {
            this.updateAdapter.handle(record);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void insert(UserProfile plan) {
        // The single insert runs in its own transaction, so a failure leaves the table as it was.
        this.db.beginTransaction();
        try {
            this.insertAdapter.insert(plan);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public List<UserProfile> findBySuperType(String type) {
        // LIKE treats % and _ in the argument as wildcards, and SQLite compares ASCII letters in
        // LIKE without regard to case; an argument without wildcards matches the same text in any
        // letter case, so "abs" also matches "ABS".
        final String sql = "SELECT * FROM training_plan_model WHERE superType LIKE ?";
        // One bind slot for the pattern; the pooled statement goes back to Room's pool in the
        // finally block, after the cursor is closed.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        // A null argument binds NULL, and superType LIKE NULL is never true, so the result is an
        // empty list.
        if (type == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, type);
        }
        final Cursor _cursor = db.query(statement);
        try {
            // Each index variable is named after the UserProfile property it fills, not after its
            // column: tpid feeds setTitle, name feeds setSubtitle, total feeds setGoal, and so on
            // through day. A missing column throws IllegalArgumentException before any row is
            // read.
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("tpid");
            final int _cursorIndexOfSubtitle = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
            final int _cursorIndexOfGoal = _cursor.getColumnIndexOrThrow("total");
            final int _cursorIndexOfMode = _cursor.getColumnIndexOrThrow("started");
            final int _cursorIndexOfCompleted = _cursor.getColumnIndexOrThrow("bg");
            final int _cursorIndexOfStreak = _cursor.getColumnIndexOrThrow("time");
            final int _cursorIndexOfPoints = _cursor.getColumnIndexOrThrow("kcal");
            final int _cursorIndexOfUnit = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfLabel = _cursor.getColumnIndexOrThrow("level");
            final int _cursorIndexOfNotes = _cursor.getColumnIndexOrThrow("superType");
            final int _cursorIndexOfPhase = _cursor.getColumnIndexOrThrow("free");
            final int _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("monthid");
            final int _cursorIndexOfRank = _cursor.getColumnIndexOrThrow("workouts");
            final int _cursorIndexOfIsActive = _cursor.getColumnIndexOrThrow("my_plan");
            final int _cursorIndexOfDay = _cursor.getColumnIndexOrThrow("day");
            // Presized to the row count; no match gives an empty list, not null. Rows come back in
            // whatever order SQLite yields them, since the query has no ORDER BY.
            final List<UserProfile> _result = new ArrayList<UserProfile>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final UserProfile _item;
                _item = new UserProfile();
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _item.setTitle(_tmpTitle);
                final String _tmpSubtitle;
                _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
                _item.setSubtitle(_tmpSubtitle);
                final float _tmpProgress;
                _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
                _item.setProgress(_tmpProgress);
                final int _tmpGoal;
                _tmpGoal = _cursor.getInt(_cursorIndexOfGoal);
                _item.setGoal(_tmpGoal);
                final int _tmpMode;
                _tmpMode = _cursor.getInt(_cursorIndexOfMode);
                _item.setMode(_tmpMode);
                final int _tmpCompleted;
                _tmpCompleted = _cursor.getInt(_cursorIndexOfCompleted);
                _item.setCompleted(_tmpCompleted);
                final int _tmpStreak;
                _tmpStreak = _cursor.getInt(_cursorIndexOfStreak);
                _item.setStreak(_tmpStreak);
                final int _tmpPoints;
                _tmpPoints = _cursor.getInt(_cursorIndexOfPoints);
                _item.setPoints(_tmpPoints);
                final String _tmpUnit;
                _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
                _item.setUnit(_tmpUnit);
                final String _tmpLabel;
                _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                _item.setLabel(_tmpLabel);
                final String _tmpNotes;
                _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                _item.setNotes(_tmpNotes);
                final int _tmpPhase;
                _tmpPhase = _cursor.getInt(_cursorIndexOfPhase);
                _item.setPhase(_tmpPhase);
                final String _tmpTag;
                _tmpTag = _cursor.getString(_cursorIndexOfTag);
                _item.setTag(_tmpTag);
                final int _tmpRank;
                _tmpRank = _cursor.getInt(_cursorIndexOfRank);
                _item.setRank(_tmpRank);
                final boolean _tmpIsActive;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsActive);
                // Any non-zero my_plan value reads as active, so 1 gives true and 0 gives false.
                _tmpIsActive = _tmp != 0;
                _item.setActive(_tmpIsActive);
                final String _tmpDay;
                _tmpDay = _cursor.getString(_cursorIndexOfDay);
                _item.setDay(_tmpDay);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the statement released even when a column lookup or a
            // setter throws.
            _cursor.close();
            statement.release();
        }
    }

    @Override
    public UserProfile findByType(String type) {
        // Same LIKE matching as findBySuperType, applied to the type column; a null argument
        // matches nothing.
        final String _sql = "SELECT * FROM training_plan_model WHERE type LIKE ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (type == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, type);
        }
        final Cursor _cursor = db.query(_statement);
        try {
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("tpid");
            final int _cursorIndexOfSubtitle = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
            final int _cursorIndexOfGoal = _cursor.getColumnIndexOrThrow("total");
            final int _cursorIndexOfMode = _cursor.getColumnIndexOrThrow("started");
            final int _cursorIndexOfCompleted = _cursor.getColumnIndexOrThrow("bg");
            final int _cursorIndexOfStreak = _cursor.getColumnIndexOrThrow("time");
            final int _cursorIndexOfPoints = _cursor.getColumnIndexOrThrow("kcal");
            final int _cursorIndexOfUnit = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfLabel = _cursor.getColumnIndexOrThrow("level");
            final int _cursorIndexOfNotes = _cursor.getColumnIndexOrThrow("superType");
            final int _cursorIndexOfPhase = _cursor.getColumnIndexOrThrow("free");
            final int _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("monthid");
            final int _cursorIndexOfRank = _cursor.getColumnIndexOrThrow("workouts");
            final int _cursorIndexOfIsActive = _cursor.getColumnIndexOrThrow("my_plan");
            final int _cursorIndexOfDay = _cursor.getColumnIndexOrThrow("day");
            final UserProfile _result;
            // Only the first row is read. If several plans match the pattern, which one is
            // returned depends on the order SQLite yields rows, since there is no ORDER BY or
            // LIMIT.
            if (_cursor.moveToFirst()) {
                _result = new UserProfile();
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _result.setTitle(_tmpTitle);
                final String _tmpSubtitle;
                _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
                _result.setSubtitle(_tmpSubtitle);
                final float _tmpProgress;
                _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
                _result.setProgress(_tmpProgress);
                final int _tmpGoal;
                _tmpGoal = _cursor.getInt(_cursorIndexOfGoal);
                _result.setGoal(_tmpGoal);
                final int _tmpMode;
                _tmpMode = _cursor.getInt(_cursorIndexOfMode);
                _result.setMode(_tmpMode);
                final int _tmpCompleted;
                _tmpCompleted = _cursor.getInt(_cursorIndexOfCompleted);
                _result.setCompleted(_tmpCompleted);
                final int _tmpStreak;
                _tmpStreak = _cursor.getInt(_cursorIndexOfStreak);
                _result.setStreak(_tmpStreak);
                final int _tmpPoints;
                _tmpPoints = _cursor.getInt(_cursorIndexOfPoints);
                _result.setPoints(_tmpPoints);
                final String _tmpUnit;
                _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
                _result.setUnit(_tmpUnit);
                final String _tmpLabel;
                _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                _result.setLabel(_tmpLabel);
                final String _tmpNotes;
                _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                _result.setNotes(_tmpNotes);
                final int _tmpPhase;
                _tmpPhase = _cursor.getInt(_cursorIndexOfPhase);
                _result.setPhase(_tmpPhase);
                final String _tmpTag;
                _tmpTag = _cursor.getString(_cursorIndexOfTag);
                _result.setTag(_tmpTag);
                final int _tmpRank;
                _tmpRank = _cursor.getInt(_cursorIndexOfRank);
                _result.setRank(_tmpRank);
                final boolean _tmpIsActive;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsActive);
                _tmpIsActive = _tmp != 0;
                _result.setActive(_tmpIsActive);
                final String _tmpDay;
                _tmpDay = _cursor.getString(_cursorIndexOfDay);
                _result.setDay(_tmpDay);
            } else {
                // No matching row, or a null argument, yields null rather than an empty
                // UserProfile, so callers must check before use.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
