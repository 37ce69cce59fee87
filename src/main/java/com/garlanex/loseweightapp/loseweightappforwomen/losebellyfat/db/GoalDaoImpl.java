/*
 * Stores GoalRecord objects as rows of the goal_model table using Room's runtime classes. The
 * constructor builds insert, update and delete adapters from the given RoomDatabase. Each write
 * method wraps one adapter call in a transaction that commits only if the call returns. Three
 * readers copy the same ten columns into GoalRecord objects: one lists every row, one lists the
 * rows whose goal_date matches a LIKE pattern, and one returns only the first match or null. Each
 * reader closes its cursor and releases its pooled query in a finally block.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.GoalRecord;

import java.util.ArrayList;
import java.util.List;

public final class GoalDaoImpl implements GoalDao {
    /**
     * The single database that every adapter and query here runs against.
     */
    private final RoomDatabase database;

    /**
     * Uses INSERT OR IGNORE: inserting a record whose id is already stored leaves the old row
     * untouched and reports no error.
     */
    private final EntityInsertionAdapter<GoalRecord> insertionAdapter;

    /**
     * Removes by id only; the record's other fields are never read.
     */
    private final EntityDeletionOrUpdateAdapter<GoalRecord> deletionAdapter;

    /**
     * Overwrites all ten columns of the row whose id matches the record's id.
     */
    private final EntityDeletionOrUpdateAdapter<GoalRecord> updateAdapter;

    public GoalDaoImpl(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter<GoalRecord>(database) {
            @Override
            public String createQuery() {
                // nullif sends an id of 0 as NULL so the database can assign a new key. A nonzero
                // id that already exists is skipped by OR IGNORE, e.g. inserting a record with id
                // 3 twice keeps the first version and silently drops the second.
                return "INSERT OR IGNORE INTO `goal_model`(`id`,`calories`,`sleep`,`water`,`goal_date`,`timestamp`,`date`,`notes`,`complete`,`avatar`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, GoalRecord entity) {
                stmt.bindLong(1, entity.getId());
                // calories is bound as a double, while sleep, water and avatar are bound as whole
                // numbers; these must match the getDouble and getInt calls the readers use.
                stmt.bindDouble(2, entity.getCalories());
                stmt.bindLong(3, entity.getSleep());
                stmt.bindLong(4, entity.getWater());
                // The four text columns may hold NULL; getString gives null back for them when
                // read.
                if (entity.getGoalDate() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.getGoalDate());
                }
                if (entity.getTimestamp() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, entity.getTimestamp());
                }
                if (entity.getDate() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, entity.getDate());
                }
                if (entity.getNotes() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, entity.getNotes());
                }
                // complete is stored as 1 or 0, and the readers count any nonzero value as true.
                stmt.bindLong(9, (long)(entity.isComplete() ? 1 : 0));
                stmt.bindLong(10, entity.getAvatar());
            }
        };
        // A replacing adapter is built here but never kept; inserts go through the ignoring one above.
        new EntityInsertionAdapter<GoalRecord>(database) {
            @Override
            public String createQuery() {
                // The only difference from the kept adapter is OR REPLACE, under which a
                // conflicting row would be deleted and the new one written in its place.
                return "INSERT OR REPLACE INTO `goal_model`(`id`,`calories`,`sleep`,`water`,`goal_date`,`timestamp`,`date`,`notes`,`complete`,`avatar`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, GoalRecord entity) {
                stmt.bindLong(1, entity.getId());
                stmt.bindDouble(2, entity.getCalories());
                stmt.bindLong(3, entity.getSleep());
                stmt.bindLong(4, entity.getWater());
                if (entity.getGoalDate() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.getGoalDate());
                }
                if (entity.getTimestamp() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, entity.getTimestamp());
                }
                if (entity.getDate() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, entity.getDate());
                }
                if (entity.getNotes() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, entity.getNotes());
                }
                stmt.bindLong(9, (long)(entity.isComplete() ? 1 : 0));
                stmt.bindLong(10, entity.getAvatar());
            }
        };
        deletionAdapter = new EntityDeletionOrUpdateAdapter<GoalRecord>(database) {
            @Override
            public String createQuery() {
                // A record whose id is not stored deletes nothing and raises no error.
                return "DELETE FROM `goal_model` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, GoalRecord entity) {
                stmt.bindLong(1, entity.getId());
            }
        };
        updateAdapter = new EntityDeletionOrUpdateAdapter<GoalRecord>(database) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint conflict throw from handle, so update's transaction
                // is never marked successful and rolls back.
                return "UPDATE OR ABORT `goal_model` SET `id` = ?,`calories` = ?,`sleep` = ?,`water` = ?,`goal_date` = ?,`timestamp` = ?,`date` = ?,`notes` = ?,`complete` = ?,`avatar` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, GoalRecord entity) {
                // Slot 1 and slot 11 both receive the record's id, so SET id leaves the key
                // unchanged and WHERE targets that same row.
                stmt.bindLong(1, entity.getId());
                stmt.bindDouble(2, entity.getCalories());
                stmt.bindLong(3, entity.getSleep());
                stmt.bindLong(4, entity.getWater());
                if (entity.getGoalDate() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.getGoalDate());
                }
                if (entity.getTimestamp() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, entity.getTimestamp());
                }
                if (entity.getDate() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, entity.getDate());
                }
                if (entity.getNotes() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, entity.getNotes());
                }
                stmt.bindLong(9, (long)(entity.isComplete() ? 1 : 0));
                stmt.bindLong(10, entity.getAvatar());
                // If no stored row carries this id, the statement changes nothing and does not
                // throw.
                stmt.bindLong(11, entity.getId());
            }
        };
    }

    @Override
    public List<GoalRecord> getAll() {
        // There is no ORDER BY, so rows arrive in SQLite's own order; an empty table yields an
        // empty list.
        final String _sql = "SELECT * FROM goal_model";
        // The second argument is the placeholder count, zero here. The pooled query must be
        // released once the cursor is done with it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = database.query(_statement);
        try {
            // Indexes are resolved by name once, before the loop, so SELECT * column order does
            // not matter; a missing column throws IllegalArgumentException.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfCalories = _cursor.getColumnIndexOrThrow("calories");
            final int _cursorIndexOfSleep = _cursor.getColumnIndexOrThrow("sleep");
            final int _cursorIndexOfWater = _cursor.getColumnIndexOrThrow("water");
            final int _cursorIndexOfGoalDate = _cursor.getColumnIndexOrThrow("goal_date");
            final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("timestamp");
            final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
            final int _cursorIndexOfNotes = _cursor.getColumnIndexOrThrow("notes");
            final int _cursorIndexOfCompleted = _cursor.getColumnIndexOrThrow("complete");
            final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
            // getCount only presizes the list; the loop still adds one object per row.
            final List<GoalRecord> _result = new ArrayList<GoalRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final GoalRecord _item;
                _item = new GoalRecord();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final double _tmpCalories;
                // calories is the one column read as a double, matching bindDouble on the write
                // side.
                _tmpCalories = _cursor.getDouble(_cursorIndexOfCalories);
                _item.setCalories(_tmpCalories);
                final int _tmpSleep;
                _tmpSleep = _cursor.getInt(_cursorIndexOfSleep);
                _item.setSleep(_tmpSleep);
                final int _tmpWater;
                _tmpWater = _cursor.getInt(_cursorIndexOfWater);
                _item.setWater(_tmpWater);
                final String _tmpGoalDate;
                _tmpGoalDate = _cursor.getString(_cursorIndexOfGoalDate);
                _item.setGoalDate(_tmpGoalDate);
                final String _tmpTimeStamp;
                _tmpTimeStamp = _cursor.getString(_cursorIndexOfTimeStamp);
                _item.setTimestamp(_tmpTimeStamp);
                final String _tmpDate;
                _tmpDate = _cursor.getString(_cursorIndexOfDate);
                _item.setDate(_tmpDate);
                final String _tmpNotes;
                _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                _item.setNotes(_tmpNotes);
                final boolean _tmpComplete;
                // Any nonzero stored value, not only 1, reads back as complete.
                _tmpComplete = _cursor.getInt(_cursorIndexOfCompleted) != 0;
                _item.setComplete(_tmpComplete);
                final int _tmpAvatar;
                _tmpAvatar = _cursor.getInt(_cursorIndexOfAvatar);
                _item.setAvatar(_tmpAvatar);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs on every exit, including a throw during column lookup, so neither the cursor
            // nor the pooled query stays open.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<GoalRecord> getByGoalDate(String goal_date) {
        // SQLite's LIKE ignores ASCII case and treats % and _ in the argument as wildcards. A
        // value without them matches only equal text (up to case), while a value ending in %
        // matches every goal_date that starts with what precedes it.
        final String _sql = "SELECT * FROM goal_model WHERE goal_date LIKE ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null goal_date binds NULL, and LIKE NULL is never true, so the result is an empty
        // list, not every row.
        if (goal_date == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, goal_date);
        }
        final Cursor _cursor = database.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfCalories = _cursor.getColumnIndexOrThrow("calories");
            final int _cursorIndexOfSleep = _cursor.getColumnIndexOrThrow("sleep");
            final int _cursorIndexOfWater = _cursor.getColumnIndexOrThrow("water");
            final int _cursorIndexOfGoalDate = _cursor.getColumnIndexOrThrow("goal_date");
            final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("timestamp");
            final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
            final int _cursorIndexOfNotes = _cursor.getColumnIndexOrThrow("notes");
            final int _cursorIndexOfCompleted = _cursor.getColumnIndexOrThrow("complete");
            final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
            final List<GoalRecord> _result = new ArrayList<GoalRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final GoalRecord _item;
                _item = new GoalRecord();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final double _tmpCalories;
                _tmpCalories = _cursor.getDouble(_cursorIndexOfCalories);
                _item.setCalories(_tmpCalories);
                final int _tmpSleep;
                _tmpSleep = _cursor.getInt(_cursorIndexOfSleep);
                _item.setSleep(_tmpSleep);
                final int _tmpWater;
                _tmpWater = _cursor.getInt(_cursorIndexOfWater);
                _item.setWater(_tmpWater);
                final String _tmpGoalDate;
                _tmpGoalDate = _cursor.getString(_cursorIndexOfGoalDate);
                _item.setGoalDate(_tmpGoalDate);
                final String _tmpTimeStamp;
                _tmpTimeStamp = _cursor.getString(_cursorIndexOfTimeStamp);
                _item.setTimestamp(_tmpTimeStamp);
                final String _tmpDate;
                _tmpDate = _cursor.getString(_cursorIndexOfDate);
                _item.setDate(_tmpDate);
                final String _tmpNotes;
                _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                _item.setNotes(_tmpNotes);
                final boolean _tmpComplete;
                _tmpComplete = _cursor.getInt(_cursorIndexOfCompleted) != 0;
                _item.setComplete(_tmpComplete);
                final int _tmpAvatar;
                _tmpAvatar = _cursor.getInt(_cursorIndexOfAvatar);
                _item.setAvatar(_tmpAvatar);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void delete(GoalRecord goalRecord) {
        // If handle throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // delete back.
        database.beginTransaction();
        try {
            // The affected-row count from handle is dropped, so callers cannot learn whether
            // anything was removed.
            deletionAdapter.handle(goalRecord);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void insert(GoalRecord goalRecord) {
        database.beginTransaction();
        try {
            // insert returns nothing, so a key assigned for id 0 is not copied into goalRecord,
            // and a duplicate skipped by OR IGNORE gives no signal.
            insertionAdapter.insert(goalRecord);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void update(GoalRecord goalRecord) {
        database.beginTransaction();
        try {
            // The changed-row count is dropped here as well, so an update that matched no row
            // looks the same to the caller as one that did.
            updateAdapter.handle(goalRecord);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public GoalRecord getFirstByGoalDate(String goal_date) {
        // LIMIT 1 with no ORDER BY: when several rows match, which one comes back is up to SQLite.
        final String _sql = "SELECT * FROM goal_model WHERE goal_date LIKE ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null argument matches no row, so the method then returns null.
        if (goal_date == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, goal_date);
        }
        final Cursor _cursor = database.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfCalories = _cursor.getColumnIndexOrThrow("calories");
            final int _cursorIndexOfSleep = _cursor.getColumnIndexOrThrow("sleep");
            final int _cursorIndexOfWater = _cursor.getColumnIndexOrThrow("water");
            final int _cursorIndexOfGoalDate = _cursor.getColumnIndexOrThrow("goal_date");
            final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("timestamp");
            final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
            final int _cursorIndexOfNotes = _cursor.getColumnIndexOrThrow("notes");
            final int _cursorIndexOfCompleted = _cursor.getColumnIndexOrThrow("complete");
            final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
            final GoalRecord _result;
            // moveToFirst is false on an empty result, which takes the null branch instead of
            // building a record.
            if (_cursor.moveToFirst()) {
                _result = new GoalRecord();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final double _tmpCalories;
                _tmpCalories = _cursor.getDouble(_cursorIndexOfCalories);
                _result.setCalories(_tmpCalories);
                final int _tmpSleep;
                _tmpSleep = _cursor.getInt(_cursorIndexOfSleep);
                _result.setSleep(_tmpSleep);
                final int _tmpWater;
                _tmpWater = _cursor.getInt(_cursorIndexOfWater);
                _result.setWater(_tmpWater);
                final String _tmpGoalDate;
                _tmpGoalDate = _cursor.getString(_cursorIndexOfGoalDate);
                _result.setGoalDate(_tmpGoalDate);
                final String _tmpTimeStamp;
                _tmpTimeStamp = _cursor.getString(_cursorIndexOfTimeStamp);
                _result.setTimestamp(_tmpTimeStamp);
                final String _tmpDate;
                _tmpDate = _cursor.getString(_cursorIndexOfDate);
                _result.setDate(_tmpDate);
                final String _tmpNotes;
                _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                _result.setNotes(_tmpNotes);
                final boolean _tmpComplete;
                _tmpComplete = _cursor.getInt(_cursorIndexOfCompleted) != 0;
                _result.setComplete(_tmpComplete);
                final int _tmpAvatar;
                _tmpAvatar = _cursor.getInt(_cursorIndexOfAvatar);
                _result.setAvatar(_tmpAvatar);
            } else {
                // Callers must handle null whenever no goal_date matches the pattern.
                _result = null;
            }
            return _result;
        } finally {
            // Both run even when a column lookup throws, so the cursor is closed and the query
            // returned to the pool on every path.
            _cursor.close();
            _statement.release();
        }
    }
}
